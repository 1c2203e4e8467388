/*
 * Lazily builds two process-wide singletons: the wrapper itself, and the Retrofit ApiService made
 * with AppNetProvider's settings. Each repeats its null check inside a class lock, so concurrent
 * first calls share one instance. getCity fetches the city list through that service and, on
 * success, replaces every row of the local city table with the reply. The service is cached after
 * its first build, so the server.url property is read only at that moment.
 */
package com.tordetec.common.http;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.rennolix.library.http.NetError;
import com.rennolix.library.http.NetProvider;
import com.rennolix.library.http.RequestHandler;
import com.rennolix.library.http.RetrofitUtil;
import com.tordetec.common.db.MySQLiteOpenHelper;
import com.tordetec.common.entites.CityList;

import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import rx.functions.Action1;

public class ApiWrapper {

    private static ApiWrapper mInstance;
    private static ApiService mApiService;

    public static ApiWrapper getInstance() {
        if (mInstance == null) {
            synchronized (ApiWrapper.class) {
                if (mInstance == null) {
                    mInstance = new ApiWrapper();
                }
            }
        }
        return mInstance;
    }

    public static ApiService getApiService() {
        if (mApiService == null) {
            synchronized (ApiWrapper.class) {
                if (mApiService == null) {
                    // The provider supplies the base URL, timeouts and retry flag for this single
                    // build; later property changes are not seen while this instance is cached.
                    mApiService = RetrofitUtil.getInstance().getRetrofit(new AppNetProvider()).create(ApiService.class);
                }
            }
        }
        return mApiService;
    }

    /**
     * 获取开通的城市并存入 MySQLiteOpenHelper 的 T_city 表 (先清空)
     */
    public void getCity(final SQLiteDatabase db) {
        getApiService().getCity()
                .compose(RetrofitUtil.getInstance().<List<CityList>>applySchedulers())
                .subscribe(new Action1<List<CityList>>() {
                    @Override
                    public void call(List<CityList> cityLists) {
                        // Clearing first makes the table mirror the latest reply rather than pile
                        // up duplicates; an empty reply leaves it empty.
                        db.delete(MySQLiteOpenHelper.TABLE_NAME, null, null);
                        for (CityList city : cityLists) {
                            ContentValues values = new ContentValues();
                            values.put(MySQLiteOpenHelper.ID, city.getCityId());
                            values.put(MySQLiteOpenHelper.CITY_NAME, city.getCityName());
                            values.put(MySQLiteOpenHelper.NAME_SORT, city.getNameSort());
                            db.insert(MySQLiteOpenHelper.TABLE_NAME, null, values);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only printed, so the table keeps its previous rows, since
                        // the delete runs only on success.
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 服务器地址取系统属性 server.url, 默认为本机
     */
    private static class AppNetProvider implements NetProvider {

        @Override
        public boolean isLogEnable() {
            // Logging is off, and no request handler or interceptors are supplied below.
            return false;
        }

        @Override
        public RequestHandler getHandler() {
            return null;
        }

        @Override
        public boolean handleError(NetError error) {
            return false;
        }

        @Override
        public Interceptor[] getInterceptors() {
            return null;
        }

        @Override
        public void configHttps(OkHttpClient.Builder builder) {
        }

        @Override
        public long getConnectTimeoutMills() {
            // Connect and read timeouts are both 15000 ms, that is 15 s.
            return 15000;
        }

        @Override
        public long getReadTimeoutMills() {
            return 15000;
        }

        @Override
        public boolean isRetryOnConnectionFailure() {
            return true;
        }

        @Override
        public String getBaseUrl() {
            // When the property is absent the built-in local default is used.
            return System.getProperty("server.url", "http://127.0.0.1:8090/app/api/");
        }
    }
}
