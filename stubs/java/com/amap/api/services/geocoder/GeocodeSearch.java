// Stand-in for AMap search's GeocodeSearch: hands the query to Android's Geocoder on a background thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The listener hears on the main thread: code 1000 with the matches (possibly none), or another
 * code with a null result when the Geocoder fails.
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
        new Thread(() -> {
            GeocodeResult result = null;
            int code;
            try {
                List<Address> found = new Geocoder(mContext, Locale.getDefault())
                        .getFromLocationName(query.locationName, MAX_RESULTS);
                List<GeocodeAddress> addresses = new ArrayList<>();
                if (found != null) {
                    for (Address address : found) {
                        addresses.add(new GeocodeAddress(new LatLonPoint(address.getLatitude(), address.getLongitude())));
                    }
                }
                result = new GeocodeResult(addresses);
                code = CODE_SUCCESS;
            } catch (IOException e) {
                code = CODE_ERROR;
            }
            final GeocodeResult finalResult = result;
            final int finalCode = code;
            mMainHandler.post(() -> {
                if (mListener != null) {
                    mListener.onGeocodeSearched(finalResult, finalCode);
                }
            });
        }).start();
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
