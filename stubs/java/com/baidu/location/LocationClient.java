// Stand-in for the Baidu Location SDK's LocationClient: fixes from the system properties location.city/.lat/.lng,
// or a fix with no city and no position while the app holds no location permission.
package com.baidu.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    /** Delivers one fix on the main thread, then the next one after the scan span while started. */
    private final Runnable mFix = new Runnable() {
        @Override
        public void run() {
            // Unset properties give 22.5431, 114.0579 and 深圳市 where the SDK would report the
            // device's real position; a lat or lng that is not a number throws
            // NumberFormatException from this Runnable on the main looper.
            BDLocation location = permitted() ? new BDLocation(
                    Double.parseDouble(System.getProperty("location.lat", "22.5431")),
                    Double.parseDouble(System.getProperty("location.lng", "114.0579")),
                    System.getProperty("location.city", "深圳市")) : new BDLocation(0, 0, null);
            for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                if (mStarted) {
                    listener.onReceiveLocation(location);
                }
            }
            if (mStarted && mOption.scanSpan >= 1000) {
                mHandler.postDelayed(this, mOption.scanSpan);
            } else {
                mStarted = false;
            }
        }
    };

    public LocationClient(Context context) {
        mContext = context;
    }

    private boolean permitted() {
        return ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void start() {
        if (!mStarted) {
            mStarted = true;
            mHandler.post(mFix);
        }
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mFix);
    }
}
