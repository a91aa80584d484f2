/*
 * Checks the disposal hooks of BaseFragment: disposeOn with a stage number and disposeOnDetach
 * tied to a child fragment. ViewFragment gives the fragment a plain view, so detaching it takes
 * the view down while the fragment stays attached to the manager.
 */
package com.ralneno.immofacile_tablet.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    public static class ViewFragment extends BaseFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }
    }

    @Test
    public void stage8EndsWithTheViewAnd7WithTheFragmentAndChildrenWithTheirDetach() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewFragment fragment = new ViewFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Disposable destroyView = Disposables.empty();
        Disposable destroy = Disposables.empty();
        Disposable child = Disposables.empty();
        // The expectations below show that stage 8 fires when the view goes, on detach, and stage
        // 7 only when the fragment is removed.
        fragment.disposeOn(8, destroyView);
        fragment.disposeOn(7, destroy);
        Fragment childFragment = new Fragment();
        fragment.getChildFragmentManager().beginTransaction().add(childFragment, "child").commitNow();
        fragment.disposeOnDetach(childFragment, child);

        // Removing the child disposes what was registered against it, before anything happens to
        // the parent.
        fragment.getChildFragmentManager().beginTransaction().remove(childFragment).commitNow();
        assertTrue(child.isDisposed());

        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        assertTrue(destroyView.isDisposed());
        assertFalse(destroy.isDisposed());
        Disposable late = Disposables.empty();
        // Registering for stage 8 after the view is gone disposes at once instead of waiting.
        fragment.disposeOn(8, late);
        assertTrue(late.isDisposed());

        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertTrue(destroy.isDisposed());
    }
}
