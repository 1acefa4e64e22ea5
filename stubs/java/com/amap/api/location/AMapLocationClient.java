// Stand-in for the AMap location SDK's AMapLocationClient: reports the platform LocationManager position (newest
// of the last known and live fixes of the mode's providers, address from Geocoder) to the listener on the main
// thread; once, or every interval. With no fix (or no provider, permission or privacy consent) it reports an
// AMapLocation with a non-zero error code: at once, or in once mode after waiting TIMEOUT_MS for a live fix.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private static final long TIMEOUT_MS = 30000;
    private static boolean sShowRefused, sAgreeRefused;
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private AMapLocationListener mListener;
    private Location mLatest;
    private final LocationListener mPlatformListener = location -> {
        mLatest = location;
        if (mOption.isOnceLocation()) {
            stopLocation();
            deliver(location);
        }
    };
    private final Runnable mTimeout = () -> {
        stopLocation();
        deliverError(4);
    };
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            Location location = newest();
            if (mOption.isOnceLocation()) {
                if (location == null) {
                    mHandler.postDelayed(mTimeout, TIMEOUT_MS);
                    return;
                }
                stopLocation();
            } else {
                mHandler.postDelayed(this, mOption.getInterval());
            }
            if (location != null) deliver(location);
            else deliverError(4);
        }
    };

    public AMapLocationClient(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        sShowRefused = !(isContains && isShow);
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        sAgreeRefused = !isAgree;
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void startLocation() {
        stopLocation();
        LocationManager manager = manager();
        List<String> providers = providers();
        int registered = 0;
        for (String provider : providers) {
            try {
                manager.requestLocationUpdates(provider, mOption.isOnceLocation() ? 0 : mOption.getInterval(), 0,
                        mPlatformListener, Looper.getMainLooper());
                registered++;
            } catch (SecurityException | IllegalArgumentException e) {
            }
        }
        boolean refused = sShowRefused || sAgreeRefused;
        if (refused || registered == 0) {
            stopLocation();
            mHandler.post(() -> deliverError(12));
            return;
        }
        mHandler.post(mTick);
    }

    public void stopLocation() {
        mHandler.removeCallbacksAndMessages(null);
        LocationManager manager = manager();
        if (manager != null) manager.removeUpdates(mPlatformListener);
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    private LocationManager manager() {
        return (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    private List<String> providers() {
        List<String> wanted = new ArrayList<>();
        LocationManager manager = manager();
        if (manager == null) return wanted;
        AMapLocationClientOption.AMapLocationMode mode = mOption.getLocationMode();
        if (mode != AMapLocationClientOption.AMapLocationMode.Battery_Saving) wanted.add(LocationManager.GPS_PROVIDER);
        if (mode != AMapLocationClientOption.AMapLocationMode.Device_Sensors) wanted.add(LocationManager.NETWORK_PROVIDER);
        wanted.retainAll(manager.getAllProviders());
        return wanted;
    }

    private Location newest() {
        Location best = mLatest;
        for (String provider : providers()) {
            try {
                Location known = manager().getLastKnownLocation(provider);
                if (known != null && (best == null || known.getTime() > best.getTime())) best = known;
            } catch (SecurityException e) {
            }
        }
        return best;
    }

    private void deliver(Location location) {
        // The platform fix is passed on unchanged, in WGS-84 coordinates, unlike the AMap SDK,
        // which reports positions inside mainland China in GCJ-02.
        AMapLocation result = new AMapLocation(location);
        // Every fix that is not from GPS gets type 2 here, a value the AMap SDK uses for a
        // repeated earlier result rather than for a Wi-Fi or cell fix.
        result.setLocationType(LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? 1 : 2);
        result.setAddress(address(location));
        if (mListener != null) mListener.onLocationChanged(result);
    }

    private void deliverError(int code) {
        AMapLocation result = new AMapLocation("none");
        result.setErrorCode(code);
        result.setTime(System.currentTimeMillis());
        if (mListener != null) mListener.onLocationChanged(result);
    }

    private String address(Location location) {
        if (!Geocoder.isPresent()) return "";
        try {
            List<Address> found = new Geocoder(mContext, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (found == null || found.isEmpty() || found.get(0).getMaxAddressLineIndex() < 0) return "";
            String line = found.get(0).getAddressLine(0);
            return line == null ? "" : line;
        } catch (Exception e) {
            return "";
        }
    }
}
