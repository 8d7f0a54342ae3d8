// Stand-in for AMap search's GeocodeSearch: hands the query to Android's Geocoder off the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * From API 33 the Geocoder's own asynchronous call is used, before it the blocking call on a
 * background thread. The listener hears on the main thread: code 1000 with the matches (possibly
 * none), or another code with a null result when the Geocoder fails.
 */
public class GeocodeSearch {

    private static final int CODE_SUCCESS = 1000;
    /** The Geocoder failed (no service or no network). */
    private static final int CODE_ERROR = 1900;
    private static final int MAX_RESULTS = 5;

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener mListener;

    public GeocodeSearch(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        mListener = listener;
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        final Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocationName(query.locationName, MAX_RESULTS, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> found) {
                    report(CODE_SUCCESS, toResult(found));
                }

                @Override
                public void onError(String errorMessage) {
                    report(CODE_ERROR, null);
                }
            });
            return;
        }
        new Thread(() -> {
            try {
                report(CODE_SUCCESS, toResult(geocoder.getFromLocationName(query.locationName, MAX_RESULTS)));
            } catch (IOException e) {
                report(CODE_ERROR, null);
            }
        }).start();
    }

    private static GeocodeResult toResult(List<Address> found) {
        List<GeocodeAddress> addresses = new ArrayList<>();
        if (found != null) {
            for (Address address : found) {
                addresses.add(new GeocodeAddress(new LatLonPoint(address.getLatitude(), address.getLongitude())));
            }
        }
        return new GeocodeResult(addresses);
    }

    private void report(final int code, final GeocodeResult result) {
        mMainHandler.post(() -> {
            if (mListener != null) {
                mListener.onGeocodeSearched(result, code);
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
