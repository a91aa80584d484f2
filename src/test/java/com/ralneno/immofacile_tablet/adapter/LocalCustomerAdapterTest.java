/*
 * Feeds the adapter one of each kind of search result: a customer, an in-progress marker and an
 * error, with the load-more row turned on. Each of the four rows must show what its kind calls
 * for, and tapping the customer row must emit that customer.
 */
package com.ralneno.immofacile_tablet.adapter;

import static com.ralneno.immofacile_tablet.view.Screen.*;
import static org.junit.Assert.*;

import android.view.ViewGroup;
import android.widget.ProgressBar;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CValue;
import com.ralneno.immofacile_tablet.database.customer.entity.Customer;
import com.ralneno.immofacile_tablet.engine.SearchResult;
import java.io.IOException;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalCustomerAdapterTest {
    @Test
    public void showsCustomersProgressErrorsAndLoadMore() throws Exception {
        // The inserted label's id becomes the customer's typeId, which is how "Buyer" appears in
        // the row.
        long type = json("{'label':'Buyer'}", CValue.class).insert();
        var customer = new SearchResult<Customer>();
        var progress = new SearchResult<Customer>();
        var error = new SearchResult<Customer>();
        customer.value = json("{'id':7,'firstName':'Ann','lastName':'Lee','typeId':" + type + "}", Customer.class);
        progress.inProgress = true;
        error.error = new IOException("offline");
        LocalCustomerAdapter adapter = new LocalCustomerAdapter();
        adapter.setAll(Arrays.asList(customer, progress, error));
        adapter.setShowLoadMore(true);
        var taps = adapter.listenOnClick().test();
        ViewGroup customerRow = (ViewGroup) row(adapter, 0);
        // The first child gives "Ann Lee" and the second the type label "Buyer".
        assertEquals("Ann Lee Buyer", text(customerRow.getChildAt(0)) + " " + text(customerRow.getChildAt(1)));
        assertTrue(((ViewGroup) row(adapter, 1)).getChildAt(0) instanceof ProgressBar);
        assertEquals("Search failed: offline", text(row(adapter, 2)));
        // The load-more row follows the three results, at position 3.
        assertEquals("Load more", text(row(adapter, 3)));
        customerRow.performClick();
        taps.assertValue(customer.value);
    }
}
