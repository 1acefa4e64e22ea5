/*
 * Runs one AMap location client at a time. getLocation stops any earlier client, then starts a
 * high-accuracy client that reports every 30000 ms. For each good fix the listener writes a row
 * through SQLiteDBOperator, posts the address and coordinates on EventBus, and then calls the
 * callback, in that order.
 */
package com.bridario.lib_common.util;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.bridario.lib_common.event.LocationInfoEvent;
import com.bridario.lib_common.interf.AMapLocationCallback;
import com.bridario.lib_common.sqLite.SQLiteDBOperator;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Continuous location: each fix is stored, posted as a LocationInfoEvent and handed to the
 * callback (which keeps it as the user's position). LocationUtils.unregister() stops it.
 */
public class AMapUtil {
    /**
     * Shared with LocationUtils.unregister, which destroys the client and clears this field.
     */
    static AMapLocationClient sClient;

    public static void getLocation(Context context, final AMapLocationCallback callback) {
        LocationUtils.unregister();
        final SQLiteDBOperator db = new SQLiteDBOperator(context.getApplicationContext());
        AMapLocationClient client = new AMapLocationClient(context);
        client.setLocationOption(new AMapLocationClientOption()
                .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
                .setInterval(30000));
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // For a null fix or a nonzero error code, nothing is stored or posted; only
                // onLocationFail runs.
                if (location == null || location.getErrorCode() != 0) {
                    callback.onLocationFail();
                    return;
                }
                String lat = "" + location.getLatitude();
                String lng = "" + location.getLongitude();
                // The fix's own timestamp is written as "yyyy-MM-dd HH:mm:ss", so
                // findAllPositionData's comparison on the first 16 characters matches it by
                // minute.
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(location.getTime()));
                db.addData(lat, lng, location.getAddress(), time);
                EventBus.getDefault().post(new LocationInfoEvent(location.getAddress(),
                        new LatLng(location.getLatitude(), location.getLongitude())));
                callback.onLocationSuccess(location);
            }
        });
        // Set before startLocation so that unregister can reach the running client.
        sClient = client;
        client.startLocation();
    }
}
