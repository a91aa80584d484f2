/*
 * Shows and edits the picture-storage limit. onCreate mirrors the limit switch into AppPreference
 * through an RxBinding stream and then calls updateProgress, which redraws the switch, progress
 * bar and labels from the preference and the global picture repository's current size. The size
 * dialog writes every selector change straight to the preference. The repository itself gets the
 * new limit only in onDestroy, which then deletes outdated product pictures and starts a picture
 * sync off the main thread.
 */
package com.ralneno.immofacile_tablet.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.BaseActivity;
import com.ralneno.immofacile_tablet.manager.PictureManager;
import com.ralneno.immofacile_tablet.preference.AppPreference;
import com.ralneno.immofacile_tablet.sync.SyncHelper;
import com.ralneno.immofacile_tablet.util.Divers;
import com.ralneno.immofacile_tablet.util.Error;
import com.ralneno.immofacile_tablet.util.picture.PictureRepositoryFactory;
import com.ralneno.immofacile_tablet.view.StorageSelectorView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class StorageSettingsActivity extends BaseActivity {

	@BindView(R.id.enable_storage_limit_indicator)
	TextView enableStorageLimitIndicator;
	@BindView(R.id.enable_storage_limit_value)
	Switch enableStorageLimit;
	@BindView(R.id.storage_indicator_value)
	ProgressBar storageIndicatorValue;
	@BindView(R.id.storage_indicator_value_indicator)
	TextView storageIndicatorValueIndicator;
	@BindView(R.id.storage_indicator_holder)
	View storageIndicatorHolder;

	private AppPreference preference = AppPreference.get();

	public static Intent newIntent(Context context) {
		return new Intent(context, StorageSettingsActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_storage_settings);
		ButterKnife.bind(this);

		// skip(1) drops the value checkedChanges emits on subscription, so the switch's initial
		// state is not written back to the preference.
		RxCompoundButton.checkedChanges(enableStorageLimit)
				.skip(1)
				.subscribe(limit -> {
					// The flag is saved before updateProgress, which reads it back and re-checks
					// the switch. The switch already has that value, so no new change is emitted.
					preference.setImageRepositoryLimited(limit);
					updateProgress();
				});

		updateProgress();
	}

	@OnClick(R.id.enable_storage_limit)
	public void onEnbaleLimit() {
		// Flipping the switch goes through the checkedChanges stream, which persists the new
		// value.
		enableStorageLimit.setChecked(!enableStorageLimit.isChecked());
	}

	@OnClick(R.id.storage_indicator_holder)
	public void onLimitValue() {
		StorageSelectorView view = new StorageSelectorView(this);
		// Selectable range: 10 MiB to 1 GiB
		view.setMax(1073741824L);
		view.setMin(10485760L);
		// The selector starts at the stored size. Each value it emits is saved immediately, not
		// only when the user confirms with OK.
		view.setProgress(preference.getPictureRepositorySize());

		Disposable subscription = view.onProgress().subscribe(size -> preference.setImageRepositorySize(size));

		new MaterialDialog.Builder(this)
				.title(R.string.storage_available)
				.customView(view, false)
				.positiveText(R.string.ok)
				.dismissListener(dialog -> {
					// Dismissal covers every way the dialog closes. Disposing here stops the
					// selector from writing, and the redraw then shows the final size.
					subscription.dispose();
					updateProgress();
				})
				.show();
	}

	private void updateProgress() {
		// ProgressBar takes an int. Sizes from the dialog are at most 1073741824, which is below
		// Integer.MAX_VALUE (2147483647).
		int max = (int) preference.getPictureRepositorySize();

		long repoSize = PictureRepositoryFactory.getGlobalRepository().getRepoSize();
		long maxSize = preference.getPictureRepositorySize();

		enableStorageLimit.setChecked(preference.isPictureRepositoryLimited());
		storageIndicatorValue.setMax(max);
		// Usage is capped at the limit, so a 300 MiB repository under a 100 MiB limit shows a full
		// bar, and the label shows the capped figure over the limit.
		storageIndicatorValue.setProgress((int) Math.min(repoSize, max));
		storageIndicatorValueIndicator.setText(Divers.formatOctet(Math.min(repoSize, maxSize), 1) + " / " + Divers.formatOctet(maxSize, 1));


		// Limited mode shows the limit, while unlimited mode shows the current repository size.
		enableStorageLimitIndicator.setText(
				preference.isPictureRepositoryLimited() ?
						getString(R.string.storage_limited, Divers.formatOctet(preference.getPictureRepositorySize(), 1)) :
						getString(R.string.storage_unlimited, Divers.formatOctet(PictureRepositoryFactory.getGlobalRepository().getRepoSize(), 1))
		);

		storageIndicatorHolder.setVisibility(preference.isPictureRepositoryLimited() ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onDestroy() {
		// The limit reaches the repository only here, so edits take effect once this screen is
		// destroyed.
		super.onDestroy();
		// -1 means no size limit
		PictureRepositoryFactory.getGlobalRepository().setMaxRepoSize(preference.isPictureRepositoryLimited() ? preference.getPictureRepositorySize() : -1L);
		// deleteOutdated runs on an io thread. The picture sync starts only after deleteOutdated
		// completes, and any error goes to Error.report. The stream emits no items, so the onNext
		// lambda is empty.
		Observable.create(emitter -> {
			PictureManager.productInstance().deleteOutdated();
			emitter.onComplete();
		})
				.subscribeOn(Schedulers.io())
				.doOnComplete(() -> SyncHelper.syncPictures(this))
				.subscribe(o -> { }, Error::report);
	}
}
