/*
 * Drives the rider's order flow through Robolectric against the server AppHost starts: making an
 * order with stops, tip, coupon and cash payment, filling stops from a saved route, waiting for a
 * driver, cancelling while waiting, and the toasts for a failed confirm and an unknown order. No
 * screen is started by the system; open builds each one from the intent the app recorded, next
 * picks up the latest such intent, and returnResult hands a finished screen's result back to its
 * caller. Each controller open creates is kept in mOpened for tearDown.
 */
package com.tordetec.client;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tordetec.client.activity.MainActivity;
import com.tordetec.client.activity.OrderAffirmActivity;
import com.tordetec.client.activity.OrderAllotActivity;
import com.tordetec.client.activity.OrderDetailActivity;
import com.tordetec.client.entities.OrderTempInfo;
import com.tordetec.client.util.CityUtil;
import com.tordetec.common.entites.CityModel;
import com.tordetec.common.entites.OrderDetail;
import com.tordetec.common.entites.OrderInfo;
import com.tordetec.common.http.ApiService;
import com.tordetec.common.http.ApiWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 5-7: make an order, wait for a driver, cancel while waiting. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * Controllers in the order they were opened; tearDown walks the list backwards, so the latest
     * screen is destroyed first.
     */
    private final List<ActivityController<?>> mOpened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        // Runs before any screen is built, so the city is already saved when the first activity is
        // created.
        CityModel city = new CityModel();
        city.setCityId("1");
        city.setCityName("深圳市");
        CityUtil.saveCity(mApp, city);
    }

    @After
    public void tearDown() {
        for (int i = mOpened.size() - 1; i >= 0; i--) {
            mOpened.get(i).pause().stop().destroy();
        }
    }

    @Test
    public void makeOrder() {
        String uid = AppHost.login("13800021001").getUserid();
        Activity main = open(MainActivity.class, new Intent(mApp, MainActivity.class));
        AppHost.advance(1);
        click(main, R.id.view_img_text_one);
        Activity create = next();
        pickStop(create, 0, "市民中心");
        pickStop(create, 1, "世界之窗");

        click(create, R.id.txt_use_time);
        // The time picker opens as a popup window rather than a dialog; confirming it without
        // changes gives the immediate-use text checked next.
        shadowOf(mApp).getLatestPopupWindow().getContentView().findViewById(R.id.txt_ok).performClick();
        assertEquals("用车时间：今天 马上", text(create, R.id.txt_use_time));
        click(create, R.id.txt_driver_msg);
        Activity msg = next();
        ((TextView) msg.findViewById(R.id.edit_msg)).setText("请带上推车");
        // The note screen saves through its options menu item and finishes with its result, which
        // returnResult hands back to the form.
        shadowOf(msg).clickMenuItem(R.id.ok);
        returnResult(create, msg);
        assertEquals("请带上推车", text(create, R.id.txt_driver_msg));
        // The estimate comes from the two stops picked above; the totals later in this test all
        // start from this 42.0.
        assertEquals("预估价格：42.0元（8.8公里）", text(create, R.id.txt_estimate_price));

        click(create, R.id.txt_next);
        Activity affirm = next();
        assertShows(affirm, "[始发地] [深圳市民中心] [目的地] [世界之窗]");
        assertEquals("42.0", text(affirm, R.id.txt_estimate_price));
        click(affirm, R.id.txt_add_fee);
        // The 20-yuan tip choice raises the amount to pay from 42.0 to 62.0; the new-user coupon
        // then takes 10 off, giving 52.0.
        ShadowDialog.getLatestDialog().findViewById(R.id.rbtn_twenty_yuan).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ctxt_ok).performClick();
        assertEquals("确认支付￥62.0", text(affirm, R.id.txt_order_contact_driver));
        click(affirm, R.id.ll_coupon_area);
        Activity coupons = next();
        AppHost.advance(1);
        clickText(coupons, "新用户立减券");
        returnResult(affirm, coupons);
        assertEquals("确认支付￥52.0", text(affirm, R.id.txt_order_contact_driver));

        // Cash is chosen before confirming; the toast and the two finishing screens show that the
        // order was made and both form screens closed.
        click(affirm, R.id.ll_xianjing_pay);
        click(affirm, R.id.btn_order_contact_driver);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(create.isFinishing() && affirm.isFinishing());
        OrderAllotActivity allot = (OrderAllotActivity) next();
        OrderInfo order = find(allot.getOrderId());
        OrderDetail d = order.getOrder_detail();
        // One joined string, so a failure shows every field at once: the total is the 52.00 paid,
        // the driver fee is the 20 tip, and the second stop is the destination picked.
        assertEquals(uid + " 小面包车 52.00 20.0 请带上推车 2 世界之窗", d.getUserid() + " " + d.getCar_typename() + " "
                + d.getTotal_money() + " " + d.getDriver_fee() + " " + d.getUser_remark() + " " + d.getOrder_status()
                + " " + order.getAddressList().get(1).getAddr_name());
    }

    /** Job 5's saved route: "常用路线" fills the order form's stops with the route picked. */
    @Test
    public void savedRouteFillsTheStops() {
        String uid = AppHost.login("13800021004").getUserid();
        String route = "{\"userid\":\"" + uid + "\",\"addr_status\":1,\"title\":\"上班路线\",\"addr_list\":["
                + "{\"type\":1,\"addr_name\":\"莲花山公园\",\"latitude\":22.5569,\"longitude\":114.0573},"
                + "{\"type\":3,\"addr_name\":\"深圳北站\",\"latitude\":22.6094,\"longitude\":114.0290}]}";
        // The route goes to updateUserAddress as Base64 of its UTF-8 JSON, and it is saved before
        // the home screen opens so the route list can offer it by title.
        ApiWrapper.getApiService().updateUserAddress(Base64.getEncoder().encodeToString(route.getBytes(StandardCharsets.UTF_8)))
                .toBlocking().first();
        Activity main = open(MainActivity.class, new Intent(mApp, MainActivity.class));
        AppHost.advance(1);
        click(main, R.id.view_img_text_one);
        Activity create = next();
        click(create, R.id.txt_common_route);
        Activity routes = next();
        AppHost.advance(1);
        // The route is picked by its title text; clickText climbs to the row that handles the
        // click.
        clickText(routes, "上班路线");
        returnResult(create, routes);
        assertShows(create, "[莲花山公园]");
        assertShows(create, "[深圳北站]");
    }

    @Test
    public void waitForDriver() {
        String id = placeOrder(AppHost.login("13800021002").getUserid(), 3);
        // Launched from a blank activity; next then builds the waiting screen from the recorded
        // intent.
        OrderAllotActivity.launch(open(Activity.class, new Intent()), id);
        Activity allot = next();
        assertShows(allot, "已为您通知2名司机，等待");
        // After a tick with no driver the screen still waits; only after driver 9001 takes the
        // order does the next tick close it and open the detail screen.
        AppHost.advance(1);
        assertFalse(allot.isFinishing());
        AppHost.driver().reciveOrderById("dev", "9001", id, "1").toBlocking().first();
        AppHost.advance(1);
        assertTrue(allot.isFinishing());
        Activity detail = next();
        assertTrue(detail instanceof OrderDetailActivity);
        assertShows(detail, "张师傅");
        // The order's reply reaches the screen after onCreate, as on a device: its id and price show, not an error.
        assertShows(detail, "[" + id + "]");
        assertShows(detail, "[预计价格：42.0");
        assertFalse("未知错误".equals(ShadowToast.getTextOfLatestToast()));
        // No further screen was started after the detail screen.
        assertNull(next());
    }

    @Test
    public void cancelWhileWaiting() {
        String id = placeOrder(AppHost.login("13800021003").getUserid(), 3);
        OrderAllotActivity.launch(open(Activity.class, new Intent()), id);
        Activity allot = next();
        shadowOf(allot).clickMenuItem(R.id.item_order_cancel);
        // The dialog's confirm button reuses the id txt_order_contact_driver, so its label is
        // checked before the click to make sure it is the confirm button.
        TextView ok = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_order_contact_driver);
        assertEquals("确定", ok.getText().toString());
        ok.performClick();
        AppHost.idle();
        assertTrue(allot.isFinishing());
        // Idling lets the cancel request and its reply run, after which the server holds the order
        // at status 5.
        assertEquals(5, find(id).getOrder_detail().getOrder_action().getOrder_status());
    }

    /** A confirm lost on the way after the order is made is shown, and the form stays for another try. */
    @Test
    public void aLostConfirmIsShown() throws Exception {
        AppHost.login("13800021005");
        // Built with Gson from JSON, so the keys name OrderTempInfo's fields; the draft is passed
        // directly as the screen's extra instead of going through launch.
        OrderTempInfo draft = new Gson().fromJson("{\"carTypeId\":\"1\",\"enstimatePrice\":42,\"mAddresses\":["
                + "{\"type\":1,\"addr_name\":\"深圳市民中心\",\"latitude\":22.5437,\"longitude\":114.0642},"
                + "{\"type\":3,\"addr_name\":\"世界之窗\",\"latitude\":22.5404,\"longitude\":113.9789}]}", OrderTempInfo.class);
        Activity affirm = open(OrderAffirmActivity.class, new Intent(mApp, OrderAffirmActivity.class).putExtra("EXTRA_ORDER_TEMP_INFO", draft));
        // Work the clicks put on this TestScheduler waits until triggerActions, so the server
        // address can be changed in between.
        TestScheduler line = AppHost.holdRequests();
        click(affirm, R.id.ll_xianjing_pay);
        click(affirm, R.id.btn_order_contact_driver);
        // Pointing at nowhere after the clicks but before the queued work runs is what makes the
        // later request fail.
        AppHost.pointAt(AppHost.nowhere());
        try {
            // Drained twice with an idle between, because work released in the first round can
            // queue more on the same scheduler.
            line.triggerActions();
            AppHost.idle();
            line.triggerActions();
            AppHost.idle();
        } finally {
            // In finally so AppHost's address is reset even when draining throws.
            AppHost.pointAt(null);
        }
        assertEquals("网络连接错误", ShadowToast.getTextOfLatestToast());
        assertFalse(affirm.isFinishing());
    }

    /** Waiting for a driver on an order that the server does not know shows its answer. */
    @Test
    public void waitingOnAnUnknownOrderIsShown() {
        // "0" is an id for which the server has no order.
        OrderAllotActivity.launch(open(Activity.class, new Intent()), "0");
        Activity allot = next();
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(allot.isFinishing());
    }

    /** Submits and confirms an order through the app's API, as OrderCreatePresenter does; returns its id. */
    static String placeOrder(String uid, int payMode) {
        // The stops go as Base64 of their UTF-8 JSON; each has only a name and coordinates, with
        // no type.
        String stops = "[{\"addr_name\":\"深圳市民中心\",\"latitude\":22.5437,\"longitude\":114.0642},"
                + "{\"addr_name\":\"世界之窗\",\"latitude\":22.5404,\"longitude\":113.9789}]";
        ApiService api = ApiWrapper.getApiService();
        // payMode is -1 for an online order left unpaid or 3 for cash, as the tests call it; the
        // estimate 42 and the total "42.0" agree.
        String id = api.orderCreate(uid, null, null, 0, payMode, 42, 2, "1", 0, "",
                Base64.getEncoder().encodeToString(stops.getBytes(StandardCharsets.UTF_8)), "42.0", "")
                .toBlocking().first().getData().getOrder_detail().getOrderid();
        // The create reply gives the id, and confirmOrder follows with the same 42.0 total; these
        // two calls together make a placed order here.
        api.confirmOrder(id, "42.0", "").toBlocking().first();
        return id;
    }

    static OrderInfo find(String id) {
        // Blocks on the reply and returns its data, which carries both the order detail and the
        // stop list.
        return ApiWrapper.getApiService().findOrderById(id).toBlocking().first().getData();
    }

    /** Taps the stop row, searches the place list for the keyword and picks the first place found. */
    private void pickStop(Activity create, int row, String keyword) {
        ListView stops = (ListView) create.findViewById(R.id.list_address);
        // performItemClick is given the row's own view, so the row must already be laid out as a
        // child of the list.
        stops.performItemClick(stops.getChildAt(row), row, row);
        Activity poi = next();
        ((TextView) poi.findViewById(R.id.ecit_address)).setText(keyword);
        // Idling lets the keyword search answer and fill the place list before it is read.
        AppHost.idle();
        ListView places = (ListView) ((ViewGroup) poi.findViewById(R.id.fl_content)).getChildAt(0);
        // Picks position 0, the first place found.
        places.performItemClick(null, 0, 0);
        click(poi, R.id.txt_ok);
        returnResult(create, poi);
    }

    static void returnResult(Activity caller, Activity callee) {
        // receiveResult finds the request by matching the callee's intent to the caller's
        // startActivityForResult call, which works because next builds each screen from the intent
        // the caller started.
        assertTrue(callee.isFinishing());
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        AppHost.idle();
    }

    private static void assertShows(Activity activity, String text) {
        // describe's whole dump is the failure message, so a missing text shows what was on
        // screen.
        assertTrue(AppHost.describe(activity), AppHost.describe(activity).contains(text));
    }

    /** Clicks the view and lets ButterKnife's click debounce reset. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppHost.idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the clickable view that holds the text. */
    static void clickText(Activity activity, String text) {
        View view = withText(activity.getWindow().getDecorView(), text);
        // Climbs from the matching label to its nearest ancestor with a click listener, such as
        // the list row or button around it.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View withText(View view, String text) {
        // Depth-first in child order, returning the first TextView whose whole text equals the
        // given one, or null if none does.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private <T extends Activity> T open(Class<T> clazz, Intent intent) {
        // setup takes the activity through create, start and resume; idling then lets posted work
        // finish before the screen is used.
        ActivityController<T> controller = Robolectric.buildActivity(clazz, intent).setup();
        mOpened.add(controller);
        AppHost.idle();
        return controller.get();
    }

    /** The activity the app started last, opened here so that tearDown destroys it. */
    @SuppressWarnings("unchecked")
    private Activity next() {
        Intent intent = shadowOf(mApp).getNextStartedActivity();
        // Null when the app started nothing since the last call, which lets a test check that no
        // screen followed.
        if (intent == null) {
            return null;
        }
        try {
            // The class comes from the recorded intent's component, so any activity the app starts
            // can be opened without naming it.
            return open((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
