/*
 * Primes the geocoder shadow with one address, then empties the field with the clear button;
 * pressing Done on the empty field must leave the activity open. Done on the full address must
 * return RESULT_OK with the answered latitude.
 */
package com.ralneno.immofacile_tablet.activity.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import com.ralneno.immofacile_tablet.util.NamedGeocoderShadow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NamedGeocoderShadow.class)
public class GetAddressActivityTest {

    @Test
    public void returnsTheValidatedAddressButNothingForAClearedField() {
        NamedGeocoderShadow.answer("10 rue de Paris, Lyon", "Rue de Paris", "Lyon", 45.76, 4.83);
        GetAddressActivity activity = Robolectric.buildActivity(GetAddressActivity.class).setup().get();
        activity.autoCompleteTextView.setText("10 rue de Paris, Lyon");

        activity.clear.performClick();
        // Runs the work the clear button posted before the field is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", activity.autoCompleteTextView.getText().toString());
        activity.autoCompleteTextView.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // An empty field gives no result, so the activity stays open.
        assertFalse(activity.isFinishing());

        activity.autoCompleteTextView.setText("10 rue de Paris, Lyon");
        activity.autoCompleteTextView.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // A delta of 0 demands exactly 45.76, the latitude handed to the shadow.
        assertEquals(45.76, GetAddressActivity.getAddress(shadowOf(activity).getResultIntent()).getLatitude(), 0);
    }
}
