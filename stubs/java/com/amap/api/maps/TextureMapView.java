// Stand-in for AMap's TextureMapView: a plain view that draws the AMap's circles and markers, pans and taps markers.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.Marker;

/**
 * No map tiles: a plain background with the circles (stroke only) and the markers, each icon
 * standing with its bottom centre on the marker's position. Dragging pans the camera; a tap on a
 * marker clicks it. The lifecycle calls have nothing to load, pause or save.
 */
public class TextureMapView extends FrameLayout {

    private static final int BACKGROUND_COLOR = 0xFFEDEAE2;
    private static final int DEFAULT_MARKER_COLOR = 0xFF2E7CF6;

    private final AMap mMap;
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMarkerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDefaultMarkerRadius;
    private final int mTouchSlop;
    private float mDownX, mDownY, mLastX, mLastY;
    private boolean mPanning;

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        BitmapDescriptorFactory.init(context);
        mMap = new AMap(this);
        setWillNotDraw(false);
        setBackgroundColor(BACKGROUND_COLOR);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mMarkerPaint.setColor(DEFAULT_MARKER_COLOR);
        mDefaultMarkerRadius = 8 * getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public AMap getMap() {
        return mMap;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Only clears the overlays and leaves the view usable; AMap's onDestroy also releases the map
     * itself.
     */
    public void onDestroy() {
        mMap.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Projection projection = mMap.getProjection();
        float metresPerPixel = mMap.getScalePerPixel();
        for (Circle circle : mMap.circles()) {
            Point center = projection.toScreenLocation(circle.getCenter());
            mCirclePaint.setColor(circle.getStrokeColor());
            mCirclePaint.setStrokeWidth(circle.getStrokeWidth());
            canvas.drawCircle(center.x, center.y, (float) (circle.getRadius() / metresPerPixel), mCirclePaint);
        }
        for (Marker marker : mMap.getMapScreenMarkers()) {
            RectF bounds = iconBounds(marker);
            Bitmap icon = iconOf(marker);
            if (icon != null) {
                canvas.drawBitmap(icon, null, bounds, null);
            } else {
                // A marker with no icon is drawn as a filled circle with an 8 dp radius, where
                // AMap would draw its default pin icon.
                canvas.drawCircle(bounds.centerX(), bounds.centerY(), mDefaultMarkerRadius, mMarkerPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = x;
                mDownY = mLastY = y;
                mPanning = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mPanning && Math.hypot(x - mDownX, y - mDownY) > mTouchSlop) {
                    mPanning = true;
                }
                if (mPanning) {
                    mMap.panBy(x - mLastX, y - mLastY);
                    mLastX = x;
                    mLastY = y;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mPanning) {
                    mMap.panFinished();
                } else {
                    Marker tapped = markerAt(x, y);
                    if (tapped != null) {
                        mMap.performMarkerClick(tapped);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mPanning) {
                    mMap.panFinished();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** The topmost marker whose icon covers the point, or null. */
    private Marker markerAt(float x, float y) {
        java.util.List<Marker> markers = mMap.getMapScreenMarkers();
        for (int i = markers.size() - 1; i >= 0; i--) {
            if (iconBounds(markers.get(i)).contains(x, y)) {
                return markers.get(i);
            }
        }
        return null;
    }

    private static Bitmap iconOf(Marker marker) {
        return marker.getIcon() == null ? null : marker.getIcon().getBitmap();
    }

    private RectF iconBounds(Marker marker) {
        Point p = mMap.getProjection().toScreenLocation(marker.getPosition());
        Bitmap icon = iconOf(marker);
        float width = icon != null ? icon.getWidth() : 2 * mDefaultMarkerRadius;
        float height = icon != null ? icon.getHeight() : 2 * mDefaultMarkerRadius;
        return new RectF(p.x - width / 2, p.y - height, p.x + width / 2, p.y);
    }
}
