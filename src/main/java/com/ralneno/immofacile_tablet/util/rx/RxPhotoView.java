/*
 * Wraps PhotoViewAttacher callbacks as RxJava Observables: each subscription installs one listener
 * that forwards events to the emitter and removes it on disposal. The attacher holds one listener
 * of each kind, so a second subscription to the same method replaces the first one's listener, and
 * disposing either subscription clears it.
 */
package com.ralneno.immofacile_tablet.util.rx;

import android.graphics.RectF;

import io.reactivex.Observable;
import io.reactivex.android.MainThreadDisposable;

import org.javatuples.Pair;

import uk.co.senab.photoview.PhotoViewAttacher;

public final class RxPhotoView {

    public static Observable<Pair<Float, Float>> tap(PhotoViewAttacher attacher) {
        return Observable.<Pair<Float, Float>>create(emitter -> {

            // The check runs at subscription time, before any listener is attached.
            RxUtil.checkUiThread();

            // PhotoView reports x and y relative to the displayed photo, as fractions of its width
            // and height.
            attacher.setOnPhotoTapListener((view, x, y) -> emitter.onNext(Pair.with(x, y)));

            emitter.setDisposable(new MainThreadDisposable() {
                @Override protected void onDispose() {
                    attacher.setOnPhotoTapListener(null);
                }
            });
        });
    }

    public static Observable<Pair<Float, Float>> viewTap(PhotoViewAttacher attacher) {
        return Observable.<Pair<Float, Float>>create(emitter -> {

            RxUtil.checkUiThread();

            // Unlike tap, the coordinates here are relative to the view rather than the photo.
            attacher.setOnViewTapListener((view, x, y) -> emitter.onNext(Pair.with(x, y)));

            emitter.setDisposable(new MainThreadDisposable() {
                @Override protected void onDispose() {
                    attacher.setOnViewTapListener(null);
                }
            });
        });
    }

    public static Observable<Object> longClick(PhotoViewAttacher attacher) {
        return Observable.create(emitter -> {

            RxUtil.checkUiThread();

            attacher.setOnLongClickListener(v -> {
                emitter.onNext(RxUtil.NONE);
                // Returning true consumes the long click, so no other handler sees it.
                return true;
            });

            emitter.setDisposable(new MainThreadDisposable() {
                @Override protected void onDispose() {
                    attacher.setOnLongClickListener(null);
                }
            });
        });
    }

    public static Observable<RectF> matrixChanged(PhotoViewAttacher attacher) {
        return Observable.create(emitter -> {

            RxUtil.checkUiThread();

            attacher.setOnMatrixChangeListener(emitter::onNext);


            // MainThreadDisposable runs onDispose on the main thread, so the listener is cleared
            // there even when disposal happens on another thread.
            emitter.setDisposable(new MainThreadDisposable() {
                @Override protected void onDispose() {
                    attacher.setOnMatrixChangeListener(null);
                }
            });
        });
    }
}
