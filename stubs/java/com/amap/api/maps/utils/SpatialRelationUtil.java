// Stand-in for the AMap SDK's SpatialRelationUtil: the point of a polyline nearest to a given point, with the
// index of the segment start it lies after (local flat projection, longitude scaled by cos(latitude)).
package com.amap.api.maps.utils;

import android.util.Pair;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public final class SpatialRelationUtil {
    private SpatialRelationUtil() {
    }

    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> points, LatLng point) {
        if (points == null || points.isEmpty() || point == null) return null;
        double k = Math.cos(Math.toRadians(point.latitude));
        Pair<Integer, LatLng> best = new Pair<>(0, points.get(0));
        double bestDistance = distance2(points.get(0), point, k);
        for (int i = 0; i + 1 < points.size(); i++) {
            LatLng a = points.get(i), b = points.get(i + 1);
            double dx = (b.longitude - a.longitude) * k, dy = b.latitude - a.latitude;
            double len2 = dx * dx + dy * dy;
            double t = len2 == 0 ? 0 : ((point.longitude - a.longitude) * k * dx + (point.latitude - a.latitude) * dy) / len2;
            t = Math.max(0, Math.min(1, t));
            LatLng foot = new LatLng(a.latitude + t * (b.latitude - a.latitude), a.longitude + t * (b.longitude - a.longitude));
            double d = distance2(foot, point, k);
            if (d < bestDistance) {
                bestDistance = d;
                best = new Pair<>(i, foot);
            }
        }
        return best;
    }

    private static double distance2(LatLng a, LatLng b, double k) {
        double dx = (a.longitude - b.longitude) * k, dy = a.latitude - b.latitude;
        return dx * dx + dy * dy;
    }
}
