/*
 * Checks three BaseActivity services on a bare subclass: disposables tied to lifecycle stages, one
 * subscription per fragment ended on detach, and the reaction to an invalidated account. Each test
 * drives the activity through Robolectric's controller or main looper. It then observes
 * Disposable.isDisposed, fragment transactions, shown dialogs and started intents.
 */
package com.ralneno.immofacile_tablet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.ralneno.immofacile_tablet.activity.account.LoginActivity;
import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.app.event.AccountInvalidateEvent;

import de.greenrobot.event.EventBus;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * An empty subclass is enough to launch BaseActivity, whose own behaviour is what these tests
     * check.
     */
    public static class TestActivity extends BaseActivity {
    }

    @Test
    public void disposesEachStageAtItsTeardownAndLateOnesAtOnce() {
        ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).setup();
        TestActivity activity = controller.get();
        Disposable pause = Disposables.empty();
        Disposable stop = Disposables.empty();
        Disposable destroyView = Disposables.empty();
        Disposable unknown = Disposables.empty();
        // The stage keys are plain integers. The assertions below show which teardown disposes
        // each one: 5 at pause, 6 at stop, 8 at destroy, and 3 at none of them.
        activity.disposeOn(5, pause);
        activity.disposeOn(6, stop);
        activity.disposeOn(8, destroyView);
        activity.disposeOn(3, unknown);

        controller.pause();
        assertTrue(pause.isDisposed());
        assertFalse(stop.isDisposed());
        Disposable latePause = Disposables.empty();
        // Registering for a stage that has already passed disposes at once, instead of waiting for
        // a teardown that will not come again.
        activity.disposeOn(5, latePause);
        assertTrue(latePause.isDisposed());

        controller.stop();
        assertTrue(stop.isDisposed());
        assertFalse(destroyView.isDisposed());

        controller.destroy();
        assertTrue(destroyView.isDisposed());
        // Key 3 is never reached by these teardowns, so its disposable stays live even after
        // destroy.
        assertFalse(unknown.isDisposed());
        Disposable lateDestroy = Disposables.empty();
        // Key 7 was never registered earlier, yet it is disposed at once after destroy, so by then
        // it counts as passed.
        activity.disposeOn(7, lateDestroy);
        assertTrue(lateDestroy.isDisposed());
    }

    @Test
    public void disposesAFragmentsSubscriptionOnDetachAndTakesOneAtATime() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        Fragment fragment = new Fragment();
        // commitNow attaches the fragment synchronously, so the registration below applies to an
        // attached fragment.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        Disposable disposable = Disposables.empty();
        activity.unsubscribeOnDetach(fragment, disposable);
        try {
            // A second subscription for the same fragment while the first is still held must throw
            // IllegalStateException.
            activity.unsubscribeOnDetach(fragment, Disposables.empty());
            fail();
        } catch (IllegalStateException expected) {
        }

        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertTrue(disposable.isDisposed());
        // After detach the slot is free again, so this call must not throw.
        activity.unsubscribeOnDetach(fragment, Disposables.empty());
    }

    @Test
    public void anInvalidAccountShowsOneDialogWhoseDismissalOpensTheSignIn() throws InterruptedException {
        Account account = new AccountHelper().addAccount("jdupont", "soleil42", "token");
        new AccountHelper().addAccount("pmartin", "vendee85", "token2");
        // The activity is tied to the first account through the owner extra.
        TestActivity activity = Robolectric.buildActivity(TestActivity.class,
                BaseActivity.withOwner(new Intent(), "jdupont")).setup().get();
        // The screen of the last account, pmartin, is left alone.
        Robolectric.buildActivity(TestActivity.class).setup();
        // Parallel calls each post the event on their own thread.
        Thread[] posts = new Thread[3];
        // Three events for the same account, posted from separate threads, must still lead to a
        // single dialog once the main looper runs.
        for (int i = 0; i < posts.length; i++) {
            posts[i] = new Thread(() -> EventBus.getDefault().post(new AccountInvalidateEvent(account)));
            posts[i].start();
        }
        for (Thread post : posts) {
            post.join();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // Dismissing the dialog must finish the owning screen and start the sign-in screen.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        MainActivityTest.assertStarted(activity, LoginActivity.class);
    }
}
