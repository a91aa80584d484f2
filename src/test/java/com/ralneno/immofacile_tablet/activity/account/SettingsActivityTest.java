/*
 * Registers an account, sets each settings row through the tap helper, then opens a second
 * SettingsActivity. That second screen must show the choices again, and its storage row must start
 * StorageSettingsActivity. The helper both clicks a row and answers the dialogs it opens, so the
 * picks in each call follow the order in which the dialogs appear.
 */
package com.ralneno.immofacile_tablet.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /** Taps the row, then picks in each dialog it opens. */
    private static void tap(SettingsActivity activity, int id, int... picks) {
        activity.findViewById(id).performClick();
        for (int pick : picks) {
            // Each pick goes to whichever dialog is latest at that moment. A row that opens two
            // dialogs in turn therefore takes two picks, answered in the order they show.
            MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
            dialog.setSelectedIndex(pick);
            dialog.getActionButton(DialogAction.POSITIVE).performClick();
        }
        // Runs the work the clicks posted to the main thread, so the caller's next step sees the
        // saved result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void changesTheAccountSettings() {
        new AccountHelper().addAccount("agent", "secret", "token");
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);

        tap(activity, R.id.homepage, 1);
        // A row tapped with no picks is toggled; the assertions below expect this one to read
        // "Disabled" afterwards.
        tap(activity, R.id.web_hardware_accelerate);
        tap(activity, R.id.product_sheet, 1);
        tap(activity, R.id.quiet_zone);
        // The two picks, 22 then 6, must come back as "22:00 to 06:00" in the assertion below.
        tap(activity, R.id.quiet_zone_interval, 22, 6);

        // A fresh activity has to read the values back, so these checks cover what was stored and
        // not what the first activity still shows.
        SettingsActivity reopened = Robolectric.setupActivity(SettingsActivity.class);
        assertEquals("Agenda", reopened.homePageValue.getText().toString());
        assertEquals("Disabled", reopened.hardwareAccelerateValue.getText().toString());
        assertEquals("Summary", reopened.homePageProductValue.getText().toString());
        assertTrue(reopened.quietZoneValue.isChecked());
        assertEquals("22:00 to 06:00", reopened.quietZoneIntervalValue.getText().toString());

        tap(reopened, R.id.storage);
        assertEquals(StorageSettingsActivity.class.getName(), shadowOf(reopened).getNextStartedActivity().getComponent().getClassName());
    }
}
