package com.mb.library.utils.geo;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.Coordinates;

/** Distances on the earth's surface. */
public class GeoUtils {

    /** How far a city may be from the user and still count as theirs, in km. */
    public static final double NEARBY_KM = 100;

    /** Great-circle distance in km (haversine). */
    public static double distanceKm(Coordinates a, Coordinates b) {
        double dLat = Math.toRadians(b.getLat() - a.getLat());
        double dLon = Math.toRadians(b.getLon() - a.getLon());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.getLat())) * Math.cos(Math.toRadians(b.getLat()))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    public static boolean isNearby(Coordinates a, Coordinates b) {
        return distanceKm(a, b) <= NEARBY_KM;
    }
}
