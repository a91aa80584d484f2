/*
 * DBFlow migration of the criteria values database to version 4. It adds a nullable catalog column
 * to criteria, criteria_val and c_value, then logs the step.
 */
package com.ralneno.immofacile_tablet.database.criteria_values.migration;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class Migration_4 extends BaseMigration {

    /**
     * Criteria and values are kept per catalog; existing rows get a NULL catalog.
     */
    @Override
    public void migrate(DatabaseWrapper database) {
        // SQLite rejects adding a column that already exists, so these statements hold only for a
        // database still at version 3. If one throws, the later statements and the log do not run.
        database.execSQL("ALTER TABLE criteria ADD COLUMN catalog TEXT");
        database.execSQL("ALTER TABLE criteria_val ADD COLUMN catalog TEXT");
        database.execSQL("ALTER TABLE c_value ADD COLUMN catalog TEXT");
        Crashlytics.log(Log.INFO, "database", "Criteria values database migrate to version 4");
    }
}
