/* Stand-in for Play services' LocationServices: the fused location comes from Play services, which does not run here, so no client connects and no last location is known (null). */
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices {

    public static final Api<Void> API = new Api<>();

    public static final FusedLocationProviderApi FusedLocationApi = client -> null;
}
