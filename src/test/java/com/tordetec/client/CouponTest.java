/*
 * Robolectric tests of the coupon list and the coupon chooser. Each test logs in its own mobile
 * and opens a screen. It advances time, then checks the screen's text. The chooser receives an
 * order price as an extra, and its list must hold only the coupons that price reaches.
 */
package com.tordetec.client;

import android.app.Activity;
import android.content.Intent;

import com.tordetec.client.activity.ChooseCouponActivity;
import com.tordetec.client.activity.CouponActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
    }

    /** Job 16: the user's unused, unexpired coupons from the server, every one of them (no order price). */
    @Test
    public void listsTheUsersUsableCoupons() {
        AppHost.login("13800016001");
        Activity screen = AppHost.launch(CouponActivity.class, new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class));
        // Advance so the server's reply is shown before the text is read.
        AppHost.advance(1);
        String shown = AppHost.describe(screen);
        assertTrue(shown, shown.contains("[新用户立减券] [满30.00元可用]") && shown.contains("[满100减20] [满100.00元可用]"));
        // The amount appears as two adjacent texts, the whole part and the fraction.
        assertTrue(shown, shown.contains("[10] [.00]"));
        // Neither the expired coupon nor the one usable only next week may be listed.
        assertFalse(shown, shown.contains("已过期券") || shown.contains("下周可用券"));
    }

    /** CouponPresenter's filter: with an order price, a coupon stays only while the price reaches its threshold. */
    @Test
    public void anOrderPriceDropsCouponsAboveIt() {
        AppHost.login("13800016002");
        Activity screen = AppHost.launch(ChooseCouponActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ChooseCouponActivity.class).putExtra("EXTRA_ORDER_PRICE", 30d));
        AppHost.advance(1);
        String shown = AppHost.describe(screen);
        // Worked case: price 30 reaches a threshold of 30, so that coupon stays.
        assertTrue(shown, shown.contains("[新用户立减券]"));
        // Price 30 is below a threshold of 100, so that coupon is dropped.
        assertFalse(shown, shown.contains("满100减20"));
    }
}
