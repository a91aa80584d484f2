package com.ralneno.immofacile_tablet.manager;

import com.ralneno.immofacile_tablet.util.picture.PictureRepository;
import com.ralneno.immofacile_tablet.util.picture.PictureRepositoryFactory;

import java.io.File;

/**
 * Keeps a picture repository within its size limit.
 */
public class PictureManager {

    private final PictureRepository repository;

    private PictureManager(PictureRepository repository) {
        this.repository = repository;
    }

    /**
     * The manager of the product pictures, kept in the global repository.
     */
    public static PictureManager productInstance() {
        return new PictureManager(PictureRepositoryFactory.getGlobalRepository());
    }

    /**
     * Deletes the oldest pictures until the repository fits its limit; nothing without a limit.
     */
    public void deleteOutdated() {
        long max = repository.getMaxRepoSize();
        if (max < 0) return;

        long size = repository.getRepoSize();
        for (File file : repository.getPictures()) {
            if (size <= max) break;
            long length = file.length();
            if (file.delete()) size -= length;
        }
    }
}
