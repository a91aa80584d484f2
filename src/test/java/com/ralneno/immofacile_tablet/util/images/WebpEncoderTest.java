/*
 * Checks that WebpEncoder turns a large JPEG into a WebP file scaled within its pixel limit. The
 * image helper is also used by the other image tests to make a solid-color JPEG of a given size in
 * the app's cache folder.
 */
package com.ralneno.immofacile_tablet.util.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebpEncoderTest {

    /**
     * Writing under the same name replaces the earlier file.
     */
    public static File image(String name, int width, int height) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 120, 200));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return file;
    }

    @Test
    public void writesAWebpWithinMaxPixel() throws Exception {
        WebpEncoder encoder = new WebpEncoder.Builder(RuntimeEnvironment.getApplication()).maxPixel(3000000).quality(80).build();
        // Encodes on the io scheduler and waits for the first file emitted.
        File webp = encoder.generatePicture(image("big.jpg", 4000, 3000)).subscribeOn(Schedulers.io()).blockingFirst();

        // A WebP file starts with "RIFF", four bytes of size, then "WEBP". (?s) lets the dots
        // match the size bytes whatever their values.
        String header = new String(Files.readAllBytes(webp.toPath()), 0, 12, StandardCharsets.US_ASCII);
        assertTrue(header, header.matches("(?s)RIFF....WEBP"));
        Bitmap decoded = BitmapFactory.decodeFile(webp.getPath());
        // A 4000×3000 source with a 3,000,000-pixel limit decodes back at 2000×1500.
        assertEquals(2000, decoded.getWidth());
        assertEquals(1500, decoded.getHeight());
    }
}
