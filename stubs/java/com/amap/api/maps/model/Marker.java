// Stand-in for the AMap SDK's Marker: a point on the map view; moving or removing it redraws the view.
package com.amap.api.maps.model;

import android.view.View;

import java.util.List;

public final class Marker {
    private final List<Marker> mOwner;
    private final View mMapView;
    private final MarkerOptions mOptions;
    private LatLng mPosition;

    public Marker(MarkerOptions options, List<Marker> owner, View mapView) {
        mOptions = options;
        mPosition = options.position;
        mOwner = owner;
        mMapView = mapView;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setPosition(LatLng position) {
        mPosition = position;
        mMapView.postInvalidate();
    }

    public BitmapDescriptor getIcon() {
        return mOptions.icon;
    }

    public float getAnchorU() {
        return mOptions.anchorU;
    }

    public float getAnchorV() {
        return mOptions.anchorV;
    }

    public void remove() {
        mOwner.remove(this);
        mMapView.postInvalidate();
    }
}
