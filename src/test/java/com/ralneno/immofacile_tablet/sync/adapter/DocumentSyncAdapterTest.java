/*
 * Checks a full document sync against a stub server that serves the files under stubs/server/data.
 * setUp starts the server, points the app at it through a system property and adds an account, and
 * tearDown undoes both. The test saves a stale row, runs the adapter through sync, then checks the
 * stored rows, the downloaded files, the events posted and the notification. sync blocks until the
 * adapter's thread ends, so every assertion sees the finished sync.
 */
package com.ralneno.immofacile_tablet.sync.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SyncResult;
import android.os.Looper;

import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.app.Global;
import com.ralneno.immofacile_tablet.app.event.AllPdfUpdatedEvent;
import com.ralneno.immofacile_tablet.database.pdf.PdfDBHelper;
import com.ralneno.immofacile_tablet.database.pdf.entity.PdfEntity;
import com.ralneno.immofacile_tablet.database.pdf.entity.PdfEntity_Table;
import com.ralneno.immofacile_tablet.sync.SyncRequest;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.raizlabs.android.dbflow.sql.language.Select;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DocumentSyncAdapterTest {

    private StubServer server;
    private Account account;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(new File("stubs/server/data"));
        // Cleared again in tearDown, so later tests in the same JVM don't reach a stopped server.
        System.setProperty(Global.SERVER_PROPERTY, server.getDomain());
        account = new AccountHelper().addAccount("jdupont", "soleil42", null);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(Global.SERVER_PROPERTY);
    }

    /** Runs a sync on its own thread, as the framework does, while the main looper runs. */
    public static void sync(Account account, boolean notify) throws InterruptedException {
        // onPerformSync blocks until the sync is done, so it runs on its own thread and leaves the
        // test thread free to run main-looper work while it waits.
        Thread thread = new Thread(() -> new DocumentSyncAdapter(RuntimeEnvironment.getApplication(), true)
                .onPerformSync(account, SyncRequest.extras(notify), "documents", null, new SyncResult()));
        thread.start();
        // Idling and joining for 10 ms take turns. A plain join would leave anything the sync
        // posts to the main looper unrun.
        while (thread.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            thread.join(10);
        }
    }

    /**
     * EventBus of this package finds the onEvent method by its name, so registering an instance
     * counts each AllPdfUpdatedEvent posted.
     */
    public static class Events {
        public int posted;

        public void onEvent(AllPdfUpdatedEvent event) {
            posted++;
        }
    }

    @Test
    public void storesListedDocumentsDownloadsTheirPdfsAndNotifies() throws Exception {
        // Row 900 belongs to the same user but is gone after the sync (checked at the first
        // assertNull), so the sync drops rows the server no longer lists.
        PdfEntity stale = new ObjectMapper().readValue("{\"id\":900}", PdfEntity.class);
        stale.setOwner("jdupont");
        stale.save();
        Events events = new Events();
        EventBus.getDefault().register(events);

        sync(account, true);

        EventBus.getDefault().unregister(events);
        // A single event for the whole sync, not one per document.
        assertEquals(1, events.posted);
        assertNull(find(stale.getId()));
        PdfDBHelper helper = PdfDBHelper.getInstance("jdupont");
        assertEquals(3, helper.getPdfToSign().size());
        PdfEntity downloaded = find(101);
        // The local copy is named by the hash code of its URL plus ".pdf", inside that user's PDF
        // folder.
        assertEquals(new File(Global.getPdfFolder("jdupont"), downloaded.getUrl().hashCode() + ".pdf"),
                new File(downloaded.getUriLocal().getPath()));
        // 103's PDF is missing on the server (404): it alone is left to download
        List<PdfEntity> toDownload = helper.getPdfToDownload();
        assertEquals(1, toDownload.size());
        assertEquals(103, toDownload.get(0).getId());
        // Two files, one per PDF that downloaded; 103 failed and wrote none.
        assertEquals(2, Global.getPdfFolder("jdupont").list().length);
        List<Notification> notifications = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // A single notification, since the sync was run with notify set to true.
        assertEquals(1, notifications.size());
        assertEquals("2 document(s) to sign", shadowOf(notifications.get(0)).getContentTitle());
    }

    /**
     * querySingle gives null when no row has the id, which the stale-row check relies on.
     */
    public static PdfEntity find(long id) {
        return new Select().from(PdfEntity.class).where(PdfEntity_Table.id.is(id)).querySingle();
    }
}
