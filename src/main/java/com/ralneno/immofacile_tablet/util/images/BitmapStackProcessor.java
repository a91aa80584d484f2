/*
 * Decodes an image file path into a Bitmap for the StackProcessor base, which runs process on an
 * io thread and hands the result to the listener on the main thread. When a target size is given,
 * a bounds-only pass reads the file's dimensions and a sample size is picked from them; the real
 * decode and an optional exact scale follow.
 */
package com.ralneno.immofacile_tablet.util.images;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;

/**
 * The app's processor for ImageStack: decodes image files into bitmaps.
 */
public class BitmapStackProcessor extends StackProcessor<Bitmap> {

    /**
     * Decodes at the largest power-of-two subsampling that stays above the size, then scales to it.
     */
    @Override
    protected Bitmap process(Uri uri, int width, int height) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (width > 0 && height > 0) {
            // The first decode only fills outWidth and outHeight, and the flag must be cleared
            // again or the second decode would give no bitmap.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(uri.getPath(), options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            // Doubles the sample size while halving once more still leaves both sides at or above
            // the target. A 4000x3000 file for 900x600 stops at 4, since 4000/8 = 500 falls below
            // 900, so the decode is 1000x750 and then gets scaled.
            while (options.outWidth / (options.inSampleSize * 2) >= width && options.outHeight / (options.inSampleSize * 2) >= height) {
                options.inSampleSize *= 2;
            }
        }
        Bitmap bitmap = BitmapFactory.decodeFile(uri.getPath(), options);
        if (bitmap == null) throw new IOException("Can't decode " + uri);
        // Without a size, or when the decode already matches it, the bitmap is returned as is;
        // otherwise it is stretched to exactly width x height, whatever its aspect ratio.
        if (width <= 0 || height <= 0 || (bitmap.getWidth() == width && bitmap.getHeight() == height)) return bitmap;

        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        // The subsampled bitmap is freed once the scaled copy exists.
        bitmap.recycle();
        return scaled;
    }
}
