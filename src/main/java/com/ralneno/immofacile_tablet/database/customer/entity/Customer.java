package com.ralneno.immofacile_tablet.database.customer.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A row of customer.
 */
public class Customer extends BaseModel {
    private long id;
    private String firstName;
    private String lastName;
    private Long typeId;

    public long getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * The criteria value naming the customer's type, or null.
     */
    public Long getTypeId() {
        return typeId;
    }
}
