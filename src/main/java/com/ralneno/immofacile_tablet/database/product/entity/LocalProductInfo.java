/*
 * Row model for local_product_info, holding nothing but a long id.
 */
package com.ralneno.immofacile_tablet.database.product.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A row of local_product_info.
 */
public class LocalProductInfo extends BaseModel {
    private long id;
}
