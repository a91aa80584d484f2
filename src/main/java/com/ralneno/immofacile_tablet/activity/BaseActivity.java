/*
 * A base activity that frames child layouts under a shared toolbar, resolves an owner account,
 * builds per-owner database helpers and ties Rx subscriptions to lifecycle stages. disposeOn files
 * each disposable into a pause, stop or destroy composite that the matching callback clears, and
 * flags turn away registrations that come too late. A PoolProcessor listener feeds a debounced
 * subject that shows or hides the toolbar progress item. EventBus delivery, live between onStart
 * and onStop, lets an account-invalidation event force a return to login. onCreate must run before
 * the database helper accessors, since it builds the factory they read.
 */
package com.ralneno.immofacile_tablet.activity;

import android.accounts.Account;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.account.LoginActivity;
import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.app.LeakMemoryProxy;
import com.ralneno.immofacile_tablet.app.RxLifecycle;
import com.ralneno.immofacile_tablet.app.event.AccountInvalidateEvent;
import com.ralneno.immofacile_tablet.database.DatabaseFactory;
import com.ralneno.immofacile_tablet.database.criteria_values.CriteriaValDBHelper;
import com.ralneno.immofacile_tablet.database.customer.CustomerDBHelper;
import com.ralneno.immofacile_tablet.database.draft.DraftDBHelper;
import com.ralneno.immofacile_tablet.database.notification.NotificationDBHelper;
import com.ralneno.immofacile_tablet.database.pdf.PdfDBHelper;
import com.ralneno.immofacile_tablet.database.product.ProductDBHelper;
import com.ralneno.immofacile_tablet.database.prospect.ProspectDBHelper;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.ralneno.immofacile_tablet.util.process.PoolProcessor;
import com.ralneno.immofacile_tablet.util.process.ProcessListener;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.EasyPermissions;

@SuppressLint("Registered")
public abstract class BaseActivity extends AppCompatActivity implements RxLifecycle, EasyPermissions.PermissionCallbacks {

	/**
	 * Intent extra holding the account name, read by getOwner and getOwnerAccount in preference to
	 * the last used account.
	 */
	private static final String ARG_OWNER = "owner";

	private Unbinder unbinder;

	private MaterialDialog accountDialog;

	private DatabaseFactory databaseFactory;

	/**
	 * Outer frame that setContentView inflates; it must contain base_container and toolbar, and a
	 * change only affects later setContentView calls.
	 */
	@LayoutRes
	private int baseActivityLayout = R.layout.activity_base;

	/**
	 * These are cleared, not disposed, so the same composite can take new disposables after the
	 * activity resumes or restarts.
	 */
	private CompositeDisposable pauseDisposable = new CompositeDisposable();
	private CompositeDisposable stopDisposable = new CompositeDisposable();
	private CompositeDisposable destroyDisposable = new CompositeDisposable();

	/**
	 * Each flag turns false once its callback has cleared the composite, so later registrations
	 * for that stage are disposed at once.
	 */
	private boolean canSubscribePause = true;
	private boolean canSubscribeStop = true;
	private boolean canSubscribeDestroy = true;

	/**
	 * At most one disposable per fragment, disposed when that fragment detaches.
	 */
	private Map<Fragment, Disposable> fragmentDisposables = new HashMap<>();

	private Toolbar toolbar;
	private MenuItem progressItem;
	private ProcessListener processListener;

	/**
	 * Every process add or completion emits here; the 100 ms debounce turns a burst of emissions
	 * into a single visibility check.
	 */
	private PublishSubject<Object> showProgress = PublishSubject.create();

