/*
 * DBFlow adapter for criteria_description. Its id column matches the table Migration_2 creates on
 * older databases.
 */
package com.ralneno.immofacile_tablet.database.criteria_values.entity;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Adapter of the criteria_description table.
 */
public final class CriteriaDescription_Table extends ModelAdapter<CriteriaDescription> {
    public CriteriaDescription_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition, CriteriaDescription.class, "criteria_description",
                "id INTEGER PRIMARY KEY AUTOINCREMENT");
    }
}
