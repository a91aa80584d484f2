/*
 * DBFlow migration of the criteria values database to version 2. It creates the two description
 * tables, each with only an autoincrement id, then logs the step to Crashlytics.
 */
package com.ralneno.immofacile_tablet.database.criteria_values.migration;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class Migration_2 extends BaseMigration {

    /**
     * Adds the description tables of criteria and of values.
     */
    @Override
    public void migrate(DatabaseWrapper database) {
        // IF NOT EXISTS leaves an existing table untouched instead of failing, so a database that
        // already has it still upgrades.
        database.execSQL("CREATE TABLE IF NOT EXISTS `criteria_description`(`id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        database.execSQL("CREATE TABLE IF NOT EXISTS `c_values_description`(`id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        Crashlytics.log(Log.INFO, "database", "Criteria values database migrate to version 2");
    }
}
