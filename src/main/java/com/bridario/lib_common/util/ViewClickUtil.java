package com.bridario.lib_common.util;

import android.os.SystemClock;

/**
 * Ignores taps that follow the previous accepted tap by less than MIN_INTERVAL ms.
 */
public class ViewClickUtil {
    private static final long MIN_INTERVAL = 800;
    private static long sLastClick = -MIN_INTERVAL;

    /** True when this tap counts, false for a fast repeat. */
    public static boolean singleClick() {
        long now = SystemClock.elapsedRealtime();
        if (now >= sLastClick && now - sLastClick < MIN_INTERVAL) return false;
        sLastClick = now;
        return true;
    }
}
