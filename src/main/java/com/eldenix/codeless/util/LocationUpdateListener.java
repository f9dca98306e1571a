/*
 * Listener that handles the update after LocationHelper subscribes it. It stores the fix in
 * LocationHelper.coordinates, notifies every registered callback while holding the callbacks lock,
 * and then unregisters itself.
 */
package com.eldenix.codeless.util;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.Iterator;

final class LocationUpdateListener implements LocationListener {

    final LocationManager locationManager;

    LocationUpdateListener(LocationManager locationManager) {
        this.locationManager = locationManager;
    }

    @Override
    public void onLocationChanged(Location location) {
        try {
            if (location != null) {
                SPLog.e("Map", "Location changed : Lat: " + location.getLatitude()
                        + " Lng: " + location.getLongitude());

                // Longitude comes before latitude, for example "116.4,39.9".
                LocationHelper.coordinates = location.getLongitude() + "," + location.getLatitude() ;

                synchronized (LocationHelper.callbacks) {
                    // With no callbacks it only unsubscribes. Callbacks stay registered after
                    // being notified, so each later fix notifies them again until removeCallback
                    // runs.
                    if(LocationHelper.callbacks.size() == 0) {
                        if (locationManager != null) {
                            locationManager.removeUpdates(this);
                        }
                        return;
                    }

                    Iterator iter = LocationHelper.callbacks.iterator();
                    while (iter.hasNext()) {
                        LocationHelper.LocationCallback locationCallback = (LocationHelper.LocationCallback) iter.next();

                        locationCallback.onLocationUpdated();
                    }
                }
            }

            // Reached after notifying or for a null location, so every path that does not throw
            // ends with the listener unregistered; the next getLocation after the one-minute gap
            // subscribes it again.
            if (locationManager != null) {
                locationManager.removeUpdates(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }
}
