/*
 * Drops and recreates the standalone_notification table with an owner column, which discards every
 * stored notification.
 */
package com.ralneno.immofacile_tablet.database.notification.migration;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class Migration_2 extends BaseMigration {

    @Override
    public void migrate(DatabaseWrapper database) {
        database.execSQL("DROP TABLE `standalone_notification`");
        // `when` is back-quoted because WHEN is an SQL keyword and would not otherwise parse as a
        // column name.
        database.execSQL("CREATE TABLE `standalone_notification`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `validity` INTEGER, `when` INTEGER, `owner` TEXT, `type` TEXT, `data` TEXT, `notif_id` INTEGER)");
        Crashlytics.log(Log.INFO, "database", "Notification database migrate to version 2");
    }
}
