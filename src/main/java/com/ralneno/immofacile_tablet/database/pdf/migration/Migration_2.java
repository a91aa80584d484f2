/*
 * Replaces the old PdfEntity table with a new pdf_entity table, which drops all stored rows. It
 * also deletes the local PDF folder under the app's files directory, so no local file outlives the
 * rows that were dropped.
 */
package com.ralneno.immofacile_tablet.database.pdf.migration;

import android.util.Log;

import com.ralneno.immofacile_tablet.app.MyApplication;
import com.ralneno.immofacile_tablet.util.Divers;
import com.crashlytics.android.Crashlytics;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.io.File;

public class Migration_2 extends BaseMigration {
    @Override
    public void migrate(DatabaseWrapper database) {
        database.execSQL("DROP TABLE PdfEntity");
        // state is NOT NULL with ON CONFLICT FAIL, so inserting a row without a state fails.
        database.execSQL("CREATE TABLE IF NOT EXISTS `pdf_entity`(`id` INTEGER, `name` TEXT, `url` TEXT, `uriLocal` TEXT, `customerId` INTEGER, `customerName` TEXT, `customerEmail` TEXT, `acceptEmail` INTEGER, `state` TEXT NOT NULL ON CONFLICT FAIL, PRIMARY KEY(`id`))");
        // Supprime le dossier local des PDF
        Divers.deleteDirectory(new File(MyApplication.getContext().getFilesDir(), "PDF"));
        Crashlytics.log(Log.INFO, "database", "Pdf database migrate to version 2");
    }
}
