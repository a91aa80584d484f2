/*
 * Registers ProductOpenEvent with ModelAdapter for table product_open_event, with only an id
 * column.
 */
package com.ralneno.immofacile_tablet.database.product.entity;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Adapter of the product_open_event table.
 */
public final class ProductOpenEvent_Table extends ModelAdapter<ProductOpenEvent> {
    public ProductOpenEvent_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        // Under AUTOINCREMENT, SQLite never hands out the id of a deleted row again.
        super(databaseDefinition, ProductOpenEvent.class, "product_open_event",
                "id INTEGER PRIMARY KEY AUTOINCREMENT");
    }
}
