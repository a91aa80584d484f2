/*
 * Checks that GhostFragment.launch starts an intent for a result, hands the result to its callback
 * once, and then removes itself. The fragment is tagged "ghost_" plus the request code.
 */
package com.ralneno.immofacile_tablet.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GhostFragmentTest {

    @Test
    public void givesTheResultOnceThenLeaves() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        List<Intent> results = new ArrayList<>();
        Intent pick = new Intent(Intent.ACTION_PICK);
        GhostFragment.launch(activity, pick, 7, (requestCode, resultCode, data) -> {
            assertEquals(Activity.RESULT_OK, resultCode);
            results.add(data);
        });
        // Runs the pending fragment transaction so the intent is started before a result is fed
        // back.
        shadowOf(Looper.getMainLooper()).idle();

        Intent data = new Intent().putExtra("picked", 3);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one callback, carrying the very Intent given as the result.
        assertEquals(List.of(data), results);
        // Tag "ghost_7" comes from request code 7; null shows the fragment was removed after the
        // result.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ghost_7"));
    }
}
