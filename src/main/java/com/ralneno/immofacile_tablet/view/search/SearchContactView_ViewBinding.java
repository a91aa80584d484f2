/*
 * Connects a SearchContactView to its layout: finds the title TextView and stores it in the
 * target, and sends debounced clicks on the root view to onClick. unbind clears the field and the
 * listener exactly once, and a second call throws IllegalStateException.
 */
package com.ralneno.immofacile_tablet.view.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class SearchContactView_ViewBinding implements Unbinder {
  private SearchContactView target;

  private View rootView;

  /**
   * The one-argument form uses the target as the root to search.
   */
  @UiThread
  public SearchContactView_ViewBinding(SearchContactView target) {
    this(target, target);
  }

  @UiThread
  public SearchContactView_ViewBinding(final SearchContactView target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Throws if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.root, "method 'onClick'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchContactView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    // Dropping the listener releases the captured target.
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
