// Stand-in for the Baidu Map SDK's MapViewLayoutParams: layout params of a view pinned to a map point.
package com.baidu.mapapi.map;

import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;

public class MapViewLayoutParams extends ViewGroup.LayoutParams {

    public enum ELayoutMode {mapMode, absoluteMode}

    public ELayoutMode layoutMode;
    public LatLng position;
    public int yOffset;

    MapViewLayoutParams(int width, int height) {
        super(width, height);
    }

    public static class Builder {
        private ELayoutMode mLayoutMode = ELayoutMode.absoluteMode;
        private LatLng mPosition;
        private int mWidth = WRAP_CONTENT;
        private int mHeight = WRAP_CONTENT;
        private int mYOffset;

        public Builder layoutMode(ELayoutMode mode) {
            mLayoutMode = mode;
            return this;
        }

        public Builder position(LatLng position) {
            mPosition = position;
            return this;
        }

        public Builder width(int width) {
            mWidth = width;
            return this;
        }

        public Builder height(int height) {
            mHeight = height;
            return this;
        }

        public Builder yOffset(int yOffset) {
            mYOffset = yOffset;
            return this;
        }

        public MapViewLayoutParams build() {
            MapViewLayoutParams params = new MapViewLayoutParams(mWidth, mHeight);
            params.layoutMode = mLayoutMode;
            params.position = mPosition;
            params.yOffset = mYOffset;
            return params;
        }
    }
}
