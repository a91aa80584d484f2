/*
 * Primes the geocoder shadow with one address, types a partial address, waits for the suggestion
 * list to fill and picks the first entry. Exactly one Address row must then be stored, for the
 * account's owner, with the answered street name and city, and the activity must be finishing.
 */
package com.ralneno.immofacile_tablet.activity.prospect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.database.prospect.entity.Address;
import com.ralneno.immofacile_tablet.util.NamedGeocoderShadow;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NamedGeocoderShadow.class)
public class CreateAddressActivityTest {

    @Test
    public void storesAPickedSuggestionForTheOwner() throws InterruptedException {
        new AccountHelper().addAccount("agent", "secret", "token");
        NamedGeocoderShadow.answer("10 rue de Paris, Lyon", "Rue de Paris", "Lyon", 45.76, 4.83);
        CreateAddressActivity activity = Robolectric.buildActivity(CreateAddressActivity.class).setup().get();
        activity.autoCompleteTextView.setText("10 rue");
        // The suggestions come from the filter's own thread.
        for (int i = 0; i < 200 && activity.autoCompleteTextView.getAdapter().isEmpty(); i++) {
            // At most 200 rounds of 10 ms, about two seconds. Each idle applies filter results
            // posted back to the main thread, and the loop stops as soon as the adapter has an
            // entry.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Calls the listener directly with a null parent and view, so the pick rests only on
        // position 0.
        activity.autoCompleteTextView.getOnItemClickListener().onItemClick(null, null, 0, 0);

        // A query with no condition reads the whole table, so the count of 1 also shows that
        // nothing else was stored.
        List<Address> rows = FlowManager.getModelAdapter(Address.class).query(null, null);
        assertEquals(1, rows.size());
        assertEquals("agent", rows.get(0).getOwner());
        assertEquals("Rue de Paris", rows.get(0).getName());
        assertEquals("Lyon", rows.get(0).getCity());
        assertTrue(activity.isFinishing());
    }
}
