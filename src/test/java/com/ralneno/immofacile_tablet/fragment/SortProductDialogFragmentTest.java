/*
 * Shows SortProductDialogFragment in an AppCompatActivity with an account present, clicks the
 * PRICE_ASC option found by its tag and expects onSort to emit it, then hides the bottom sheet and
 * expects the dialog to be gone.
 */
package com.ralneno.immofacile_tablet.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.model.ProductSort;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SortProductDialogFragmentTest {
    @Test
    public void choosingSortEmitsItAndSwipingAwayDismisses() {
        new AccountHelper().addAccount("agent", "secret", "token");
        SortProductDialogFragment fragment = new SortProductDialogFragment();
        fragment.show(Robolectric.buildActivity(AppCompatActivity.class).setup().get().getSupportFragmentManager(), "");
        // Runs the posted work so the dialog and its views exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        var sorts = fragment.onSort().test();
        View sortView = fragment.getDialog().findViewById(R.id.sort);
        sortView.findViewWithTag(ProductSort.PRICE_ASC).performClick();
        sorts.assertValue(ProductSort.PRICE_ASC);
        // The parent of the sort view carries the BottomSheetBehavior; setting STATE_HIDDEN has
        // the same effect as swiping the sheet away.
        BottomSheetBehavior.from((View) sortView.getParent()).setState(BottomSheetBehavior.STATE_HIDDEN);
        // A second of looper time lets the hide finish and the dismissal run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(fragment.isAdded());
    }
}
