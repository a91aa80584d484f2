package com.ralneno.immofacile_tablet.util.images;

import android.net.Uri;

import com.ralneno.immofacile_tablet.util.Error;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Decodes images off the main thread and tells its listener on the main thread. Its methods are
 * called from the main thread.
 */
public abstract class StackProcessor<T> {

    private final Map<Disposable, Uri> running = new LinkedHashMap<>();
    private Listener<T> listener;

    /**
     * Decodes the image, at width x height when both are above 0.
     */
    protected abstract T process(Uri uri, int width, int height) throws Exception;

    public void setListener(Listener<T> listener) {
        this.listener = listener;
    }

    public int processCount() {
        return running.size();
    }

    public Collection<Uri> getAll() {
        return new ArrayList<>(running.values());
    }

    public void decode(Uri uri) {
        decode(uri, 0, 0);
    }

    /**
     * The decode counts in processCount until its listener call.
     */
    public void decode(Uri uri, int width, int height) {
        DisposableSingleObserver<T> observer = new DisposableSingleObserver<T>() {
            @Override
            public void onSuccess(T image) {
                running.remove(this);
                if (listener != null) listener.onSuccess(uri, image);
            }

            @Override
            public void onError(Throwable e) {
                running.remove(this);
                Error.report(e);
                if (listener != null) listener.onFailed(uri);
            }
        };
        running.put(observer, uri);
        Single.fromCallable(() -> process(uri, width, height))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Drops every decode in progress, without listener calls.
     */
    public void cancel() {
        for (Disposable disposable : running.keySet()) disposable.dispose();
        running.clear();
    }

    public interface Listener<T> {
        void onSuccess(Uri uri, T image);

        void onFailed(Uri uri);
    }
}
