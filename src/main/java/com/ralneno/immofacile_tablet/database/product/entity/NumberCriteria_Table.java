/*
 * Maps NumberCriteria onto table number_criteria via ModelAdapter, with just an id column.
 */
package com.ralneno.immofacile_tablet.database.product.entity;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Adapter of the number_criteria table.
 */
public final class NumberCriteria_Table extends ModelAdapter<NumberCriteria> {
    public NumberCriteria_Table(DatabaseDefinition databaseDefinition) {
        // With AUTOINCREMENT, each new id is above every earlier one.
        super(databaseDefinition, NumberCriteria.class, "number_criteria",
                "id INTEGER PRIMARY KEY AUTOINCREMENT");
    }
}
