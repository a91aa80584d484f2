package com.ralneno.immofacile_tablet.app;

import android.app.Activity;
import android.os.Debug;
import android.util.Log;

import com.ralneno.immofacile_tablet.util.Error;

import java.io.File;
import java.io.IOException;

/**
 * Debug menu "leak": dumps the heap into the cache folder for a leak analysis.
 */
public final class LeakMemoryProxy {

    private LeakMemoryProxy() {
    }

    public static void onOpenActivity(Activity activity) {
        File dump = new File(activity.getCacheDir(), "leak.hprof");
        try {
            Debug.dumpHprofData(dump.getAbsolutePath());
            Log.i("leak", "Heap dumped to " + dump);
        } catch (IOException e) {
            Error.report(e);
        }
    }
}
