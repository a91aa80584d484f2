/*
 * Checks ActionView end to end. It shows the title, expands the section on a tap on the group,
 * then erases the description, types new text and saves it. The save emits the same notification
 * with the edited text.
 */
package com.ralneno.immofacile_tablet.view;

import static com.ralneno.immofacile_tablet.view.Screen.*;
import static org.junit.Assert.*;

import android.view.View;
import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.model.ActionNotification;
import com.ralneno.immofacile_tablet.viewmodel.ActionViewModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActionViewTest {
    @Test
    public void showsExpandsErasesAndSavesEditedText() throws Exception {
        ActionNotification action = json("{'title':'Call back','description':'old'}", ActionNotification.class);
        ActionView view = show(new ActionView(open()));
        view.setData(new ActionViewModel(action));
        // Subscribed before any tap, so the save emission is recorded.
        var updates = view.onUpdate().test();

        assertEquals("Call back", view.title.getText().toString());
        tap(view, R.id.group);
        assertEquals(View.VISIBLE, view.section.getVisibility());
        // Erasing first means the description holds only "done" when saved.
        tap(view, R.id.erase);
        view.description.append("done");
        tap(view, R.id.save);

        // Compares by reference, so the update carries the very notification given to the view
        // model.
        updates.assertValue(update -> update.notification == action && update.text.equals("done"));
    }
}
