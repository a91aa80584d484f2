package com.ralneno.immofacile_tablet.util.picture;

import com.ralneno.immofacile_tablet.app.MyApplication;

import java.io.File;

/**
 * Gives the picture repositories of the app.
 */
public final class PictureRepositoryFactory {

    private PictureRepositoryFactory() {
    }

    /**
     * The "pictures" folder of the app's files, where product pictures are kept.
     */
    public static PictureRepository getGlobalRepository() {
        return new PictureRepository(new File(MyApplication.getContext().getFilesDir(), "pictures"));
    }
}
