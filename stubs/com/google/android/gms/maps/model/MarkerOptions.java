/* Stand-in for the Maps SDK's MarkerOptions (Play services is absent here): the position of a marker to add. */
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    private LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
