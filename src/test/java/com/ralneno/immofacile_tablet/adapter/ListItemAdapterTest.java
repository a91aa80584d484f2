/*
 * Checks single choice: clicking row 2 then row 4 leaves only row 4 checked, and a later
 * subscriber to onSelect still receives c4. Selecting index 5 of five items must fail, with the
 * error reaching RxJava's global handler and wrapping an IndexOutOfBoundsException.
 */
package com.ralneno.immofacile_tablet.adapter;

import static com.ralneno.immofacile_tablet.view.Screen.*;
import static org.junit.Assert.*;

import com.ralneno.immofacile_tablet.model.Critere;
import com.ralneno.immofacile_tablet.view.ListItemView;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListItemAdapterTest {
    @Test
    public void singleChoiceAndSelectingPastTheEndFails() throws Exception {
        ListItemAdapter adapter = new ListItemAdapter();
        adapter.addAll(Arrays.asList(json("[{'nom':'c0'},{'nom':'c1'},{'nom':'c2'},{'nom':'c3'},{'nom':'c4'}]",
                Critere[].class)));
        row(adapter, 2).performClick();
        row(adapter, 4).performClick();
        for (int i = 0; i < 5; i++) {
            assertEquals(i == 4, ((ListItemView) row(adapter, i)).isChecked());
        }
        adapter.onSelect().test().assertValue(critere -> critere.getNom().equals("c4"));

        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        adapter.setSelection(5);
        // Restored before asserting, so a failed check cannot leave the collecting handler in
        // place for other tests.
        RxJavaPlugins.reset();
        assertTrue(errors.get(0).getCause() instanceof IndexOutOfBoundsException);
    }
}
