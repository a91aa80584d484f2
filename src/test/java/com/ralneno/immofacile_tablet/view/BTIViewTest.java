/*
 * Checks that the date button opens a date picker and that confirming it writes the picked date
 * into the view's field, in the locale's short date format.
 */
package com.ralneno.immofacile_tablet.view;

import static com.ralneno.immofacile_tablet.view.Screen.*;
import static org.junit.Assert.*;

import android.app.DatePickerDialog;
import android.text.format.DateFormat;
import com.ralneno.immofacile_tablet.R;
import java.util.GregorianCalendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BTIViewTest {
    @Test
    public void dateButtonPicksDateIntoField() {
        BTIView view = show(new BTIView(open()));
        tap(view, R.id.btn_date);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months count from zero, so 2 is March.
        dialog.updateDate(2021, 2, 14);
        // button1 is the dialog's positive button.
        tap(dialog.getWindow().getDecorView(), android.R.id.button1);

        assertEquals(DateFormat.getDateFormat(view.getContext()).format(new GregorianCalendar(2021, 2, 14).getTime()),
                view.mEdit.getText().toString());
    }
}
