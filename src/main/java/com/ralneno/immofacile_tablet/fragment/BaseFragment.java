/*
 * Base fragment that ties RxJava disposables to lifecycle stages, binds views with ButterKnife,
 * finds an owner account name and hands out database helpers for that owner. disposeOn puts each
 * subscription into one of four CompositeDisposables, which are cleared in onPause, onStop,
 * onDestroyView or onDestroy. Boolean flags record whether each stage is still ahead, so a
 * resource registered too late is disposed at once. Child fragments can get a disposable tied to
 * their detach through disposeOnDetach. The owner comes from the argument written by withOwner, or
 * else from the last account.
 */
package com.ralneno.immofacile_tablet.fragment;

import android.accounts.Account;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.app.ActivityResultListener;
import com.ralneno.immofacile_tablet.app.RxLifecycle;
import com.ralneno.immofacile_tablet.database.DatabaseFactory;
import com.ralneno.immofacile_tablet.database.criteria_values.CriteriaValDBHelper;
import com.ralneno.immofacile_tablet.database.customer.CustomerDBHelper;
import com.ralneno.immofacile_tablet.database.draft.DraftDBHelper;
import com.ralneno.immofacile_tablet.database.notification.NotificationDBHelper;
import com.ralneno.immofacile_tablet.database.pdf.PdfDBHelper;
import com.ralneno.immofacile_tablet.database.product.ProductDBHelper;
import com.ralneno.immofacile_tablet.database.prospect.ProspectDBHelper;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.crashlytics.android.Crashlytics;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

public class BaseFragment extends Fragment implements ActivityResultListener, RxLifecycle, EasyPermissions.PermissionCallbacks {

    private static final String ARG_OWNER = "owner";

    /**
     * The containers are cleared rather than disposed, so they keep accepting new resources after
     * each pause, stop or view rebuild.
     */
    private CompositeDisposable pauseDisposable, stopDisposable, destroyDisposable, destroyViewDisposable;
    /**
     * Keyed by child fragment, and each entry is removed and disposed when that child detaches.
     */
    private Map<Fragment, Disposable> fragmentDisposables;
    /**
     * A flag is true while its stage has not yet passed, so disposeOn can still add to the
     * matching container.
     */
    private boolean canSubscribePause, canSubscribeStop, canSubscribeDestroyView, canSubscribeDestroy;

    private Unbinder unbinder;
    private DatabaseFactory databaseFactory;

    /**
     * Reuses the fragment's arguments bundle if it has one, and overwrites any owner stored
     * earlier.
     */
    public static  <T extends BaseFragment> T withOwner( T fragment, String owner) {
        Bundle bundle = fragment.getArguments();
        if( bundle == null ) { // bundle is null -> add a new bundle containing the owner's name
            bundle = new Bundle();
            fragment.setArguments(bundle);
        }
        bundle.putString(ARG_OWNER, owner);

        return fragment;
    }

