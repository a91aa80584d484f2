/*
 * Checks how RangeHandler keeps its eight check boxes a contiguous range and cuts the range back
 * from the nearer end when a box inside it is unchecked.
 */
package com.ralneno.immofacile_tablet.view;

import static org.junit.Assert.*;

import android.widget.CheckBox;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RangeHandlerTest {
    private final ArrayList<CheckBox> buttons = new ArrayList<>();

    /**
     * One character per box, x when checked and . when not, so a range from 2 to 5 reads ..xxxx..
     */
    private String checked() {
        StringBuilder builder = new StringBuilder();
        for (CheckBox button : buttons) builder.append(button.isChecked() ? 'x' : '.');
        return builder.toString();
    }

    @Test
    public void checksContiguousRangeAndUncheckingInsideDropsNearerEnd() {
        for (int i = 0; i < 8; i++) buttons.add(new CheckBox(RuntimeEnvironment.getApplication()));
        RangeHandler handler = new RangeHandler(buttons);
        buttons.get(2).setChecked(true);
        buttons.get(5).setChecked(true);
        assertEquals("..xxxx..", checked());

        // Box 4 is one from end 5 and two from end 2, so 4 and 5 uncheck, leaving 2..3.
        buttons.get(4).setChecked(false);
        assertEquals("..xx....", checked());
        handler.setRange(2, 5);
        // With the range 2..5, box 3 is nearer end 2, so 2 and 3 uncheck and the minimum becomes
        // 4.
        buttons.get(3).setChecked(false);
        assertEquals("....xx..", checked());
        assertEquals(4, (int) handler.getMinPosition());
    }
}
