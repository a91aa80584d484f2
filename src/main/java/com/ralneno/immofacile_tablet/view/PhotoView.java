/*
 * Shows one removable photo in a list. setData displays an image from a Uri through Picasso and
 * remembers that Uri. The delete control emits the Uri so a listener knows which photo to drop.
 * Callers receive delete requests through listenOnDelete as an Observable.
 */
package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralneno.immofacile_tablet.R;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

public class PhotoView extends FrameLayout {

    @BindView(R.id.photoView)
    ImageView imageView;

    /**
     * A PublishProcessor, so only taps made after subscribing are delivered.
     */
    private PublishProcessor<Uri> onDelete;

    private Uri uri;

    public PhotoView(Context context) {
        super(context);
        init();
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        onDelete = PublishProcessor.create();
        LayoutInflater.from(getContext()).inflate(R.layout.row_photo, this, true);
        ButterKnife.bind(this);
    }

    public void setData(Uri uri) {
        // Stored before the asynchronous Picasso load, so delete reports the right Uri even while
        // the image is still loading.
        this.uri = uri;
        Picasso.with(getContext())
                .load(uri)
                .into(imageView);
    }

    @OnClick(R.id.photo_suppr)
    public void onDelete() {
        // Emits the Uri from the last setData call, which identifies this row to the listener.
        onDelete.onNext(uri);
    }

    public Observable<Uri> listenOnDelete() {
        return onDelete.toObservable();
    }
}
