/*
 * Application subclass that installs MultiDex, stores itself for static access, then starts push,
 * logging, social sharing and analytics on process start. getRegistrationID resolves the push
 * registration id lazily: first from memory, then from shared preferences, then from the push SDK,
 * and it caches each value it finds.
 */
package com.tordetec.client;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.rennolix.library.util.SharedPreferencesUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import teng.baidumap.LocationApplication;

public class HtApplication extends LocationApplication {

    private static final String TAG = "debug";

    private static final String REGISTRATION_ID = "REGISTRATION_ID";


    private static HtApplication application;

    private String mRegistrationID;

    /**
     * Returns null until onCreate has run.
     */
    public static HtApplication getApplication() {
        return application;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so that classes in secondary dex files can
        // be loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        //初始化
        setupJPush();

        setupLogger();

        log();

        setShare();

        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    private void setShare() {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        UMShareAPI.get(this);

    }

    private void log() {
        Logger.init(TAG).logLevel(LogLevel.NONE);

    }


    private void setupJPush() {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        // resumePush restarts delivery in case it was stopped earlier with stopPush.
        JPushInterface.resumePush(this);


    }

    public String getRegistrationID() {
        if (!TextUtils.isEmpty(mRegistrationID)) {
            return mRegistrationID;
        }
        mRegistrationID = SharedPreferencesUtil.getString(this, REGISTRATION_ID, "");
        if (!TextUtils.isEmpty(mRegistrationID)) {
            return mRegistrationID;
        }
        // The SDK is asked only when both caches are empty. An empty id from the SDK is still
        // saved, and because the checks above treat empty as missing, a later call asks the SDK
        // again.
        mRegistrationID = JPushInterface.getRegistrationID(this);
        SharedPreferencesUtil.setString(this, REGISTRATION_ID, mRegistrationID);
        return mRegistrationID;
    }


    private void setupLogger() {
        // LogLevel.NONE silences all Logger output.
        Logger.init(TAG).logLevel(LogLevel.NONE);
    }
}
