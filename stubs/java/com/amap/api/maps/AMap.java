// Stand-in for the AMap SDK's AMap: the map model behind a MapView; keeps the camera, markers and polylines
// (readable through getCameraPosition, getMapScreenMarkers and getPolylines) and redraws the view on change.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    private final MapView mView;
    private final UiSettings mUiSettings = new UiSettings();
    final List<Marker> mMarkers = new CopyOnWriteArrayList<>();
    final List<Polyline> mPolylines = new CopyOnWriteArrayList<>();
    private CameraPosition mCamera = new CameraPosition(new LatLng(39.9042, 116.4074), 10);
    private int mMapType = MAP_TYPE_NORMAL;
    private boolean mMyLocationEnabled;

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    AMap(MapView view) {
        mView = view;
    }

    public void setMapType(int mapType) {
        mMapType = mapType;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    /**
     * The flag is only stored here, because the plain view never draws a my-location layer, unlike
     * the SDK, which shows one.
     */
    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    public void moveCamera(CameraUpdate update) {
        int width = mView.getWidth() > 0 ? mView.getWidth() : mView.getResources().getDisplayMetrics().widthPixels;
        int height = mView.getHeight() > 0 ? mView.getHeight() : mView.getResources().getDisplayMetrics().heightPixels;
        mCamera = update.apply(width, height);
        mView.postInvalidate();
    }

    /**
     * The camera jumps at once through moveCamera, unlike the SDK, where animateCamera animates
     * the move.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    void setCameraPosition(CameraPosition camera) {
        mCamera = camera;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, mMarkers, mView);
        mMarkers.add(marker);
        mView.postInvalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, mPolylines, mView);
        mPolylines.add(polyline);
        mView.postInvalidate();
        return polyline;
    }

    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(mMarkers);
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(mPolylines);
    }

    public void getMapScreenShot(final OnMapScreenShotListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, mView.getWidth()), Math.max(1, mView.getHeight()), Bitmap.Config.ARGB_8888);
            mView.draw(new Canvas(bitmap));
            listener.onMapScreenShot(bitmap);
        });
    }
}
