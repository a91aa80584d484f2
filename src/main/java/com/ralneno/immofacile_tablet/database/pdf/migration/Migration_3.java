/*
 * Adds a signed_at column to pdf_entity and fills it for documents that are already in a signed
 * state.
 */
package com.ralneno.immofacile_tablet.database.pdf.migration;

import android.util.Log;

import com.ralneno.immofacile_tablet.util.Error;
import com.crashlytics.android.Crashlytics;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import org.joda.time.DateTime;

public class Migration_3 extends BaseMigration {
    @Override
    public void migrate(DatabaseWrapper database) {
        // If the column cannot be added, for example because it already exists, the error is
        // reported and the backfill still runs.
        try {
            database.execSQL("ALTER TABLE pdf_entity ADD COLUMN signed_at INTEGER");
        } catch (Exception e) {
            Error.report(e);
        }
        // Signed rows get a time five days before the migration ran, in epoch milliseconds, and
        // all other rows keep NULL.
        database.execSQL("UPDATE pdf_entity SET signed_at=" + DateTime.now().minusDays(5).getMillis() + " WHERE state IN('SIGNED', 'SIGNED_WAIT')");
        Crashlytics.log(Log.INFO, "database", "Pdf database migrate to version 3");
    }

}
