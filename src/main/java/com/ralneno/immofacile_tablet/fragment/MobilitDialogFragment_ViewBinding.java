/*
 * ButterKnife view binding for MobilitDialogFragment. It finds the open button, sends its
 * debounced clicks to launchApp, and removes that listener on unbind.
 */
package com.ralneno.immofacile_tablet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class MobilitDialogFragment_ViewBinding implements Unbinder {
  private MobilitDialogFragment target;

  private View view2131296725;

  @UiThread
  public MobilitDialogFragment_ViewBinding(final MobilitDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.open, "method 'launchApp'");
    view2131296725 = view;
    // The debouncing listener ignores clicks that come right after one that was just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchApp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view2131296725.setOnClickListener(null);
    view2131296725 = null;
  }
}
