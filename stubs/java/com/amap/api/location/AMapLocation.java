// Stand-in for the AMap location SDK's AMapLocation: a platform Location plus address, location type and an
// error code (0 = a valid fix).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private String mAddress = "";
    private int mErrorCode;
    private int mLocationType;

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public int getLocationType() {
        return mLocationType;
    }

    public void setLocationType(int locationType) {
        mLocationType = locationType;
    }
}
