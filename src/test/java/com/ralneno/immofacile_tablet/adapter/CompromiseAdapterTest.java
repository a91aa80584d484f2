/*
 * Fills the adapter with five compromises, C0 to C4. Each gets one row, row 2 shows C2, and
 * tapping row 2 emits the very item the adapter holds at index 2.
 */
package com.ralneno.immofacile_tablet.adapter;

import static com.ralneno.immofacile_tablet.view.Screen.*;
import static org.junit.Assert.*;

import com.ralneno.immofacile_tablet.database.customer.entity.Compromise;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompromiseAdapterTest {
    @Test
    public void oneRowPerCompromiseAndTapEmitsIt() throws Exception {
        CompromiseAdapter adapter = new CompromiseAdapter();
        adapter.addAll(Arrays.asList(json("[{'reference':'C0'},{'reference':'C1'},{'reference':'C2'},"
                + "{'reference':'C3'},{'reference':'C4'}]", Compromise[].class)));
        // Subscribed before the tap, since the tap's emission is what is checked.
        var taps = adapter.onClick().test();
        assertEquals(5, adapter.getItemCount());
        assertEquals("C2", text(row(adapter, 2)));
        row(adapter, 2).performClick();
        taps.assertValue(adapter.getItem(2));
    }
}
