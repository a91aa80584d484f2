/* Stand-in for the Maps SDK's OnMapReadyCallback (Play services is absent here). */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
