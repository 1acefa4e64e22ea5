// Stand-in for the AMap SDK's CameraUpdate: a camera move to a point and zoom, or to fit a box with padding.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final LatLng mTarget;
    private final float mZoom;
    private final LatLngBounds mBounds;
    private final int mPadding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        mTarget = target;
        mZoom = zoom;
        mBounds = bounds;
        mPadding = padding;
    }

    CameraPosition apply(int width, int height) {
        if (mBounds == null) return new CameraPosition(mTarget, mZoom);
        double[] sw = MapView.project(mBounds.southwest, 0), ne = MapView.project(mBounds.northeast, 0);
        double dx = Math.max(ne[0] - sw[0], 1e-9), dy = Math.max(sw[1] - ne[1], 1e-9);
        double scale = Math.min(Math.max(width - 2 * mPadding, 1) / dx, Math.max(height - 2 * mPadding, 1) / dy);
        float zoom = (float) Math.max(3, Math.min(19, Math.log(scale) / Math.log(2)));
        LatLng center = new LatLng((mBounds.southwest.latitude + mBounds.northeast.latitude) / 2,
                (mBounds.southwest.longitude + mBounds.northeast.longitude) / 2);
        return new CameraPosition(center, zoom);
    }
}
