/*
 * Maps ThemeCriteria objects to the theme_criteria table, whose only declared column is an integer
 * id primary key.
 */
package com.ralneno.immofacile_tablet.database.product.entity;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Adapter of the theme_criteria table.
 */
public final class ThemeCriteria_Table extends ModelAdapter<ThemeCriteria> {
    public ThemeCriteria_Table(DatabaseDefinition databaseDefinition) {
        // With AUTOINCREMENT, SQLite gives each new row an id that is never reused from deleted
        // rows.
        super(databaseDefinition, ThemeCriteria.class, "theme_criteria",
                "id INTEGER PRIMARY KEY AUTOINCREMENT");
    }
}
