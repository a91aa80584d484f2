/* Stand-in for the Maps SDK's CameraUpdateFactory (Play services is absent here); bounds are fitted with the stand-in Projection's Web-Mercator. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private static final float MAX_ZOOM = 21f;

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate((camera, width, height) -> new CameraPosition(target, zoom));
    }

    /** Centres the bounds and takes the largest zoom that shows them inside the padding; the map must be laid out. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((camera, width, height) -> {
            if (width == 0 || height == 0) {
                throw new IllegalStateException("Map size can't be 0. Most likely, layout has not yet occured for the map view.");
            }
            double west = Projection.x(bounds.southwest.longitude);
            double east = Projection.x(bounds.northeast.longitude);
            double north = Projection.y(bounds.northeast.latitude);
            double south = Projection.y(bounds.southwest.latitude);
            double scale = Math.min(Math.max(1, width - 2 * padding) / (east - west),
                    Math.max(1, height - 2 * padding) / (south - north));
            float zoom = (float) Math.min(MAX_ZOOM, Math.log(scale) / Math.log(2));
            return new CameraPosition(Projection.fromWorld((west + east) / 2, (north + south) / 2), Math.max(0f, zoom));
        });
    }
}
