package com.bridario.lib_common.util;

/**
 * Stops the location updates that AMapUtil.getLocation started.
 */
public class LocationUtils {

    public static void unregister() {
        if (AMapUtil.sClient != null) {
            AMapUtil.sClient.onDestroy();
            AMapUtil.sClient = null;
        }
    }
}
