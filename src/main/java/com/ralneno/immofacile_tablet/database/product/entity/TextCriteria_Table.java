/*
 * Hands ModelAdapter the TextCriteria class and the table name text_criteria, with a single
 * column.
 */
package com.ralneno.immofacile_tablet.database.product.entity;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Adapter of the text_criteria table.
 */
public final class TextCriteria_Table extends ModelAdapter<TextCriteria> {
    public TextCriteria_Table(DatabaseDefinition databaseDefinition) {
        // AUTOINCREMENT prevents SQLite from reusing deleted ids.
        super(databaseDefinition, TextCriteria.class, "text_criteria",
                "id INTEGER PRIMARY KEY AUTOINCREMENT");
    }
}
