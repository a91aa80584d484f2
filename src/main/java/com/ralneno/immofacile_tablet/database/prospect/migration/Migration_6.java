/*
 * Adds a nullable picture_address text column to the bal table, and existing bals keep NULL in it.
 */
package com.ralneno.immofacile_tablet.database.prospect.migration;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class Migration_6 extends BaseMigration {

    @Override
    public void migrate(DatabaseWrapper database) {
        database.execSQL("ALTER TABLE bal ADD COLUMN picture_address TEXT");
        Crashlytics.log(Log.INFO, "database", "Prospect database migrate to version 6");
    }
}
