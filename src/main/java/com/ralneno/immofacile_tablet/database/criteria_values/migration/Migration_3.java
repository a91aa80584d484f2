/*
 * DBFlow migration of the criteria values database to version 3. It creates the value-to-criteria
 * link table and the global values table, each with only an id, then logs the step.
 */
package com.ralneno.immofacile_tablet.database.criteria_values.migration;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class Migration_3 extends BaseMigration {

    /**
     * Adds the table linking values to criteria, and the global values.
     */
    @Override
    public void migrate(DatabaseWrapper database) {
        // IF NOT EXISTS keeps this step from failing where the table is already there.
        database.execSQL("CREATE TABLE IF NOT EXISTS `c_values_to_criteria`(`id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        database.execSQL("CREATE TABLE IF NOT EXISTS `global_c_values`(`id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        Crashlytics.log(Log.INFO, "database", "Criteria values database migrate to version 3");
    }
}
