// Stand-in for the Baidu Map SDK's MapView: a plain FrameLayout that holds the app's child views.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private BaiduMap mMap;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        if (mMap == null) {
            mMap = new BaiduMap();
        }
        return mMap;
    }

    public void showZoomControls(boolean show) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Children pinned to a map point sit at the centre, where the map is centred.
        return new LayoutParams(p.width, p.height, Gravity.CENTER);
    }
}
