// Stand-in for AMap's AMapLocationClient: takes its fix from Android's LocationManager and its city/district from Geocoder.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * startLocation takes the last known location of the GPS provider, else of the network provider;
 * without one it asks an enabled provider for a single update and gives up after the option's
 * timeout. With the option's address wanted and a Geocoder present, city (locality) and district
 * (sub-locality) are looked up on a background thread. The listener gets the result on the main
 * thread: error code 0 with the fix, or an error code and text.
 */
public class AMapLocationClient {

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final Context mContext;
    private final LocationManager mLocationManager;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private AMapLocationListener mListener;
    private LocationListener mPendingUpdate;
    private Runnable mPendingTimeout;

    public AMapLocationClient(Context context) {
        mContext = context.getApplicationContext();
        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void startLocation() {
        stopPending();
        try {
            for (String provider : PROVIDERS) {
                Location last = mLocationManager.getLastKnownLocation(provider);
                if (last != null) {
                    resolve(last);
                    return;
                }
            }
            for (String provider : PROVIDERS) {
                if (mLocationManager.isProviderEnabled(provider)) {
                    requestSingleUpdate(provider);
                    return;
                }
            }
        } catch (SecurityException e) {
            deliver(new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION,
                    "缺少定位权限: " + e.getMessage()));
            return;
        }
        deliver(new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES,
                "没有可用的定位来源"));
    }

    /** Stops waiting for a fix; no result comes after this. */
    public void onDestroy() {
        stopPending();
        mListener = null;
    }

    private void requestSingleUpdate(String provider) {
        mPendingUpdate = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                stopPending();
                resolve(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        mLocationManager.requestSingleUpdate(provider, mPendingUpdate, Looper.getMainLooper());
        mPendingTimeout = () -> {
            stopPending();
            deliver(new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES, "定位超时"));
        };
        mMainHandler.postDelayed(mPendingTimeout, mOption.httpTimeOut);
    }

    private void stopPending() {
        if (mPendingUpdate != null) {
            mLocationManager.removeUpdates(mPendingUpdate);
            mPendingUpdate = null;
        }
        if (mPendingTimeout != null) {
            mMainHandler.removeCallbacks(mPendingTimeout);
            mPendingTimeout = null;
        }
    }

    /** Makes the result for a fix, looking up its address first when wanted. */
    private void resolve(Location fix) {
        final AMapLocation result = new AMapLocation(fix);
        if (!mOption.needAddress || !Geocoder.isPresent()) {
            deliver(result);
            return;
        }
        new Thread(() -> {
            try {
                List<Address> addresses = new Geocoder(mContext, Locale.getDefault())
                        .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    result.setCity(address.getLocality() == null ? "" : address.getLocality());
                    result.setDistrict(address.getSubLocality() == null ? "" : address.getSubLocality());
                }
            } catch (IOException e) {
                // The fix stands without an address, as when no address is asked for.
            }
            deliver(result);
        }).start();
    }

    private void deliver(final AMapLocation result) {
        mMainHandler.post(() -> {
            if (mListener != null) {
                mListener.onLocationChanged(result);
            }
        });
    }
}
