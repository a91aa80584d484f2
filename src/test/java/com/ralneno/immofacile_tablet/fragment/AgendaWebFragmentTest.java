/*
 * Runs AgendaWebFragment in a Robolectric activity against a local stub server with one signed-in
 * account. The tests check the first page load, the session cookie, the menu actions, state kept
 * across rotation and the back stack, the page-load count in the default PoolProcessor, and the
 * offline empty view. setUp starts the server, points Global.SERVER_PROPERTY at it and adds an
 * account holding a server-issued token; tearDown stops the server and clears the property. await
 * is also used by SearchDialogFragmentTest to drive the main looper while background work
 * finishes.
 */
package com.ralneno.immofacile_tablet.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.webkit.CookieManager;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.app.Global;
import com.ralneno.immofacile_tablet.util.process.PoolProcessor;

import java.io.File;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowWebView;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AgendaWebFragmentTest {

    private StubServer server;
    /**
     * One controller per test instance; recreate on it rebuilds the activity the way a rotation
     * does.
     */
    private final ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(new File("stubs/server/data"));
        System.setProperty(Global.SERVER_PROPERTY, server.getDomain());
        new AccountHelper().addAccount("jdupont", "soleil42", server.issueToken("jdupont"));
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(Global.SERVER_PROPERTY);
    }

    /** Runs the main looper until done holds (the background work answers meanwhile). */
    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds with a 10 ms sleep each, so about four seconds plus looper time. idle
        // runs the tasks posted to the main thread, and the sleep gives background threads time;
        // the final assert fails the test if the condition never held.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private AgendaWebFragment open() {
        // The tag "agenda" is how the fragment is found again after the activity is recreated.
        AgendaWebFragment fragment = BaseFragment.withOwner(AgendaWebFragment.newInstance(), "jdupont");
        // commitNow creates the view before returning, so the webView and empty fields are set for
        // the caller.
        controller.setup().get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, "agenda").commitNow();
        return fragment;
    }

    @Test
    public void loadsTheAgendaWithTheOwnersSessionReloadsAddsAndKeepsThePageOnRotation() throws Exception {
        AgendaWebFragment fragment = open();
        ShadowWebView web = shadowOf(fragment.webView);
        String agenda = Global.getWebUrlAgenda();
        // The first load happens asynchronously, so the test waits for it.
        await(() -> web.getLastLoadedUrl() != null);
        assertEquals(agenda, web.getLastLoadedUrl());
        assertEquals(View.GONE, fragment.empty.getVisibility());
        // The cookie set for the WebView opens the owner's agenda page.
        Request page = new Request.Builder().url(agenda).header("Cookie", CookieManager.getInstance().getCookie(agenda)).build();
        try (Response response = new OkHttpClient().newCall(page).execute()) {
            String body = response.body().string();
            assertTrue(body.contains("Agenda of Jeanne Dupont") && body.contains("function addEventJs()"));
        }
        // The same request without the cookie gets 401, so the access shown above comes from the
        // cookie.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(agenda).build()).execute()) {
            assertEquals(401, response.code());
        }

        // Add loads a javascript: URL that calls the page's addEventJs; refresh loads the agenda
        // URL again.
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
        assertEquals("javascript:addEventJs()", web.getLastLoadedUrl());
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.action_refresh));
        assertEquals(agenda, web.getLastLoadedUrl());

        // The page the user went to in the agenda comes back after a rotation.
        web.pushEntryToHistory(agenda + "?day=2024-05-02");
        // The history entry pushed above is expected back as the restored WebView's URL.
        controller.recreate();
        AgendaWebFragment restored = (AgendaWebFragment) controller.get().getSupportFragmentManager().findFragmentByTag("agenda");
        assertEquals(agenda + "?day=2024-05-02", restored.webView.getUrl());
    }

    @Test
    public void countsAPageLoadingUntilItEndsOrTheViewGoes() throws Exception {
        AgendaWebFragment fragment = open();
        ShadowWebView web = shadowOf(fragment.webView);
        await(() -> web.getLastLoadedUrl() != null);
        PoolProcessor pool = PoolProcessor.getDefaultInstance();
        int before = pool.currentProcess();
        // Progress 10 and then 60 count as a single process, not two.
        web.getWebChromeClient().onProgressChanged(fragment.webView, 10);
        web.getWebChromeClient().onProgressChanged(fragment.webView, 60);
        assertEquals(before + 1, pool.currentProcess());
        // Progress 100 ends the load and gives the count back.
        web.getWebChromeClient().onProgressChanged(fragment.webView, 100);
        assertEquals(before, pool.currentProcess());

        // A load left unfinished at 30 is released when the fragment is removed.
        web.getWebChromeClient().onProgressChanged(fragment.webView, 30);
        controller.get().getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertEquals(before, pool.currentProcess());
    }

    @Test
    public void comesBackFromTheBackStackCountingItsPageAndAfterARotation() throws Exception {
        AgendaWebFragment fragment = open();
        FragmentManager manager = controller.get().getSupportFragmentManager();
        // Replacing with an empty Fragment on the back stack and popping back brings the same
        // fragment instance back, and a new load counts again.
        manager.beginTransaction().replace(android.R.id.content, new Fragment()).addToBackStack(null).commit();
        manager.executePendingTransactions();
        manager.popBackStackImmediate();
        PoolProcessor pool = PoolProcessor.getDefaultInstance();
        int before = pool.currentProcess();
        shadowOf(fragment.webView).getWebChromeClient().onProgressChanged(fragment.webView, 10);
        assertEquals(before + 1, pool.currentProcess());

        manager.beginTransaction().replace(android.R.id.content, new Fragment()).addToBackStack(null).commit();
        manager.executePendingTransactions();
        // This time the activity is recreated while the fragment sits on the back stack; after the
        // pop, the restored fragment must load the agenda again.
        controller.recreate();
        manager = controller.get().getSupportFragmentManager();
        manager.popBackStackImmediate();
        ShadowWebView web = shadowOf(((AgendaWebFragment) manager.findFragmentByTag("agenda")).webView);
        await(() -> Global.getWebUrlAgenda().equals(web.getLastLoadedUrl()));
    }

    @Test
    public void showsTheEmptyViewOffline() {
        // No active network, so the empty view shows as soon as the fragment opens.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals(View.VISIBLE, open().empty.getVisibility());
    }
}
