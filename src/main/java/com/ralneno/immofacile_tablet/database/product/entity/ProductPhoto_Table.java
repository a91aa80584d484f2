/*
 * Passes ModelAdapter the ProductPhoto class, the table name product_photo and a schema with one
 * id column.
 */
package com.ralneno.immofacile_tablet.database.product.entity;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Adapter of the product_photo table.
 */
public final class ProductPhoto_Table extends ModelAdapter<ProductPhoto> {
    public ProductPhoto_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        // AUTOINCREMENT makes every new id larger than all earlier ones.
        super(databaseDefinition, ProductPhoto.class, "product_photo",
                "id INTEGER PRIMARY KEY AUTOINCREMENT");
    }
}
