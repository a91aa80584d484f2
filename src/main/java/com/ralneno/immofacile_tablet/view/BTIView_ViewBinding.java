/*
 * Binds a BTIView to its layout. A label, an edit field, a spinner and a date button are looked up
 * and stored in the view's fields, and clicking the date button calls onSelectDate. unbind runs
 * once and clears those fields and the button's listener.
 */
package com.ralneno.immofacile_tablet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class BTIView_ViewBinding implements Unbinder {
  private BTIView target;

  private View view2131296357;

  @UiThread
  public BTIView_ViewBinding(BTIView target) {
    this(target, target);
  }

  @UiThread
  public BTIView_ViewBinding(final BTIView target, View source) {
    this.target = target;

    View view;
    target.mNom = Utils.findRequiredViewAsType(source, R.id.lbl_tv, "field 'mNom'", TextView.class);
    target.mEdit = Utils.findRequiredViewAsType(source, R.id.edit_et, "field 'mEdit'", EditText.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.list_sp, "field 'mSpinner'", Spinner.class);
    // The date button is both a field and a click target. It is found once as a plain View, cast
    // to ImageButton for the field, and kept as a View for the listener.
    view = Utils.findRequiredView(source, R.id.btn_date, "field 'mDate' and method 'onSelectDate'");
    target.mDate = Utils.castView(view, R.id.btn_date, "field 'mDate'", ImageButton.class);
    view2131296357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectDate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BTIView target = this.target;
    // Unbinding twice throws rather than touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNom = null;
    target.mEdit = null;
    target.mSpinner = null;
    target.mDate = null;

    view2131296357.setOnClickListener(null);
    view2131296357 = null;
  }
}
