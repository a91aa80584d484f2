/*
 * Replaces the ProspectAction table with prospect_action, which has explicit column names, so any
 * actions queued in the old table are lost.
 */
package com.ralneno.immofacile_tablet.database.prospect.migration;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class Migration_2 extends BaseMigration {

    @Override
    public void migrate(DatabaseWrapper database) {
        database.execSQL("DROP TABLE ProspectAction");
        // type and date are NOT NULL with ON CONFLICT FAIL, so an action missing either one cannot
        // be inserted.
        database.execSQL("CREATE TABLE IF NOT EXISTS `prospect_action`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` TEXT NOT NULL ON CONFLICT FAIL, `date` INTEGER NOT NULL ON CONFLICT FAIL, `balId` INTEGER, `addressId` INTEGER, `bal` TEXT)");
        Crashlytics.log(Log.INFO, "database", "Prospect database migrate to version 2");
    }
}
