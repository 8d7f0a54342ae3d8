// Stand-in for AMap's Circle: a circle on the map, made by AMap.addCircle.
package com.amap.api.maps.model;

public class Circle {

    private LatLng mCenter;
    private final double mRadius;
    private final float mStrokeWidth;
    private final int mStrokeColor;
    private final Runnable mOnChange;

    /** {@code onChange} redraws the map when the circle moves. */
    public Circle(CircleOptions options, Runnable onChange) {
        mCenter = options.center;
        mRadius = options.radius;
        mStrokeWidth = options.strokeWidth;
        mStrokeColor = options.strokeColor;
        mOnChange = onChange;
    }

    public LatLng getCenter() {
        return mCenter;
    }

    public void setCenter(LatLng center) {
        mCenter = center;
        mOnChange.run();
    }

    /** Metres. */
    public double getRadius() {
        return mRadius;
    }

    public float getStrokeWidth() {
        return mStrokeWidth;
    }

    public int getStrokeColor() {
        return mStrokeColor;
    }
}
