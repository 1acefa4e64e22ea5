/*
 * Stores each location fix as a row in the "position" table of "positions.db" and reads back the
 * coordinates for a range of minutes. Times are compared as text. This orders them correctly only
 * because the format is fixed-width and zero-padded.
 */
package com.bridario.lib_common.sqLite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bridario.lib_common.bean.GeoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own positions on the device. Times are "yyyy-MM-dd HH:mm[:ss]" text.
 */
public class SQLiteDBOperator extends SQLiteOpenHelper {

    public SQLiteDBOperator(Context context) {
        super(context, "positions.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Coordinates are kept as TEXT, exactly as the caller formats them. onCreate runs only
        // when the database file is first created.
        db.execSQL("CREATE TABLE position (id INTEGER PRIMARY KEY AUTOINCREMENT, latitude TEXT, longitude TEXT, address TEXT, time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addData(String latitude, String longitude, String address, String time) {
        ContentValues values = new ContentValues();
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        values.put("address", address);
        values.put("time", time);
        getWritableDatabase().insert("position", null, values);
    }

    /**
     * The positions from start to stop ("yyyy-MM-dd HH:mm", both minutes included), oldest first.
     */
    public List<GeoBean> findAllPositionData(String start, String stop) {
        List<GeoBean> list = new ArrayList<>();
        // substr(time, 1, 16) drops the seconds, so a row at "... 08:30:59" compares as "...
        // 08:30" and a stop of that minute includes it. Rows with equal times come back in
        // insertion order through id.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT latitude, longitude FROM position"
                + " WHERE substr(time, 1, 16) BETWEEN ? AND ? ORDER BY time, id", new String[]{start, stop});
        while (cursor.moveToNext()) {
            GeoBean bean = new GeoBean();
            bean.latitude = cursor.getString(0);
            bean.longitude = cursor.getString(1);
            list.add(bean);
        }
        cursor.close();
        return list;
    }
}
