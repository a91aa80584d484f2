/*
 * Describes the bal_uri table for BALUri rows, whose only column is an autoincrementing integer id
 * primary key.
 */
package com.ralneno.immofacile_tablet.database.prospect.entity;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Adapter of the bal_uri table.
 */
public final class BALUri_Table extends ModelAdapter<BALUri> {
    public BALUri_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        // Only the table name and this single column reach the base adapter.
        super(databaseDefinition, BALUri.class, "bal_uri",
                "id INTEGER PRIMARY KEY AUTOINCREMENT");
    }
}
