package com.ralneno.immofacile_tablet.util;

import android.os.Parcel;

/**
 * Parcels kept as bytes.
 */
public final class ParcelableUtil {

    private ParcelableUtil() {
    }

    /**
     * A parcel holding the bytes, ready to be read from the start.
     */
    public static Parcel unMarshall(byte[] bytes) {
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        parcel.setDataPosition(0);
        return parcel;
    }
}
