package com.ralneno.immofacile_tablet.activity.prospect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.database.prospect.entity.Address;
import com.ralneno.immofacile_tablet.util.NamedGeocoderShadow;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NamedGeocoderShadow.class)
public class CreateAddressActivityTest {

    private CreateAddressActivity activity;

    @Before
    public void setUp() {
        new AccountHelper().addAccount("agent", "secret", "token");
        NamedGeocoderShadow.answer("10 rue de Paris, Lyon", "10", "Rue de Paris", "69002", "Lyon", 45.76, 4.83);
        activity = Robolectric.buildActivity(CreateAddressActivity.class).setup().get();
    }

    @Test
    public void storesAPickedSuggestionForTheOwner() throws InterruptedException {
        activity.autoCompleteTextView.setText("10 rue");
        for (int i = 0; i < 200 && activity.autoCompleteTextView.getAdapter().getCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        activity.autoCompleteTextView.getOnItemClickListener().onItemClick(null, null, 0, 0);

        List<Address> rows = addresses();
        assertEquals(1, rows.size());
        assertEquals("agent", rows.get(0).getOwner());
        assertEquals("10", rows.get(0).getNumero());
        assertEquals("Rue de Paris", rows.get(0).getName());
        assertEquals("69002", rows.get(0).getPostalCode());
        assertEquals("Lyon", rows.get(0).getCity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void clearEmptiesTheFieldAndAnEmptyFieldStoresNothing() {
        activity.autoCompleteTextView.setText("10 rue de Paris, Lyon");
        activity.clear.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", activity.autoCompleteTextView.getText().toString());

        activity.autoCompleteTextView.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(addresses().isEmpty());
        assertFalse(activity.isFinishing());
    }

    private static List<Address> addresses() {
        return FlowManager.getModelAdapter(Address.class).query(null, null);
    }
}
