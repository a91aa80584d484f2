/*
 * DBFlow adapter for criteria_val with id and catalog. On older databases, Migration_4 adds the
 * catalog column.
 */
package com.ralneno.immofacile_tablet.database.criteria_values.entity;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Adapter of the criteria_val table.
 */
public final class CriteriaVal_Table extends ModelAdapter<CriteriaVal> {
    public CriteriaVal_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition, CriteriaVal.class, "criteria_val",
                "id INTEGER PRIMARY KEY AUTOINCREMENT",
                "catalog TEXT");
    }
}
