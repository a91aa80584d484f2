package com.ralneno.immofacile_tablet.util;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

/**
 * Reports errors that the app recovers from.
 */
public final class Error {

    private static final String TAG = "error";

    private Error() {
    }

    public static void report(Throwable throwable) {
        report(TAG, throwable);
    }

    public static void report(String tag, Throwable throwable) {
        Log.e(tag, "Reported error", throwable);
        Crashlytics.logException(throwable);
    }

    /**
     * A failed request: logged, but not sent as a crash.
     */
    public static void reportRequest(Throwable throwable) {
        Crashlytics.log(Log.WARN, "request", String.valueOf(throwable));
    }
}
