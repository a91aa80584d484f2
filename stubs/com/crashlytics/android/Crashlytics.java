/* Stand-in for Crashlytics (crash reporting service): logs to android.util.Log. */
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {

    private static final String TAG = "Crashlytics";

    private Crashlytics() {
    }

    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void setUserIdentifier(String identifier) {
        Log.i(TAG, "User " + identifier);
    }

    /**
     * Only writes to logcat; Crashlytics records it as a non-fatal report.
     */
    public static void logException(Throwable throwable) {
        Log.e(TAG, "Non-fatal", throwable);
    }
}
