/*
 * Robolectric tests of the order detail screen. Each test creates an order for a newly logged-in
 * user. The first has a driver take the order, then checks the driver's info, the star row and the
 * dial intent. The second checks an unpaid order: the driver card is gone, cancel is offered, and
 * the main action opens payment. open starts the detail the way the order list does and keeps the
 * controller, so tearDown can destroy it.
 */
package com.tordetec.client;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.tordetec.client.activity.OrderDetailActivity;
import com.tordetec.client.activity.PayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 9: an order's detail with its driver, and calling the driver. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {
    private Application mApp;
    /**
     * Held so that tearDown can destroy the screen.
     */
    private ActivityController<OrderDetailActivity> mDetail;

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        mApp = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // It is null when a test fails before open.
        if (mDetail != null) {
            mDetail.destroy();
        }
    }

    @Test
    public void showsTheDriverAndDialsHim() {
        String id = OrdersTabTest.order(AppHost.login("13800038811").getUserid(), true, "45");
        // Blocks until the driver's acceptance is answered, so the detail shows the driver.
        AppHost.driver().reciveOrderById("dev", "9002", id, "1").toBlocking().first();
        OrderDetailActivity screen = open(id);
        String texts = AppHost.describe(screen);
        // The estimate 40 and the tip 5 are added up.
        for (String shown : new String[]{id, "李师傅", "粤B23456", "深圳北站", "世界之窗", "预计价格：45.0元"}) {
            assertTrue(texts, texts.contains(shown));
        }
        // The star row holds 5 stars.
        assertEquals(5, ((LinearLayout) screen.findViewById(R.id.ll_star)).getChildCount());

        screen.findViewById(R.id.img_call_drivers).performClick();
        AppHost.idle();
        Intent dial = shadowOf(mApp).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The driver's number gets a "tel:" prefix.
        assertEquals("tel:13900000002", dial.getDataString());
    }

    @Test
    public void unpaidOrderHidesTheDriverCardAndOffersPay() {
        String id = OrdersTabTest.order(AppHost.login("13800038812").getUserid(), false);
        OrderDetailActivity screen = open(id);
        // GONE, not just invisible, so the card takes no space.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_driver_info).getVisibility());
        assertTrue(screen.findViewById(R.id.txt_action_cancel).isShown());
        screen.findViewById(R.id.txt_action).performClick();
        AppHost.idle();
        // The action on an unpaid order starts the pay screen.
        assertEquals(PayActivity.class.getName(), shadowOf(mApp).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the detail as the order list does. */
    private OrderDetailActivity open(String orderId) {
        // A plain activity serves as the caller; the intent it starts is read back from the
        // application.
        OrderDetailActivity.launch(Robolectric.setupActivity(Activity.class), orderId);
        // Building with that exact intent keeps the order id extra the launcher set.
        mDetail = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(mApp).getNextStartedActivity()).setup();
        // Idle so the detail's data is shown before it is returned.
        AppHost.idle();
        return mDetail.get();
    }
}
