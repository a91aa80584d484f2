/*
 * Adds an owner column to prospect_action, and existing actions keep a NULL owner, which the
 * CREATE and DELETE replays of Migration_4 later read.
 */
package com.ralneno.immofacile_tablet.database.prospect.migration;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class Migration_3 extends BaseMigration {
    @Override
    public void migrate(DatabaseWrapper database) {
        database.execSQL("ALTER TABLE prospect_action ADD COLUMN owner TEXT");
        Crashlytics.log(Log.INFO, "database", "Prospect database migrate to version 3");
    }
}
