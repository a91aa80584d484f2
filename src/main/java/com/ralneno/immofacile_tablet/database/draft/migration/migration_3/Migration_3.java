/*
 * Rebuilds draft_product with snake_case columns and a NOT NULL owner. It renames the old table,
 * creates the new one, copies each remaining row across and then drops the old table. During the
 * copy the bien column is turned from Base64 text of a marshalled Parcel into a JSON string
 * through convertToJson, and sent_date is derived from the draft type. The three new error and
 * remote id columns start out NULL.
 */
package com.ralneno.immofacile_tablet.database.draft.migration.migration_3;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.ralneno.immofacile_tablet.util.Error;
import com.ralneno.immofacile_tablet.util.ParcelableUtil;
import com.crashlytics.android.Crashlytics;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.io.UnsupportedEncodingException;

public class Migration_3 extends BaseMigration {

    @Override
    public void migrate(DatabaseWrapper database) {
        // Renomme l'ancienne table pour en recopier le contenu
        database.execSQL("ALTER TABLE draft_product RENAME TO `draft_product_old`");

        // Supprimer tous les draft sans propriétaire
        database.execSQL("DELETE FROM `draft_product_old` WHERE owner IS NULL");

        // Créée la table
        database.execSQL("CREATE TABLE `draft_product`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`bien` TEXT,`draft_type` null NOT NULL,`owner` TEXT NOT NULL,`last_update` INTEGER,`sent_date` INTEGER,`sent_with_image_error` INTEGER,`sent_with_lot_error` INTEGER,`remote_id` INTEGER)");

        // Reads every remaining old row. Ownerless rows were removed above because inserting them
        // would break the NOT NULL owner constraint of the new table.
        Cursor cursor = database.query("draft_product_old", null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                ContentValues newProduct = new ContentValues();

                // Récupération des propriétés
                String draftType = cursor.getString(cursor.getColumnIndex("draftType"));
                // The old columns use camelCase names (draftType, lastUpdate) and the new table
                // uses snake_case, so each value is read under one name and written under another.
                long lastUpdate = cursor.getLong(cursor.getColumnIndex("lastUpdate"));

                // Ecriture dans le nouveau tuple
                newProduct.put("id", cursor.getInt(cursor.getColumnIndex("id")));
                newProduct.put("bien", convertToJson(cursor.getString(cursor.getColumnIndex("bien"))));
                newProduct.put("draft_type", draftType);
                newProduct.put("owner", cursor.getString(cursor.getColumnIndex("owner")));
                newProduct.put("last_update", lastUpdate);
                // Only SENT drafts get a sent date, taken from their last update: a SENT row with
                // lastUpdate 1500 gets sent_date 1500, and any other type gets NULL.
                newProduct.put("sent_date", "SENT".equals(draftType) ? lastUpdate : null);
                newProduct.put("sent_with_image_error", (String)null);
                newProduct.put("sent_with_lot_error", (String)null);
                newProduct.put("remote_id", (String)null);

                // Insertion
                database.insertWithOnConflict("draft_product", null, newProduct, SQLiteDatabase.CONFLICT_REPLACE);

            } while (cursor.moveToNext());

        }
        cursor.close();


        // Supprime l'ancienne table
        database.execSQL("DROP TABLE draft_product_old");

        Crashlytics.log(Log.INFO, "database", "Draft database migrate to version 3");
    }

    /**
     * Returns null for null or empty input, and also after reporting an
     * UnsupportedEncodingException from the ASCII conversion.
     */
    @Nullable
    public static String convertToJson(@Nullable String bienString) {
        if (!TextUtils.isEmpty(bienString)) {
            try {
                // The text is read as ASCII bytes and Base64-decoded, and the bytes are turned
                // back into a Parcel whose fields FakeBien.toNode writes into a fresh JSON object.
                Parcel parcel = ParcelableUtil.unMarshall(Base64.decode(bienString.getBytes("ASCII"), Base64.DEFAULT));
                ObjectNode node = new ObjectNode(JsonNodeFactory.instance);
                FakeBien.toNode(node, parcel);
                return node.toString();
            } catch (UnsupportedEncodingException e) {
                Error.report(e);
            }
        }
        return null;
    }


}
