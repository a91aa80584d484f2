/*
 * DBFlow adapter for compromise with id, reference and signed_at columns. The Java field signedAt
 * maps to signed_at.
 */
package com.ralneno.immofacile_tablet.database.customer.entity;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Adapter of the compromise table.
 */
public final class Compromise_Table extends ModelAdapter<Compromise> {
    public Compromise_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition, Compromise.class, "compromise",
                "id INTEGER PRIMARY KEY AUTOINCREMENT",
                "reference TEXT",
                "signed_at INTEGER");
    }
}
