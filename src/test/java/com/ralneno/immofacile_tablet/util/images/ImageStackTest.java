/*
 * Checks that ImageStack decodes queued image URIs into bitmaps no larger than the set pixel
 * limit, and hands them out newest first. Four copies of one 4000×3000 JPEG are queued, then
 * popped one by one after waiting for each to be ready.
 */
package com.ralneno.immofacile_tablet.util.images;

import static com.ralneno.immofacile_tablet.activity.MainActivityTest.await;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageStackTest {

    @Test
    public void decodesDownscaledBitmapsNewestFirst() throws Exception {
        // 4000×3000 is 12,000,000 pixels. Halving each side gives 2000×1500 = 3,000,000, which
        // fits the 3,000,000 limit asserted below.
        File first = WebpEncoderTest.image("0.jpg", 4000, 3000);
        List<Uri> uris = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            File file = new File(first.getParent(), i + ".jpg");
            // 0.jpg already exists; only 1.jpg to 3.jpg are copies of it.
            if (i > 0) Files.copy(first.toPath(), file.toPath());
            uris.add(Uri.fromFile(file));
        }
        ImageStack<Bitmap> stack = new ImageStack<>(new BitmapStackProcessor());
        stack.setMaxPixel(3000000);
        stack.addAll(uris);

        // The last URI added is popped first, from index 3 down to 0.
        for (int i = 3; i >= 0; i--) {
            await(stack::bitmapAvailable);
            ImageStack.BitmapHolder<Bitmap> holder = stack.pop();
            assertEquals(uris.get(i), holder.uri);
            assertEquals(2000, holder.image.getWidth());
            assertEquals(1500, holder.image.getHeight());
        }
    }
}
