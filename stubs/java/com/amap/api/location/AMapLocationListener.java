// Stand-in for AMap's AMapLocationListener: receives the location client's result.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
