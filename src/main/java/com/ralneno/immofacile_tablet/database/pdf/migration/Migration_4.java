/*
 * Adds a nullable owner column to pdf_entity, and existing documents keep a NULL owner.
 */
package com.ralneno.immofacile_tablet.database.pdf.migration;

import android.util.Log;

import com.ralneno.immofacile_tablet.util.Error;
import com.crashlytics.android.Crashlytics;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class Migration_4 extends BaseMigration {

    @Override
    public void migrate(DatabaseWrapper database) {
        // A failing ALTER, such as one on a column that is already present, is reported and does
        // not stop the migration.
        try {
            database.execSQL("ALTER TABLE pdf_entity ADD COLUMN owner TEXT");
        } catch (Exception e) {
            Error.report(e);
        }
        Crashlytics.log(Log.INFO, "database", "Document database migrate to version 4");
    }
}
