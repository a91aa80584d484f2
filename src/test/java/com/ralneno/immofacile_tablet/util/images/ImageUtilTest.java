package com.ralneno.immofacile_tablet.util.images;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.nio.file.Files;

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
        File data = Files.createTempDirectory("server").toFile();
        Files.copy(new File("stubs/server/data/users.json").toPath(), new File(data, "users.json").toPath());
        new File(data, "files").mkdir();
        Files.copy(WebpEncoderTest.image("photo.jpg", 4000, 3000).toPath(), new File(data, "files/photo.jpg").toPath());
        StubServer server = StubServer.start(data);
        try {
            Bitmap bitmap = ImageUtil.getPictureAsync(Uri.parse("http://" + server.getDomain() + "/files/photo.jpg"), 3000000).blockingGet();
            assertEquals(2000, bitmap.getWidth());
            assertEquals(1500, bitmap.getHeight());
        } finally {
            server.stop();
        }
    }
}
