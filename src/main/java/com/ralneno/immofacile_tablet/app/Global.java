package com.ralneno.immofacile_tablet.app;

import android.net.Uri;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.preference.AppPreference;

import java.io.File;

/**
 * Folders of each account and addresses of the backend. The server's address is a setting: the
 * system property "app.server", else the string server_domain.
 */
public final class Global {

    public static final String SERVER_PROPERTY = "app.server";

    private Global() {
    }

    /**
     * A null owner gets the shared "default" folder.
     */
    public static File getAccountFolder(String owner) {
        return folder(new File(MyApplication.getContext().getFilesDir(), "accounts"), owner);
    }

    public static File getAccountCacheFolder(String owner) {
        return folder(new File(MyApplication.getContext().getCacheDir(), "accounts"), owner);
    }

    public static File getPdfFolder(String owner) {
        return folder(getAccountFolder(owner), "PDF");
    }

    private static File folder(File parent, String name) {
        File folder = new File(parent, name != null ? name : "default");
        folder.mkdirs();
        return folder;
    }

    /**
     * Host and port of the backend, e.g. "127.0.0.1:8080".
     */
    public static String getDomain() {
        return System.getProperty(SERVER_PROPERTY, MyApplication.getContext().getString(R.string.server_domain));
    }

    public static Uri.Builder getUriRootBuilder() {
        return new Uri.Builder().scheme("http").encodedAuthority(getDomain());
    }

    public static Uri.Builder getUriApiBuilder() {
        return getUriRootBuilder().appendPath("api");
    }

    public static String getWebUrlHome() {
        return getUriRootBuilder().appendEncodedPath("immo/").build().toString();
    }

    public static String getWebUrlAgenda() {
        return getUriRootBuilder().appendPath("immo").appendPath("agenda").build().toString();
    }

    public static String getCatalog() {
        return AppPreference.get().getMepUsed();
    }
}
