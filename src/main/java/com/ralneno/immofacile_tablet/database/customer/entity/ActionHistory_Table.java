/*
 * DBFlow adapter for action_history, a table whose only column is an autoincrement primary key id.
 */
package com.ralneno.immofacile_tablet.database.customer.entity;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Adapter of the action_history table.
 */
public final class ActionHistory_Table extends ModelAdapter<ActionHistory> {
    public ActionHistory_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition, ActionHistory.class, "action_history",
                "id INTEGER PRIMARY KEY AUTOINCREMENT");
    }
}
