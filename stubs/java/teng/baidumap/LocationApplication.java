// Stand-in for the teng.baidumap module's LocationApplication: the Application that sets up the Baidu SDK.
package teng.baidumap;

import android.app.Application;

import com.baidu.mapapi.SDKInitializer;

public class LocationApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SDKInitializer.initialize(getApplicationContext());
    }
}
