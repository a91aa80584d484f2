/*
 * Runs startActivityForResult through a headless fragment, so a caller with only a
 * FragmentActivity and a listener can receive the result. launch adds the fragment under the tag
 * "ghost_" plus the request code. On attach it starts the activity, and the matching result goes
 * to the listener once before the fragment removes itself.
 */
package com.ralneno.immofacile_tablet.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.ralneno.immofacile_tablet.app.ActivityResultListener;

public class GhostFragment extends Fragment {
    private Intent data;
    private int requestCode;
    private ActivityResultListener listener;

    public static void launch(final FragmentActivity activity, Intent data, int requestCode, ActivityResultListener listener){
        GhostFragment f = new GhostFragment(data, requestCode, listener);
        activity.getSupportFragmentManager().beginTransaction().add(f, "ghost_" + requestCode).commit();
    }

    public GhostFragment() {
    }

    @SuppressLint("ValidFragment")
    public GhostFragment(Intent data, int requestCode, ActivityResultListener listener) {
        this.data = data;
        this.requestCode = requestCode;
        this.listener = listener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A fragment recreated through the no-argument constructor has no intent or listener, so
        // it removes itself instead of starting anything.
        if (this.data != null){
            startActivityForResult(data, requestCode);
        } else
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored, and the fragment stays attached.
        if (this.requestCode == requestCode){
            if (listener != null) {
                listener.onActivityResult(requestCode, resultCode, data);
                listener = null;
            }
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
        }
    }
}
