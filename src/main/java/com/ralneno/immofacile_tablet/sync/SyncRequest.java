package com.ralneno.immofacile_tablet.sync;

import android.content.ContentResolver;
import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * Extras of the sync requests.
 */
public final class SyncRequest {

    public static final String EXTRA_NOTIFY = "notify";

    private SyncRequest() {
    }

    /**
     * Extras of a sync started now, asking for notifications of its results or not.
     */
    public static Bundle extras(boolean notify) {
        Bundle extras = new Bundle();
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        extras.putBoolean(EXTRA_NOTIFY, notify);
        return extras;
    }

    public static boolean shouldNotify(@Nullable Bundle extras) {
        return extras != null && extras.getBoolean(EXTRA_NOTIFY, false);
    }
}
