/*
 * Measures and lists the picture files under one folder and keeps a size limit for it in a private
 * SharedPreferences group, keyed by the folder's name. getPictures walks the tree through collect
 * and sorts the result by modification time, and getRepoSize sums those files' lengths. getFolder
 * creates the folder on demand, so each listing starts from the directory being made.
 */
package com.ralneno.immofacile_tablet.util.picture;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralneno.immofacile_tablet.app.MyApplication;
import com.ralneno.immofacile_tablet.preference.AppPreference;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A folder of pictures with its size limit in bytes (-1 for none).
 */
public class PictureRepository {

    private static final String GROUP = "picture_repository";

    private final File folder;
    private final SharedPreferences preferences;

    PictureRepository(File folder) {
        this.folder = folder;
        preferences = MyApplication.getContext().getSharedPreferences(GROUP, Context.MODE_PRIVATE);
    }

    public File getFolder() {
        folder.mkdirs();
        return folder;
    }

    public long getRepoSize() {
        long size = 0;
        for (File file : getPictures()) size += file.length();
        return size;
    }

    /**
     * Until a limit is set, the one of the app's preferences holds.
     */
    public long getMaxRepoSize() {
        AppPreference preference = AppPreference.get();
        // The key is the folder's name alone, so folders with the same name under different
        // parents read and write the same limit.
        return preferences.getLong(folder.getName(), preference.isPictureRepositoryLimited() ? preference.getPictureRepositorySize() : -1L);
    }

    public void setMaxRepoSize(long maxSize) {
        preferences.edit().putLong(folder.getName(), maxSize).apply();
    }

    /**
     * Every picture of the folder and its sub folders, oldest first.
     */
    public List<File> getPictures() {
        List<File> files = new ArrayList<>();
        collect(getFolder(), files);
        // Ascending lastModified puts the oldest first; files with equal times keep their listing
        // order, since Collections.sort is stable.
        Collections.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        return files;
    }

    private static void collect(File folder, List<File> files) {
        File[] children = folder.listFiles();
        // listFiles gives null for a missing or unreadable folder, which then adds nothing.
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) collect(child, files);
            else files.add(child);
        }
    }
}
