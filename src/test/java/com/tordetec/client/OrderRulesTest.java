/*
 * Checks three order rules against the server that AppHost starts before each test: the confirm
 * screen caps a typed tip and adds it to the estimate, a login captcha works for one login and
 * still works after a wrong guess, and an order's status only moves forward once a driver takes
 * it. The first test drives OrderAffirmActivity through Robolectric and reads its labels with
 * tipDialog and texts. The other two call the API services directly, blocking on each reply, and
 * read the order back through assertState, which relies on OrderTest's placeOrder and find.
 */
package com.tordetec.client;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.rennolix.library.http.Response;
import com.tordetec.client.activity.OrderAffirmActivity;
import com.tordetec.client.entities.OrderTempInfo;
import com.tordetec.common.entites.Address;
import com.tordetec.common.entites.OrderAction;
import com.tordetec.common.entites.UserInfo;
import com.tordetec.common.http.ApiDriverService;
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

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The order total and tip cap on the confirm screen; the server's captcha rule and order states. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {
    /**
     * The confirm screen opened by the tip test; the other tests leave it null, which is why
     * tearDown checks it before winding it down.
     */
    private ActivityController<OrderAffirmActivity> mAffirm;

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
    }

    @After
    public void tearDown() {
        if (mAffirm != null) {
            mAffirm.pause().stop().destroy();
        }
    }

    @Test
    public void tipIsCappedAndAddedToTheEstimate() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OrderTempInfo draft = new OrderTempInfo();
        List<Address> stops = new ArrayList<>();
        // Runs twice, with type 1 and then 3, giving a two-stop route in the same start and end
        // types that OrderTest's drafts use.
        for (int type = 1; type <= 3; type += 2) {
            Address stop = new Address();
            stop.setType(type);
            stop.setAddr_name("站" + type);
            stops.add(stop);
        }
        draft.setAddresses(stops);
        draft.setEnstimatePrice(45.5);
        // launch only records the intent with Robolectric, so the screen is then built from that
        // recorded intent, which carries the draft as it would on a device.
        OrderAffirmActivity.launch(caller, draft);
        mAffirm = Robolectric.buildActivity(OrderAffirmActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        Activity affirm = mAffirm.get();

        TextView fee = tipDialog(affirm).findViewById(R.id.edit_extra_money);
        // Typing 500 leaves 200 in the field, so the field itself caps the tip; confirming then
        // shows 45.5 + 200 = 245.5, and the tip label switches to its change-tip text.
        fee.setText("500");
        assertEquals("200", fee.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.ctxt_ok).performClick();
        assertEquals("确认支付￥245.5 +200元 改小费", texts(affirm));

        // Confirming an empty field keeps the earlier 200 tip and the same total instead of
        // clearing it.
        tipDialog(affirm).<TextView>findViewById(R.id.edit_extra_money).setText("");
        ShadowDialog.getLatestDialog().findViewById(R.id.ctxt_ok).performClick();
        assertEquals("确认支付￥245.5 +200元 改小费", texts(affirm));

        // This step reuses the latest dialog rather than tapping the tip label again; a tip of 0
        // drops it, so the fee label is empty, texts joins it as a double space, and the total
        // falls back to 45.5.
        ShadowDialog.getLatestDialog().<TextView>findViewById(R.id.edit_extra_money).setText("0");
        ShadowDialog.getLatestDialog().findViewById(R.id.ctxt_ok).performClick();
        assertEquals("确认支付￥45.5  加小费", texts(affirm));
    }

    @Test
    public void captchaLogsInOnceAndAWrongCodeIsRefused() {
        ApiService api = ApiWrapper.getApiService();
        String mobile = "13800022001";
        api.getCaptcha(mobile).toBlocking().first();
        String code = AppHost.server().getCaptcha(mobile);
        // Picks a six-digit code that cannot equal the real one: 111111 if the server sent 000000,
        // otherwise 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertEquals("验证码错误或已过期", api.login(mobile, wrong, "d", "1").toBlocking().first().getMsg());
        Response<UserInfo> login = api.login(mobile, code, "d", "1").toBlocking().first();
        assertEquals(0, login.getCode());
        // Reusing the code that just logged in is refused with the same message, so a code is good
        // for one login, and the wrong guess before it did not use it up.
        assertEquals("验证码错误或已过期", api.login(mobile, code, "d", "1").toBlocking().first().getMsg());
    }

    @Test
    public void orderMovesForwardOnlyAndCannotBeCancelledOnceTaken() {
        String uid = AppHost.login("13800022002").getUserid();
        // Pay mode -1 leaves an online order unpaid and offers the pay action; pay mode 3 (cash)
        // offers cancel instead, and both stay at status 1.
        assertState(OrderTest.placeOrder(uid, -1), "1 1001 去支付");
        String id = OrderTest.placeOrder(uid, 3);
        assertState(id, "1 1001 取消订单");
        ApiService api = ApiWrapper.getApiService();
        ApiDriverService driver = AppHost.driver();
        // A driver cannot move an order that no driver has taken yet.
        assertEquals("订单尚未被接", driver.updateOrderStatusById("dev", id, "5").toBlocking().first().getMsg());

        assertEquals(0, driver.reciveOrderById("dev", "9001", id, "1").toBlocking().first().getCode());
        assertState(id, "2 1002 ");
        // Once driver 9001 holds the order, a second driver is turned away and the user can no
        // longer cancel it with action 1001.
        assertEquals("订单已被抢或不可接", driver.reciveOrderById("dev", "9002", id, "1").toBlocking().first().getMsg());
        assertEquals("订单当前状态不可取消", api.updateOrderStatusById(id, "1001").toBlocking().first().getMsg());

        assertEquals(0, driver.updateOrderStatusById("dev", id, "5").toBlocking().first().getCode());
        assertState(id, "3 1003 ");
        // Driver status 5 moved the order to 3; asking for 4 afterwards is refused, and 9 finishes
        // it at 4 with the rating action.
        assertEquals("订单状态不可变更", driver.updateOrderStatusById("dev", id, "4").toBlocking().first().getMsg());
        assertEquals(0, driver.updateOrderStatusById("dev", id, "9").toBlocking().first().getCode());
        assertState(id, "4 1004 评价");
    }

    /** order_action as the app reads it: order_status (2 = taken), user_action and its label. */
    private static void assertState(String id, String expected) {
        OrderAction action = OrderTest.find(id).getOrder_detail().getOrder_action();
        // Joins the three fields with single spaces, so an empty label leaves a trailing space, as
        // in "2 1002 ".
        assertEquals(expected, action.getOrder_status() + " " + action.getUser_action() + " " + action.getUser_action_str());
    }

    private static Dialog tipDialog(Activity affirm) {
        // Idling after the tap lets the tip dialog show before it is fetched as the latest dialog.
        affirm.findViewById(R.id.txt_add_fee).performClick();
        AppHost.idle();
        return ShadowDialog.getLatestDialog();
    }

    private static String texts(Activity affirm) {
        return ((TextView) affirm.findViewById(R.id.txt_order_contact_driver)).getText() + " "
                + ((TextView) affirm.findViewById(R.id.txt_fee)).getText() + " "
                + ((TextView) affirm.findViewById(R.id.txt_add_fee)).getText();
    }
}
