/*
 * DBFlow adapter for criteria_not_found, with one autoincrement primary key id. This is the same
 * shape Migration_5 creates when upgrading an older database.
 */
package com.ralneno.immofacile_tablet.database.criteria_values.entity;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Adapter of the criteria_not_found table.
 */
public final class CriteriaNotFound_Table extends ModelAdapter<CriteriaNotFound> {
    public CriteriaNotFound_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition, CriteriaNotFound.class, "criteria_not_found",
                "id INTEGER PRIMARY KEY AUTOINCREMENT");
    }
}
