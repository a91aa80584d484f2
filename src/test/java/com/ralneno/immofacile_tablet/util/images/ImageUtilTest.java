/*
 * Checks that ImageUtil.getPictureAsync loads a picture over HTTP and scales it within a pixel
 * limit. The stub server's data is copied into a temporary folder with a 4000×3000 photo added,
 * and the server is stopped in a finally block.
 */
package com.ralneno.immofacile_tablet.util.images;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.net.Uri;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageUtilTest {

    @Test
    public void loadsANetworkPictureWithinMaxPixel() throws Exception {
        // Copied first, so the added photo never lands in the shipped folder.
        Path shipped = Paths.get("stubs/server/data");
        Path data = Files.createTempDirectory("server");
        try (Stream<Path> paths = Files.walk(shipped)) {
            // Files.walk lists each folder before its contents, so every target folder exists
            // before its files are copied.
            for (Path path : (Iterable<Path>) paths::iterator) {
                Files.copy(path, data.resolve(shipped.relativize(path).toString()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // Placed under files/ so the server serves it at /files/photo.jpg.
        Files.copy(WebpEncoderTest.image("photo.jpg", 4000, 3000).toPath(), data.resolve("files/photo.jpg"));
        StubServer server = StubServer.start(data.toFile());
        try {
            // A 3,000,000-pixel limit on a 12,000,000-pixel photo gives 2000×1500 after halving
            // each side.
            Bitmap bitmap = ImageUtil.getPictureAsync(Uri.parse("http://" + server.getDomain() + "/files/photo.jpg"), 3000000).blockingGet();
            assertEquals(2000, bitmap.getWidth());
            assertEquals(1500, bitmap.getHeight());
        } finally {
            server.stop();
        }
    }
}
