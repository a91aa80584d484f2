/*
 * Stand-in for the Maps SDK's Projection (Play services is absent here): Web-Mercator over a
 * world 256 px wide at zoom 0, scaled by 2^zoom, with the camera target at the centre of the map
 * view (screen pixels, no tilt or bearing).
 */
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {

    static final double WORLD = 256;

    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    public LatLng fromScreenLocation(Point point) {
        double scale = Math.pow(2, camera.zoom);
        return fromWorld(x(camera.target.longitude) + (point.x - width / 2.0) / scale,
                y(camera.target.latitude) + (point.y - height / 2.0) / scale);
    }

    static double x(double longitude) {
        return (longitude + 180) / 360 * WORLD;
    }

    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * WORLD;
    }

    static LatLng fromWorld(double x, double y) {
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / WORLD)))), x / WORLD * 360 - 180);
    }
}
