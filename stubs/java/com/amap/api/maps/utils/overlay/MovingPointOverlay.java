// Stand-in for the AMap SDK's MovingPointOverlay: moves a marker along a point list at even speed over the total
// duration, stepping on the main looper.
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class MovingPointOverlay {
    private static final long FRAME_MS = 16;
    private final Marker mMarker;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<LatLng> mPoints = new ArrayList<>();
    private long mDurationMs = 10000;
    private long mStartTime;
    private final Runnable mStep = new Runnable() {
        @Override
        public void run() {
            float fraction = Math.min(1f, (SystemClock.uptimeMillis() - mStartTime) / (float) Math.max(1, mDurationMs));
            mMarker.setPosition(positionAt(fraction));
            if (fraction < 1f) mHandler.postDelayed(this, FRAME_MS);
        }
    };

    public MovingPointOverlay(AMap map, Marker marker) {
        mMarker = marker;
    }

    public void setPoints(List<LatLng> points) {
        mHandler.removeCallbacks(mStep);
        mPoints.clear();
        mPoints.addAll(points);
        if (!mPoints.isEmpty()) mMarker.setPosition(mPoints.get(0));
    }

    public void setTotalDuration(int seconds) {
        mDurationMs = seconds * 1000L;
    }

    public void startSmoothMove() {
        if (mPoints.isEmpty()) return;
        mHandler.removeCallbacks(mStep);
        mStartTime = SystemClock.uptimeMillis();
        mHandler.post(mStep);
    }

    public void destroy() {
        mHandler.removeCallbacks(mStep);
    }

    private LatLng positionAt(float fraction) {
        double total = 0;
        for (int i = 1; i < mPoints.size(); i++) total += length(mPoints.get(i - 1), mPoints.get(i));
        double left = total * fraction;
        for (int i = 1; i < mPoints.size(); i++) {
            LatLng a = mPoints.get(i - 1), b = mPoints.get(i);
            double len = length(a, b);
            if (left <= len && len > 0) {
                double t = left / len;
                return new LatLng(a.latitude + t * (b.latitude - a.latitude), a.longitude + t * (b.longitude - a.longitude));
            }
            left -= len;
        }
        return mPoints.get(mPoints.size() - 1);
    }

    private static double length(LatLng a, LatLng b) {
        double dx = (b.longitude - a.longitude) * Math.cos(Math.toRadians((a.latitude + b.latitude) / 2)), dy = b.latitude - a.latitude;
        return Math.sqrt(dx * dx + dy * dy);
    }
}
