/*
 * Hands ModelAdapter the FullTextCriteria class and the table name full_text_criteria, with a
 * one-column schema.
 */
package com.ralneno.immofacile_tablet.database.product.entity;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Adapter of the full_text_criteria table.
 */
public final class FullTextCriteria_Table extends ModelAdapter<FullTextCriteria> {
    public FullTextCriteria_Table(DatabaseDefinition databaseDefinition) {
        // Ids are AUTOINCREMENT and only increase.
        super(databaseDefinition, FullTextCriteria.class, "full_text_criteria",
                "id INTEGER PRIMARY KEY AUTOINCREMENT");
    }
}
