/*
 * Static helpers for deleting a folder recursively, formatting byte sizes with units, checking
 * connectivity and reading the app's version name.
 */
package com.ralneno.immofacile_tablet.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.util.Locale;

/**
 * Small helpers.
 */
public final class Divers {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private Divers() {
    }

    /**
     * Deletes the folder with all it holds.
     */
    public static boolean deleteDirectory(File directory) {
        // listFiles returns null for a plain file or an unreadable folder, so the recursion stops
        // there and only delete runs.
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteDirectory(file);
            }
        }
        // The result covers only this folder: if a child could not be deleted, the folder is not
        // empty and this returns false.
        return directory.delete();
    }

    /**
     * A size in bytes with its unit, in steps of 1024, e.g. formatOctet(31457280, 1) = "30.0 MB".
     */
    public static String formatOctet(long bytes, int decimals) {
        double value = bytes;
        int unit = 0;
        // Scaling stops at TB, e.g. 2^50 bytes gives "1024.0 TB". Math.abs lets negative sizes
        // scale too.
        while (Math.abs(value) >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps a dot as the decimal separator whatever the device locale is.
        return String.format(Locale.US, "%." + decimals + "f %s", value, UNITS[unit]);
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // "unknown" is returned instead of a version name when the package is not found.
            return "unknown";
        }
    }
}
