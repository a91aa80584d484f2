/*
 * Builds database files at an older schema version with raw SQL, lets the app's database layer
 * open them, and checks the tables and rows the migrations leave. upgrade deletes the current
 * file, writes the old schema, stamps its user_version, then re-initialises FlowManager so opening
 * the database runs the migrations up to the declared version. rows, list and columns turn query
 * results into space-joined strings, so each expectation is a single string comparison. The
 * prospect test also writes a prospect.json for each account, built from address and bal, and the
 * migration is expected to import these alongside the replayed actions.
 */
package com.ralneno.immofacile_tablet.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.util.Base64;

import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.app.Global;
import com.ralneno.immofacile_tablet.database.criteria_values.CriteriaValDatabase;
import com.ralneno.immofacile_tablet.database.draft.DraftDatabase;
import com.ralneno.immofacile_tablet.database.notification.NotificationDatabase;
import com.ralneno.immofacile_tablet.database.pdf.PdfDatabase;
import com.ralneno.immofacile_tablet.database.prospect.ProspectDatabase;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Older database files opened by the app come out at the current version through the migrations. */
@RunWith(RobolectricTestRunner.class)
public class MigrationsTest {
    /**
     * Version-1 draft table shared by both draft tests; its camelCase columns are expected to come
     * out as draft_type and last_update.
     */
    private static final String DRAFT_V1 = "CREATE TABLE draft_product(id INTEGER PRIMARY KEY AUTOINCREMENT, bien TEXT, draftType TEXT, lastUpdate INTEGER)";
    /**
     * Robolectric application context; it supplies the files folder and the database paths the app
     * itself opens.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void prospectFromVersion3ImportsFilesAndReplaysActions() throws IOException {
        // Two accounts, each given its own prospect.json below; the expected rows keep each bal's
        // owner from the file it came from.
        AccountHelper accounts = new AccountHelper();
        accounts.addAccount("anne", "pw", "t1");
        accounts.addAccount("bob", "pw", "t2");
        // The first account's file has a bal whose bal_id is null and an address whose adresse_id
        // is null carrying bal 200. Neither appears in the expected rows, so entries without an id
        // are dropped.
        write("anne", "[" + address(10, bal(100, "Jean") + ",{\"bal_id\":null}") + ",{\"adresse_id\":null,\"tab_bal\":[" + bal(200, "Lost") + "]}]");
        write("bob", "[" + address(20, bal(300, "Paul") + "," + bal(301, "Marie")) + "]");
        // Version-3 bal columns; the expected rows also read picture_address, which is not here,
        // so the migration must add it.
        String bals = "id INTEGER PRIMARY KEY AUTOINCREMENT, owner TEXT, last_modified INTEGER, address_id INTEGER, remote_id INTEGER,"
                + " first_name TEXT, last_name TEXT, phone TEXT, email TEXT, comment TEXT, contact_type TEXT, date_relance TEXT, price REAL,"
                + " surface TEXT, room_count INTEGER, product_type TEXT, bedroom_count INTEGER, etage TEXT, porte TEXT, status TEXT,"
                + " project INTEGER, informateur INTEGER";
        DatabaseWrapper db = upgrade(ProspectDatabase.class, 3, old -> {
            old.execSQL("CREATE TABLE prospect_action(id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT NOT NULL, date INTEGER NOT NULL,"
                    + " balId INTEGER, addressId INTEGER, bal TEXT, owner TEXT)");
            old.execSQL("CREATE TABLE address(id INTEGER PRIMARY KEY AUTOINCREMENT, owner TEXT, last_modified TEXT, remote_id INTEGER,"
                    + " numero TEXT, name TEXT, postal_code TEXT, city TEXT, street_id TEXT, bal_code TEXT)");
            old.execSQL("CREATE TABLE bal(" + bals + ")");
            String insert = "INSERT INTO prospect_action (type, date, balId, addressId, bal, owner) VALUES (?, ?, ?, ?, ?, ?)";
            // CREATE on address 10 with date 1000: it is expected as bal 101 with last_modified
            // 1000.
            old.execSQL(insert, new Object[]{"CREATE", 1000, null, 10, bal(101, "Luc"), "anne"});
            // CREATE on address 99, which no file contains: no row 102 is expected.
            old.execSQL(insert, new Object[]{"CREATE", 1001, null, 99, bal(102, "Orphan"), "anne"});
            // Two UPDATEs of bal 100. The one dated 2000 is inserted first, yet its values win
            // over the later-inserted "Jo" dated 1500, so the date decides. Its prix 125000.0 is
            // expected as 125000, and projet "true" and informateur true are both expected as 1.
            old.execSQL(insert, new Object[]{"UPDATE", 2000, null, null,
                    bal(100, "Jeanne").replace("\"prix\":null", "\"prix\":125000.0").replace("\"projet\":null", "\"projet\":\"true\"")
                            .replace("\"informateur\":null", "\"informateur\":true"), "anne"});
            old.execSQL(insert, new Object[]{"UPDATE", 1500, null, null, bal(100, "Jo"), "anne"});
            // DELETE of 300 by its own owner removes it; the DELETE of 301 below comes from the
            // other account and leaves that bal in place.
            old.execSQL(insert, new Object[]{"DELETE", 3000, 300, null, null, "bob"});
            old.execSQL(insert, new Object[]{"DELETE", 3001, 301, null, null, "anne"});
        });

        // numero and street_id come from the file's "no" and street_id; picture is a column the
        // migration adds, and it is null.
        assertEquals("[10 anne 3 42 null, 20 bob 3 42 null]",
                rows(db, "SELECT remote_id, owner, numero, street_id, picture FROM address ORDER BY remote_id"));
        assertEquals("[100 anne Jeanne 2000 10 null 125000 1 1, 101 anne Luc 1000 10 null null null null, 301 bob Marie null 20 null null null null]",
                rows(db, "SELECT b.remote_id, b.owner, b.first_name, b.last_modified, a.remote_id, b.picture_address, b.price, b.project, b.informateur"
                        + " FROM bal b JOIN address a ON a.id = b.address_id ORDER BY b.remote_id"));
        // After the replay, the action table no longer exists.
        assertEquals("[]", rows(db, "SELECT name FROM sqlite_master WHERE name = 'prospect_action'"));
    }

    @Test
    public void draftFromVersion1TurnsParcelsIntoJson() throws IOException {
        // Only one account exists, so every draft is expected to end up owned by it.
        new AccountHelper().addAccount("anne", "pw", "t1");
        // The fields are written in the same order as the keys of the expected JSON; the trailing
        // null string becomes "description":null.
        Parcel parcel = Parcel.obtain();
        parcel.writeLong(7);
        parcel.writeString("House");
        parcel.writeDouble(250000);
        parcel.writeDouble(120.5);
        parcel.writeInt(5);
        parcel.writeString("3 rue Haute");
        parcel.writeString("75001");
        parcel.writeString("Paris");
        parcel.writeString(null);
        String bien = Base64.encodeToString(parcel.marshall(), Base64.DEFAULT);
        DatabaseWrapper db = upgrade(DraftDatabase.class, 1, old -> {
            old.execSQL(DRAFT_V1);
            old.execSQL("INSERT INTO draft_product VALUES (?, ?, ?, ?)", new Object[]{1, bien, "SENT", 5000});
            old.execSQL("INSERT INTO draft_product VALUES (?, ?, ?, ?)", new Object[]{2, null, "DRAFT", 6000});
        });

        // The SENT draft gets sent_date equal to its last_update (5000); the DRAFT one gets null.
        assertEquals("[1 SENT anne 5000 5000, 2 DRAFT anne 6000 null]",
                rows(db, "SELECT id, draft_type, owner, last_update, sent_date FROM draft_product ORDER BY id"));
        JsonNode node = new ObjectMapper().readTree(list(db, "SELECT bien FROM draft_product WHERE id = 1").get(0));
        assertEquals("{\"id\":7,\"title\":\"House\",\"price\":250000.0,\"surface\":120.5,\"roomCount\":5,\"address\":\"3 rue Haute\","
                + "\"postalCode\":\"75001\",\"city\":\"Paris\",\"description\":null}", node.toString());
        // A null bien stays null rather than being decoded.
        assertEquals("[null]", rows(db, "SELECT bien FROM draft_product WHERE id = 2"));
    }

    @Test
    public void draftWithoutAccountLosesItsUnownedDrafts() {
        // With no account, drafts have no owner to take, and the expected table is empty.
        DatabaseWrapper db = upgrade(DraftDatabase.class, 1, old -> {
            old.execSQL(DRAFT_V1);
            old.execSQL("INSERT INTO draft_product VALUES (?, ?, ?, ?)", new Object[]{1, null, "DRAFT", 6000});
        });
        assertEquals("[]", rows(db, "SELECT id FROM draft_product"));
    }

    @Test
    public void pdfUpgrades() throws IOException {
        File folder = new File(context.getFilesDir(), "PDF");
        // Both mkdirs and createNewFile must succeed, so the PDF folder exists before the upgrade.
        assertTrue(folder.mkdirs() && new File(folder, "old.pdf").createNewFile());
        DatabaseWrapper db = upgrade(PdfDatabase.class, 1, old -> {
            old.execSQL("CREATE TABLE PdfEntity(id INTEGER PRIMARY KEY, name TEXT)");
            old.execSQL("INSERT INTO PdfEntity VALUES (?, ?)", new Object[]{1, "old"});
        });
        assertFalse(folder.exists());
        // SQLite's LIKE ignores ASCII case, so this also shows that the old PdfEntity table is
        // gone.
        assertEquals("[pdf_entity]", rows(db, "SELECT name FROM sqlite_master WHERE name LIKE 'pdf%'"));
        assertEquals("[]", rows(db, "SELECT id FROM pdf_entity"));

        // From version 2, SIGNED and SIGNED_WAIT rows are expected to get a signed_at and an
        // owner; TO_SIGN gets neither.
        db = upgrade(PdfDatabase.class, 2, old -> {
            old.execSQL("CREATE TABLE `pdf_entity`(`id` INTEGER, `name` TEXT, `url` TEXT, `uriLocal` TEXT, `customerId` INTEGER,"
                    + " `customerName` TEXT, `customerEmail` TEXT, `acceptEmail` INTEGER, `state` TEXT NOT NULL, PRIMARY KEY(`id`))");
            old.execSQL("INSERT INTO pdf_entity (id, state) VALUES (?, ?), (?, ?), (?, ?)", new Object[]{1, "SIGNED", 2, "SIGNED_WAIT", 3, "TO_SIGN"});
        });
        List<String> signed = list(db, "SELECT signed_at, owner FROM pdf_entity ORDER BY id");
        // 5 * 24 * 3600 = 432000 fits in an int; the final 1000L makes the product the long
        // 432000000 ms, five days. The check below allows one minute of drift.
        long fiveDaysAgo = System.currentTimeMillis() - 5 * 24 * 3600 * 1000L;
        assertTrue(Math.abs(Long.parseLong(signed.get(0).split(" ")[0]) - fiveDaysAgo) < 60000);
        // Both signed rows carry the same signed_at and owner.
        assertEquals(signed.get(0), signed.get(1));
        assertEquals("null null", signed.get(2));
    }

    @Test
    public void notificationAndCriteriaValuesUpgrades() {
        DatabaseWrapper db = upgrade(NotificationDatabase.class, 1, old -> {
            old.execSQL("CREATE TABLE standalone_notification(id INTEGER PRIMARY KEY, data TEXT)");
            old.execSQL("INSERT INTO standalone_notification VALUES (?, ?)", new Object[]{1, "x"});
        });
        assertEquals("[id validity when owner type data notif_id]", columns(db, "standalone_notification"));
        assertEquals("[]", rows(db, "SELECT id FROM standalone_notification"));

        db = upgrade(CriteriaValDatabase.class, 1, old -> {
            for (String table : new String[]{"criteria", "criteria_val", "c_value"}) {
                old.execSQL("CREATE TABLE " + table + "(id INTEGER PRIMARY KEY AUTOINCREMENT)");
            }
            old.execSQL("INSERT INTO criteria VALUES (?)", new Object[]{4});
        });
        // The existing criteria row keeps id 4 and gains a null catalog.
        assertEquals("[4 null]", rows(db, "SELECT id, catalog FROM criteria"));
        assertEquals("[id catalog]", columns(db, "criteria_val"));
        assertEquals("[id catalog]", columns(db, "c_value"));
        // Counts user tables, leaving out SQLite's internal ones and android_metadata: eight,
        // which is five besides the three built here.
        assertEquals("[8]", rows(db, "SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite%' AND name != 'android_metadata'"));
    }

    /** Replaces the database file with one at an older version, built from the SQL, and opens it as the app does. */
    private DatabaseWrapper upgrade(Class<?> database, int version, Consumer<SQLiteDatabase> schema) {
        // The name is read before destroy, while FlowManager is still initialised.
        String name = FlowManager.getDatabase(database).getDatabaseName() + ".db";
        // destroy releases FlowManager's open databases before the file is deleted and rebuilt.
        FlowManager.destroy();
        context.deleteDatabase(name);
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(name), null);
        schema.accept(old);
        // setVersion writes user_version, which the app reads as the old version it must migrate
        // from.
        old.setVersion(version);
        old.close();
        FlowManager.init(context);
        DatabaseWrapper db = FlowManager.getDatabase(database).getWritableDatabase();
        assertEquals("[" + FlowManager.getDatabase(database).getDatabaseVersion() + "]", rows(db, "PRAGMA user_version"));
        return db;
    }

    private static String rows(DatabaseWrapper db, String sql) {
        // List.toString gives "[]" when there are no rows and "[a, b]" for two.
        return list(db, sql).toString();
    }

    private static List<String> list(DatabaseWrapper db, String sql) {
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // getString returns null for SQL NULL and StringBuilder appends it as "null",
                    // so a row (10, 'x', NULL) becomes "10 x null".
                    row.append(i == 0 ? "" : " ").append(cursor.getString(i));
                }
                rows.add(row.toString());
            }
        }
        return rows;
    }

    private static String columns(DatabaseWrapper db, String table) {
        List<String> names = new ArrayList<>();
        for (String row : list(db, "PRAGMA table_info(" + table + ")")) {
            // A table_info row reads cid, name, type, notnull, dflt_value, pk, so field 1 is the
            // column name.
            names.add(row.split(" ")[1]);
        }
        // Dropping the commas turns "[id, catalog]" into "[id catalog]".
        return names.toString().replace(",", "");
    }

    private void write(String owner, String addresses) throws IOException {
        // Writes prospect.json in the owner's account folder, wrapping the addresses under
        // tab_adresse_bal.
        try (FileWriter writer = new FileWriter(new File(Global.getAccountFolder(owner), "prospect.json"))) {
            writer.write("{\"tab_adresse_bal\":" + addresses + "}");
        }
    }

    /**
     * An address with the given id and bal array; every other field is fixed, so the expected
     * numero and street_id are always 3 and 42.
     */
    private static String address(int id, String bals) {
        return "{\"adresse_id\":" + id + ",\"no\":\"3\",\"nom\":\"rue Haute\",\"cp\":\"75001\",\"ville\":\"Paris\",\"street_id\":\"42\","
                + "\"codeBal\":\"A1\",\"tab_bal\":[" + bals + "]}";
    }

    /**
     * prix, projet and informateur are literally null, so the UPDATE actions can replace those
     * exact substrings.
     */
    private static String bal(int id, String firstName) {
        return "{\"bal_id\":" + id + ",\"prenom\":\"" + firstName + "\",\"nom\":\"Doe\",\"telephone\":null,\"email\":null,\"commentaires\":null,"
                + "\"typeContact\":null,\"dateRelance\":null,\"prix\":null,\"surface\":\"50\",\"nbPiece\":3,\"typeBien\":null,\"nbChambre\":null,"
                + "\"etage\":null,\"porte\":null,\"statut\":null,\"projet\":null,\"informateur\":null}";
    }

}
