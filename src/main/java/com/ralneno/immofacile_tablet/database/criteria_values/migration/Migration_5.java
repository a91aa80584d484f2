/*
 * DBFlow migration of the criteria values database to version 5. It creates the criteria_not_found
 * table with only an id, then logs the step to Crashlytics.
 */
package com.ralneno.immofacile_tablet.database.criteria_values.migration;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class Migration_5 extends BaseMigration {

    /**
     * Adds the table of criteria the server did not find.
     */
    @Override
    public void migrate(DatabaseWrapper database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `criteria_not_found`(`id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // Reached only when the CREATE statement did not throw.
        Crashlytics.log(Log.INFO, "database", "Criteria values database migrate to version 5");
    }
}