    public BaseFragment(){
        pauseDisposable = new CompositeDisposable();
        stopDisposable = new CompositeDisposable();
        destroyViewDisposable = new CompositeDisposable();
        destroyDisposable = new CompositeDisposable();
        fragmentDisposables = new HashMap<>();
        canSubscribePause = canSubscribeStop = canSubscribeDestroyView = canSubscribeDestroy = true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset here as well as in the constructor, so an instance that is created again after
        // onDestroy accepts every stage once more.
        canSubscribePause = canSubscribeStop = canSubscribeDestroyView = canSubscribeDestroy = true;
        // The factory is fixed to the owner known at onCreate, so the helper getters below must
        // not be called before onCreate, because the factory is still null then.
        databaseFactory = new DatabaseFactory(getOwner());
        // The false argument limits the callback to direct children of this fragment's child
        // FragmentManager, not their descendants.
        getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDetached(FragmentManager fm, Fragment f) {
                super.onFragmentDetached(fm, f);
                Disposable disp = fragmentDisposables.remove(f);
                if( disp != null )
                    disp.dispose();
            }
        }, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fragment coming back from the back stack gets a new view, so the view-level stages
        // become valid again.
        canSubscribePause = canSubscribeStop = canSubscribeDestroyView = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        canSubscribePause = canSubscribeStop = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        canSubscribePause = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseDisposable.clear();
        canSubscribePause = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        stopDisposable.clear();
        canSubscribeStop = false;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound before the container for this stage is cleared, so subscriptions
        // disposed here must not rely on bound views.
        butterUnBind();
        destroyViewDisposable.clear();
        canSubscribeDestroyView = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyDisposable.clear();
        canSubscribeDestroy = false;
    }

    @Nullable
    protected Account getOwnerAccount() {
        // Returns the account named in the arguments, or the last account when no owner was set;
        // the result may be null.
        AccountHelper helper = new AccountHelper();
        String owner = getArguments() != null ? getArguments().getString(ARG_OWNER) : null;
        if( owner != null )
            return helper.getAccount(owner);
        else
            return helper.getLastAccount();
    }

    @Nullable
    protected String getOwner() {
        Bundle args = getArguments();
        String owner = args != null ? getArguments().getString(ARG_OWNER) : null;
        if( owner != null )
            return owner;

        Account account = new AccountHelper(getContext()).getLastAccount();
        return account != null ?  account.name : null;
    }

    protected RetrofitAPI retrofitAPI(){
        return RetrofitAPI.get().withOwner(getOwner());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions calls back onPermissionsGranted or onPermissionsDenied on this fragment;
        // both are empty here, so subclasses override them.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }


    // lifecycle: 5 = pause, 6 = stop, 7 = destroy, 8 = destroy view
    @Override
    public void disposeOn(int lifecycle, Disposable resource) {
        // A resource registered after its stage has passed is disposed right away and a warning is
        // logged. For example, disposeOn(5, d) after onPause disposes d at once instead of storing
        // it.
        if (lifecycle == 5 && !canSubscribePause) {
            Crashlytics.log(Log.WARN, "config", "Can't dispose for PAUSE after onPause()");
            resource.dispose();
        } else if (lifecycle == 6 && !canSubscribeStop) {
            Crashlytics.log(Log.WARN, "config", "Can't dispose for STOP after onStop()");
            resource.dispose();
        } else if (lifecycle == 8 && !canSubscribeDestroyView) {
            Crashlytics.log(Log.WARN, "config", "Can't dispose for DESTROY_VIEW after onDestroyView()");
            resource.dispose();
        } else if (lifecycle == 7 && !canSubscribeDestroy) {
            Crashlytics.log(Log.WARN, "config", "Can't dispose for DESTROY after onDestroy()");
            resource.dispose();
        } else {
            // A value other than 5 to 8 matches no case, so the resource is neither stored nor
            // disposed.
            switch (lifecycle) {
                case 5:
                    pauseDisposable.add(resource);
                    break;
                case 6:
                    stopDisposable.add(resource);
                    break;
                case 7:
                    destroyDisposable.add(resource);
                    break;
                case 8:
                    destroyViewDisposable.add(resource);
                    break;
            }
        }

    }

    /**
     * Only one disposable is allowed per child fragment, and a second registration for the same
     * child throws.
     */
    public void disposeOnDetach(Fragment fragment, Disposable disp) {
        if( fragmentDisposables.containsKey(fragment) )
            throw new IllegalStateException("Fragment already registered");
        else
            fragmentDisposables.put(fragment, disp);
    }

    /**
     * Relies on getView, so it works only after onCreateView has returned a view.
     */
    protected void butterBind() {
        unbinder = ButterKnife.bind(this, getView());
    }

    /**
     * For use inside onCreateView, before the view is attached to the fragment.
     */
    protected void butterBind(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    /**
     * Safe to call twice, because the unbinder is cleared after its first use.
     */
    private void butterUnBind() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


    public ProspectDBHelper prospectDBHelper() {
        return databaseFactory.getProspectDBHelper();
    }
    public NotificationDBHelper notificationDBHelper() {return databaseFactory.getNotificationDBHelper();}
    public DraftDBHelper draftDBHelper() {return databaseFactory.getDraftDBHelper();}
    public PdfDBHelper pdfDBHelper() {return databaseFactory.getPdfDBHelper();}
    public ProductDBHelper productDBHelper() {return databaseFactory.getProductDBHelper();}
    public CustomerDBHelper customerDBHelper() {return databaseFactory.getCustomerDBHelper();}
    public CriteriaValDBHelper criteriaDBHelper() {return databaseFactory.getCriteriaDBHelper();}




}
