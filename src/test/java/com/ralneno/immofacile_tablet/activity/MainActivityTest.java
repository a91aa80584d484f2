/*
 * Runs MainActivity in Robolectric against a stub server and checks what it shows and opens. That
 * covers the sign-in when no account exists, the drawer with the user's header and menus, loaded
 * web pages, the agenda fragment and its back stack, the search flow, the web view layer type and
 * the documents sync. Helpers find drawer rows by text, tap them and wait on background work.
 * assertStarted and await are shared with other tests.
 */
package com.ralneno.immofacile_tablet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.account.LoginActivity;
import com.ralneno.immofacile_tablet.activity.account.SettingsActivity;
import com.ralneno.immofacile_tablet.activity.document.SignatureActivity;
import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.app.Global;
import com.ralneno.immofacile_tablet.fragment.AgendaWebFragment;
import com.ralneno.immofacile_tablet.fragment.SearchDialogFragment;
import com.ralneno.immofacile_tablet.preference.ConfigPreference;
import com.ralneno.immofacile_tablet.sync.SyncRequest;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowContentResolver;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class MainActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh server and points the app at it through the system property;
        // tearDown clears the property so later tests do not inherit it.
        server = StubServer.start(new File("stubs/server/data"));
        System.setProperty(Global.SERVER_PROPERTY, server.getDomain());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(Global.SERVER_PROPERTY);
    }

    /** Runs the main looper, frames included, until done holds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Runs at most 400 rounds of 20 ms looper time plus a 10 ms real sleep, which lets
        // background threads deliver their results. The final assert fails the test if the
        // condition never held.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    public static void assertStarted(Activity activity, Class<?> next) {
        // Robolectric hands out started intents one at a time, so successive calls check
        // successive starts. If the screen started nothing, this throws instead of failing an
        // assert.
        assertEquals(next.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Plain menu rows are TextViews themselves, while the header row keeps its text in a
            // child with id name. Only rows currently laid out are searched, so an off-screen row
            // yields null.
            View row = list.getChildAt(i), label = row instanceof TextView ? row : row.findViewById(R.id.name);
            if (label != null && text.equals(((TextView) label).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    private static void tap(RecyclerView list, View row) {
        // The coordinates are relative to the list, which is what its dispatchTouchEvent expects.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up event reach the list's own touch handling, which performClick on the
        // row would bypass.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void opensTheSignInWithoutAccount() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no stored account, the home screen gives way at once to the sign-in.
        assertTrue(activity.isFinishing());
        assertStarted(activity, LoginActivity.class);
    }

    @Test
    public void showsTheUserAndHerMenusWhichOpenTheirScreensAndPages() throws Exception {
        new AccountHelper().addAccount("jdupont", "soleil42", server.issueToken("jdupont"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView menu = activity.findViewById(R.id.menu);
        WebView web = activity.findViewById(R.id.webview);
        // header, spacing, agenda, documents, spacing, the two immo menus
        await(() -> menu.getAdapter().getItemCount() == 7 && row(menu, "Jeanne Dupont") != null
                && shadowOf(web).getLastLoadedUrl() != null);
        // The three conditions awaited above arrive asynchronously; only then is the first load
        // checked against the home URL.
        assertEquals(Global.getWebUrlHome(), shadowOf(web).getLastLoadedUrl());
        // With default settings the web view keeps no software layer.
        assertEquals(View.LAYER_TYPE_NONE, web.getLayerType());
        assertEquals("LYON-03", ((TextView) row(menu, "Jeanne Dupont").findViewById(R.id.email)).getText().toString());

        // Tapping a group adds its sub-items below it, so the 7 rows become 9.
        tap(menu, row(menu, "Mandats"));
        await(() -> row(menu, "Mandats en cours") != null);
        assertEquals(9, menu.getAdapter().getItemCount());
        row(menu, "Mandats en cours").performClick();
        // A sub-item loads its page under the home URL.
        assertEquals(Global.getWebUrlHome() + "mandats.html", shadowOf(web).getLastLoadedUrl());

        row(menu, "Jeanne Dupont").findViewById(R.id.settings).performClick();
        assertStarted(activity, SettingsActivity.class);
        row(menu, "Documents to sign").performClick();
        assertStarted(activity, SignatureActivity.class);
        row(menu, "Agenda").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentManager fragments = activity.getSupportFragmentManager();
        // The agenda appears as a fragment in the container, not as a web page load.
        assertTrue(fragments.findFragmentById(R.id.container) instanceof AgendaWebFragment);

        // A search's script runs in the home page, back from the agenda.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        shadowOf(Looper.getMainLooper()).idle();
        // Index 1 is used because the agenda fragment was added first.
        Dialog search = ((SearchDialogFragment) fragments.getFragments().get(1)).getDialog();
        ((EditText) search.findViewById(R.id.autocomplete)).setText("dup");
        ListView results = search.findViewById(R.id.list_view);
        await(() -> results.getChildCount() > 0);
        // Picking the all-products action of the first result must close the agenda and run the
        // search's script in the web view.
        results.getChildAt(0).findViewById(R.id.all_product).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fragments.findFragmentById(R.id.container));
        assertEquals("lock_products_quicksearch(101,102);", shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void opensTheChosenPageUnacceleratedAndAsksForANotifiedDocumentsSync() throws Exception {
        Account account = new AccountHelper().addAccount("jdupont", "soleil42", server.issueToken("jdupont"));
        // The preferences are set before the activity is built, so its first load uses them.
        ConfigPreference.get(account).setHomePage("agenda");
        ConfigPreference.get(account).setWebHardwareAccelerated(false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.webview);
        await(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(Global.getWebUrlAgenda(), shadowOf(web).getLastLoadedUrl());
        assertEquals(View.LAYER_TYPE_SOFTWARE, web.getLayerType());
        // The documents sync request must carry the extra that SyncRequest.shouldNotify
        // recognises.
        assertTrue(SyncRequest.shouldNotify(ShadowContentResolver.getStatus(account, activity.getString(R.string.document_authority)).syncExtras));
    }

    @Test
    public void keepsOneAgendaOverTheHomeThroughBackAndRotation() throws Exception {
        new AccountHelper().addAccount("jdupont", "soleil42", server.issueToken("jdupont"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView menu = controller.get().findViewById(R.id.menu);
        await(() -> row(menu, "Agenda") != null);
        row(menu, "Agenda").performClick();
        // A second tap on the agenda must not stack another copy.
        row(menu, "Agenda").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, controller.get().getSupportFragmentManager().getBackStackEntryCount());

        // recreate stands for a rotation; the single back stack entry must survive it.
        controller.recreate();
        MainActivity activity = controller.get();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The first back press pops the agenda and leaves the home page.
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.container));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }
}
