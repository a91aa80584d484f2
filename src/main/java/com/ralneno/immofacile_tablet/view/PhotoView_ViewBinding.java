/*
 * Connects a PhotoView to its layout: the constructor finds the image view and the delete control
 * inside the source view. It stores the image view in the target's field and routes clicks on the
 * delete control to onDelete through a debouncing listener. unbind reverses both steps and may run
 * only once.
 */
package com.ralneno.immofacile_tablet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class PhotoView_ViewBinding implements Unbinder {
  private PhotoView target;

  private View photoSupprView;

  /**
   * With no separate source view, the target's own hierarchy is searched.
   */
  @UiThread
  public PhotoView_ViewBinding(PhotoView target) {
    this(target, target);
  }

  @UiThread
  public PhotoView_ViewBinding(final PhotoView target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.photo_suppr, "method 'onDelete'");
    photoSupprView = view;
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
    PhotoView target = this.target;
    // target is nulled just below, so a second unbind fails here instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    // Removing the listener stops the view from keeping the target reachable through the click
    // callback.
    photoSupprView.setOnClickListener(null);
    photoSupprView = null;
  }
}
