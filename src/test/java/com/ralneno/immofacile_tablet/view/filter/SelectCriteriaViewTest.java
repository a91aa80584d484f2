/*
 * Gives a SelectCriteriaView two tags, shows it, taps add and checks that one add event is emitted
 * and that the second tag is the second child of its tag flow.
 */
package com.ralneno.immofacile_tablet.view.filter;

import static org.junit.Assert.*;

import android.widget.TextView;
import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.view.Screen;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectCriteriaViewTest {
    @Test
    public void addIsEmittedAndTagsShow() {
        SelectCriteriaView view = new SelectCriteriaView(Screen.open());
        view.setTags(Arrays.asList("House", "Garden"));
        // Subscribing after show and before the tap records only that tap's event.
        var adds = Screen.show(view).listenOnAdd().test();
        Screen.tap(view, R.id.add);

        adds.assertValueCount(1);
        assertEquals("Garden", ((TextView) view.tagFlow.getChildAt(1)).getText().toString());
    }
}
