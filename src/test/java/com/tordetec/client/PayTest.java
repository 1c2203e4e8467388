package com.tordetec.client;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.tordetec.client.activity.OrderAllotActivity;
import com.tordetec.client.activity.PayActivity;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10: paying an unpaid online order again from PayActivity. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private Application mApp;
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
    public void cashConfirmsAndGoesOnToTheWaitingScreen() {
        String id = OrdersTabTest.order(AppHost.login("13800038821").getUserid(), false);
        PayActivity pay = open(id);
        assertTrue(AppHost.describe(pay).contains("[确认支付￥40.0]"));
        pay.findViewById(R.id.rb_xianjing_pay).performClick();
        pay.findViewById(R.id.txt_pay).performClick();
        AppHost.idle();

        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        Intent allot = shadowOf(mApp).getNextStartedActivity();
        assertEquals(OrderAllotActivity.class.getName(), allot.getComponent().getClassName());
        assertEquals(id, allot.getStringExtra("EXTRA_ORDER_ID"));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void alipayAndWechatAnswerUnpaid() {
        String id = OrdersTabTest.order(AppHost.login("13800038822").getUserid(), false);
        PayActivity pay = open(id);
        pay.findViewById(R.id.rb_ali_pay).performClick();
        pay.findViewById(R.id.txt_pay).performClick();
        AppHost.idle();
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(mApp).getNextStartedActivity());

        ShadowToast.reset();
        pay.findViewById(R.id.rb_wechat_pay).performClick();
        pay.findViewById(R.id.txt_pay).performClick();
        Activity wechat = AppHost.next();
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(wechat.isFinishing());
        assertNull(shadowOf(mApp).getNextStartedActivity());

        assertFalse(pay.isFinishing());
        assertEquals("待支付", OrdersTabTest.status(id));
    }

    /** Opens the pay screen for the order as the order list hands it over. */
    private PayActivity open(String orderId) {
        PayActivity.launch(Robolectric.setupActivity(Activity.class),
                ApiWrapper.getApiService().findOrderById(orderId).toBlocking().first().getData().getOrder_detail());
        mPay = Robolectric.buildActivity(PayActivity.class, shadowOf(mApp).getNextStartedActivity()).setup();
        AppHost.idle();
        return mPay.get();
    }
}
