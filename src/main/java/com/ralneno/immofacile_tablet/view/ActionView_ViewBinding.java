/*
 * Connects an ActionView to its inflated layout. The constructor looks up six views by id and
 * stores them in the view's fields, then attaches click listeners to the group, erase and save
 * views that call onClick, onErase and onSave. unbind reverses this exactly once, nulling the
 * fields and detaching the listeners so the views no longer reference the target.
 */
package com.ralneno.immofacile_tablet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class ActionView_ViewBinding implements Unbinder {
  private ActionView target;

  /**
   * None of the three clicked views is a field of ActionView, so they are kept here for unbind to
   * remove their listeners.
   */
  private View view2131296532;

  private View view2131296493;

  private View view2131296852;

  @UiThread
  public ActionView_ViewBinding(ActionView target) {
    // The single-argument form searches the view itself, which works because ActionView inflates
    // its layout into itself.
    this(target, target);
  }

  @UiThread
  public ActionView_ViewBinding(final ActionView target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws an exception naming the field if the id is absent or, for
    // the AsType variants, if the view has the wrong class.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.reference = Utils.findRequiredViewAsType(source, R.id.ref, "field 'reference'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.section = Utils.findRequiredView(source, R.id.section, "field 'section'");
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", EditText.class);
    view = Utils.findRequiredView(source, R.id.group, "method 'onClick'");
    view2131296532 = view;
    // ButterKnife's debouncing listener drops further clicks on bound views until the main thread
    // has run its re-enable step, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.erase, "method 'onErase'");
    view2131296493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onErase();
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onSave'");
    view2131296852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionView target = this.target;
    // A second unbind fails fast instead of running on null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared so the check above catches any later call.
    this.target = null;

    target.title = null;
    target.name = null;
    target.reference = null;
    target.date = null;
    target.section = null;
    target.description = null;

    view2131296532.setOnClickListener(null);
    view2131296532 = null;
    view2131296493.setOnClickListener(null);
    view2131296493 = null;
    view2131296852.setOnClickListener(null);
    view2131296852 = null;
  }
}
