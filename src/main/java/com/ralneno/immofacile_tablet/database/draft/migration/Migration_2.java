/*
 * Adds an owner column to draft_product and gives every existing draft the last used account as
 * owner, so drafts saved before owners were stored end up linked to an account.
 */
package com.ralneno.immofacile_tablet.database.draft.migration;

import android.accounts.Account;
import android.util.Log;

import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.crashlytics.android.Crashlytics;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class Migration_2 extends BaseMigration {

    @Override
    public void migrate(DatabaseWrapper database) {
        database.execSQL("ALTER TABLE draft_product ADD COLUMN owner TEXT");

        Account account = new AccountHelper().getLastAccount();
        // Without any account, owner stays NULL on every row, and Migration_3 then deletes those
        // drafts when it rebuilds the table.
        if (account != null) {
            DatabaseStatement statement = database.compileStatement("UPDATE draft_product SET owner = ?");
            statement.bindString(1, account.name);
            statement.execute();
            statement.close();
        }
        Crashlytics.log(Log.INFO, "database", "Draft database migrate to version 2");
    }
}
