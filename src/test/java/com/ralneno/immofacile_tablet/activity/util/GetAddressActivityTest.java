package com.ralneno.immofacile_tablet.activity.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.Address;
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
    public void returnsTheValidatedAddressToTheCaller() {
        NamedGeocoderShadow.answer("10 rue de Paris, Lyon", "10", "Rue de Paris", "69002", "Lyon", 45.76, 4.83);
        GetAddressActivity activity = Robolectric.buildActivity(GetAddressActivity.class).setup().get();

        activity.autoCompleteTextView.setText("10 rue de Paris, Lyon");
        activity.autoCompleteTextView.onEditorAction(EditorInfo.IME_ACTION_DONE);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Address address = GetAddressActivity.getAddress(shadowOf(activity).getResultIntent());
        assertEquals("Lyon", address.getLocality());
        assertEquals(45.76, address.getLatitude(), 0);
    }
}
