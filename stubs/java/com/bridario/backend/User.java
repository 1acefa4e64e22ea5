/*
 * Replacement of the app's backend server, in memory, for the start and the tests: one user account.
 */
package com.bridario.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class User {
    public final int id;
    public final String phone;
    public final String nimAccid;
    public final String nimToken;
    public String token;
    public String name = "";
    public String avatar = "";
    /** End of the VIP time in ms; 0 = never VIP. */
    public long vipUntil;
    public boolean triedVip;
    /** The positions the app reported, oldest first. */
    public final List<Point> track = new ArrayList<>();
    /** Friend id -> this user's remark name for the friend. */
    public final Map<Integer, String> friends = new LinkedHashMap<>();
    /** Id of a user asking to be friends -> that user's remark name for this one. */
    public final Map<Integer, String> applies = new LinkedHashMap<>();
    /** Friend id -> this user's address reminders on the friend (InOutLocationsBean-shaped maps). */
    public final Map<Integer, List<Map<String, Object>>> places = new LinkedHashMap<>();
    /** Friend messages to this user, {id, content, time} (a friend request also has applyUid); see addMessage. */
    public final List<Map<String, Object>> messages = new ArrayList<>();

    public User(int id, String phone, String nimToken) {
        this.id = id;
        this.phone = phone;
        this.nimAccid = "nim" + id;
        this.nimToken = nimToken;
    }

    /** A free trial only for a user who never had one nor was VIP. */
    public boolean canTryVip() {
        return !triedVip && vipUntil == 0;
    }

    public boolean isVip() {
        return vipUntil > System.currentTimeMillis();
    }

    /** Appends a friend message (ids count up from 1) and returns it. */
    public Map<String, Object> addMessage(String content) {
        return append(messages, content);
    }

    static Map<String, Object> append(List<Map<String, Object>> list, String content) {
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("id", list.size() + 1);
        notice.put("content", content);
        notice.put("time", BackendServer.time(System.currentTimeMillis()));
        list.add(notice);
        return notice;
    }

    public Point lastPoint() {
        return track.isEmpty() ? null : track.get(track.size() - 1);
    }

    public static class Point {
        public final double lat;
        public final double lng;
        public final long time;

        public Point(double lat, double lng, long time) {
            this.lat = lat;
            this.lng = lng;
            this.time = time;
        }

        /** "latitude,longitude", the app's geo text. */
        public String geo() {
            return lat + "," + lng;
        }
    }
}
