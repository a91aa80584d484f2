/*
 * Gives ModelAdapter the ProductCategory class, the name product_category and a single id column.
 */
package com.ralneno.immofacile_tablet.database.product.entity;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Adapter of the product_category table.
 */
public final class ProductCategory_Table extends ModelAdapter<ProductCategory> {
    public ProductCategory_Table(DatabaseDefinition databaseDefinition) {
        // SQLite assigns rising AUTOINCREMENT ids that are never reused.
        super(databaseDefinition, ProductCategory.class, "product_category",
                "id INTEGER PRIMARY KEY AUTOINCREMENT");
    }
}
