package com.ralneno.immofacile_tablet.database;

import android.database.Cursor;

import com.ralneno.immofacile_tablet.database.city.CityDatabase;
import com.ralneno.immofacile_tablet.database.criteria_values.CriteriaValDatabase;
import com.ralneno.immofacile_tablet.database.customer.CustomerDatabase;
import com.ralneno.immofacile_tablet.database.draft.DraftDatabase;
import com.ralneno.immofacile_tablet.database.notification.NotificationDatabase;
import com.ralneno.immofacile_tablet.database.pdf.PdfDatabase;
import com.ralneno.immofacile_tablet.database.product.ProductDatabase;
import com.ralneno.immofacile_tablet.database.prospect.ProspectDatabase;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DatabaseFactoryTest {

    /** The app's start opens the eight databases at their versions, with their foreign keys. */
    @Test
    public void freshInstallOpensEveryDatabase() {
        // database, version, foreign keys
        Object[][] expected = {
                {CityDatabase.class, 1, 0}, {CriteriaValDatabase.class, 5, 0}, {CustomerDatabase.class, 1, 1},
                {DraftDatabase.class, 3, 0}, {NotificationDatabase.class, 2, 0}, {PdfDatabase.class, 4, 0},
                {ProductDatabase.class, 1, 1}, {ProspectDatabase.class, 7, 1}};
        // The expected numbers are Integer objects, and assertEquals compares them with the boxed
        // int from intOf through equals, so they must stay int literals.
        for (Object[] database : expected) {
            DatabaseDefinition definition = FlowManager.getDatabase((Class<?>) database[0]);
            String name = definition.getDatabaseName();
            DatabaseWrapper db = definition.getWritableDatabase();
            assertEquals(name, database[1], intOf(db, "PRAGMA user_version"));
            assertEquals(name, database[2], intOf(db, "PRAGMA foreign_keys"));
        }
    }

    private static int intOf(DatabaseWrapper db, String sql) {
        try (Cursor cursor = db.rawQuery(sql, null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }
}
