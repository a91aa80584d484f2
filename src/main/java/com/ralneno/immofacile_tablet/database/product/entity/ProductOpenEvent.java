/*
 * Row model for product_open_event; its single field is the long id.
 */
package com.ralneno.immofacile_tablet.database.product.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A row of product_open_event.
 */
public class ProductOpenEvent extends BaseModel {
    private long id;
}
