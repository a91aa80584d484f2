/*
 * Row model for customer_search; it persists only a long id.
 */
package com.ralneno.immofacile_tablet.database.customer.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A row of customer_search.
 */
public class CustomerSearch extends BaseModel {
    private long id;
}
