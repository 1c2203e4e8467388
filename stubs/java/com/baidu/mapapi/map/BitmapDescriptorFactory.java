// Stand-in for the Baidu Map SDK's BitmapDescriptorFactory (needs no Context: called in field initialisers).
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
