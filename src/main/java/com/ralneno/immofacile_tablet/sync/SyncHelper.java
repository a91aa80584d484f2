package com.ralneno.immofacile_tablet.sync;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.app.MyApplication;

/**
 * Asks the framework to run the app's syncs for the last account.
 */
public final class SyncHelper {

    private SyncHelper() {
    }

    public static void syncPictures(Context context) {
        requestSync(context, context.getString(R.string.picture_authority));
    }

    /**
     * Syncs the account's documents, with notifications of the results or not.
     */
    public static void syncDocuments(Account account, boolean notify) {
        ContentResolver.requestSync(account, MyApplication.getContext().getString(R.string.document_authority), SyncRequest.extras(notify));
    }

    /**
     * A manual, expedited sync of the authority; nothing without an account.
     */
    private static void requestSync(Context context, String authority) {
        Account account = new AccountHelper(context).getLastAccount();
        if (account == null) return;
        Bundle extras = new Bundle();
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        ContentResolver.requestSync(account, authority, extras);
    }
}
