/*
 * Builds five holders, CHILD for names starting with C and PARENT for the rest. The adapter must
 * list the children under one header and the parents under another, and a tap must emit the holder
 * behind the row.
 */
package com.ralneno.immofacile_tablet.adapter;

import static com.ralneno.immofacile_tablet.view.Screen.*;
import static org.junit.Assert.*;

import com.ralneno.immofacile_tablet.database.customer.entity.Customer;
import com.ralneno.immofacile_tablet.model.CustomerAssociationHolder;
import com.ralneno.immofacile_tablet.model.CustomerAssociationHolder.Type;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomerAssoAdapterTest {
    @Test
    public void twoSectionsWithHeadersAndTapEmitsHolder() throws Exception {
        List<CustomerAssociationHolder> holders = new ArrayList<>();
        for (String name : new String[]{"C1", "P1", "C2", "P2", "P3"}) {
            holders.add(new CustomerAssociationHolder(name.startsWith("C") ? Type.CHILD : Type.PARENT,
                    json("{'firstName':'" + name + "'}", Customer.class)));
        }
        CustomerAssoAdapter adapter = new CustomerAssoAdapter();
        adapter.setAll(holders);
        var taps = adapter.onClick().test();
        String rows = "";
        // Joins every row's text with a bar, so the order of headers and names is checked in one
        // string.
        for (int i = 0; i < adapter.getItemCount(); i++) rows += text(row(adapter, i)) + "|";
        assertEquals("Associated contacts|C1|C2|Attached to|P1|P2|P3|", rows);
        // Rows run header, C1, C2, header, P1, P2, so row 5 is P2, which is index 3 in the input
        // order C1, P1, C2, P2, P3.
        row(adapter, 5).performClick();
        taps.assertValue(holders.get(3));
    }
}
