/*
 * Returns the last known device position as a JSONObject and, at most once per minute, asks the
 * best low-power provider for fresh updates. Updates go to one shared LocationUpdateListener,
 * which writes coordinates and notifies the registered callbacks. Callers use requestLocation to
 * register and trigger in one call, and removeCallback to stop being notified. callbacks is
 * guarded by synchronizing on the set itself, the same lock the listener holds while notifying.
 */
package com.eldenix.codeless.util;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import java.util.HashSet;

import org.json.JSONObject;

public class LocationHelper {


    /**
     * Written by LocationUpdateListener as "longitude,latitude"; it stays empty until the first
     * update arrives.
     */
    static String coordinates = "";

    public interface LocationCallback {
        void onLocationUpdated();
    }


    static HashSet<LocationCallback> callbacks = new HashSet<>();

    private static final long MIN_INTERVAL_MS = 60000L;
    private static long lastRequestTime = 0L;
    /**
     * Created once with the LocationManager of the first getLocation call and reused afterwards.
     */
    private static LocationListener listener;


    public static JSONObject getLocation(Context act) {

        JSONObject obj = new JSONObject();

        Location location = null;

        LocationManager locationManager = (LocationManager) act.getSystemService(Context.LOCATION_SERVICE);

        try {
            boolean isGPSEnabled = isGpsEnabled(locationManager);
            boolean isNetworkEnabled = isNetworkEnabled(locationManager);

            if (isGPSEnabled) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }

            // When both providers have a fix, the network fix replaces the GPS one.
            if (isNetworkEnabled) {
                Location networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (networkLocation != null) {
                    location = networkLocation;
                }
            }

            if(listener == null) {
                listener = new LocationUpdateListener(locationManager);
            }

            // Example: a request at t=0 blocks further requests until t is past 60 s.
            // lastRequestTime only advances when a provider is found, so with none available every
            // call tries again.
            if(shouldRequestLocation()) {
                Criteria criteria = new Criteria();
                criteria.setPowerRequirement(Criteria.POWER_LOW);
                String locationProvider = locationManager.getBestProvider(criteria, true);
                if(locationProvider != null) {
                    // The 1000 ms and 0 m thresholds ask for updates as often as possible; the
                    // listener unregisters itself after handling one update.
                    locationManager.requestLocationUpdates(locationProvider, 1000L, 0.0F, listener);
                    lastRequestTime = System.currentTimeMillis();
                }
            }

            double latitude = 0.0;
            double longitude = 0.0;

            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }

            // A coordinate of exactly 0.0, which includes the no-location case, is stored as an
            // empty string.
            obj.put("$latitude", latitude != 0.0 ? latitude : "");
            obj.put("$longitude", longitude != 0.0 ? longitude : "");
        } catch (Exception e) {
            // Any failure, such as a missing location permission, is printed, and the object is
            // returned with whatever was put so far, possibly nothing.
            e.printStackTrace();
        }

        return obj;
    }


    /**
     * Registers before querying so the callback is already in the set when the listener's update
     * arrives.
     */
    public static void requestLocation(Context act, LocationCallback callback) {

        addCallback(callback);

        getLocation(act);
    }

    public static void removeCallback(LocationCallback callback) {
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
    }

    public static void addCallback(LocationCallback callback) {
        synchronized (callbacks) {
            // The contains check keeps one entry per callback.
            if (!callbacks.contains(callback)) {
                callbacks.add((LocationCallback) callback);
            }

        }
    }

    private static boolean shouldRequestLocation() {
        return System.currentTimeMillis() - lastRequestTime > 60000L;
    }

    private static boolean isGpsEnabled(LocationManager locationManager) {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private static boolean isNetworkEnabled(LocationManager locationManager) {
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static String getCoordinates () {
        return coordinates;
    }

}
