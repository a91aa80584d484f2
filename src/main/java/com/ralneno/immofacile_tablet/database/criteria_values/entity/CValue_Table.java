/*
 * DBFlow adapter for c_value with id, catalog and label columns. On older databases, Migration_4
 * adds the catalog column.
 */
package com.ralneno.immofacile_tablet.database.criteria_values.entity;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Adapter of the c_value table.
 */
public final class CValue_Table extends ModelAdapter<CValue> {
    /**
     * Used in where clauses, as CriteriaValDBHelper does to fetch one value by id.
     */
    public static final Property<Long> id = new Property<>("id");

    public CValue_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition, CValue.class, "c_value",
                "id INTEGER PRIMARY KEY AUTOINCREMENT",
                "catalog TEXT",
                "label TEXT");
    }
}
