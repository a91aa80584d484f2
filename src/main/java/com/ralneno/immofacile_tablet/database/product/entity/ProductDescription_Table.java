/*
 * Ties ProductDescription to table product_description through ModelAdapter, with a schema of one
 * column.
 */
package com.ralneno.immofacile_tablet.database.product.entity;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Adapter of the product_description table.
 */
public final class ProductDescription_Table extends ModelAdapter<ProductDescription> {
    public ProductDescription_Table(DatabaseDefinition databaseDefinition) {
        // The AUTOINCREMENT key means ids only grow, even after rows are deleted.
        super(databaseDefinition, ProductDescription.class, "product_description",
                "id INTEGER PRIMARY KEY AUTOINCREMENT");
    }
}
