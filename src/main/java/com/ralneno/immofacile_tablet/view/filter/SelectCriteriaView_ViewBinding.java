/*
 * Connects a SelectCriteriaView to its layout: finds the TagFlowLayout and stores it in tagFlow,
 * and sends debounced clicks on the add control to onAdd. unbind clears the field and the listener
 * exactly once; calling it again throws IllegalStateException.
 */
package com.ralneno.immofacile_tablet.view.filter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SelectCriteriaView_ViewBinding implements Unbinder {
  private SelectCriteriaView target;

  private View addView;

  /**
   * The one-argument form searches the target's own view hierarchy.
   */
  @UiThread
  public SelectCriteriaView_ViewBinding(SelectCriteriaView target) {
    this(target, target);
  }

  @UiThread
  public SelectCriteriaView_ViewBinding(final SelectCriteriaView target, View source) {
    this.target = target;

    View view;
    // Fails with an exception if the layout lacks this id or the view is not a TagFlowLayout.
    target.tagFlow = Utils.findRequiredViewAsType(source, R.id.tag_flow, "field 'tagFlow'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.add, "method 'onAdd'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCriteriaView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagFlow = null;

    // Dropping the listener releases the captured target.
    addView.setOnClickListener(null);
    addView = null;
  }
}
