/*
 * Calls MobilitDialogFragment.launchIfNeeded at fixed Joda clock times and counts the fragments
 * added to the activity, with the popup_mobilit system property switching the popup on. tearDown
 * clears the property and returns the clock to system time so other tests see neither.
 */
package com.ralneno.immofacile_tablet.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.ralneno.immofacile_tablet.R;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MobilitDialogFragmentTest {

    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    @After
    public void tearDown() {
        System.clearProperty("popup_mobilit");
        DateTimeUtils.setCurrentMillisSystem();
    }

    /** Starts at that time; gives the number of popups shown so far. */
    private int startAt(DateTime now) {
        // Freezes DateTime.now for the code under test at the given instant.
        DateTimeUtils.setCurrentMillisFixed(now.getMillis());
        MobilitDialogFragment.launchIfNeeded(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        // Each shown dialog stays added, so the fragment count is the number shown so far.
        return activity.getSupportFragmentManager().getFragments().size();
    }

    @Test
    public void showsWhenOnAtMostOnceADayAfterThree() {
        DateTime today = DateTime.now().withTimeAtStartOfDay();
        // At 9:00 with the property unset, nothing shows.
        assertEquals(0, startAt(today.plusHours(9)));
        System.setProperty("popup_mobilit", "true");
        assertEquals(1, startAt(today.plusHours(10)));
        assertEquals(1, startAt(today.plusHours(23)));
        // At 2:00 the next day it still counts one; at 4:00 a second popup shows.
        assertEquals(1, startAt(today.plusDays(1).plusHours(2)));
        assertEquals(2, startAt(today.plusDays(1).plusHours(4)));
    }

    @Test
    public void opensTheStorePageWithoutTheVisitsApp() {
        System.setProperty("popup_mobilit", "true");
        startAt(DateTime.now());
        ((MobilitDialogFragment) activity.getSupportFragmentManager().getFragments().get(0)).getView()
                .findViewById(R.id.open).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.ralneno.mobilit",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
