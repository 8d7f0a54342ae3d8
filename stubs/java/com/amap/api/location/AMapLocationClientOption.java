// Stand-in for AMap's AMapLocationClientOption: how the location client asks for a fix.
package com.amap.api.location;

/**
 * The stand-in client always asks GPS first, then the network provider, gives one result per
 * startLocation (every caller asks for a single fix) and keeps no fixes of its own to reuse, so
 * mode, once and cache settings change nothing.
 */
public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    long httpTimeOut = 30000;
    boolean needAddress = true;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    /** How long to wait for a fix, in milliseconds. */
    public AMapLocationClientOption setHttpTimeOut(long timeOut) {
        httpTimeOut = timeOut;
        return this;
    }

    /** Whether city and district are looked up for the fix. */
    public AMapLocationClientOption setNeedAddress(boolean need) {
        needAddress = need;
        return this;
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean enable) {
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        return this;
    }
}
