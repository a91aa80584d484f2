/*
 * Gives a PhotoView in a shown activity a photo URI, taps its delete button and checks that the
 * delete stream emits that same URI.
 */
package com.ralneno.immofacile_tablet.view;

import static com.ralneno.immofacile_tablet.view.Screen.*;

import android.net.Uri;
import com.ralneno.immofacile_tablet.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewTest {
    @Test
    public void deleteTapEmitsThePhotosUri() {
        PhotoView view = show(new PhotoView(open()));
        Uri uri = Uri.parse("file:///photos/1.jpg");
        view.setData(uri);
        // Subscribes before the tap so the emission is recorded.
        var deletes = view.listenOnDelete().test();
        tap(view, R.id.photo_suppr);

        deletes.assertValue(uri);
    }
}
