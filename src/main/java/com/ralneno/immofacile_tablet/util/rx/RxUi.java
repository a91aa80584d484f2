package com.ralneno.immofacile_tablet.util.rx;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Turns a view action into a function that runs it on the main thread for each value of an
 * Observable.
 */
public final class RxUi {

    private RxUi() {
    }

    public static <T> Function<Observable<T>, Disposable> ui(Consumer<T> action) {
        return observable -> observable.observeOn(AndroidSchedulers.mainThread()).subscribe(action);
    }
}
