/* Stand-in for the Maps SDK's UiSettings (Play services is absent here): the stand-in GoogleMap pans on drags while gestures are on. */
package com.google.android.gms.maps;

public final class UiSettings {

    boolean gestures = true;

    public void setAllGesturesEnabled(boolean enabled) {
        gestures = enabled;
    }
}