	public static Intent withOwner(Intent intent, String owner) {
		intent.putExtra(ARG_OWNER, owner);
		return intent;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The owner is resolved once here; it is null when the intent has no owner extra and no
		// last account exists.
		canSubscribePause = canSubscribeStop = canSubscribeDestroy = true;

		databaseFactory = new DatabaseFactory(getOwner());

		processListener = new ProcessListener() {
			@Override
			public void onAdded() {
				showProgress.onNext(RxUtil.NONE);
			}

			@Override
			public void onProcessed() {
				showProgress.onNext(RxUtil.NONE);
			}
		};

		// With recursive set to false, only fragments of this manager trigger the callback, not
		// nested child fragments.
		getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
			@Override
			public void onFragmentDetached(FragmentManager fm, Fragment f) {
				super.onFragmentDetached(fm, f);

				// Removing the entry disposes each disposable at most once and drops the reference
				// to the detached fragment.
				Disposable disposable = fragmentDisposables.remove(f);
				if (disposable != null) {
					disposable.dispose();
				}
			}
		}, false /* recursive */);

		// 7: dispose on destroy
		disposeOn(7,
				showProgress
						.debounce(100, TimeUnit.MILLISECONDS)
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(progress -> checkProgressVisibility())
		);
	}

	@Override
	public void setContentView(@LayoutRes int layoutResID) {
		// The requested layout is inflated into base_container of the outer frame; attachToRoot is
		// false so addView attaches it with parameters built for that container.
		super.setContentView(baseActivityLayout);
		FrameLayout content = ButterKnife.findById(this, R.id.base_container);
		content.addView(LayoutInflater.from(this).inflate(layoutResID, content, false));
		loadToolbar();
	}

	/**
	 * The given layout replaces the frame entirely, so it must provide its own R.id.toolbar.
	 */
	public void setOwnContentView(@LayoutRes int layoutResID) {
		super.setContentView(layoutResID);
		loadToolbar();
	}

	private void loadToolbar() {
		toolbar = ButterKnife.findById(this, R.id.toolbar);
		setSupportActionBar(toolbar);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		if (getResources().getBoolean(R.bool.use_leak_canary)) {
			getMenuInflater().inflate(R.menu.menu_debug, menu);
		}

		getMenuInflater().inflate(R.menu.base_menu, menu);
		// The item is kept for later checks; checking now applies progress state that arrived
		// before the menu existed.
		progressItem = menu.findItem(R.id.progress);
		checkProgressVisibility();
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.leak) {
			LeakMemoryProxy.onOpenActivity(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onStart() {
		super.onStart();
		PoolProcessor.getDefaultInstance().registerListener(processListener);

		// Re-enables pause and stop registrations after an earlier onStop.
		canSubscribeStop = true;
		canSubscribePause = true;

		EventBus.getDefault().register(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		canSubscribePause = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		pauseDisposable.clear();
		canSubscribePause = false;
	}

	@Override
	protected void onStop() {
		PoolProcessor.getDefaultInstance().unregisterListener(processListener);

		stopDisposable.clear();
		canSubscribeStop = false;

		EventBus.getDefault().unregister(this);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyDisposable.clear();
		canSubscribeDestroy = false;

		butterUnBind();
	}

	@Nullable
	protected Account getOwnerAccount() {
		AccountHelper accountHelper = new AccountHelper();
		// getOwner uses the same rule: an explicit owner extra wins, otherwise the last account is
		// used.
		if (getIntent().hasExtra(ARG_OWNER)) {
			return accountHelper.getAccount(getIntent().getStringExtra(ARG_OWNER));
		} else {
			return accountHelper.getLastAccount();
		}
	}

	@Nullable
	protected String getOwner() {
		String owner = null;
		if (getIntent().hasExtra(ARG_OWNER)) {
			owner = getIntent().getStringExtra(ARG_OWNER);
		} else {
			Account account = new AccountHelper(this).getLastAccount();
			if (account != null) {
				owner = account.name;
			}
		}
		return owner;
	}

	protected RetrofitAPI retrofitAPI() {
		// Each call re-reads the owner, so the API is bound to the same account as the database
		// helpers.
		return RetrofitAPI.get().withOwner(getOwner());
	}

	// Stages: 5 = pause, 6 = stop, 7 and 8 = destroy
	@Override
	public void disposeOn(int stage, Disposable disposable) {
		// A late registration is disposed right away with a logged warning, so disposeOn(5, d)
		// after onPause leaves d disposed and stored nowhere. A stage outside 5 to 8 passes every
		// check and matches no case, so that disposable is neither stored nor disposed.
		if (stage == 5 && !canSubscribePause) {
			Crashlytics.log(Log.WARN, "config", "Can't unsubscribe for PAUSE after onPause()");
			disposable.dispose();
			return;
		}
		if (stage == 6 && !canSubscribeStop) {
			Crashlytics.log(Log.WARN, "config", "Can't unsubscribe for STOP after onStop()");
			disposable.dispose();
			return;
		}
		if (ifAny(stage, 8, 7) && !canSubscribeDestroy) {
			Crashlytics.log(Log.WARN, "config", "Can't unsubscribe for DESTROY after onDestroy()");
			disposable.dispose();
			return;
		}

		switch (stage) {
			case 5:
				pauseDisposable.add(disposable);
				break;
			case 6:
				stopDisposable.add(disposable);
				break;
			case 7:
			case 8:
				destroyDisposable.add(disposable);
				break;
		}
	}

	public void unsubscribeOnDetach(Fragment fragment, Disposable disposable) {
		// A fragment can register again only after its detach callback has removed the earlier
		// entry; a second registration before that throws.
		if (fragmentDisposables.containsKey(fragment)) {
			throw new IllegalStateException("Fragment already registered");
		}
		fragmentDisposables.put(fragment, disposable);
	}

	/**
	 * Called by EventBus only while the activity is started; the dialog work is posted with
	 * runOnUiThread so it runs on the main thread.
	 */
	public void onEvent(AccountInvalidateEvent event) {
		Account currentAccount = getOwnerAccount();
		if (currentAccount == null) {
			return;
		}

		// Matches only when the invalidated account equals this activity's owner account.
		if (getOwnerAccount().equals(event.getAccount())) {
			runOnUiThread(() -> {
				// accountDialog being non-null means a dialog is already showing, so repeated
				// events open no second dialog; the dismiss listener resets it.
				if (accountDialog != null) {
					return;
				}
				accountDialog = new MaterialDialog.Builder(this)
						.title(R.string.account)
						.content(R.string.account_modified)
						.positiveText(R.string.account_reconnect)
						.dismissListener(dialog -> {
							accountDialog = null;
							Intent intent = LoginActivity.newIntent(this);
							// After CLEAR_TOP the login screen takes over, and finish removes this
							// activity as well.
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
							finish();
						})
						.show();
			});
		}
	}

	protected void butterBind() {
		unbinder = ButterKnife.bind(this);
	}

	protected void butterBind(View contentView) {
		unbinder = ButterKnife.bind(this, contentView);
	}

	/**
	 * Nulling the unbinder makes a second call do nothing.
	 */
	private void butterUnBind() {
		if (unbinder != null) {
			unbinder.unbind();
			unbinder = null;
		}
	}

	public Toolbar getToolbar() {
		return toolbar;
	}

	@LayoutRes
	public int getBaseActivityLayout() {
		return baseActivityLayout;
	}

	public void setBaseActivityLayout(@LayoutRes int baseActivityLayout) {
		this.baseActivityLayout = baseActivityLayout;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
	                                       @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults,
				this);
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
	}

	public ProspectDBHelper prospectDBHelper() {
		return databaseFactory.getProspectDBHelper();
	}

	public NotificationDBHelper notificationDBHelper() {
		return databaseFactory.getNotificationDBHelper();
	}

	public DraftDBHelper draftDBHelper() {
		return databaseFactory.getDraftDBHelper();
	}

	public PdfDBHelper pdfDBHelper() {
		return databaseFactory.getPdfDBHelper();
	}

	public ProductDBHelper productDBHelper() {
		return databaseFactory.getProductDBHelper();
	}

	public CustomerDBHelper customerDBHelper() {
		return databaseFactory.getCustomerDBHelper();
	}

	public CriteriaValDBHelper criteriaDBHelper() {
		return databaseFactory.getCriteriaDBHelper();
	}

	/**
	 * Returns true if item equals any check; for example ifAny(8, 8, 7) is true and ifAny(6, 8, 7)
	 * is false.
	 */
	private boolean ifAny(int item, int... checks) {
		for (int check : checks) {
			if (item == check) {
				return true;
			}
		}
		return false;
	}

	private void checkProgressVisibility() {
		if (progressItem != null) {
			// Shown while at least one process is pending. Without the menu, invalidateOptionsMenu
			// leads to onCreateOptionsMenu, which sets progressItem and runs this check again.
			progressItem.setVisible(PoolProcessor.getDefaultInstance().currentProcess() >= 1);
		} else {
			invalidateOptionsMenu();
		}
	}
}
