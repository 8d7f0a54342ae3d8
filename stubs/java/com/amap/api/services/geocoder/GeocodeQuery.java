// Stand-in for AMap search's GeocodeQuery: an address to turn into coordinates.
package com.amap.api.services.geocoder;

public class GeocodeQuery {

    final String locationName;

    /** {@code city} narrows the search in AMap; Android's Geocoder takes no such hint, so it is not kept. */
    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
    }
}
