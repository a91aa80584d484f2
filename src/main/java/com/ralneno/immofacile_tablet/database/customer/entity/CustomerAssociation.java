/*
 * Row model for customer_association whose only persisted field is its long id.
 */
package com.ralneno.immofacile_tablet.database.customer.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A row of customer_association.
 */
public class CustomerAssociation extends BaseModel {
    private long id;
}
