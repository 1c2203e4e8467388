package com.tordetec.client;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Hosts the app as the README starts it: the server stand-in on this machine, the app pointed at it
 * through its server setting, network calls run in step with the main thread, and timers on a clock
 * that the caller advances.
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
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        RxJavaHooks.setOnComputationScheduler(s -> CLOCK);
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
        return url;
    }

    public static int port() {
        return sPort;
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

    public static void advance(long seconds) {
        CLOCK.advanceTimeBy(seconds, TimeUnit.SECONDS);
        idle();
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
