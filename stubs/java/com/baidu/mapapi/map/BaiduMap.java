// Stand-in for the Baidu Map SDK's BaiduMap: keeps overlays, the map status and its listener; draws nothing.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Overlay> mOverlays = new ArrayList<>();
    private MapStatus mStatus = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private OnMapStatusChangeListener mListener;
    private InfoWindow mInfoWindow;
    private MyLocationData mLocationData;
    private boolean mMyLocationEnabled;

    BaiduMap() {
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    /**
     * The configuration is ignored here, whereas the real map uses it for how the location marker
     * is drawn.
     */
    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
    }

    public void setMyLocationData(MyLocationData data) {
        mLocationData = data;
    }

    /** Immediate move: the listener hears of it at once. */
    public void setMapStatus(MapStatusUpdate update) {
        if (apply(update)) {
            notifyChange(mStatus);
        }
    }

    /** Animated move: the listener hears of it when the (instant) animation ends, on the main thread. */
    public void animateMapStatus(MapStatusUpdate update) {
        if (apply(update)) {
            final MapStatus status = mStatus;
            mHandler.post(() -> notifyChange(status));
        }
    }

    public void clear() {
        mOverlays.clear();
        mInfoWindow = null;
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        mInfoWindow = infoWindow;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        mOverlays.add(overlay);
        return overlay;
    }

    private boolean apply(MapStatusUpdate update) {
        LatLng target = update.target != null ? update.target : mStatus.target;
        float zoom = Float.isNaN(update.zoom) ? mStatus.zoom : update.zoom;
        boolean changed = target.latitude != mStatus.target.latitude
                || target.longitude != mStatus.target.longitude || zoom != mStatus.zoom;
        mStatus = new MapStatus(target, zoom);
        return changed;
    }

    private void notifyChange(MapStatus status) {
        if (mListener != null) {
            mListener.onMapStatusChangeStart(status);
            mListener.onMapStatusChange(status);
            mListener.onMapStatusChangeFinish(status);
        }
    }
}
