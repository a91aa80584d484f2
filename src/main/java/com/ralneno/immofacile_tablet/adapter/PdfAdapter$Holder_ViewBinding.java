/*
 * Connects a PdfAdapter.Holder to the views inside its row. The constructor looks up the edit
 * overlay, the selection icon and the PDF view by id, stores them in the holder's fields, and
 * routes clicks on the overlay to onEdit and clicks on the PDF view to onOpen. unbind reverses
 * this once, clearing the fields and both listeners.
 */
package com.ralneno.immofacile_tablet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.view.PdfView;

public class PdfAdapter$Holder_ViewBinding implements Unbinder {
  private PdfAdapter.Holder target;

  private View view2131296448;

  private View view2131296740;

  @UiThread
  public PdfAdapter$Holder_ViewBinding(final PdfAdapter.Holder target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the row has no view with that id, instead of leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.edit_container, "field 'editContainer' and method 'onEdit'");
    target.editContainer = view;
    view2131296448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdit();
      }
    });
    target.selectIcon = Utils.findRequiredViewAsType(source, R.id.select, "field 'selectIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pdf_view, "field 'pdfView' and method 'onOpen'");
    target.pdfView = Utils.castView(view, R.id.pdf_view, "field 'pdfView'", PdfView.class);
    view2131296740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpen();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PdfAdapter.Holder target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editContainer = null;
    target.selectIcon = null;
    target.pdfView = null;

    view2131296448.setOnClickListener(null);
    view2131296448 = null;
    view2131296740.setOnClickListener(null);
    view2131296740 = null;
  }
}
