/*
 * Replaces Geocoder in the tests with one known address, set by knows. The address is kept in a
 * static field, so it stays in place across tests until knows replaces it.
 */
package com.zallano.todomanage;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A Geocoder shadow for the tests that knows one place, set by the test, found by any name
 * within it and at its point.
 */
@Implements(Geocoder.class)
public class PlacesGeocoder {
    public static Address place;

    public static void knows(String line, double latitude, double longitude) {
        place = new Address(Locale.getDefault());
        place.setAddressLine(0, line);
        place.setLatitude(latitude);
        place.setLongitude(longitude);
    }

    @Implementation
    protected static boolean isPresent() {
        // Reports a geocoder as present, so app code that checks for one goes on to query it.
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> found = new ArrayList<>();
        // Uses exact double equality, so only the very coordinates given to knows match.
        if (place != null && place.getLatitude() == latitude && place.getLongitude() == longitude) found.add(place);
        return found;
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) {
        List<Address> found = new ArrayList<>();
        // Case-insensitive substring match; an empty name finds nothing, and at most one address
        // comes back whatever maxResults is.
        if (place != null && !name.isEmpty() && place.getAddressLine(0).toLowerCase().contains(name.toLowerCase())) found.add(place);
        return found;
    }
}
