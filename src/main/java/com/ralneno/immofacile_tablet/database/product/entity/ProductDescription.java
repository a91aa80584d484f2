/*
 * Row model for product_description, carrying only a long id.
 */
package com.ralneno.immofacile_tablet.database.product.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A row of product_description.
 */
public class ProductDescription extends BaseModel {
    private long id;
}
