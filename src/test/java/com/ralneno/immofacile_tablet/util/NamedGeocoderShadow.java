/*
 * Replaces Geocoder's name lookup in Robolectric with canned French addresses. answer stores an
 * address under its line in lowercase, and getFromLocationName returns up to maxResults of those
 * whose line starts with the lowercased query. The map is static and never cleared, so answers
 * persist across tests in one JVM.
 */
package com.ralneno.immofacile_tablet.util;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The platform Geocoder answering a name with the addresses set up under a line that starts with it.
 */
@Implements(Geocoder.class)
public class NamedGeocoderShadow {

    /**
     * A concurrent map, because lookups may run on an io thread while a test adds answers on
     * another.
     */
    private static final Map<String, Address> ANSWERS = new ConcurrentHashMap<>();

    public static void answer(String line, String street, String city, double latitude, double longitude) {
        Address address = new Address(Locale.FRANCE);
        address.setThoroughfare(street);
        address.setLocality(city);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        ANSWERS.put(line.toLowerCase(Locale.ROOT), address);
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) {
        List<Address> found = new ArrayList<>();
        for (Map.Entry<String, Address> answer : ANSWERS.entrySet()) {
            // Case-insensitive prefix match, so "10 Rue" finds "10 rue de Paris, Lyon". With
            // several matches, which ones fill maxResults depends on map iteration order.
            if (found.size() < maxResults && answer.getKey().startsWith(name.toLowerCase(Locale.ROOT))) {
                found.add(answer.getValue());
            }
        }
        return found;
    }
}
