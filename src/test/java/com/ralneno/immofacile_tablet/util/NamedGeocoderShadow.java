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
import org.robolectric.annotation.Resetter;

/**
 * The platform Geocoder answering, for a name, the addresses set up whose line starts with it.
 */
@Implements(Geocoder.class)
public class NamedGeocoderShadow {

    private static final Map<String, Address> ANSWERS = new ConcurrentHashMap<>();

    public static void answer(String line, String number, String street, String postalCode, String city, double latitude, double longitude) {
        Address address = new Address(Locale.FRANCE);
        address.setAddressLine(0, line);
        address.setSubThoroughfare(number);
        address.setThoroughfare(street);
        address.setPostalCode(postalCode);
        address.setLocality(city);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        ANSWERS.put(line, address);
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) {
        List<Address> found = new ArrayList<>();
        for (Map.Entry<String, Address> answer : ANSWERS.entrySet()) {
            if (found.size() < maxResults && answer.getKey().toLowerCase(Locale.ROOT).startsWith(name.toLowerCase(Locale.ROOT))) {
                found.add(answer.getValue());
            }
        }
        return found;
    }

    @Resetter
    public static void reset() {
        ANSWERS.clear();
    }
}
