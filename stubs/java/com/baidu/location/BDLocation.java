/*
 * Stand-in for the Baidu location SDK's BDLocation (the real SDK can't be had): a position from
 * Android's LocationManager, with its accuracy in metres, and the city when one was asked for
 * and the Geocoder knows it.
 */
package com.baidu.location;

import android.location.Location;

public final class BDLocation {
    private final Location location;
    private final String city;

    BDLocation(Location location, String city) {
        this.location = location;
        this.city = city;
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    public float getRadius() {
        return location.getAccuracy();
    }

    public String getCity() {
        return city;
    }
}
