/*
 * Binds StorageSettingsActivity's fields to views found under a root view, and routes taps on the
 * storage-size holder and the limit row to onLimitValue and onEnbaleLimit through debounced
 * listeners. unbind undoes all of this once; a second call throws IllegalStateException.
 */
package com.ralneno.immofacile_tablet.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralneno.immofacile_tablet.R;

public class StorageSettingsActivity_ViewBinding implements Unbinder {
	private StorageSettingsActivity target;

	/**
	 * These are the two clickable views, kept so unbind can clear their listeners. The first is
	 * the same instance as target.storageIndicatorHolder.
	 */
	private View view7f08011a;
	private View view7f0800f5;

	@UiThread
	public StorageSettingsActivity_ViewBinding(StorageSettingsActivity target) {
		// The decor view is searched, so the content view must already be set.
		// StorageSettingsActivity calls ButterKnife.bind only after setContentView.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public StorageSettingsActivity_ViewBinding(final StorageSettingsActivity target, View source) {
		this.target = target;

		View view;
		target.enableStorageLimitIndicator = Utils.findRequiredViewAsType(source, R.id.enable_storage_limit_indicator, "field 'enableStorageLimitIndicator'", TextView.class);
		target.enableStorageLimit = Utils.findRequiredViewAsType(source, R.id.enable_storage_limit_value, "field 'enableStorageLimit'", Switch.class);
		target.storageIndicatorValue = Utils.findRequiredViewAsType(source, R.id.storage_indicator_value, "field 'storageIndicatorValue'", ProgressBar.class);
		target.storageIndicatorValueIndicator = Utils.findRequiredViewAsType(source, R.id.storage_indicator_value_indicator, "field 'storageIndicatorValueIndicator'", TextView.class);
		// The holder field is a plain View, so no cast is needed before assigning it.
		view = Utils.findRequiredView(source, R.id.storage_indicator_holder, "field 'storageIndicatorHolder' and method 'onLimitValue'");
		target.storageIndicatorHolder = view;
		view7f08011a = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onLimitValue();
			}
		});
		// This row has only a handler, which flips enableStorageLimit.
		view = Utils.findRequiredView(source, R.id.enable_storage_limit, "method 'onEnbaleLimit'");
		view7f0800f5 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onEnbaleLimit();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		StorageSettingsActivity target = this.target;
		// A null target means unbind already ran.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.enableStorageLimitIndicator = null;
		target.enableStorageLimit = null;
		target.storageIndicatorValue = null;
		target.storageIndicatorValueIndicator = null;
		target.storageIndicatorHolder = null;

		// Removing the listeners drops their captured reference to the activity.
		view7f08011a.setOnClickListener(null);
		view7f08011a = null;
		view7f0800f5.setOnClickListener(null);
		view7f0800f5 = null;
	}
}
