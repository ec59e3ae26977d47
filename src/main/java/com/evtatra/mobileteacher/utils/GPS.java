package com.evtatra.mobileteacher.utils;

/**
 * A point as latitude and longitude in degrees.
 */
public class GPS {

    private double lat;
    private double lon;

    public GPS(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
