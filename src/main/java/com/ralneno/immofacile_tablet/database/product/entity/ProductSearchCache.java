/*
 * Row model for product_search_cache, whose only persisted field is a long id.
 */
package com.ralneno.immofacile_tablet.database.product.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A row of product_search_cache.
 */
public class ProductSearchCache extends BaseModel {
    private long id;
}
