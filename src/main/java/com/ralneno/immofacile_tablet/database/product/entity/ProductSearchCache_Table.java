/*
 * Maps ProductSearchCache onto table product_search_cache through ModelAdapter, with a single id
 * column as the whole schema.
 */
package com.ralneno.immofacile_tablet.database.product.entity;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Adapter of the product_search_cache table.
 */
public final class ProductSearchCache_Table extends ModelAdapter<ProductSearchCache> {
    public ProductSearchCache_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        // Ids are AUTOINCREMENT, so a deleted row's id is never reused.
        super(databaseDefinition, ProductSearchCache.class, "product_search_cache",
                "id INTEGER PRIMARY KEY AUTOINCREMENT");
    }
}
