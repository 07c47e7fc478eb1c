// Stand-in for the platform's reverse geocoder (a network service; Robolectric's shadow answers nothing): the nearest town of a small table.
package stubs.geo;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Answers Geocoder.getFromLocation with the towns of places.csv (next to this class) nearest to the point, nearest
 * first, each within MAX_KM; a point farther from every town gets an empty list, as a real geocoder gives for open
 * sea. Used through @Config(shadows = ShadowGeocoder.class) by the launcher and tests.
 */
@Implements(Geocoder.class)
public class ShadowGeocoder {
    public static final double MAX_KM = 100.0;
    private static List<Place> places;

    private static final class Place {
        final String name;
        final String country;
        final String countryCode;
        final double latitude;
        final double longitude;

        Place(String[] cells) {
            name = cells[0].trim();
            country = cells[1].trim();
            countryCode = cells[2].trim();
            latitude = Double.parseDouble(cells[3].trim());
            longitude = Double.parseDouble(cells[4].trim());
        }
    }

    /**
     * Always answers true in this stub, whereas the platform's Geocoder.isPresent reports whether
     * a geocoding backend is installed on the device.
     */
    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
        if (latitude < -90.0 || latitude > 90.0) {
            throw new IllegalArgumentException("latitude == " + latitude);
        }
        if (longitude < -180.0 || longitude > 180.0) {
            throw new IllegalArgumentException("longitude == " + longitude);
        }
        List<Place> near = new ArrayList<>();
        for (Place place : places()) {
            if (distanceKm(latitude, longitude, place.latitude, place.longitude) <= MAX_KM) {
                near.add(place);
            }
        }
        Collections.sort(near, Comparator.comparingDouble(p -> distanceKm(latitude, longitude, p.latitude, p.longitude)));
        List<Address> addresses = new ArrayList<>();
        for (Place place : near.subList(0, Math.min(Math.max(maxResults, 0), near.size()))) {
            // Every address takes the default locale here, whereas the platform's Geocoder
            // localizes its results to the locale it was constructed with.
            Address address = new Address(Locale.getDefault());
            address.setFeatureName(place.name);
            address.setLocality(place.name);
            address.setCountryName(place.country);
            address.setCountryCode(place.countryCode);
            address.setLatitude(place.latitude);
            address.setLongitude(place.longitude);
            address.setAddressLine(0, place.name + ", " + place.country);
            addresses.add(address);
        }
        return addresses;
    }

    /**
     * In this stub an IOException comes only from a missing or unreadable table, whereas the
     * platform's Geocoder throws IOException when its network service is unavailable.
     */
    private static synchronized List<Place> places() throws IOException {
        if (places == null) {
            List<Place> list = new ArrayList<>();
            try (InputStream in = ShadowGeocoder.class.getResourceAsStream("places.csv")) {
                if (in == null) {
                    throw new IOException("places.csv not found next to " + ShadowGeocoder.class.getName());
                }
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                String line;
                while ((line = reader.readLine()) != null) {
                    if (!line.trim().isEmpty() && !line.startsWith("#")) {
                        list.add(new Place(line.split(",")));
                    }
                }
            }
            places = list;
        }
        return places;
    }

    /** Great-circle distance on a sphere of the Earth's mean radius. */
    private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
