// Part of the Baidu Search stand-in (no SDK type): the place list stub/places.json and main-thread delivery.
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The search stubs answer from this bundled list, which is loaded once on first use, where the SDK
 * asks Baidu's online search service; a city matches with or without a trailing 市.
 */
public final class PlaceList {

    private static List<PoiInfo> sPlaces;

    /** Places in the city (市 optional) whose name or address contains the keyword. */
    public static List<PoiInfo> find(String city, String keyword) {
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo poi : all()) {
            if (trimCity(poi.city).equals(trimCity(city)) && keyword != null
                    && (poi.name.contains(keyword) || poi.address.contains(keyword))) {
                found.add(poi);
            }
        }
        return found;
    }

    /** Up to ten places within 50 km of the point, nearest first. */
    public static List<PoiInfo> nearest(LatLng point) {
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo poi : all()) {
            if (DistanceUtil.getDistance(point, poi.location) <= 50000) {
                found.add(poi);
            }
        }
        found.sort(Comparator.comparingDouble(poi -> DistanceUtil.getDistance(point, poi.location)));
        return found.size() > 10 ? new ArrayList<>(found.subList(0, 10)) : found;
    }

    /** Runs the delivery later on the main thread, as the SDK's callbacks arrive. */
    public static void post(Runnable delivery) {
        new Handler(Looper.getMainLooper()).post(delivery);
    }

    private static String trimCity(String city) {
        return city == null ? "" : city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    private static synchronized List<PoiInfo> all() {
        if (sPlaces == null) {
            sPlaces = new ArrayList<>();
            try (InputStream in = PlaceList.class.getClassLoader().getResourceAsStream("stub/places.json")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                JSONArray array = new JSONArray(out.toString("UTF-8"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    PoiInfo poi = new PoiInfo();
                    poi.uid = "place" + (i + 1);
                    poi.name = o.getString("name");
                    poi.address = o.getString("address");
                    poi.city = o.getString("city");
                    poi.location = new LatLng(o.getDouble("lat"), o.getDouble("lng"));
                    sPlaces.add(poi);
                }
            } catch (Exception e) {
                throw new IllegalStateException("stub/places.json", e);
            }
        }
        return sPlaces;
    }
}
