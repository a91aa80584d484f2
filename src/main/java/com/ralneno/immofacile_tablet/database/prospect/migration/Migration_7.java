/*
 * Adds a nullable picture text column to the address table, which stays NULL on existing
 * addresses.
 */
package com.ralneno.immofacile_tablet.database.prospect.migration;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class Migration_7 extends BaseMigration {

    @Override
    public void migrate(DatabaseWrapper database) {
        database.execSQL("ALTER TABLE address ADD COLUMN picture TEXT");
        Crashlytics.log(Log.INFO, "database", "Prospect database migrate to version 7");
    }
}
