/*
 * Starts the app in Robolectric against a stub server, follows it to whichever screen the start
 * sequence ends on, and saves a PNG of that screen. It asserts nothing; it only prints the
 * screen's class and the file path.
 */
package com.ralneno.immofacile_tablet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.ralneno.immofacile_tablet.activity.MainActivity;
import com.ralneno.immofacile_tablet.app.Global;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.StubServer;

/** The README's start command (not a *Test, so the test run skips it). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Serves the stored responses from that directory; the system property then sends the
        // app's requests to this server.
        StubServer server = StubServer.start(new File("stubs/server/data"));
        System.setProperty(Global.SERVER_PROPERTY, server.getDomain());
        try {
            Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Follows the screens opened by one that finished (MainActivity without account).
            Intent next;
            // A finishing screen that started another one is replaced by the new one, built with
            // the same intent so its extras arrive. The loop stops at the first screen that stays
            // open.
            while (activity.isFinishing() && (next = shadowOf(activity).getNextStartedActivity()) != null) {
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
            }
            // Runs posted and delayed work for one second of looper time, so late content is in
            // place before drawing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            View screen = activity.getWindow().getDecorView();
            // Native graphics mode makes the drawing produce real pixels; the bitmap takes the
            // size of the laid-out decor view.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File png = new File("target/start.png");
            // The path is relative to the working directory, and the target folder may not exist
            // yet.
            png.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println(activity.getClass().getSimpleName() + " shown, saved to " + png.getAbsolutePath());
        } finally {
            // Stopped in finally, so a failed start does not leave the server running.
            server.stop();
        }
    }
}
