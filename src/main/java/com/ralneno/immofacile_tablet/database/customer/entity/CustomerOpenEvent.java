/*
 * Row model for customer_open_event, carrying just the long row id.
 */
package com.ralneno.immofacile_tablet.database.customer.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A row of customer_open_event.
 */
public class CustomerOpenEvent extends BaseModel {
    private long id;
}
