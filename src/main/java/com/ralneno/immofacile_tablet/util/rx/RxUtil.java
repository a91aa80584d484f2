package com.ralneno.immofacile_tablet.util.rx;

import android.os.Looper;

import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Rx helpers.
 */
public final class RxUtil {

    /**
     * The value of events that carry no data.
     */
    public static final Object NONE = new Object();

    private RxUtil() {
    }

    /**
     * Works on the io threads, answers on the main thread.
     */
    public static <T> SingleTransformer<T, T> applySingleSimpleSchedulers() {
        return single -> single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static void checkUiThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from the main thread, not " + Thread.currentThread().getName());
        }
    }
}
