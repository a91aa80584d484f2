/*
 * Runs the signing flow against a stub server loaded from stubs/server/data. The app reaches it
 * through a system property, with an account for the documents' owner. One test syncs, signs a
 * document through TakeSignatureActivity and hands the result back to SignatureActivity, then
 * checks the state locally before and after the next sync and on the server. The other test checks
 * that signing an empty drawing keeps the screen open and shows a snackbar.
 */
package com.ralneno.immofacile_tablet.activity.document;

import static com.ralneno.immofacile_tablet.sync.adapter.DocumentSyncAdapterTest.find;
import static com.ralneno.immofacile_tablet.sync.adapter.DocumentSyncAdapterTest.sync;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.BaseActivity;
import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.app.Global;
import com.ralneno.immofacile_tablet.database.pdf.entity.PdfEntity;
import com.ralneno.immofacile_tablet.model.SignatureState;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SignatureActivityTest {

    /**
     * Started in setUp and stopped in tearDown, so each test gets its own server.
     */
    private StubServer server;
    private Account account;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(new File("stubs/server/data"));
        // Set before any request is made; tearDown clears it so later tests do not reach this
        // stopped server.
        System.setProperty(Global.SERVER_PROPERTY, server.getDomain());
        account = new AccountHelper().addAccount("jdupont", "soleil42", null);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(Global.SERVER_PROPERTY);
    }

    /**
     * Tags the intent with the same owner name as the account added in setUp.
     */
    private static Intent forOwner(Class<?> activity) {
        return BaseActivity.withOwner(new Intent(RuntimeEnvironment.getApplication(), activity), "jdupont");
    }

    @Test
    public void signedDocumentIsSentAtNextSync() throws Exception {
        sync(account, false);
        SignatureActivity activity = Robolectric.buildActivity(SignatureActivity.class, forOwner(SignatureActivity.class)).setup().get();
        assertEquals(3, activity.viewPager.getAdapter().getCount());

        activity.signatureButton.performClick();
        Intent take = shadowOf(activity).getNextStartedActivityForResult().intent;
        TakeSignatureActivity signing = Robolectric.buildActivity(TakeSignatureActivity.class, take).setup().get();
        // MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState. With
        // ACTION_DOWN 0, ACTION_UP 1 and ACTION_MOVE 2, x runs 10, 70, 40 at y 20, giving a stroke
        // that is not empty.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            signing.drawingView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10 + 30 * action, 20, 0));
        }
        signing.sign.performClick();
        assertTrue(signing.isFinishing());
        // Robolectric does not pass results between activities built on their own, so the signing
        // screen's result code and intent are fed back by hand.
        shadowOf(activity).receiveResult(take, shadowOf(signing).getResultCode(), shadowOf(signing).getResultIntent());

        PdfEntity signed = find(101);
        assertEquals(SignatureState.SIGNED_WAIT, signed.getState());
        assertTrue(signed.getSignatureFile().exists());
        // The signed document leaves the pager, so three pages become two.
        assertEquals(2, activity.viewPager.getAdapter().getCount());
        assertEquals(2, ShadowContentResolver.getStatus(account, activity.getString(R.string.document_authority)).syncRequests);

        // This second sync runs while document 101 waits as SIGNED_WAIT, after which it must read
        // SIGNED locally.
        sync(account, false);
        assertEquals(SignatureState.SIGNED, find(101).getState());
        // Reads the server's copy directly to confirm the state reached it and not only the local
        // table.
        PdfEntity onServer = RetrofitAPI.get().withOwner("jdupont").getDocumentApi().documentsSync().execute().body().get(0);
        assertEquals(SignatureState.SIGNED, onServer.getState());
    }

    @Test
    public void emptyDrawingIsRefused() {
        TakeSignatureActivity signing = Robolectric.buildActivity(TakeSignatureActivity.class, forOwner(TakeSignatureActivity.class)).setup().get();
        signing.sign.performClick();
        // Lets the snackbar be shown before its text is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(signing.isFinishing());
        TextView message = signing.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("Sign in the frame first", message.getText().toString());
    }
}
