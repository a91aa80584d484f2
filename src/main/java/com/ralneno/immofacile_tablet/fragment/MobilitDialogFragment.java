/*
 * A title-less dialog that invites the user to open another app and launches it when its button is
 * tapped. launchIfNeeded shows it only while a Firebase Remote Config flag is on, and at most once
 * per day after 03:00. It stores the time of each display in app preferences. launchApp opens the
 * installed app, or a store web page when no launch intent exists.
 */
package com.ralneno.immofacile_tablet.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.preference.AppPreference;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.joda.time.DateTime;

public class MobilitDialogFragment extends DialogFragment {

    public static void launchIfNeeded(FragmentManager fragmentManager) {
        boolean enabled = FirebaseRemoteConfig.getInstance().getBoolean("popup_mobilit");
        if (!enabled) return;

        final AppPreference appPreference = AppPreference.get();
        DateTime lastPopup = appPreference.getLastMobilitPopup();
        DateTime refPopup = DateTime.now().withTimeAtStartOfDay().plusHours(3);
        // Shows the dialog on first use or when now is past today's 03:00 and the last display
        // came before it. For example, last shown yesterday at 22:00 and now 09:00 gives a
        // display. At 02:00 nothing is shown, even if the last display was days ago.
        if (lastPopup == null || (DateTime.now().isAfter(refPopup) && lastPopup.isBefore(refPopup))) {
            new MobilitDialogFragment().show(fragmentManager, null);
            // Recording the time makes later calls the same day see a last display after 03:00, so
            // they skip.
            appPreference.setLastMobilitPopup(DateTime.now());
        }
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_fragment_mobilit, container);
        ButterKnife.bind(this, v);
        return v;
    }

    @OnClick(R.id.open)
    public void launchApp() {
        // The package manager returns null when that package is not installed, which switches to
        // the web page.
        Intent intent = getContext().getPackageManager().getLaunchIntentForPackage("com.ralneno.mobilit");
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.ralneno.mobilit"));
        }
        startActivity(intent);
    }

}
