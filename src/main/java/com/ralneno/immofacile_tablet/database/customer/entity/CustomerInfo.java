/*
 * Row model for customer_info; a long id is its only field.
 */
package com.ralneno.immofacile_tablet.database.customer.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A row of customer_info.
 */
public class CustomerInfo extends BaseModel {
    private long id;
}
