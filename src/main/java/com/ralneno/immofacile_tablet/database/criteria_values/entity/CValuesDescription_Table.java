/*
 * DBFlow adapter for c_values_description. Its single id column matches the table Migration_2
 * creates on older databases.
 */
package com.ralneno.immofacile_tablet.database.criteria_values.entity;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Adapter of the c_values_description table.
 */
public final class CValuesDescription_Table extends ModelAdapter<CValuesDescription> {
    public CValuesDescription_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition, CValuesDescription.class, "c_values_description",
                "id INTEGER PRIMARY KEY AUTOINCREMENT");
    }
}
