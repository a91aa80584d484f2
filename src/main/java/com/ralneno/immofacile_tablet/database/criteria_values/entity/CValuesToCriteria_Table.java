/*
 * DBFlow adapter for c_values_to_criteria. Its id column matches the table Migration_3 creates on
 * older databases.
 */
package com.ralneno.immofacile_tablet.database.criteria_values.entity;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Adapter of the c_values_to_criteria table.
 */
public final class CValuesToCriteria_Table extends ModelAdapter<CValuesToCriteria> {
    public CValuesToCriteria_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition, CValuesToCriteria.class, "c_values_to_criteria",
                "id INTEGER PRIMARY KEY AUTOINCREMENT");
    }
}
