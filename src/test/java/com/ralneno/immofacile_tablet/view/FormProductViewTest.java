/*
 * Checks that tapping the ground and delete views emits exactly one event each on their streams,
 * which are subscribed before the taps.
 */
package com.ralneno.immofacile_tablet.view;

import static com.ralneno.immofacile_tablet.view.Screen.*;

import com.ralneno.immofacile_tablet.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FormProductViewTest {
    @Test
    public void selectAndDeleteAreEmitted() {
        FormProductView view = show(new FormProductView(open()));
        var selects = view.listenOnSelect().test();
        var deletes = view.listenOnDelete().test();
        tap(view, R.id.ground);
        tap(view, R.id.delete);
        selects.assertValueCount(1);
        deletes.assertValueCount(1);
    }
}
