/*
 * Shows image Uris in a ViewPager built in code, opened on a chosen page. Each page is an
 * ImageView with a PhotoViewAttacher for zoom, filled by an asynchronous decode. The page's view
 * keeps a CompositeDisposable of the load, the tap listener and the attacher cleanup, so
 * destroyItem releases all three with one call. A tap on any photo flips the fullscreen flag of
 * the window.
 */
package com.ralneno.immofacile_tablet.fragment.util;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.util.Error;
import com.ralneno.immofacile_tablet.util.images.ImageUtil;
import com.ralneno.immofacile_tablet.util.rx.RxPhotoView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Pages through photos, each one zoomable; a tap on a photo shows or hides the status bar.
 */
public class GalleryFragment extends Fragment {

    private static final String ARG_URIS = "uris";
    private static final String ARG_START_PAGE = "start_page";
    /**
     * Sent with every Uri to ImageUtil.getPictureAsync.
     */
    private static final int MAX_PIXEL = 3000000;

    public static GalleryFragment newInstance(ArrayList<Uri> uris) {
        return newInstance(uris, 0);
    }

    /**
     * Arguments go in a Bundle so they survive the system recreating the fragment; uris must be an
     * ArrayList to be stored as a parcelable list.
     */
    public static GalleryFragment newInstance(ArrayList<Uri> uris, int startPage) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_URIS, uris);
        args.putInt(ARG_START_PAGE, startPage);
        GalleryFragment fragment = new GalleryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewPager pager = new ViewPager(inflater.getContext());
        // A fixed id lets the ViewPager's saved state, including its current page, be restored
        // with the fragment's views.
        pager.setId(R.id.view_pager);
        pager.setAdapter(new PhotoAdapter(getArguments().getParcelableArrayList(ARG_URIS)));
        // A restored pager goes back to its saved page after this
        pager.setCurrentItem(getArguments().getInt(ARG_START_PAGE), false);
        return pager;
    }

    private void toggleFullscreen() {
        View decor = getActivity().getWindow().getDecorView();
        // XOR toggles just the fullscreen bit: set becomes clear, clear becomes set, and the other
        // system UI flags stay unchanged.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() ^ View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    private class PhotoAdapter extends PagerAdapter {

        private final List<Uri> uris;

        PhotoAdapter(List<Uri> uris) {
            this.uris = uris;
        }

        @Override
        public int getCount() {
            return uris.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        /**
         * The page's view keeps, as its tag, what to release when the page goes.
         */
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            PhotoViewAttacher attacher = new PhotoViewAttacher(image);
            CompositeDisposable disposables = new CompositeDisposable();
            // The bitmap is applied on the main thread, then the attacher is updated so zooming
            // fits the new image; failures go to Error.report.
            disposables.add(ImageUtil.getPictureAsync(uris.get(position), MAX_PIXEL)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bitmap -> {
                        image.setImageBitmap(bitmap);
                        attacher.update();
                    }, Error::report));
            disposables.add(RxPhotoView.viewTap(attacher).subscribe(tap -> toggleFullscreen()));
            // Disposing the composite also runs the attacher's cleanup.
            disposables.add(Disposables.fromAction(attacher::cleanup));
            image.setTag(disposables);
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            ((Disposable) ((View) object).getTag()).dispose();
            // Before this removal, disposing the tag stored by instantiateItem cancels a pending
            // load, stops tap handling and cleans up the attacher.
            container.removeView((View) object);
        }
    }
}
