/*
 * Registers ProductCache with ModelAdapter under table product_cache and a one-column schema.
 */
package com.ralneno.immofacile_tablet.database.product.entity;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Adapter of the product_cache table.
 */
public final class ProductCache_Table extends ModelAdapter<ProductCache> {
    public ProductCache_Table(DatabaseDefinition databaseDefinition) {
        // AUTOINCREMENT keeps ids from being reused after deletes.
        super(databaseDefinition, ProductCache.class, "product_cache",
                "id INTEGER PRIMARY KEY AUTOINCREMENT");
    }
}
