/*
 * Receives location results: either a valid fix or a failure without data.
 */
package com.bridario.lib_common.interf;

import com.amap.api.location.AMapLocation;

public interface AMapLocationCallback {
    void onLocationSuccess(AMapLocation aMapLocation);

    void onLocationFail();
}
