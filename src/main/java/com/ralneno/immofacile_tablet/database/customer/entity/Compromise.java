/*
 * DBFlow row of compromise: an id, a reference and the date it was signed, the last two readable
 * through getters.
 */
package com.ralneno.immofacile_tablet.database.customer.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Date;

/**
 * A row of compromise.
 */
public class Compromise extends BaseModel {
    private long id;
    private String reference;
    /**
     * Stored in the signed_at column, which the table declares as INTEGER; null when not set.
     */
    private Date signedAt;

    public String getReference() {
        return reference;
    }

    public Date getSignedAt() {
        return signedAt;
    }
}
