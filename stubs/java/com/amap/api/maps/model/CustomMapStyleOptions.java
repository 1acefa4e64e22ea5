// Stand-in for the AMap SDK's CustomMapStyleOptions: holds custom style data (the plain map view draws one style).
package com.amap.api.maps.model;

public class CustomMapStyleOptions {
    private byte[] mStyleData;

    public CustomMapStyleOptions setStyleData(byte[] styleData) {
        mStyleData = styleData;
        return this;
    }
}
