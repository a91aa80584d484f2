/*
 * Rebuilds the address table under an explicit schema: it renames the table, creates the new one,
 * copies every row back and then drops the renamed table.
 */
package com.ralneno.immofacile_tablet.database.prospect.migration;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class Migration_5 extends BaseMigration {

    @Override
    public void migrate(DatabaseWrapper database) {

        // Recrée la table address et y recopie les données de l'ancienne
        database.execSQL("ALTER TABLE address RENAME TO address_old");
        database.execSQL("CREATE TABLE `address`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`owner` TEXT,`last_modified` INTEGER,`remote_id` INTEGER,`numero` TEXT,`name` TEXT,`postal_code` TEXT,`city` TEXT,`street_id` INTEGER,`bal_code` TEXT)");
        // SELECT * relies on address_old having the same ten columns in the same order. street_id
        // is now declared INTEGER, so SQLite column affinity stores numeric text there as
        // integers.
        database.execSQL("INSERT INTO address SELECT * FROM address_old");
        database.execSQL("DROP TABLE address_old");
        Crashlytics.log(Log.INFO, "database", "Prospect database migrate to version 5");
    }
}
