package com.ralneno.immofacile_tablet.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.BaseActivity;
import com.ralneno.immofacile_tablet.preference.ConfigPreference;
import com.ralneno.immofacile_tablet.util.Divers;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The account's settings (web home page, hardware acceleration, product sheet, quiet zone) and
 * the versions of the app and the device.
 */
public class SettingsActivity extends BaseActivity {

	@BindView(R.id.homepage_value)
	TextView homePageValue;
	@BindView(R.id.web_hardware_accelerate_value)
	TextView hardwareAccelerateValue;
	@BindView(R.id.product_sheet_value)
	TextView homePageProductValue;
	@BindView(R.id.android_version)
	TextView androidVersion;
	@BindView(R.id.app_version)
	TextView appVersion;
	@BindView(R.id.product_name)
	TextView productName;
	@BindView(R.id.product_code)
	TextView productCode;
	@BindView(R.id.quiet_zone_value)
	Switch quietZoneValue;
	@BindView(R.id.quiet_zone)
	RelativeLayout quietZone;
	@BindView(R.id.quiet_zone_indicator)
	TextView quietZoneIndicator;
	@BindView(R.id.quiet_zone_interval_value)
	TextView quietZoneIntervalValue;
	@BindView(R.id.quiet_zone_interval)
	LinearLayout quietZoneInterval;

	private ConfigPreference config;

	public static Intent newIntent(Context context) {
		return new Intent(context, SettingsActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		butterBind();
		config = ConfigPreference.get(getOwner());

		androidVersion.setText(Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")");
		appVersion.setText(Divers.getAppVersion(this));
		productName.setText(Build.MODEL);
		productCode.setText(Build.PRODUCT);

		quietZoneValue.setChecked(config.isQuietZone());
		// skip(1) drops the state emitted on subscribe, so only real toggles are saved
		disposeOn(7, RxCompoundButton.checkedChanges(quietZoneValue)
				.skip(1)
				.subscribe(checked -> {
					config.setQuietZone(checked);
					refresh();
				}));

		refresh();
	}

	private void refresh() {
		homePageValue.setText(label(R.array.settings_homepage_names, R.array.settings_homepage, config.getHomePage()));
		hardwareAccelerateValue.setText(config.isWebHardwareAccelerated() ? R.string.settings_enabled : R.string.settings_disabled);
		homePageProductValue.setText(label(R.array.settings_product_sheet_names, R.array.settings_product_sheet, config.getProductSheet()));

		boolean quiet = config.isQuietZone();
		quietZoneIndicator.setText(quiet ? R.string.settings_quiet_zone_on : R.string.settings_disabled);
		quietZoneIntervalValue.setText(getString(R.string.settings_quiet_zone_hours, config.getQuietZoneStart(), config.getQuietZoneEnd()));
		quietZoneInterval.setVisibility(quiet ? View.VISIBLE : View.GONE);
	}

	private String label(int names, int values, String value) {
		int index = Arrays.asList(getResources().getStringArray(values)).indexOf(value);
		return getResources().getStringArray(names)[Math.max(index, 0)];
	}

	/**
	 * Offers the names of an array pair and gives the chosen value to the callback.
	 */
	private void choose(int title, int names, int values, String current, ValueCallback callback) {
		List<String> keys = Arrays.asList(getResources().getStringArray(values));
		new MaterialDialog.Builder(this)
				.title(title)
				.items(names)
				.itemsCallbackSingleChoice(keys.indexOf(current), (dialog, view, which, text) -> {
					callback.onValue(keys.get(which));
					refresh();
					return true;
				})
				.positiveText(R.string.ok)
				.show();
	}

	private void chooseHour(int title, int current, HourCallback callback) {
		String[] hours = new String[24];
		for (int i = 0; i < hours.length; i++) hours[i] = String.format(Locale.US, "%02d:00", i);
		new MaterialDialog.Builder(this)
				.title(title)
				.items(hours)
				.itemsCallbackSingleChoice(current, (dialog, view, which, text) -> {
					callback.onHour(which);
					return true;
				})
				.positiveText(R.string.ok)
				.show();
	}

	@OnClick(R.id.quiet_zone)
	public void onQuietZone() {
		quietZoneValue.setChecked(!quietZoneValue.isChecked());
	}

	/**
	 * Asks the start hour, then the end hour.
	 */
	@OnClick(R.id.quiet_zone_interval)
	public void onQuietZoneInterval() {
		chooseHour(R.string.settings_quiet_zone_start, config.getQuietZoneStart(),
				start -> chooseHour(R.string.settings_quiet_zone_end, config.getQuietZoneEnd(), end -> {
					config.setQuietZoneInterval(start, end);
					refresh();
				}));
	}

	@OnClick(R.id.homepage)
	public void onHomepage() {
		choose(R.string.settings_homepage, R.array.settings_homepage_names, R.array.settings_homepage,
				config.getHomePage(), config::setHomePage);
	}

	@OnClick(R.id.web_hardware_accelerate)
	public void onHardwareAcceleration() {
		config.setWebHardwareAccelerated(!config.isWebHardwareAccelerated());
		refresh();
	}

	@OnClick(R.id.product_sheet)
	public void onProductSheet() {
		choose(R.string.settings_product_sheet, R.array.settings_product_sheet_names, R.array.settings_product_sheet,
				config.getProductSheet(), config::setProductSheet);
	}

	@OnClick(R.id.storage)
	public void onStorage() {
		startActivity(StorageSettingsActivity.newIntent(this));
	}

	private interface ValueCallback {
		void onValue(String value);
	}

	private interface HourCallback {
		void onHour(int hour);
	}
}
