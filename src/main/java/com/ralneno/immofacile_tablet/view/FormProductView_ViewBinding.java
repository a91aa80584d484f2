/*
 * Binds a FormProductView to its layout. The title and sub-title text views are stored in the
 * view's fields, the view with id ground forwards clicks to onSelect, and the delete view forwards
 * clicks to onDelete. unbind may run only once; it nulls the two text fields and removes both
 * listeners.
 */
package com.ralneno.immofacile_tablet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class FormProductView_ViewBinding implements Unbinder {
  private FormProductView target;

  /**
   * The two click targets are not fields of FormProductView, so they are held here for unbind to
   * reach.
   */
  private View view2131296531;

  private View view2131296411;

  @UiThread
  public FormProductView_ViewBinding(FormProductView target) {
    this(target, target);
  }

  @UiThread
  public FormProductView_ViewBinding(final FormProductView target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
    // No field holds this view, so a plain View lookup is enough and no class check is made.
    view = Utils.findRequiredView(source, R.id.ground, "method 'onSelect'");
    view2131296531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "method 'onDelete'");
    view2131296411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FormProductView target = this.target;
    // Guards against a second unbind. target is nulled before the view fields so the guard still
    // holds afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.subTitle = null;

    view2131296531.setOnClickListener(null);
    view2131296531 = null;
    view2131296411.setOnClickListener(null);
    view2131296411 = null;
  }
}
