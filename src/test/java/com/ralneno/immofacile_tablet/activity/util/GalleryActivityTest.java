/*
 * Opens the gallery on three generated JPEGs, 30, 40 and 50 pixels wide, with start index 1. It
 * waits until the page in view has its image and checks that it is the 40-pixel one. Native
 * graphics mode is what lets the decoded bitmaps carry their real widths.
 */
package com.ralneno.immofacile_tablet.activity.util;

import static com.ralneno.immofacile_tablet.activity.MainActivityTest.await;
import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.util.images.WebpEncoderTest;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryActivityTest {

    @Test
    public void showsTheStartPage() throws Exception {
        ArrayList<Uri> uris = new ArrayList<>();
        for (int width = 30; width <= 50; width += 10) {
            uris.add(Uri.fromFile(WebpEncoderTest.image(width + ".jpg", width, 20)));
        }
        ViewPager pager = Robolectric.buildActivity(GalleryActivity.class,
                GalleryActivity.newIntent(RuntimeEnvironment.getApplication(), uris, 1)).setup().get().findViewById(R.id.view_pager);

        // the page in view sits at the scroll position
        ImageView[] shown = new ImageView[1];
        await(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                ImageView page = (ImageView) pager.getChildAt(i);
                // A zero width means the page is not laid out yet, equal left and scroll offsets
                // pick the page in view, and a null drawable means its image has not loaded.
                if (page.getWidth() > 0 && page.getLeft() == pager.getScrollX() && page.getDrawable() != null) shown[0] = page;
            }
            return shown[0] != null;
        });
        // Width 40 is entry 1 of the 30, 40, 50 list, the requested start page.
        assertEquals(40, ((BitmapDrawable) shown[0].getDrawable()).getBitmap().getWidth());
    }
}
