/*
 * Moves prospect data from the per-account prospect.json files and from the prospect_action queue
 * into the address and bal tables, and then drops the queue. migrate first inserts every address
 * and bal found in each account's file, recording in two maps which local row id each remote id
 * received. It then replays the queued actions: CREATE adds a bal under a mapped address, UPDATE
 * overwrites a mapped bal in date order, and DELETE removes bals by remote id and owner. The
 * replays read the maps, so the file import must run first.
 */
package com.ralneno.immofacile_tablet.database.prospect.migration;

import android.accounts.Account;
import android.database.Cursor;
import android.support.annotation.Nullable;
import android.support.v4.util.LongSparseArray;
import android.util.Log;

import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.app.Global;
import com.ralneno.immofacile_tablet.database.DatabaseUtil;
import com.ralneno.immofacile_tablet.util.Error;
import com.crashlytics.android.Crashlytics;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.io.File;
import java.io.IOException;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class Migration_4 extends BaseMigration {

    /**
     * Formatted once, when the migration object is built, so every address imported from the files
     * shares the same last_modified text in year-month-day hours:minutes:seconds form.
     */
    private String now = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").print(DateTime.now());

    @Override
    public void migrate(DatabaseWrapper database) {
        ObjectMapper objectMapper = new ObjectMapper();
        // Maps a remote address id to its local address row id. Keys are remote ids alone, not per
        // account, and for a repeated key append keeps only the last value.
        LongSparseArray<Long> createdAddressIds = new LongSparseArray<>();
        // Maps a remote bal_id to its local bal row id. It is filled only from the files and is
        // read later by migrateUpdatedBal.
        LongSparseArray<Long> createdBalsIds = new LongSparseArray<>();
        File prospectFile;
        for (Account account : new AccountHelper().getAccounts()) {
            prospectFile = new File(Global.getAccountFolder(account.name), "prospect.json");
            if (prospectFile.exists()) {
                try {
                    JsonNode prospectObject = objectMapper.readTree(prospectFile);
                    // path returns a missing node instead of null, so a file without
                    // tab_adresse_bal has size 0 and the loop runs no iteration.
                    JsonNode addressesArray = prospectObject.path("tab_adresse_bal");
                    for (int i = 0 ; i < addressesArray.size() ; i++) {
                        JsonNode addressNode = addressesArray.get(i);
                        Integer remoteId = getIntValue(addressNode.get("adresse_id"));
                        // An address whose adresse_id is JSON null is skipped together with all
                        // its bals, since those bals would need the new address row as their
                        // parent.
                        if (remoteId == null) {
                            continue;
                        }
                        DatabaseStatement statement = database.compileStatement("INSERT INTO address (owner, last_modified, remote_id, numero, name, postal_code, city, street_id, bal_code) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)");
                        statement.bindString(1, account.name);
                        statement.bindString(2, now);
                        statement.bindLong(3, remoteId);
                        // Each of these fields must be JSON null or text. A number, such as cp
                        // 75001, makes bindAsString throw; that exception is not caught here and
                        // ends the whole migration.
                        bindAsString(statement, 4, addressNode.get("no"));
                        bindAsString(statement, 5, addressNode.get("nom"));
                        bindAsString(statement, 6, addressNode.get("cp"));
                        bindAsString(statement, 7, addressNode.get("ville"));
                        bindAsString(statement, 8, addressNode.get("street_id"));
                        bindAsString(statement, 9, addressNode.get("codeBal"));
                        // executeInsert returns the new row id, which becomes the parent
                        // address_id of the bals below.
                        long id = statement.executeInsert();
                        statement.close();
                        createdAddressIds.append(remoteId, id);

                        JsonNode balsNodes = addressNode.path("tab_bal");
                        for (int j = 0 ; j < balsNodes.size() ; j++) {
                            Integer remoteBalId = getIntValue(balsNodes.get(j).get("bal_id"));
                            // A bal with a null bal_id is skipped and never enters createdBalsIds.
                            if (remoteBalId == null) {
                                continue;
                            }
                            // Bals from the files have no modification date, so saveBal binds a
                            // NULL last_modified.
                            long balId = saveBal(database, balsNodes.get(j), account.name, id, null);
                            createdBalsIds.append(remoteBalId, balId);
                        }
                    }
                } catch (IOException e) {
                    // A file that cannot be read or parsed is reported and abandoned. Rows already
                    // inserted from it stay, and the next account is processed.
                    Error.report(e);
                }
            }
        }
        // Order matters: CREATE needs the address map, UPDATE needs the bal map, and DELETE runs
        // last so it can also remove bals that the CREATE replay inserted.
        migrateCreatedBal(database, createdAddressIds);
        migrateUpdatedBal(database, createdBalsIds);
        migrateDeletedBal(database);

        // Suppression de la table prospectAction.
        database.execSQL("DROP TABLE prospect_action");
        Crashlytics.log(Log.INFO, "database", "Prospect database migrate to version 4");
    }

    /**
     * For each DELETE action, deletes every bal whose remote_id equals the action's balId and
     * whose owner equals the action's owner. An action that matches no bal changes nothing.
     */
    private void migrateDeletedBal(DatabaseWrapper database) {
        Cursor cursor = database.rawQuery("SELECT * FROM prospect_action WHERE type = 'DELETE'", new String[0]);

        int colBalId = cursor.getColumnIndex("balId");
        int colOwner = cursor.getColumnIndex("owner");
        if (cursor.moveToFirst()) {
            do {
                DatabaseStatement statement = database.compileStatement("DELETE FROM bal WHERE remote_id = ? AND owner = ?");
                statement.bindLong(1, cursor.getLong(colBalId));
                statement.bindString(2, cursor.getString(colOwner));
                statement.execute();
                statement.close();
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * Applies UPDATE actions oldest first, so when one bal has several updates the values of the
     * newest one remain. Only bals whose bal_id was imported from a file are updated; all other
     * actions are ignored.
     */
    private void migrateUpdatedBal(DatabaseWrapper database, LongSparseArray<Long> createdBalsIds) {
        ObjectMapper objectMapper = new ObjectMapper();
        Cursor cursor = database.rawQuery("SELECT * FROM prospect_action WHERE type = 'UPDATE' ORDER BY date ASC", new String[0]);

        int colBal = cursor.getColumnIndex("bal");

        if (cursor.moveToFirst()) {
            do {
                try {
                    JsonNode balNode = objectMapper.readTree(cursor.getString(colBal));
                    Integer balId = getIntValue(balNode.get("bal_id"));
                    // -1 marks a missing key. Example: bal_id 42 imported as row 7 gives get(42,
                    // -1L) = 7, so row 7 is updated; an unknown bal_id gives -1 and the action is
                    // dropped.
                    if (balId != null && createdBalsIds.get(balId, -1L) != -1L) {
                        long dbBalId = createdBalsIds.get(balId);
                        updateBal(database, balNode, dbBalId, cursor.getLong(cursor.getColumnIndex("date")));
                    }
                } catch (IOException e) {
                    // JSON that cannot be parsed in one action is reported, that action is
                    // skipped, and the loop moves on to the next row.
                    Error.report(e);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * Inserts a bal for each CREATE action whose addressId matches an address imported from a
     * file, using the action's owner and its date as last_modified. The new row ids are not added
     * to createdBalsIds, so UPDATE actions reach only bals imported from files.
     */
    private void migrateCreatedBal(DatabaseWrapper database, LongSparseArray<Long> createdAddressIds) {
        ObjectMapper objectMapper = new ObjectMapper();
        Cursor cursor = database.rawQuery("SELECT * FROM prospect_action WHERE type = 'CREATE'", new String[0]);

        int colBal = cursor.getColumnIndex("bal");
        int colOwner = cursor.getColumnIndex("owner");
        int colAddressId = cursor.getColumnIndex("addressId");

        if (cursor.moveToFirst()) {
            do {
                try {
                    JsonNode balNode = objectMapper.readTree(cursor.getString(colBal));
                    // Example: an action with addressId 15, where remote address 15 became row 3,
                    // inserts its bal under row 3. An addressId that was never imported yields -1,
                    // and the action is skipped.
                    long addressId = createdAddressIds.get(cursor.getInt(colAddressId), -1L);
                    if (addressId != -1L) {
                        saveBal(database, balNode, cursor.getString(colOwner), addressId,
                                cursor.getLong(cursor.getColumnIndex("date")));
                    }
                } catch (IOException e) {
                    Error.report(e);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * Overwrites the editable fields of bal row dbBalId from balNode and sets last_modified to the
     * action date, leaving owner, address_id and remote_id unchanged. JSON keys map to columns as
     * in saveBal, for example prenom to first_name.
     */
    private long updateBal(DatabaseWrapper database, JsonNode balNode, long dbBalId, long date) {
        DatabaseStatement statement = database.compileStatement("UPDATE bal SET last_modified = ?, first_name = ?, last_name = ?, phone = ?, email = ?, comment = ?, contact_type = ?, date_relance = ?, price = ?, surface = ?, room_count = ?, product_type = ?, bedroom_count = ?, etage = ?, porte = ?, status = ?, project = ?, informateur = ? WHERE id = ?");
        statement.bindLong(1, date);
        bindAsString(statement, 2, balNode.get("prenom"));
        bindAsString(statement, 3, balNode.get("nom"));
        bindAsString(statement, 4, balNode.get("telephone"));
        bindAsString(statement, 5, balNode.get("email"));
        bindAsString(statement, 6, balNode.get("commentaires"));
        bindAsString(statement, 7, balNode.get("typeContact"));
        bindAsString(statement, 8, balNode.get("dateRelance"));
        bindAsFloat(statement, 9, balNode.get("prix"));
        bindAsString(statement, 10, balNode.get("surface"));
        bindAsInt(statement, 11, balNode.get("nbPiece"));
        bindAsString(statement, 12, balNode.get("typeBien"));
        bindAsInt(statement, 13, balNode.get("nbChambre"));
        bindAsString(statement, 14, balNode.get("etage"));
        bindAsString(statement, 15, balNode.get("porte"));
        bindAsString(statement, 16, balNode.get("statut"));
        bindAsBoolean(statement, 17, balNode.get("projet"));
        bindAsBoolean(statement, 18, balNode.get("informateur"));
        statement.bindLong(19, dbBalId);
        long id = statement.executeInsert();
        statement.close();
        return id;
    }

    /**
     * @param date Date de modification du bal, ou null.
     */
    private long saveBal(DatabaseWrapper database, JsonNode balNode, String owner, long parentId, Long date) {
        // Inserts a bal under address row parentId and returns the new row id. Placeholders are
        // bound by index, so binding index 3 before index 2 below still fills the right columns.
        DatabaseStatement statement = database.compileStatement("INSERT INTO bal (owner, last_modified, address_id, remote_id, first_name, last_name, phone, email, comment, contact_type, date_relance, price, surface, room_count, product_type, bedroom_count, etage, porte, status, project, informateur) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");

        // owner
        statement.bindString(1, owner);
        // address_id
        statement.bindLong(3, parentId);
        // last_modified
        if (date != null) {
            statement.bindLong(2, date);
        }
        else {
            // Bals imported from files pass null here, while CREATE actions pass their queue date.
            statement.bindNull(2);
        }
        // remote_id
        bindAsInt(statement, 4, balNode.get("bal_id"));
        // first_name
        bindAsString(statement, 5, balNode.get("prenom"));
        // last_name
        bindAsString(statement, 6, balNode.get("nom"));
        // phone
        bindAsString(statement, 7, balNode.get("telephone"));
        // email
        bindAsString(statement, 8, balNode.get("email"));
        // comment
        bindAsString(statement, 9, balNode.get("commentaires"));
        // contact_type
        bindAsString(statement, 10, balNode.get("typeContact"));
        // date_relance
        bindAsString(statement, 11, balNode.get("dateRelance"));
        // price
        bindAsFloat(statement, 12, balNode.get("prix"));
        // surface
        bindAsString(statement, 13, balNode.get("surface"));
        // room_count
        bindAsInt(statement, 14, balNode.get("nbPiece"));
        // product_type
        bindAsString(statement, 15, balNode.get("typeBien"));
        // bedroom_count
        bindAsInt(statement, 16, balNode.get("nbChambre"));
        // etage
        bindAsString(statement, 17, balNode.get("etage"));
        // porte
        bindAsString(statement, 18, balNode.get("porte"));
        // status
        bindAsString(statement, 19, balNode.get("statut"));
        // project
        bindAsBoolean(statement, 20, balNode.get("projet"));

        // informateur
        bindAsBoolean(statement, 21, balNode.get("informateur"));

        long id = statement.executeInsert();
        statement.close();
        return id;
    }

    /**
     * Returns the int value, or null for JSON null. An object or array node throws, and so does
     * any value that is neither an int nor a number within int range, including text such as "12".
     */
    @Nullable
    private Integer getIntValue(JsonNode node) {
        if (!node.isValueNode()) {
            throw new IllegalArgumentException("Node must be a value, is "  + node.toString());
        }
        if (node.isNull()) {
            return null;
        }
        // canConvertToInt accepts any number within int range, and intValue then truncates it: 3.9
        // gives 3, while 5000000000 is out of range and throws.
        if (!node.isInt() && !node.canConvertToInt()) {
            throw new IllegalArgumentException("Node must be int value, is " + node.toString());
        }
        return node.intValue();
    }

    private void bindAsInt(DatabaseStatement statement , int index, JsonNode node) {
        DatabaseUtil.bindStatement(statement, index, getIntValue(node));
    }

    /**
     * Accepts only null or a number. Any other value throws.
     */
    private void bindAsFloat(DatabaseStatement statement , int index, JsonNode node) {
        if (!node.isValueNode()) {
            throw new IllegalArgumentException("Node must be a value, is "  + node.toString());
        }
        if (node.isNull()) {
            DatabaseUtil.bindStatement(statement, index, (Float)null);
        }
        else if (node.isNumber()) {
            // Every numeric node passes isNumber, so a whole-number price such as 250000 is
            // accepted and narrowed to float.
            DatabaseUtil.bindStatement(statement, index, node.floatValue());
        }
        else {
            throw new IllegalArgumentException("Node must be int value, is " + node.toString());
        }
    }

    /**
     * Accepts only JSON null or text; numbers and booleans throw, so a field such as cp must hold
     * "75001" and not 75001.
     */
    private void bindAsString(DatabaseStatement statement, int index, JsonNode node) {
        if (!node.isValueNode()) {
            throw new IllegalArgumentException("Node must be a value, is "  + node.toString());
        }
        if (node.isNull()) {
            DatabaseUtil.bindStatement(statement, index, (String) null);
        }
        else if (node.isTextual()) {
            DatabaseUtil.bindStatement(statement, index, node.textValue());
        }
        else {
            throw new IllegalArgumentException("Node must be int value, is " + node.toString());
        }
    }

    /**
     * Accepts only null, JSON true and false, and their text forms. Numbers throw.
     */
    private void bindAsBoolean(DatabaseStatement statement, int index, JsonNode node) {
        if (!node.isValueNode()) {
            throw new IllegalArgumentException("Node must be a value, is "  + node.toString());
        }
        if (node.isNull()) {
            DatabaseUtil.bindStatement(statement, index, (Boolean)null);
        }
        else if (node.isBoolean() || node.isTextual()) {
            // asBoolean turns the text "true" (surrounding spaces ignored) into true and any other
            // text, such as "yes", into false.
            DatabaseUtil.bindStatement(statement, index, node.asBoolean());
        }
        else {
            throw new IllegalArgumentException("Node must be int value, is " + node.toString());
        }
    }
}
