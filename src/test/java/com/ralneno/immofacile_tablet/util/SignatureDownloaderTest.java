/*
 * Checks that SignatureDownloader runs at most two downloads at once and keeps going after one
 * fails. A mock server counts concurrent requests and answers slowly, returning 404 for the
 * "missing" PDF. The test polls until nothing remains, idling the main looper so listener
 * callbacks run, then checks the peak, the failure, and the saved files and URIs.
 */
package com.ralneno.immofacile_tablet.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.ralneno.immofacile_tablet.database.pdf.entity.PdfEntity;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignatureDownloaderTest {

    @Test
    public void downloadsTwoAtATimeAndGoesOnAfterAFailure() throws Exception {
        AtomicInteger running = new AtomicInteger(), most = new AtomicInteger();
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // most keeps the peak count of requests in flight. The 200 ms sleep holds each
                // request long enough for concurrent ones to overlap.
                most.accumulateAndGet(running.incrementAndGet(), Math::max);
                Thread.sleep(200);
                running.decrementAndGet();
                // Any path containing "missing" gets a 404. The others get a tiny body starting
                // with a PDF header.
                return request.getPath().contains("missing")
                        ? new MockResponse().setResponseCode(404) : new MockResponse().setBody("%PDF-1.4");
            }
        });
        File folder = RuntimeEnvironment.getApplication().getCacheDir();
        List<PdfEntity> downloaded = new ArrayList<>(), failed = new ArrayList<>();
        SignatureDownloader downloader = new SignatureDownloader(folder);
        downloader.setListener(new SignatureDownloader.Listener() {
            @Override
            public void onDownloaded(PdfEntity pdf) {
                downloaded.add(pdf);
            }

            @Override
            public void onFailded(PdfEntity pdf) {
                failed.add(pdf);
            }
        });
        // Kept in a variable so the failure list can be compared with it by reference.
        PdfEntity missing = pdf(server, 2, "missing");

        downloader.addAll(Arrays.asList(pdf(server, 1, "a"), missing, pdf(server, 3, "b")));
        // Polls at most 300 times with 10 ms sleeps, a little over 3 s in total. Idling the main
        // looper lets callbacks posted there run.
        for (int i = 0; i < 300 && downloader.getRemainToUpload() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        server.shutdown();

        // A peak of exactly 2 with three PDFs shows both that downloads overlap and that they are
        // capped at two.
        assertEquals(2, most.get());
        // The 404 reaches onFailded alone, and the third PDF still downloads after it.
        assertEquals(Collections.singletonList(missing), failed);
        assertEquals(2, downloaded.size());
        for (PdfEntity pdf : downloaded) {
            // Each file is named by its URL's hash code plus ".pdf", and the entity's local URI
            // points at it.
            File file = new File(folder, pdf.getUrl().hashCode() + ".pdf");
            assertTrue(file.exists());
            assertEquals(Uri.fromFile(file), pdf.getUriLocal());
        }
    }

    private static PdfEntity pdf(MockWebServer server, long id, String name) throws Exception {
        // The URL comes from the mock server, so each entity downloads /<name>.pdf from it.
        return RetrofitAPI.objectMapper().readValue("{\"id\":" + id + ",\"url\":\"" + server.url("/" + name + ".pdf") + "\"}", PdfEntity.class);
    }
}
