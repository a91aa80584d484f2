/*
 * Connects a SettingsActivity to its layout by finding each required view under a root view,
 * storing it in the activity's fields and attaching debounced click listeners that call the
 * activity's handler methods. The six views that carry listeners are also kept in private fields,
 * so unbind can detach those listeners later. unbind clears the activity's view fields, removes
 * the listeners and forgets the activity. A second call to unbind throws IllegalStateException.
 */
package com.ralneno.immofacile_tablet.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class SettingsActivity_ViewBinding implements Unbinder {
	/**
	 * The bound activity. It becomes null once unbind runs, and that null is how a repeated unbind
	 * is detected.
	 */
	private SettingsActivity target;

	/**
	 * These views are kept only so unbind can remove their listeners. The quiet zone row and the
	 * interval row are also stored in activity fields, while the other four rows are held only
	 * here.
	 */
	private View view7f0800de;
	private View view7f0800ea;
	private View view7f0800df;
	private View view7f0800ef;
	private View view7f0800e4;
	private View view7f08011a;

	@UiThread
	public SettingsActivity_ViewBinding(SettingsActivity target) {
		// The search root is the window's decor view, so the activity's content view must already
		// be set, or the required lookups below fail.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
		this.target = target;

		View view;
		// Each required lookup throws if the id is absent from the layout or the view has a
		// different type, and the quoted description names the field in that error. The layout and
		// the activity fields must therefore stay in step.
		target.homePageValue = Utils.findRequiredViewAsType(source, R.id.homepage_value, "field 'homePageValue'", TextView.class);
		target.hardwareAccelerateValue = Utils.findRequiredViewAsType(source, R.id.web_hardware_accelerate_value, "field 'hardwareAccelerateValue'", TextView.class);
		target.homePageProductValue = Utils.findRequiredViewAsType(source, R.id.product_sheet_value, "field 'homePageProductValue'", TextView.class);
		target.androidVersion = Utils.findRequiredViewAsType(source, R.id.android_version, "field 'androidVersion'", TextView.class);
		target.appVersion = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'appVersion'", TextView.class);
		target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
		target.productCode = Utils.findRequiredViewAsType(source, R.id.product_code, "field 'productCode'", TextView.class);
		target.quietZoneValue = Utils.findRequiredViewAsType(source, R.id.quiet_zone_value, "field 'quietZoneValue'", Switch.class);
		// This row needs both a typed field and a click handler. It is looked up once as a plain
		// View, cast for the field, and the same instance gets the listener.
		view = Utils.findRequiredView(source, R.id.quiet_zone, "field 'quietZone' and method 'onQuietZone'");
		//noinspection ConstantConditions
		target.quietZone = Utils.castView(view, R.id.quiet_zone, "field 'quietZone'", RelativeLayout.class);
		view7f0800de = view;
		// Butter Knife's debouncing listener ignores further debounced clicks until the current
		// one has been handled, so a quick double tap calls onQuietZone only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onQuietZone();
			}
		});
		target.quietZoneIndicator = Utils.findRequiredViewAsType(source, R.id.quiet_zone_indicator, "field 'quietZoneIndicator'", TextView.class);
		target.quietZoneIntervalValue = Utils.findRequiredViewAsType(source, R.id.quiet_zone_interval_value, "field 'quietZoneIntervalValue'", TextView.class);
		view = Utils.findRequiredView(source, R.id.quiet_zone_interval, "field 'quietZoneInterval' and method 'onQuietZoneInterval'");
		//noinspection ConstantConditions
		target.quietZoneInterval = Utils.castView(view, R.id.quiet_zone_interval, "field 'quietZoneInterval'", LinearLayout.class);
		view7f0800ea = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onQuietZoneInterval();
			}
		});
		// The homepage, hardware-acceleration, product-sheet and storage rows have handlers but no
		// activity field, so their views are held only in this binding.
		view = Utils.findRequiredView(source, R.id.homepage, "method 'onHomepage'");
		view7f0800df = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onHomepage();
			}
		});
		view = Utils.findRequiredView(source, R.id.web_hardware_accelerate, "method 'onHardwareAcceleration'");
		view7f0800ef = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onHardwareAcceleration();
			}
		});
		view = Utils.findRequiredView(source, R.id.product_sheet, "method 'onProductSheet'");
		view7f0800e4 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onProductSheet();
			}
		});
		view = Utils.findRequiredView(source, R.id.storage, "method 'onStorage'");
		view7f08011a = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onStorage();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		SettingsActivity target = this.target;
		// The local copy lets the null check reject a second unbind. Clearing this.target first
		// marks the binding as finished before any field is touched.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.homePageValue = null;
		target.hardwareAccelerateValue = null;
		target.homePageProductValue = null;
		target.androidVersion = null;
		target.appVersion = null;
		target.productName = null;
		target.productCode = null;
		target.quietZoneValue = null;
		target.quietZone = null;
		target.quietZoneIndicator = null;
		target.quietZoneIntervalValue = null;
		target.quietZoneInterval = null;

		// The anonymous listeners capture target, so detaching them stops the views from keeping
		// the activity reachable.
		view7f0800de.setOnClickListener(null);
		view7f0800de = null;
		view7f0800ea.setOnClickListener(null);
		view7f0800ea = null;
		view7f0800df.setOnClickListener(null);
		view7f0800df = null;
		view7f0800ef.setOnClickListener(null);
		view7f0800ef = null;
		view7f0800e4.setOnClickListener(null);
		view7f0800e4 = null;
		view7f08011a.setOnClickListener(null);
		view7f08011a = null;
	}
}
