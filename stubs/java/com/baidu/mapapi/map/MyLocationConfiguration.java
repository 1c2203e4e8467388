// Stand-in for the Baidu Map SDK's MyLocationConfiguration (style of the location layer; null mode = NORMAL).
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

    public enum LocationMode {NORMAL, FOLLOWING, COMPASS}

    public final LocationMode locationMode;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
        locationMode = mode == null ? LocationMode.NORMAL : mode;
    }
}
