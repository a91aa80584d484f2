/*
 * DBFlow adapter for criteria with id and catalog columns. On older databases, Migration_4 adds
 * the catalog column.
 */
package com.ralneno.immofacile_tablet.database.criteria_values.entity;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Adapter of the criteria table.
 */
public final class Criteria_Table extends ModelAdapter<Criteria> {
    public Criteria_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition, Criteria.class, "criteria",
                "id INTEGER PRIMARY KEY AUTOINCREMENT",
                "catalog TEXT");
    }
}
