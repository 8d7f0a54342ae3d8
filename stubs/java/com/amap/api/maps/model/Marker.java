// Stand-in for AMap's Marker: a marker on the map, made by AMap.addMarker.
package com.amap.api.maps.model;

public class Marker {

    private final LatLng mPosition;
    private final String mTitle;
    private final String mSnippet;
    private final BitmapDescriptor mIcon;

    public Marker(MarkerOptions options) {
        mPosition = options.position;
        mTitle = options.title;
        mSnippet = options.snippet;
        mIcon = options.icon;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSnippet() {
        return mSnippet;
    }

    /** The icon, or null for a marker added without one. */
    public BitmapDescriptor getIcon() {
        return mIcon;
    }
}
