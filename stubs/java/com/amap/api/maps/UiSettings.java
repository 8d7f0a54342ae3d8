// Stand-in for AMap's UiSettings: the map's control and gesture switches.
package com.amap.api.maps;

/**
 * The stand-in map shows no zoom controls and knows no tilt, rotate or pinch gestures (only panning
 * and tapping), so these switches have nothing to turn on or off.
 */
public class UiSettings {

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setTiltGesturesEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setGestureScaleByMapCenter(boolean byCenter) {
    }
}
