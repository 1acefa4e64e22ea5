// Stand-in for the AMap SDK's Polyline: a line on the map view; removing it redraws the view.
package com.amap.api.maps.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<Polyline> mOwner;
    private final View mMapView;
    private final PolylineOptions mOptions;

    public Polyline(PolylineOptions options, List<Polyline> owner, View mapView) {
        mOptions = options;
        mOwner = owner;
        mMapView = mapView;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(mOptions.points);
    }

    public float getWidth() {
        return mOptions.width;
    }

    public BitmapDescriptor getCustomTexture() {
        return mOptions.texture;
    }

    public void remove() {
        mOwner.remove(this);
        mMapView.postInvalidate();
    }
}
