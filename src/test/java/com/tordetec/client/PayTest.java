/*
 * Opens PayActivity for an unpaid online order, as the order list hands it over, and checks paying
 * again: a coupon lowers the amount, both payment choices end in a failure toast with the screen
 * left open, and the server keeps the lowered total and the coupon while the order stays unpaid. A
 * second test gives the screen an order id the server does not know and checks that the refusal is
 * shown. Orders come from OrdersTabTest.order and are read back with detail; open builds the
 * screen from the intent PayActivity.launch records.
 */
package com.tordetec.client;

import android.app.Activity;
import android.app.Application;
import android.widget.RadioGroup;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tordetec.client.activity.PayActivity;
import com.tordetec.common.entites.OrderDetail;
import com.tordetec.common.http.ApiWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10: paying an unpaid online order again from PayActivity, by Alipay or WeChat. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private Application mApp;
    /**
     * Set by open and destroyed after each test.
     */
    private ActivityController<PayActivity> mPay;

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        mApp = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        if (mPay != null) {
            mPay.destroy();
        }
    }

    @Test
    public void onlinePaymentsAnswerUnpaidAndTheOrderKeepsTheCoupon() throws Exception {
        String id = OrdersTabTest.order(AppHost.login("13800038822").getUserid(), false);
        PayActivity pay = open(detail(id));
        // The radio group holds two pay options.
        assertEquals(2, ((RadioGroup) pay.findViewById(R.id.rg_pay)).getChildCount());
        // The coupon screen is reached from the coupon amount; the new-user coupon takes 10 off
        // the 40 total, leaving 30.0.
        pay.findViewById(R.id.txt_coupon_money).performClick();
        Activity coupons = AppHost.next();
        AppHost.advance(1);
        OrderTest.clickText(coupons, "新用户立减券");
        OrderTest.returnResult(pay, coupons);
        assertTrue(AppHost.describe(pay).contains("[确认支付￥30.0]"));

        // Alipay shows the failure toast without starting any screen.
        pay.findViewById(R.id.rb_ali_pay).performClick();
        pay.findViewById(R.id.txt_pay).performClick();
        AppHost.idle();
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(mApp).getNextStartedActivity());

        // Cleared so the next check reads a toast from the WeChat attempt, not the Alipay one.
        ShadowToast.reset();
        pay.findViewById(R.id.rb_wechat_pay).performClick();
        pay.findViewById(R.id.txt_pay).performClick();
        AppHost.idle();
        // WeChat starts a screen that is already finishing, with the failure toast shown, while
        // the pay screen stays for another try.
        Activity wechat = AppHost.next();
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(wechat.isFinishing());
        assertNull(shadowOf(mApp).getNextStartedActivity());
        assertFalse(pay.isFinishing());

        // The server's own record of the order (the app's OrderDetail keeps no coupon id).
        JsonObject order = JsonParser.parseString(new String(new URL(System.getProperty("server.url")
                + "order/findOrderByOrderid?orderid=" + id).openStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonObject("order_detail");
        // The server kept the lowered total of 30.00 and the coupon the screen chose, while the
        // status label stays unpaid.
        assertEquals("30.00", order.get("total_money").getAsString());
        assertEquals(pay.getCouponId(), order.get("couponid").getAsString());
        // A non-empty id rules out both sides of the comparison above being empty.
        assertFalse(pay.getCouponId().isEmpty());
        assertEquals("待支付", OrdersTabTest.status(id));
    }

    /** A confirm that the server refuses is shown, and the screen stays for another try. */
    @Test
    public void aRefusedConfirmIsShown() {
        OrderDetail order = detail(OrdersTabTest.order(AppHost.login("13800038823").getUserid(), false));
        // Id "0" belongs to no order, so the server refuses the confirm, while the rest of the
        // detail is real.
        order.setOrderid("0");
        PayActivity pay = open(order);
        // Pay is tapped without choosing a method first.
        pay.findViewById(R.id.txt_pay).performClick();
        AppHost.idle();
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
    }

    private static OrderDetail detail(String orderId) {
        return ApiWrapper.getApiService().findOrderById(orderId).toBlocking().first().getData().getOrder_detail();
    }

    /** Opens the pay screen for the order as the order list hands it over. */
    private PayActivity open(OrderDetail order) {
        // Launched from a plain activity; the screen is then built from the recorded intent, so it
        // carries the OrderDetail extra.
        PayActivity.launch(Robolectric.setupActivity(Activity.class), order);
        mPay = Robolectric.buildActivity(PayActivity.class, shadowOf(mApp).getNextStartedActivity()).setup();
        AppHost.idle();
        return mPay.get();
    }
}
