package com.ralneno.immofacile_tablet.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.support.annotation.Nullable;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Addresses found through the platform Geocoder, and the country view of a map.
 */
public final class AddressUtil {

    private static final LatLng COUNTRY_CENTER = new LatLng(46.6, 2.4);
    private static final float COUNTRY_ZOOM = 5f;
    private static final int SUGGESTION_COUNT = 5;

    private AddressUtil() {
    }

    /**
     * Shows the whole of France.
     */
    public static void moveCenterCountry(GoogleMap map) {
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(COUNTRY_CENTER, COUNTRY_ZOOM));
    }

    /**
     * The best match for the text, or null when the Geocoder finds none or fails.
     */
    @Nullable
    public static Address locationToAddress(Context context, String address) {
        List<Address> found = find(context, address, 1);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * The addresses suggested for a typed text; empty when none is found.
     */
    public static List<Address> suggest(Context context, String text) {
        return find(context, text, SUGGESTION_COUNT);
    }

    /**
     * The first address line, else the number, street, postal code and city that are known.
     */
    public static String format(Address address) {
        if (address.getMaxAddressLineIndex() >= 0) {
            return address.getAddressLine(0);
        }
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{address.getSubThoroughfare(), address.getThoroughfare(), address.getPostalCode(), address.getLocality()}) {
            if (part != null) {
                text.append(text.length() > 0 ? " " : "").append(part);
            }
        }
        return text.toString();
    }

    @SuppressWarnings("deprecation")
    private static List<Address> find(Context context, String text, int max) {
        try {
            List<Address> found = new Geocoder(context).getFromLocationName(text, max);
            if (found != null) {
                return found;
            }
        } catch (IOException e) {
            Error.report(e);
        }
        return Collections.emptyList();
    }
}
