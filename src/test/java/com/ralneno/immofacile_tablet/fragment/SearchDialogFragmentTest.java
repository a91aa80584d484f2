/*
 * Shows SearchDialogFragment against the stub server with a signed-in account, types queries into
 * its autocomplete under a chosen option, and checks the suggestion rows and the scripts emitted
 * by onSearch. type registers a change counter on the adapter, sets the text, and waits with
 * AgendaWebFragmentTest.await until the adapter has changed and the list holds one child per item,
 * so getChildAt reaches every row. setUp subscribes to onSearch before showing the dialog, and
 * scripts records each emission in order.
 */
package com.ralneno.immofacile_tablet.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.DataSetObserver;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Adapter;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.app.Global;
import com.ralneno.immofacile_tablet.model.Search;
import com.ralneno.immofacile_tablet.view.search.SearchAllView;
import com.ralneno.immofacile_tablet.view.search.SearchContactView;
import com.ralneno.immofacile_tablet.view.search.SearchProductView;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StubServer;

/**
 * Every test runs at a 1280x800 dp screen size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class SearchDialogFragmentTest {

    private StubServer server;
    private SearchDialogFragment dialog;
    private final List<String> scripts = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(new File("stubs/server/data"));
        System.setProperty(Global.SERVER_PROPERTY, server.getDomain());
        new AccountHelper().addAccount("jdupont", "soleil42", server.issueToken("jdupont"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        dialog = new SearchDialogFragment();
        dialog.onSearch().subscribe(scripts::add);
        dialog.show(activity.getSupportFragmentManager(), "search");
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(Global.SERVER_PROPERTY);
    }

    /** Picks the option, types the text and waits for the suggestions. */
    private Adapter type(int option, String text) throws InterruptedException {
        // In these tests option 1 gives product rows and option 0 leads with a SearchAllView row.
        dialog.options.setSelection(option);
        Adapter adapter = dialog.listView.getAdapter();
        AtomicInteger changes = new AtomicInteger();
        // The counter is registered before the text changes. The child count may already match the
        // previous query's count, so requiring a change avoids accepting stale rows.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes.incrementAndGet();
            }
        });
        dialog.autocomplete.setText(text);
        AgendaWebFragmentTest.await(() -> changes.get() > 0 && dialog.listView.getChildCount() == adapter.getCount());
        return adapter;
    }

    @Test
    public void listsTheMatchingProductsWithTheirActionsAndPickingOneEmitsItsLink() throws Exception {
        // A product without details comes first: the next rows show theirs.
        type(1, "part-dieu");
        // The earlier query leaves a product row without details, and these two must still show
        // theirs.
        Adapter adapter = type(1, "dup");
        assertEquals(2, adapter.getCount());
        // With results, the delimiter shows and the empty view stays hidden.
        assertEquals(View.VISIBLE, dialog.delimiter.getVisibility());
        assertEquals(View.GONE, dialog.empty.getVisibility());
        View first = dialog.listView.getChildAt(0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.infos).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.admin_actions).getVisibility());
        // The first row's actions show act3 and leave act4 hidden.
        assertEquals(View.VISIBLE, first.findViewById(R.id.act3).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.act4).getVisibility());
        // The second has an empty list of actions.
        assertEquals(View.GONE, dialog.listView.getChildAt(1).findViewById(R.id.admin_actions).getVisibility());

        // Clicking a row emits its open_link script and dismisses the dialog, which the wait
        // confirms.
        first.findViewById(R.id.root).performClick();
        assertEquals(Collections.singletonList("open_link('/immo/bien/101', 'tab');"), scripts);
        AgendaWebFragmentTest.await(() -> !dialog.isAdded());
    }

    @Test
    public void aProductRowGivenAnotherResultShowsItsDetails() throws Exception {
        SearchProductView row = new SearchProductView(dialog.getContext());
        ObjectMapper mapper = new ObjectMapper();
        // Feeds one row a result without detailBien, then one with it; the second call must show
        // the infos again.
        row.setData(mapper.readValue("{\"typeId\":4}", Search.class));
        row.setData(mapper.readValue("{\"typeId\":1,\"detailBien\":\"T3, 65 m2\"}", Search.class));
        assertEquals(View.VISIBLE, row.findViewById(R.id.infos).getVisibility());
    }

    @Test
    public void allLeadsWithTheRowOfEveryMatchByKind() throws Exception {
        // Four rows for this query, a SearchAllView first and a contact row fourth; this first row
        // carries no customers.
        Adapter adapter = type(0, "dup");
        assertEquals(4, adapter.getCount());
        assertTrue(dialog.listView.getChildAt(3) instanceof SearchContactView);
        SearchAllView all = (SearchAllView) dialog.listView.getChildAt(0);
        assertEquals(View.GONE, all.findViewById(R.id.all_customer).getVisibility());

        // The next answer's row shows the customers this one carries.
        type(0, "marchand");
        View customers = dialog.listView.getChildAt(0).findViewById(R.id.all_customer);
        assertEquals(View.VISIBLE, customers.getVisibility());
        customers.performClick();
        // Clicking the customers part emits a lock script with the id the result carries.
        assertEquals(Collections.singletonList("lock_customers_quicksearch(201);"), scripts);
    }

    @Test
    public void showsTheEmptyViewWithoutResultAndHidesItForAnEmptyQuery() throws Exception {
        // A query with no match shows both the delimiter and the empty view; an empty query hides
        // both.
        type(0, "zzz");
        assertEquals(View.VISIBLE, dialog.delimiter.getVisibility());
        assertEquals(View.VISIBLE, dialog.empty.getVisibility());
        type(0, "");
        assertEquals(View.GONE, dialog.delimiter.getVisibility());
        assertEquals(View.GONE, dialog.empty.getVisibility());
    }
}
