/*
 * Registers Product with ModelAdapter as table product, whose schema is one id column.
 */
package com.ralneno.immofacile_tablet.database.product.entity;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Adapter of the product table.
 */
public final class Product_Table extends ModelAdapter<Product> {
    public Product_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        // AUTOINCREMENT keeps each new id above every id the table has held.
        super(databaseDefinition, Product.class, "product",
                "id INTEGER PRIMARY KEY AUTOINCREMENT");
    }
}
