/*
 * Stand-in for the Maps SDK's GoogleMap (Play services is absent here): a map over a plain view
 * that draws no tiles. It keeps the camera (moves apply at once), the polygons and markers shown
 * (getPolygons/getMarkers, for tests), pans on drags while gestures are on and reports a tap as a
 * map click. Screen points map to LatLng as Projection says. The map is loaded once its view has
 * been laid out.
 */
package com.google.android.gms.maps;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f);
    private OnMapClickListener clickListener;
    private float lastX;
    private float lastY;
    private boolean dragged;

    GoogleMap(View view) {
        this.view = view;
        view.setOnTouchListener((v, event) -> onTouch(event));
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight());
    }

    public void animateCamera(CameraUpdate update) {
        camera = update.move.apply(camera, view.getWidth(), view.getHeight());
    }

    public Polygon addPolygon(PolygonOptions options) {
        return new Polygon(polygons, options);
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(markers, options);
    }

    public List<Polygon> getPolygons() {
        return polygons;
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    /** A posted action runs after the traversal that attaches and lays out the view. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        view.post(callback::onMapLoaded);
    }

    private boolean onTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = lastX - event.getX();
                float dy = lastY - event.getY();
                if (dragged || Math.hypot(dx, dy) > ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
                    dragged = true;
                    if (uiSettings.gestures) {
                        double scale = Math.pow(2, camera.zoom);
                        camera = new CameraPosition(Projection.fromWorld(Projection.x(camera.target.longitude) + dx / scale,
                                Projection.y(camera.target.latitude) + dy / scale), camera.zoom);
                    }
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragged && clickListener != null) {
                    clickListener.onMapClick(getProjection().fromScreenLocation(new Point((int) event.getX(), (int) event.getY())));
                }
                break;
        }
        return true;
    }
}
