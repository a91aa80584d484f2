/*
 * Links a TakeSignatureActivity's layout to its sign button and drawing view, and routes fab
 * clicks to onGenerateSignature. The constructor does the lookups and attaches the listener.
 * unbind, allowed only once, clears both fields and detaches the listener.
 */
package com.ralneno.immofacile_tablet.activity.document;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.view.DrawingView;

public class TakeSignatureActivity_ViewBinding implements Unbinder {
  private TakeSignatureActivity target;

  /**
   * Keeps the fab view so its listener can be detached in unbind.
   */
  private View view2131296504;

  @UiThread
  public TakeSignatureActivity_ViewBinding(TakeSignatureActivity target) {
    // The decor view is the search root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeSignatureActivity_ViewBinding(final TakeSignatureActivity target, View source) {
    this.target = target;

    View view;
    // This throws when the id is missing, and the message names both the field and the handler
    // bound to this view.
    view = Utils.findRequiredView(source, R.id.fab, "field 'sign' and method 'onGenerateSignature'");
    target.sign = Utils.castView(view, R.id.fab, "field 'sign'", FloatingActionButton.class);
    view2131296504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike some handlers, onGenerateSignature receives the clicked view as p0.
        target.onGenerateSignature(p0);
      }
    });
    target.drawingView = Utils.findRequiredViewAsType(source, R.id.drawing_view, "field 'drawingView'", DrawingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeSignatureActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sign = null;
    target.drawingView = null;

    view2131296504.setOnClickListener(null);
    view2131296504 = null;
  }
}
