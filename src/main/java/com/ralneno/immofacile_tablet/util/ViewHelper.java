package com.ralneno.immofacile_tablet.util;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * View helpers.
 */
public final class ViewHelper {

    private ViewHelper() {
    }

    /**
     * Runs the callback once the view has a size: at once if it is laid out, else after its layout.
     */
    public static <V extends View> void waitLayoutLoad(V view, OnLayout<V> callback) {
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            callback.onLayout(view);
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (view.getWidth() > 0 && view.getHeight() > 0) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    callback.onLayout(view);
                }
            }
        });
    }

    /** Called with the laid-out view. */
    public interface OnLayout<V extends View> {
        void onLayout(V view);
    }
}
