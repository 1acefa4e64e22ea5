/*
 * Immutable pairing of a location text with its AMap LatLng coordinate, both stored as passed with
 * no null check.
 */
package com.bridario.lib_common.event;

import com.amap.api.maps.model.LatLng;

public class LocationInfoEvent {
    private final String locationInfo;
    private final LatLng mLatLng;

    public LocationInfoEvent(String locationInfo, LatLng latLng) {
        this.locationInfo = locationInfo;
        this.mLatLng = latLng;
    }

    public String getLocationInfo() { return locationInfo; }
    public LatLng getLatLng() { return mLatLng; }
}
