/*
 * The navigation drawer header showing the signed-in user's name, site code and avatar, plus the
 * app's version name. init fills the version once and, in debug builds, also shows the catalog
 * value from Global. setData then switches between an empty placeholder state for a null user and
 * the user's details. Taps on the settings view leave as events through listenSettings.
 */
package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.app.Global;
import com.ralneno.immofacile_tablet.app.MyApplication;
import com.ralneno.immofacile_tablet.model.User;
import com.ralneno.immofacile_tablet.util.ViewHelper;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

public class NavHeaderView extends FrameLayout {

    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.mep)
    TextView mep;

    /**
     * Created at field initialisation, before init runs in the constructor, so the bound settings
     * click can emit immediately and listenSettings works right after construction. Subscribers
     * see only taps made after they subscribed.
     */
    private PublishProcessor<Object> publishSettings = PublishProcessor.create();

    public NavHeaderView(Context context) {
        super(context);
        init();
    }

    public NavHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NavHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.nav_header_main, this, true);
        ButterKnife.bind(this);
        // If the package's own info cannot be read, the version line keeps its layout text and a
        // warning is logged to Crashlytics instead of the exception propagating.
        try {
            PackageInfo pInfo = getContext().getPackageManager().getPackageInfo(getContext()
                    .getPackageName(), 0);
            version.setText(getContext().getString(R.string.app_version, pInfo.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            Crashlytics.log(Log.WARN, "config", "app version not found");
        }
        // The mep line is shown only in debug builds; otherwise it keeps the visibility set in the
        // layout.
        if(MyApplication.isDebug()){
            mep.setText(getContext().getString(R.string.mep_version, Global.getCatalog()));
            mep.setVisibility(VISIBLE);
        }
    }

    public void setData(@Nullable User data) {
        if (data == null) {
            name.setText(null);
            email.setText(null);

            // With no user, a white-tinted account icon fills the avatar. Wrapping with
            // DrawableCompat lets setTint work on older platform versions.
            Drawable placeholder = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(),
                    R.drawable.ic_account_circle_72dp));
            DrawableCompat.setTint(placeholder, ContextCompat.getColor(getContext(), R.color.white));
            avatar.setImageDrawable(placeholder);
        } else {
            // The first and last names are joined through the name_compound string. The email view
            // shows the user's site code, not an email address.
            name.setText(getResources().getString(R.string.name_compound, data.getFirstName(),
                    data.getLastName()));
            email.setText(data.getSiteCode());


            // The same tinted icon is built again to serve as both the loading and the error
            // image. The avatar URL is built from Global's domain, the /immo/ path and the user's
            // avatar value, then resized to the avatar's measured size and centre-cropped.
            Drawable placeholder = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(),
                    R.drawable.ic_account_circle_72dp));
            DrawableCompat.setTint(placeholder, ContextCompat.getColor(getContext(), R.color.white));

            // The avatar size is only known once the view has been laid out
            ViewHelper.waitLayoutLoad(avatar,
                    view -> Picasso.with(getContext())
                            .load("http://" + Global.getDomain() + "/immo/" + data.getAvatar())
                            .resize(avatar.getWidth(), avatar.getHeight())
                            .centerCrop()
                            .placeholder(placeholder)
                            .error(placeholder)
                            .into(avatar));

        }
    }

    @OnClick(R.id.settings)
    public void onSettings() {
        // Emits the shared RxUtil.NONE marker; only the fact of the tap matters.
        publishSettings.onNext(RxUtil.NONE);
    }

    public Observable<Object> listenSettings() {
        return publishSettings.toObservable();
    }

}
