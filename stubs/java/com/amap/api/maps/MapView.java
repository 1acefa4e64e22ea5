// Stand-in for the AMap SDK's MapView: a plain view that draws the map's polylines and markers (Web Mercator
// around the camera) on a light background; keeps the camera across saved state; no tiles, no gestures.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

import java.util.List;

public class MapView extends FrameLayout {
    private static final String KEY_CAMERA = "com.amap.api.maps.camera";
    private final AMap mMap = new AMap(this);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mPaused;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public AMap getMap() {
        return mMap;
    }

    public void onCreate(Bundle savedInstanceState) {
        double[] camera = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(KEY_CAMERA);
        if (camera != null) mMap.setCameraPosition(new CameraPosition(new LatLng(camera[0], camera[1]), (float) camera[2]));
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition camera = mMap.getCameraPosition();
        outState.putDoubleArray(KEY_CAMERA, new double[]{camera.target.latitude, camera.target.longitude, camera.zoom});
    }

    public void onResume() {
        mPaused = false;
        invalidate();
    }

    public void onPause() {
        mPaused = true;
    }

    public void onDestroy() {
        mMap.mMarkers.clear();
        mMap.mPolylines.clear();
        invalidate();
    }

    static double[] project(LatLng p, double zoom) {
        double size = 256 * Math.pow(2, zoom);
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, p.latitude))));
        return new double[]{(p.longitude + 180) / 360 * size, (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size};
    }

    private float[] toScreen(LatLng p, CameraPosition camera, double[] center) {
        double[] w = project(p, camera.zoom);
        return new float[]{(float) (getWidth() / 2.0 + w[0] - center[0]), (float) (getHeight() / 2.0 + w[1] - center[1])};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(242, 239, 233));
        if (mPaused) return;
        CameraPosition camera = mMap.getCameraPosition();
        double[] center = project(camera.target, camera.zoom);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        for (Polyline line : mMap.mPolylines) {
            List<LatLng> points = line.getPoints();
            Path path = new Path();
            for (int i = 0; i < points.size(); i++) {
                float[] s = toScreen(points.get(i), camera, center);
                if (i == 0) path.moveTo(s[0], s[1]);
                else path.lineTo(s[0], s[1]);
            }
            Drawable texture = drawable(line.getCustomTexture());
            Bitmap bitmap = texture instanceof BitmapDrawable ? ((BitmapDrawable) texture).getBitmap() : null;
            // A custom texture is drawn only as the solid colour of its centre pixel, unlike the
            // AMap SDK, which lays the texture image along the line.
            mPaint.setColor(bitmap != null ? bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) : Color.rgb(58, 123, 255));
            mPaint.setStrokeWidth(line.getWidth());
            canvas.drawPath(path, mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
        float dot = 8 * getResources().getDisplayMetrics().density;
        for (Marker marker : mMap.mMarkers) {
            if (marker.getPosition() == null) continue;
            float[] s = toScreen(marker.getPosition(), camera, center);
            Drawable icon = drawable(marker.getIcon());
            if (icon == null) {
                mPaint.setColor(Color.rgb(229, 72, 77));
                canvas.drawCircle(s[0], s[1], dot, mPaint);
                continue;
            }
            int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : (int) (3 * dot);
            int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : (int) (3 * dot);
            int left = (int) (s[0] - w * marker.getAnchorU()), top = (int) (s[1] - h * marker.getAnchorV());
            icon.setBounds(left, top, left + w, top + h);
            icon.draw(canvas);
        }
    }

    private Drawable drawable(BitmapDescriptor descriptor) {
        if (descriptor == null) return null;
        if (descriptor.getBitmap() != null) return new BitmapDrawable(getResources(), descriptor.getBitmap());
        return descriptor.getResId() != 0 ? getContext().getDrawable(descriptor.getResId()) : null;
    }
}
