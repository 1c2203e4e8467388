/*
 * Checks how the app reacts to push broadcasts under Robolectric: an order-finished notification,
 * the registration broadcast that JPushInterface.init sends, and a notification whose extras lack
 * the app's message. Each test logs a user in through AppHost against the server started in setUp.
 * It then sends or triggers a broadcast and reads the services and activities the app started from
 * the application's shadow. The finished-order test first takes a real order to its finished
 * status through the API and the driver-side calls, so the rating screen has an order to show.
 */
package com.tordetec.client;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.SoundPool;

import com.google.gson.JsonObject;
import com.tordetec.client.activity.CommentDialogActivity;
import com.tordetec.client.entities.MessageParamData;
import com.tordetec.client.serivce.PlayerService;
import com.tordetec.common.entites.UserInfo;
import com.tordetec.common.http.ApiService;
import com.tordetec.common.http.ApiWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import cn.jpush.android.api.JPushInterface;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Broadcasts go out through this application, and its shadow queues each service and activity
     * the app starts for the assertions to read.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Runs before every test, since each test logs in and calls the order API against this
        // server.
        AppHost.startServer();
    }

    /** Job 12: the "order finished" notification plays its sound and opens the rating for that order. */
    @Test
    public void aFinishedOrderNotificationPlaysItsSoundAndOpensTheRating() throws Exception {
        UserInfo user = AppHost.login("13800012001");
        String orderId = finishedOrder(user.getUserid());
        JsonObject msg = new JsonObject();
        // The message is built as its own JSON object and then stored as a string under eMsg, so
        // the extras are JSON within JSON, as in {"eMsg":"{\"category\":…,\"orderId\":\"…\"}"}.
        msg.addProperty("category", MessageParamData.YL_CATEGORY_ORDER_FINISHED_TO_USER);
        msg.addProperty("orderId", orderId);
        JsonObject extras = new JsonObject();
        extras.addProperty("eMsg", msg.toString());
        // The package and the category, both the app's package name, limit delivery to the app's
        // own receiver, as init does for the registration broadcast.
        mApp.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).setPackage(mApp.getPackageName())
                .addCategory(mApp.getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, extras.toString()));
        // The receiver's work must run before the shadow's queues are read, or they would still be
        // empty.
        AppHost.idle();

        // Robolectric only records the start request, so the service is built and run by hand from
        // the intent the receiver sent.
        Intent play = shadowOf(mApp).getNextStartedService();
        // Runs onCreate and then onStartCommand with flags 0 and start id 1, as a real start
        // would.
        PlayerService player = Robolectric.buildService(PlayerService.class, play).create().startCommand(0, 1).get();
        // The pool is a private field, so it is read by reflection; renaming the field makes this
        // throw NoSuchFieldException.
        Field field = PlayerService.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        SoundPool pool = (SoundPool) field.get(player);
        // The shadowed pool never finishes a load by itself; this reports the load as done, so the
        // check below passes only if the service has played the sound by then.
        shadowOf(pool).notifyResourceLoaded(R.raw.sound_finish_order, true);
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.sound_finish_order));

        Activity rating = AppHost.next();
        assertTrue(rating instanceof CommentDialogActivity);
        // The screen description doubles as the failure message, and the order id must appear in
        // square brackets.
        assertTrue(AppHost.describe(rating), AppHost.describe(rating).contains("[" + orderId + "]"));
    }

    /** Job 12: the registration broadcast, as the push service sends it at start, uploads the device token of a logged-in user. */
    @Test
    public void theRegistrationBroadcastUploadsTheDeviceToken() throws Exception {
        String mobile = "13800012002";
        AppHost.login(mobile);
        // Sends the registration broadcast with the registration id for the app's receiver, which
        // should upload it for the user logged in above.
        JPushInterface.init(mApp);
        AppHost.idle();

        // The server hands its stored user back on login.
        ApiWrapper.getApiService().getCaptcha(mobile).toBlocking().first();
        // Logs in over plain HTTP to get the raw JSON body, so the stored device_token can be
        // matched as text rather than through the app's models.
        String user = new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("server.url")
                + "ylmember/login?cMob=" + mobile + "&code=" + AppHost.server().getCaptcha(mobile)).build()).execute().body().string();
        // The quoted key and value must match exactly, so a token stored with any other value, or
        // not stored, fails here.
        assertTrue(user, user.contains("\"device_token\":\"" + JPushInterface.getRegistrationID(mApp) + "\""));
    }

    /** A notification without the app's own message is passed over. */
    @Test
    public void aNotificationWithoutItsMessageIsPassedOver() {
        AppHost.login("13800012003");
        mApp.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).setPackage(mApp.getPackageName())
                .addCategory(mApp.getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, "{}"));
        AppHost.idle();
        // Null means the receiver started no service, and the next line checks that it opened no
        // screen either.
        assertNull(shadowOf(mApp).getNextStartedService());
        assertNull(shadowOf(mApp).getNextStartedActivity());
    }

    /** An order of car type 1 paid in cash, taken by driver 9001 and finished, as the server's driver side does it. */
    private static String finishedOrder(String userid) {
        ApiService api = ApiWrapper.getApiService();
        // The two stops, each with a name and coordinates, are sent as a JSON array encoded in
        // UTF-8 and then Base64.
        String stops = Base64.getEncoder().encodeToString(("[{\"addr_name\":\"莲花山公园\",\"latitude\":22.5576,\"longitude\":114.0636},"
                + "{\"addr_name\":\"深圳北站\",\"latitude\":22.6105,\"longitude\":114.0355}]").getBytes(StandardCharsets.UTF_8));
        // toBlocking().first() waits for the call's first result, and the created order's id is
        // read from its order detail.
        String id = api.orderCreate(userid, "", "", 0, 3, 30, 2, "1", 0, "", stops, "30", "")
                .toBlocking().first().getData().getOrder_detail().getOrderid();
        api.confirmOrder(id, "30", "").toBlocking().first();
        // The driver side takes the order by its id before its status can be moved on.
        AppHost.driver().reciveOrderById("dev", "9001", id, "1").toBlocking().first();
        // The status change to "9" must return code 0, so a refused change fails here rather than
        // later in the push test.
        assertEquals(0, AppHost.driver().updateOrderStatusById("dev", id, "9").toBlocking().first().getCode());
        return id;
    }
}
