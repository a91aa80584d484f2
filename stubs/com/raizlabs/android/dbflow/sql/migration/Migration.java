/* Stand-in for DBFlow's Migration: one step of a database's schema, run when its file is upgraded. */
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public interface Migration {

    void migrate(DatabaseWrapper database);
}
