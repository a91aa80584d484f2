/* Stand-in for libwebp's Java binding: encodes through the platform's WebP encoder. */
package com.google.webp;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public class libwebp {

    /**
     * Encodes RGBA rows of stride bytes as a lossy WebP of the quality (0-100).
     */
    public static byte[] WebPEncodeRGBA(byte[] rgba, int width, int height, int stride, float quality) {
        ByteBuffer pixels = ByteBuffer.allocate(width * height * 4);
        for (int y = 0; y < height; y++) pixels.put(rgba, y * stride, width * 4);
        pixels.rewind();

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(pixels);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.WEBP, Math.round(quality), out);
        bitmap.recycle();
        return out.toByteArray();
    }
}
