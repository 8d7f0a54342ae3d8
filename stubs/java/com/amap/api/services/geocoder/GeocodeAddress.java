// Stand-in for AMap search's GeocodeAddress: one match of a geocode search.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class GeocodeAddress {

    private final LatLonPoint mLatLonPoint;

    GeocodeAddress(LatLonPoint latLonPoint) {
        mLatLonPoint = latLonPoint;
    }

    public LatLonPoint getLatLonPoint() {
        return mLatLonPoint;
    }

    /** AMap's area code; Android's Address carries none, so this is null. */
    public String getAdcode() {
        return null;
    }
}
