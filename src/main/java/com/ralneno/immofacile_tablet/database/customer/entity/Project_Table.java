/*
 * Registers Project with ModelAdapter as table project, with a single id column.
 */
package com.ralneno.immofacile_tablet.database.customer.entity;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Adapter of the project table.
 */
public final class Project_Table extends ModelAdapter<Project> {
    public Project_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        // Under AUTOINCREMENT the id of a deleted project row is never reused.
        super(databaseDefinition, Project.class, "project",
                "id INTEGER PRIMARY KEY AUTOINCREMENT");
    }
}
