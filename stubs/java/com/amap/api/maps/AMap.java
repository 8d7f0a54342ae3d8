// Stand-in for AMap's AMap: the map's camera, markers and circles, kept in memory and drawn by TextureMapView.
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera starts on Beijing at zoom 10 and is moved at once by moveCamera or by panning the map
 * view; the camera listener hears of each move afterwards on the main thread, like a map that has
 * just redrawn. A tap on a marker (or {@link #performMarkerClick(Marker)}) goes to the marker click
 * listener.
 */
public class AMap {

    private static final float MAX_ZOOM = 20f;
    private static final double EARTH_RADIUS_METRES = 6378137.0;

    private final TextureMapView mView;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings mUiSettings = new UiSettings();
    private final Projection mProjection = new Projection(this);
    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<Circle> mCircles = new ArrayList<>();
    private LatLng mTarget = new LatLng(39.90923, 116.397428);
    private float mZoom = 10f;
    private float mMinZoom = 3f;
    private boolean mLoaded;
    private OnCameraChangeListener mCameraChangeListener;
    private OnMapLoadedListener mMapLoadedListener;
    private OnMarkerClickListener mMarkerClickListener;

    AMap(TextureMapView view) {
        mView = view;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        mCameraChangeListener = listener;
    }

    /** The map is ready as soon as it exists: the listener hears so once, on the main thread. */
    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mMapLoadedListener = listener;
        mMainHandler.post(() -> {
            if (!mLoaded && mMapLoadedListener != null) {
                mLoaded = true;
                mMapLoadedListener.onMapLoaded();
            }
        });
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerClickListener = listener;
    }

    public void setMinZoomLevel(float zoom) {
        mMinZoom = zoom;
        if (mZoom < zoom) {
            mZoom = zoom;
            mView.invalidate();
        }
    }

    public void moveCamera(CameraUpdate update) {
        mTarget = update.target;
        if (!Float.isNaN(update.zoom)) {
            mZoom = Math.max(mMinZoom, Math.min(MAX_ZOOM, update.zoom));
        }
        mView.invalidate();
        dispatchCameraChange(true);
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(mTarget, mZoom);
    }

    public Projection getProjection() {
        return mProjection;
    }

    /** Metres per screen pixel at the map centre. */
    public float getScalePerPixel() {
        return (float) (2 * Math.PI * EARTH_RADIUS_METRES * Math.cos(Math.toRadians(mTarget.latitude))
                / (256.0 * Math.pow(2, mZoom)));
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        mMarkers.add(marker);
        mView.invalidate();
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options, mView::invalidate);
        mCircles.add(circle);
        mView.invalidate();
        return circle;
    }

    /** Removes every marker and circle. */
    public void clear() {
        mMarkers.clear();
        mCircles.clear();
        mView.invalidate();
    }

    /** Every marker on the map, in the order added (this stand-in does not leave out off-screen ones). */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(mMarkers);
    }

    /** A click on the marker, as a tap on it would make; returns the listener's answer. */
    public boolean performMarkerClick(Marker marker) {
        return mMarkerClickListener != null && mMarkerClickListener.onMarkerClick(marker);
    }

    List<Circle> circles() {
        return mCircles;
    }

    int viewWidth() {
        return mView.getWidth();
    }

    int viewHeight() {
        return mView.getHeight();
    }

    /** A pan by the finger's move: the point under the finger stays under it. */
    void panBy(float dx, float dy) {
        mTarget = mProjection.fromScreenLocation(new android.graphics.Point(
                Math.round(viewWidth() / 2f - dx), Math.round(viewHeight() / 2f - dy)));
        mView.invalidate();
        dispatchCameraChange(false);
    }

    void panFinished() {
        dispatchCameraChange(true);
    }

    private void dispatchCameraChange(final boolean finished) {
        final CameraPosition position = getCameraPosition();
        mMainHandler.post(() -> {
            if (mCameraChangeListener != null) {
                mCameraChangeListener.onCameraChange(position);
                if (finished) {
                    mCameraChangeListener.onCameraChangeFinish(position);
                }
            }
        });
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        /** True when the click was handled. */
        boolean onMarkerClick(Marker marker);
    }
}
