/*
 * Exercises RetrofitAPI against a StubServer serving a private copy of the stub data, and, in one
 * test, a MockWebServer backend that refuses every token. The tests cover the request shape for an
 * owner's token call, the single renewal of a revoked token, reporting of refused accounts through
 * AccountInvalidateEvent on EventBus, file downloads with progress, and ReadOnlyInterceptor. await
 * drives the main looper and also asserts that results arrive on the test thread. setUp points
 * Global.SERVER_PROPERTY at the stub server and tearDown clears it.
 */
package com.ralneno.immofacile_tablet.request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.os.Looper;

import com.google.common.io.Files;
import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.app.Global;
import com.ralneno.immofacile_tablet.app.event.AccountInvalidateEvent;
import com.ralneno.immofacile_tablet.exception.InvokeAuthenticationException;
import com.ralneno.immofacile_tablet.model.User;
import com.ralneno.immofacile_tablet.request.interceptor.ReadOnlyInterceptor;
import com.ralneno.immofacile_tablet.request.interceptor.UnAuthorizedException;
import com.ralneno.immofacile_tablet.util.process.PoolProcessor;
import com.ralneno.immofacile_tablet.util.process.ProcessListener;
import com.sun.net.httpserver.Headers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import de.greenrobot.event.EventBus;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RetrofitAPITest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    private StubServer server;
    private AccountHelper accounts;

    @Before
    public void setUp() throws IOException {
        // Copies the shipped stub data into a temporary folder, so tests that write to the
        // server's data leave the shipped files unchanged.
        Path data = temp.newFolder("data").toPath();
        Path shipped = Paths.get("stubs/server/data");
        try (Stream<Path> paths = java.nio.file.Files.walk(shipped)) {
            // Files.walk yields the root first and each directory before its contents, so copying
            // a directory creates the target folder before its files arrive; the root maps onto
            // data itself.
            for (Path path : (Iterable<Path>) paths::iterator) {
                java.nio.file.Files.copy(path, data.resolve(shipped.relativize(path).toString()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        server = StubServer.start(data.toFile());
        System.setProperty(Global.SERVER_PROPERTY, server.getDomain());
        accounts = new AccountHelper();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(Global.SERVER_PROPERTY);
    }

    @Test
    public void tokenCallReachesServerCleaned() throws Exception {
        Account account = accounts.addAccount("jdupont", "soleil42", server.issueToken("jdupont"));
        // Slot 0 counts onAdded and slot 1 counts onProcessed; one call is expected to give
        // exactly [1, 1].
        int[] counted = new int[2];
        ProcessListener listener = new ProcessListener() {
            @Override
            public void onAdded() {
                counted[0]++;
            }

            @Override
            public void onProcessed() {
                counted[1]++;
            }
        };
        PoolProcessor.getDefaultInstance().registerListener(listener);
        // cache(300) is expected to reach the server as Cache-Control max-age=300.
        User user = await(RetrofitAPI.get().withOwner("jdupont").cache(300).getUserApi().user()).assertNoErrors().values().get(0);
        PoolProcessor.getDefaultInstance().unregisterListener(listener);

        assertEquals("Dupont", user.getLastName());
        assertEquals("/api/user", server.lastAuthorized().getRequestURI().getPath());
        // The token travels as the app_token query parameter, and no Auth header is sent.
        assertEquals(accounts.getToken(account), StubServer.params(server.lastAuthorized()).get("app_token"));
        Headers headers = server.lastAuthorized().getRequestHeaders();
        assertNull(headers.getFirst("Auth"));
        assertEquals("max-age=300", headers.getFirst("Cache-Control"));
        assertTrue(headers.getFirst("User-Agent").startsWith("app/"));
        assertArrayEquals(new int[]{1, 1}, counted);
    }

    @Test
    public void revokedTokenIsRenewedOnce() throws Exception {
        String revoked = server.issueToken("jdupont");
        Account account = accounts.addAccount("jdupont", "soleil42", revoked);
        // Revoking the stored token forces a login; the new token must be saved on the account and
        // used for the retried call.
        server.revokeToken(revoked);

        assertEquals("Jeanne", await(RetrofitAPI.get().withOwner("jdupont").getUserApi().user()).assertNoErrors().values().get(0).getFirstName());
        String renewed = accounts.getToken(account);
        assertNotEquals(revoked, renewed);
        assertEquals(renewed, StubServer.params(server.lastAuthorized()).get("app_token"));
    }

    /** Catches the invalid-account events. */
    public static class Invalidated {
        /**
         * A CopyOnWriteArrayList lets events be added from any thread while the test reads the
         * list.
         */
        final List<Account> accounts = new CopyOnWriteArrayList<>();

        public void onEvent(AccountInvalidateEvent event) {
            accounts.add(event.getAccount());
        }
    }

    @Test
    public void refusedAccountIsReportedInvalid() throws Exception {
        Invalidated invalidated = new Invalidated();
        EventBus.getDefault().register(invalidated);
        try {
            // Credentials that no longer work: the new login is refused.
            String revoked = server.issueToken("jdupont");
            Account changed = accounts.addAccount("jdupont", "soleil42", revoked);
            server.revokeToken(revoked);
            // With the password changed, the fresh login fails, the call errors with
            // InvokeAuthenticationException, and the account is reported once.
            server.setPassword("jdupont", "orage17");
            await(RetrofitAPI.get().withOwner("jdupont").getUserApi().user()).assertError(InvokeAuthenticationException.class);
            assertEquals(List.of(changed), invalidated.accounts);

            // A fresh token refused too: no second retry.
            MockWebServer backend = new MockWebServer();
            backend.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
                @Override
                public MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                    // Login always hands out t2 and every other path answers 401, so the retry
                    // with t2 is refused too.
                    return request.getPath().equals("/api/login")
                            ? new MockResponse().setBody("{\"app_token\": \"t2\"}")
                            : new MockResponse().setResponseCode(401).setBody("refused");
                }
            });
            // Same host:port form as getDomain, pointing the app at this backend.
            System.setProperty(Global.SERVER_PROPERTY, backend.getHostName() + ":" + backend.getPort());
            Account refused = accounts.addAccount("pmartin", "vendee85", "t1");
            await(RetrofitAPI.get().withOwner("pmartin").getUserApi().user()).assertError(UnAuthorizedException.class);
            assertEquals(List.of(changed, refused), invalidated.accounts);
            // The exact order is call with t1, login, call with t2, and then nothing more, so
            // there is no second renewal.
            assertEquals("/api/user?app_token=t1", backend.takeRequest().getPath());
            assertEquals("/api/login", backend.takeRequest().getPath());
            assertEquals("/api/user?app_token=t2", backend.takeRequest().getPath());
            assertEquals(3, backend.getRequestCount());
            // The refused answer was closed, so the retry went on the same connection.
            assertEquals(1, RetrofitAPI.getOkHttpClient("pmartin").connectionPool().connectionCount());
            backend.shutdown();
        } finally {
            // Unregistering in finally keeps later tests from delivering events to this
            // subscriber.
            EventBus.getDefault().unregister(invalidated);
        }
    }

    @Test
    public void downloadsFile() throws Exception {
        // 2 MiB of seeded random bytes, so the content is the same on every run and large enough
        // to report intermediate progress.
        byte[] content = new byte[2 * 1024 * 1024];
        new Random(4).nextBytes(content);
        File files = new File(server.getDataDir(), "files");
        files.mkdirs();
        Files.write(content, new File(files, "plan.pdf"));
        accounts.addAccount("jdupont", "soleil42", server.issueToken("jdupont"));
        RetrofitAPI api = RetrofitAPI.get().withOwner("jdupont");
        String root = "http://" + server.getDomain() + "/files/";

        File target = temp.newFile();
        // Progress values must never decrease, must include 50 and must end at 100, and the file
        // must match byte for byte.
        List<Integer> percents = api.download(root + "plan.pdf", target).test()
                .awaitDone(30, TimeUnit.SECONDS).assertComplete().values();
        for (int i = 1; i < percents.size(); i++) {
            assertTrue(percents.get(i - 1) <= percents.get(i));
        }
        assertTrue(percents.contains(50));
        assertEquals(100, (int) percents.get(percents.size() - 1));
        assertArrayEquals(content, Files.toByteArray(target));

        // A missing file ends the observable with an IOException, and downloadSync throws one.
        api.download(root + "missing.pdf", temp.newFile()).test()
                .awaitDone(30, TimeUnit.SECONDS).assertError(IOException.class);

        File copy = temp.newFile();
        api.downloadSync(root + "plan.pdf", copy);
        assertArrayEquals(content, Files.toByteArray(copy));
        try {
            api.downloadSync(root + "missing.pdf", temp.newFile());
            fail("a missing file downloaded");
        } catch (IOException expected) {
            // 404
        }
    }

    @Test
    public void readOnlyAnswersSaveProductLocally() throws Exception {
        // Adds ReadOnlyInterceptor to the client built for no owner.
        OkHttpClient client = RetrofitAPI.getOkHttpClient(null).newBuilder().addInterceptor(new ReadOnlyInterceptor()).build();
        String root = "http://" + server.getDomain();

        Response saved = client.newCall(new Request.Builder().url(root + "/api/save_product.php")
                .post(RequestBody.create(null, "{}")).build()).execute();
        assertEquals(200, saved.code());
        // The save_product call is answered with 200 and body "0"; other URLs pass through to the
        // server, as the 404 below shows.
        assertEquals("0", saved.body().string());
        assertEquals(404, client.newCall(new Request.Builder().url(root + "/files/none.pdf").build()).execute().code());
    }

    /** Runs the main looper until the call observed on it ends. */
    private static <T> TestObserver<T> await(Single<T> single) throws InterruptedException {
        TestObserver<T> observer = single.test();
        // Up to 3000 rounds of 10 ms, about 30 seconds, stopping at the first value or error.
        for (int i = 0; i < 3000 && observer.valueCount() + observer.errorCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Under Robolectric the main looper runs on the test thread, so this shows the result was
        // delivered on the main thread.
        assertSame(Thread.currentThread(), observer.lastThread());
        return observer;
    }
}
