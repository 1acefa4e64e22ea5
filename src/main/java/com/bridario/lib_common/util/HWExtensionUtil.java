package com.bridario.lib_common.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Reads the install referrer that the Huawei app store keeps for a package through its ContentProvider.
 */
public class HWExtensionUtil {
    private static final Uri REFERRER_URI = Uri.parse("content://com.huawei.appmarket.commondata/item/5");

    /** The track id, or null when the store app or its record is absent. */
    public static String getTrackId(Context context, String packageName) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(REFERRER_URI, null, null, new String[]{packageName}, null);
            if (cursor == null || !cursor.moveToFirst()) return null;
            int column = Math.max(cursor.getColumnIndex("trackId"), 0);
            return cursor.getString(column);
        } catch (RuntimeException e) {
            return null;
        } finally {
            if (cursor != null) cursor.close();
        }
    }
}
