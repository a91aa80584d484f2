/*
 * Wires SearchProductView to its inflated children: the constructor finds each required id in the
 * source view, stores it in the matching field and attaches listeners that forward taps to the
 * view's handlers. The one-argument form uses the view itself as the source. A missing id or a
 * child of the wrong class makes the lookup throw during construction. unbind undoes all of this
 * once; a second call throws.
 */
package com.ralneno.immofacile_tablet.view.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class SearchProductView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what marks the bindings as already cleared.
   */
  private SearchProductView target;

  /**
   * The clickable views are kept here so unbind can remove their listeners; the root needs this
   * because it has no field on the target.
   */
  private View act1View;
  private View act2View;
  private View act3View;
  private View act4View;
  private View act5View;
  private View rootView;

  @UiThread
  public SearchProductView_ViewBinding(SearchProductView target) {
    this(target, target);
  }

  @UiThread
  public SearchProductView_ViewBinding(final SearchProductView target, View source) {
    this.target = target;

    View view;
    // The panel only needs to be a View, so it is found without a type cast.
    target.actions = Utils.findRequiredView(source, R.id.admin_actions, "field 'actions'");
    target.tv = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv'", TextView.class);
    target.infos = Utils.findRequiredViewAsType(source, R.id.infos, "field 'infos'", TextView.class);
    target.suivi = Utils.findRequiredViewAsType(source, R.id.suivi, "field 'suivi'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.imageSuggest, "field 'img'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.imageAdmin, "field 'img2'", ImageView.class);
    // The same view serves as the act1 field and as the listener host, and the lookup message
    // names both uses.
    view = Utils.findRequiredView(source, R.id.act1, "field 'act1' and method 'onAct1'");
    target.act1 = Utils.castView(view, R.id.act1, "field 'act1'", ImageButton.class);
    act1View = view;
    // Debounced listeners drop rapid repeat taps, so one quick double tap does not send the same
    // action message twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAct1();
      }
    });
    view = Utils.findRequiredView(source, R.id.act2, "field 'act2' and method 'onAct2'");
    target.act2 = Utils.castView(view, R.id.act2, "field 'act2'", ImageButton.class);
    act2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAct2();
      }
    });
    view = Utils.findRequiredView(source, R.id.act3, "field 'act3' and method 'onAct3'");
    target.act3 = Utils.castView(view, R.id.act3, "field 'act3'", ImageButton.class);
    act3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAct3();
      }
    });
    view = Utils.findRequiredView(source, R.id.act4, "field 'act4' and method 'onAct4'");
    target.act4 = Utils.castView(view, R.id.act4, "field 'act4'", ImageButton.class);
    act4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAct4();
      }
    });
    view = Utils.findRequiredView(source, R.id.act5, "field 'act5' and method 'onAct5'");
    target.act5 = Utils.castView(view, R.id.act5, "field 'act5'", ImageButton.class);
    act5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAct5();
      }
    });
    // The root is looked up only for its click handler and is never stored on the target.
    view = Utils.findRequiredView(source, R.id.root, "method 'onClick'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Clears the target first, so any later call fails fast, then drops every field and detaches the
   * listeners, whose inner classes hold a reference to the target.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchProductView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actions = null;
    target.tv = null;
    target.infos = null;
    target.suivi = null;
    target.address = null;
    target.img = null;
    target.img2 = null;
    target.act1 = null;
    target.act2 = null;
    target.act3 = null;
    target.act4 = null;
    target.act5 = null;

    act1View.setOnClickListener(null);
    act1View = null;
    act2View.setOnClickListener(null);
    act2View = null;
    act3View.setOnClickListener(null);
    act3View = null;
    act4View.setOnClickListener(null);
    act4View = null;
    act5View.setOnClickListener(null);
    act5View = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
