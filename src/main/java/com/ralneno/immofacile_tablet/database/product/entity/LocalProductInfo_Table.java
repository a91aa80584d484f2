/*
 * Binds LocalProductInfo to table local_product_info through ModelAdapter, using the database
 * definition.
 */
package com.ralneno.immofacile_tablet.database.product.entity;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Adapter of the local_product_info table.
 */
public final class LocalProductInfo_Table extends ModelAdapter<LocalProductInfo> {
    public LocalProductInfo_Table(DatabaseDefinition databaseDefinition) {
        // The single column is an AUTOINCREMENT key, so ids are never reused.
        super(databaseDefinition, LocalProductInfo.class, "local_product_info",
                "id INTEGER PRIMARY KEY AUTOINCREMENT");
    }
}
