/*
 * DBFlow adapter for global_c_values. Its id column matches the table Migration_3 creates on
 * upgrade.
 */
package com.ralneno.immofacile_tablet.database.criteria_values.entity;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Adapter of the global_c_values table.
 */
public final class GlobalCValues_Table extends ModelAdapter<GlobalCValues> {
    public GlobalCValues_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition, GlobalCValues.class, "global_c_values",
                "id INTEGER PRIMARY KEY AUTOINCREMENT");
    }
}
