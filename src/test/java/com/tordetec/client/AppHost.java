package com.tordetec.client;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordetec.client.util.UserUtil;
import com.tordetec.common.entites.UserInfo;
import com.tordetec.common.http.ApiDriverService;
import com.tordetec.common.http.ApiService;
import com.tordetec.common.http.ApiWrapper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import butterknife.internal.DebouncingOnClickListener;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Hosts the app as the README starts it: the server stand-in on this machine, the app pointed at it
 * through its server setting, network calls made at once, their replies delivered through the main
 * looper as on a device (idle() and advance() run it), and timers on a clock that the caller advances.
 */
public final class AppHost {
    private static StubServer sServer;
    private static int sPort;
    public static final TestScheduler CLOCK = new TestScheduler();

    private AppHost() {
    }

    public static synchronized String startServer() throws Exception {
        if (sServer == null) {
            try (ServerSocket socket = new ServerSocket(0)) {
                sPort = socket.getLocalPort();
            }
            sServer = StubServer.start(sPort);
        }
        String url = "http://127.0.0.1:" + sPort + "/app/api/";
        System.setProperty("server.url", url);
        // A click left debounced by an earlier test, whose re-enabling task was dropped, works again.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        RxJavaHooks.setOnComputationScheduler(s -> CLOCK);
        return url;
    }

    /** Holds the network calls made from now on until the returned scheduler runs them (triggerActions), as on a slow line. */
    public static TestScheduler holdRequests() {
        TestScheduler held = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(s -> held);
        return held;
    }

    /** Points the app's server setting at url, or back at the server stand-in for null (ApiWrapper keeps its service, so it is made anew). */
    public static void pointAt(String url) throws Exception {
        Field cache = ApiWrapper.class.getDeclaredField("mApiService");
        cache.setAccessible(true);
        cache.set(null, null);
        System.setProperty("server.url", url != null ? url : "http://127.0.0.1:" + sPort + "/app/api/");
    }

    /** A local address where no server listens. */
    public static String nowhere() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/app/api/";
        }
    }

    public static StubServer server() {
        return sServer;
    }

    /** Logs the mobile in through the app's API with the code the server sent, keeping the user as LoginPresenter does. */
    public static UserInfo login(String mobile) {
        ApiService api = ApiWrapper.getApiService();
        api.getCaptcha(mobile).toBlocking().first();
        UserInfo user = api.login(mobile, sServer.getCaptcha(mobile), "device", "1").toBlocking().first().getData();
        UserUtil.saveUserInfo(RuntimeEnvironment.getApplication(), user);
        return user;
    }

    /** The driver side of the server, as a driver's app would call it. */
    public static ApiDriverService driver() {
        return new Retrofit.Builder().baseUrl(System.getProperty("server.url"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(ApiDriverService.class);
    }

    public static <T extends Activity> T launch(Class<T> clazz, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(clazz, intent);
        T activity = controller.setup().get();
        idle();
        return activity;
    }

    /** The activity the app started last, created and shown as the system would; null when none. */
    public static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> clazz = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return launch(clazz, intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Moves the Rx clock and the main looper's clock on by that many seconds. */
    public static void advance(long seconds) {
        CLOCK.advanceTimeBy(seconds, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** The screen's class and the texts it shows. */
    public static String describe(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        return activity.getClass().getName() + ":" + texts;
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
