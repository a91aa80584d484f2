/*
 * Row model for customer_basket, persisting nothing but a long id.
 */
package com.ralneno.immofacile_tablet.database.customer.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A row of customer_basket.
 */
public class CustomerBasket extends BaseModel {
    private long id;
}
