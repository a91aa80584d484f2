/* Stand-in for the Maps SDK's Marker (Play services is absent here): a marker kept by the stand-in GoogleMap until removed. */
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Marker {

    private final Collection<Marker> shown;
    private final LatLng position;

    public Marker(Collection<Marker> shown, MarkerOptions options) {
        this.shown = shown;
        this.position = options.getPosition();
        shown.add(this);
    }

    public LatLng getPosition() {
        return position;
    }

    public void remove() {
        shown.remove(this);
    }
}
