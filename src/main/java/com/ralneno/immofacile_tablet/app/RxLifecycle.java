package com.ralneno.immofacile_tablet.app;

import io.reactivex.disposables.Disposable;

/**
 * Disposes a subscription at a stage of the screen's life: 5 pause, 6 stop, 7 destroy, 8 destroy
 * (activity) or destroy view (fragment).
 */
public interface RxLifecycle {

    void disposeOn(int stage, Disposable disposable);
}
