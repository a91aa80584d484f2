package com.ralneno.immofacile_tablet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;
import com.google.android.gms.maps.MapView;

/**
 * Binds LocateMeView's indicator, label and map. Taps on the map go to onMap() and taps on the
 * location container go to onContainer().
 */
public class LocateMeView_ViewBinding implements Unbinder {
  private LocateMeView target;

  private View view2131296650;

  private View view2131296640;

  @UiThread
  public LocateMeView_ViewBinding(LocateMeView target) {
    this(target, target);
  }

  @UiThread
  public LocateMeView_ViewBinding(final LocateMeView target, View source) {
    this.target = target;

    View view;
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ImageView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location_text, "field 'location'", TextView.class);
    // map_view is both the mapView field and a click source, so it is found once and then cast.
    // The cast throws unless the view is a MapView.
    view = Utils.findRequiredView(source, R.id.map_view, "field 'mapView' and method 'onMap'");
    target.mapView = Utils.castView(view, R.id.map_view, "field 'mapView'", MapView.class);
    view2131296650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.location_container, "method 'onContainer'");
    view2131296640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainer();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocateMeView target = this.target;
    // unbind() may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.location = null;
    target.mapView = null;

    view2131296650.setOnClickListener(null);
    view2131296650 = null;
    view2131296640.setOnClickListener(null);
    view2131296640 = null;
  }
}
