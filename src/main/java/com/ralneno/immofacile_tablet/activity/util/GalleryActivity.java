/*
 * Shows a set of image URIs by hosting a GalleryFragment in a single-container layout. Callers
 * build the launching Intent with newIntent, giving the URI list and optionally a start page.
 * onCreate reads these extras back and adds the fragment only on first creation, because on
 * recreation the fragment manager restores the one it already has.
 */
package com.ralneno.immofacile_tablet.activity.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.fragment.util.GalleryFragment;

import java.util.ArrayList;

public class GalleryActivity extends AppCompatActivity {

    private static final String ARG_URIS = "uris";
    private static final String ARG_START_PAGE = "start_page";

    public static Intent newIntent(Context context, ArrayList<Uri> uris) {
        // Passing null writes no start-page extra, so onCreate uses
        // GalleryFragment.newInstance(uris) without a page.
        return newIntent(context, uris, null);
    }

    public static Intent newIntent(Context context, ArrayList<Uri> uris, @Nullable Integer position) {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtra(ARG_URIS, uris);
        // The extra is left out rather than defaulted, so onCreate can use hasExtra to tell "no
        // page given" apart from page 0.
        if (position != null) {
            intent.putExtra(ARG_START_PAGE, position);
        }

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container);

        // Skipped on recreation: the restored fragment is already attached, and adding again would
        // stack a second copy.
        if (savedInstanceState == null) {
            ArrayList<Uri> uris = getIntent().getParcelableArrayListExtra(ARG_URIS);
            GalleryFragment fragment;
            if (getIntent().hasExtra(ARG_START_PAGE)) {
                // The 0 fallback is never reached here, because hasExtra was checked first.
                fragment = GalleryFragment.newInstance(uris, getIntent().getIntExtra(ARG_START_PAGE, 0));
            } else {
                fragment = GalleryFragment.newInstance(uris);
            }

            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        }
    }
}
