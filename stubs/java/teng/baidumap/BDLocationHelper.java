// Stand-in for the teng.baidumap module's BDLocationHelper: a LocationClient giving a bd09ll fix every second until stop().
package teng.baidumap;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class BDLocationHelper {

    private final LocationClient mLocationClient;

    public BDLocationHelper(Context context, BDLocationListener listener) {
        mLocationClient = new LocationClient(context.getApplicationContext());
        mLocationClient.registerLocationListener(listener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        mLocationClient.setLocOption(option);
    }

    /** Does nothing while already started. */
    public void startService() {
        mLocationClient.start();
    }

    public void stop() {
        mLocationClient.stop();
    }
}
