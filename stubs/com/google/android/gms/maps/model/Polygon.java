/* Stand-in for the Maps SDK's Polygon (Play services is absent here): a shape kept by the stand-in GoogleMap until removed. */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class Polygon {

    private final Collection<Polygon> shown;
    private final List<LatLng> points;

    public Polygon(Collection<Polygon> shown, PolygonOptions options) {
        this.shown = shown;
        this.points = new ArrayList<>(options.getPoints());
        shown.add(this);
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void remove() {
        shown.remove(this);
    }
}
