package com.ralneno.immofacile_tablet.app;

import android.app.Application;
import android.content.Context;

import com.ralneno.immofacile_tablet.BuildConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * The application: keeps its context for the static helpers and opens the databases at start.
 */
public class MyApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        FlowManager.init(this);
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isDebug() {
        return BuildConfig.DEBUG;
    }

    /**
     * The network inspector is plugged in debug builds only.
     */
    public static boolean useStetho() {
        return isDebug();
    }
}
