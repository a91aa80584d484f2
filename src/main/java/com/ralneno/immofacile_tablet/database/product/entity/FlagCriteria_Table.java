/*
 * Registers FlagCriteria with ModelAdapter as table flag_criteria, with a single id column.
 */
package com.ralneno.immofacile_tablet.database.product.entity;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Adapter of the flag_criteria table.
 */
public final class FlagCriteria_Table extends ModelAdapter<FlagCriteria> {
    public FlagCriteria_Table(DatabaseDefinition databaseDefinition) {
        // AUTOINCREMENT stops SQLite from reusing deleted ids.
        super(databaseDefinition, FlagCriteria.class, "flag_criteria",
                "id INTEGER PRIMARY KEY AUTOINCREMENT");
    }
}
