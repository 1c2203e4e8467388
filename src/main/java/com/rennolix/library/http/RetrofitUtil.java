package com.rennolix.library.http;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RetrofitUtil {

    private static RetrofitUtil mInstance;

    public static RetrofitUtil getInstance() {
        if (mInstance == null) {
            synchronized (RetrofitUtil.class) {
                if (mInstance == null) {
                    mInstance = new RetrofitUtil();
                }
            }
        }
        return mInstance;
    }

    public Retrofit getRetrofit(NetProvider provider) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(provider.getConnectTimeoutMills(), TimeUnit.MILLISECONDS)
                .readTimeout(provider.getReadTimeoutMills(), TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(provider.isRetryOnConnectionFailure());
        Interceptor[] interceptors = provider.getInterceptors();
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        final RequestHandler handler = provider.getHandler();
        if (handler != null) {
            builder.addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    Request request = handler.onBeforeRequest(chain.request(), chain);
                    okhttp3.Response response = chain.proceed(request);
                    handler.onAfterRequest(response.peekBody(Long.MAX_VALUE).string());
                    return response;
                }
            });
        }
        provider.configHttps(builder);
        return new Retrofit.Builder()
                .baseUrl(provider.getBaseUrl())
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * 取出 Response 的 data (可为 null), code 不为 0 时发出 NetError; io 线程请求, 主线程回调
     */
    public <T> Observable.Transformer<Response<? extends T>, T> applySchedulers() {
        return new Observable.Transformer<Response<? extends T>, T>() {
            @Override
            public Observable<T> call(Observable<Response<? extends T>> observable) {
                return observable.flatMap(new Func1<Response<? extends T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(Response<? extends T> response) {
                        if (response.getCode() != 0) {
                            return Observable.error(new NetError(response.getCode(), response.getMsg()));
                        }
                        return Observable.<T>just(response.getData());
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
