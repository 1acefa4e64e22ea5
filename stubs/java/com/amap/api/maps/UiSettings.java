// Stand-in for the AMap SDK's UiSettings: which map controls and gestures are on (the plain map view has none).
package com.amap.api.maps;

public final class UiSettings {
    private boolean mMyLocationButton, mZoomControls = true, mRotateGestures = true, mTiltGestures = true;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        mMyLocationButton = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        mZoomControls = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        mRotateGestures = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        mTiltGestures = enabled;
    }
}
