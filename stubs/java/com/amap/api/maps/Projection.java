// Stand-in for AMap's Projection: converts between LatLng and map view pixels (Web Mercator, 256 px tiles).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

/**
 * The camera target sits at the centre of the map view. At zoom z the world is 256 * 2^z pixels
 * wide; the map is never rotated or tilted.
 */
public class Projection {

    private final AMap mMap;

    Projection(AMap map) {
        mMap = map;
    }

    public Point toScreenLocation(LatLng latLng) {
        double worldSize = worldSize();
        LatLng target = mMap.getCameraPosition().target;
        double x = worldX(latLng.longitude, worldSize) - worldX(target.longitude, worldSize);
        double y = worldY(latLng.latitude, worldSize) - worldY(target.latitude, worldSize);
        return new Point((int) Math.round(x + mMap.viewWidth() / 2.0), (int) Math.round(y + mMap.viewHeight() / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        double worldSize = worldSize();
        LatLng target = mMap.getCameraPosition().target;
        double x = worldX(target.longitude, worldSize) + point.x - mMap.viewWidth() / 2.0;
        double y = worldY(target.latitude, worldSize) + point.y - mMap.viewHeight() / 2.0;
        double longitude = x / worldSize * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize))));
        return new LatLng(latitude, longitude);
    }

    private double worldSize() {
        return 256.0 * Math.pow(2, mMap.getCameraPosition().zoom);
    }

    private static double worldX(double longitude, double worldSize) {
        return (longitude + 180.0) / 360.0 * worldSize;
    }

    private static double worldY(double latitude, double worldSize) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }
}
