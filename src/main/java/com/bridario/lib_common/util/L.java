/*
 * Writes verbose log lines; a null message is logged as "null".
 */
package com.bridario.lib_common.util;

import android.util.Log;

/**
 * Verbose logging.
 */
public class L {

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }
}
