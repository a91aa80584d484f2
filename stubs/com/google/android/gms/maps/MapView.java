/* Stand-in for the Maps SDK's MapView (Play services is absent here): a FrameLayout under the stand-in GoogleMap, which exists from onCreate to onDestroy; getMapAsync delivers it on the main looper once it exists. */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private GoogleMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        waiting.add(callback);
        deliver();
    }

    public void onCreate(Bundle savedInstanceState) {
        map = new GoogleMap(this);
        deliver();
    }

    /** No tiles are drawn, so there is no rendering to start. */
    public void onResume() {
    }

    /** No tiles are drawn, so there is no rendering to stop. */
    public void onPause() {
    }

    public void onDestroy() {
        setOnTouchListener(null);
        map = null;
        waiting.clear();
    }

    private void deliver() {
        if (map == null) {
            return;
        }
        for (OnMapReadyCallback callback : waiting) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (map != null) {
                    callback.onMapReady(map);
                }
            });
        }
        waiting.clear();
    }
}
