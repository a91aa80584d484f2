/*
 * A bound service that gives the sync framework the binder of one DocumentSyncAdapter, held in a
 * static field and shared by every instance of the service.
 */
package com.ralneno.immofacile_tablet.sync.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ralneno.immofacile_tablet.sync.adapter.DocumentSyncAdapter;

/**
 * Hands the documents sync adapter to the sync framework.
 */
public class DocumentSyncService extends Service {

    private static final Object lock = new Object();
    private static DocumentSyncAdapter syncAdapter;

    @Override
    public void onCreate() {
        super.onCreate();
        // The lock ensures the adapter is created once even if onCreate runs on several threads.
        synchronized (lock) {
            if (syncAdapter == null) {
                // The adapter gets the application context, so it does not hold on to this
                // service.
                syncAdapter = new DocumentSyncAdapter(getApplicationContext(), true);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }
}
