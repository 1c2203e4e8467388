/*
 * Checks the Orders tab of MainActivity against the server AppHost starts: which page of orders it
 * shows, what each row's buttons open or cancel, the empty state, reloading after changes made on
 * other screens, and that a tab left early ignores a late reply. Orders are made directly through
 * the API with order and finished, the tab is reached through ordersTab, and rows are read through
 * row, which scrolls each into view first. Screens the rows start are either only checked by their
 * intent in assertStarted or built with open and kept in mOpened for tearDown.
 */
package com.tordetec.client;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.tordetec.client.activity.CommentDialogActivity;
import com.tordetec.client.activity.MainActivity;
import com.tordetec.client.activity.OrderDetailActivity;
import com.tordetec.client.activity.PayActivity;
import com.tordetec.client.util.CityUtil;
import com.tordetec.common.entites.CityModel;
import com.tordetec.common.entites.OrderDetail;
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

import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: the Orders tab lists the user's orders page by page; each row action opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTabTest {
    private Application mApp;
    /**
     * Set by ordersTab and destroyed after the screens opened from it.
     */
    private ActivityController<MainActivity> mMain;
    private final List<ActivityController<?>> mOpened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        mApp = RuntimeEnvironment.getApplication();
        CityModel city = new CityModel();
        city.setCityName("深圳市");
        CityUtil.saveCity(mApp, city);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> screen : mOpened) {
            screen.destroy();
        }
        if (mMain != null) {
            mMain.destroy();
        }
    }

    @Test
    public void listsPagesAndOpensRowActions() {
        String uid = AppHost.login("13800038801").getUserid();
        // Six orders in all, oldest first: one finished, one cash order waiting, three unpaid and
        // a last unpaid one; the list shows them newest first, so unpaid is row 0, waiting row 4
        // and finished row 5.
        String finished = finished(uid);
        String waiting = order(uid, true);
        for (int i = 0; i < 3; i++) {
            order(uid, false);
        }
        String unpaid = order(uid, false);
        RecyclerView list = ordersTab();
        // Only five of the six come on the first page.
        assertEquals(5, list.getAdapter().getItemCount());

        // Swiping past the end loads the next page, which holds the sixth and oldest order.
        swipeUp(list);
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("评价", text(row(list, 5), R.id.txt_ok));
        row(list, 5).findViewById(R.id.txt_ok).performClick();
        assertStarted(CommentDialogActivity.class, finished);

        View first = row(list, 0);
        assertEquals("待支付", text(first, R.id.txt_order_status));
        // Tapping a row opens its detail screen, while the ok button of an unpaid online order
        // opens PayActivity with the whole OrderDetail as its extra.
        first.performClick();
        assertStarted(OrderDetailActivity.class, unpaid);
        first.findViewById(R.id.txt_ok).performClick();
        Intent pay = shadowOf(mApp).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(unpaid, ((OrderDetail) pay.getSerializableExtra("EXTRA_ORDER_DETAIL")).getOrderid());

        // A cash order waiting for a driver offers only "取消订单": it asks to cancel, it does not pay.
        assertEquals("取消订单", text(row(list, 4), R.id.txt_ok));
        row(list, 4).findViewById(R.id.txt_ok).performClick();
        confirm("取消该订单?");
        // Cancelling starts no screen, and the server then reports the order cancelled.
        assertEquals(null, shadowOf(mApp).getNextStartedActivity());
        assertEquals("已取消", status(waiting));

        // The unpaid row's separate cancel button cancels it too, and the row then shows the new
        // status.
        row(list, 0).findViewById(R.id.txt_cancel).performClick();
        confirm("取消该订单?");
        assertEquals("已取消", status(unpaid));
        assertEquals("已取消", text(row(list, 0), R.id.txt_order_status));
    }

    @Test
    public void emptyListGoesBackHome() {
        AppHost.login("13800038802");
        // The empty-state button is looked up from the root view rather than inside the list.
        View go = find(ordersTab()).getRootView().findViewById(R.id.txt_go_orders);
        assertTrue(go.isShown());
        go.performClick();
        assertEquals(0, tabs().getCurrentTab());
    }

    /** The list reloads when an order is rated, or cancelled from its detail screen, without a pull. */
    @Test
    public void reloadsAfterARatingOrACancelElsewhere() {
        String uid = AppHost.login("13800038803").getUserid();
        // Two orders: the finished one at row 1 and the newer cash order at row 0.
        finished(uid);
        order(uid, true);
        RecyclerView list = ordersTab();

        row(list, 1).findViewById(R.id.txt_ok).performClick();
        // A rating of 4 is submitted from the rating screen; after a tick row 1 of the tab shows
        // the rated status, though the tab itself was not touched.
        CommentDialogActivity rate = open(CommentDialogActivity.class);
        ((RatingBar) rate.findViewById(R.id.app_ratingbar)).setRating(4);
        rate.findViewById(R.id.qr_tv).performClick();
        AppHost.advance(1);
        assertEquals("已评价", text(row(list, 1), R.id.txt_order_status));

        row(list, 0).performClick();
        // Cancelling from the detail screen, after its own confirm, also updates row 0 in the tab.
        open(OrderDetailActivity.class).findViewById(R.id.txt_action).performClick();
        confirm("是否取消订单?");
        assertEquals("已取消", text(row(list, 0), R.id.txt_order_status));
    }

    /** A tab left while its list is on the way takes no late list. */
    @Test
    public void aLeftTabTakesNoLateList() {
        order(AppHost.login("13800038804").getUserid(), true);
        // Requests wait on this scheduler, so the list reply is released only after the tab
        // switch.
        TestScheduler line = AppHost.holdRequests();
        RecyclerView list = ordersTab();
        tabs().setCurrentTab(0);
        line.triggerActions();
        AppHost.advance(1);
        // The adapter stays empty even though the server has an order for this user.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** Creates and confirms an order as OrderCreatePresenter does: cash, or online and left unpaid. */
    static String order(String uid, boolean cash) {
        return order(uid, cash, "40");
    }

    /** An order estimated at 40 whose total, the estimate plus the tip, is given. */
    static String order(String uid, boolean cash, String total) {
        ApiService api = ApiWrapper.getApiService();
        String stops = "[{\"addr_name\":\"深圳北站\",\"latitude\":22.61,\"longitude\":114.03},"
                + "{\"addr_name\":\"世界之窗\",\"latitude\":22.54,\"longitude\":113.97}]";
        String address = Base64.encodeToString(stops.getBytes(), Base64.DEFAULT);
        // Pay mode 3 for cash or -1 for online; the same total string goes to both create and
        // confirmOrder.
        String id = api.orderCreate(uid, "", "", 0D, cash ? 3 : -1, 40D, 2, "1", 0D, "", address, total, "")
                .toBlocking().first().getData().getOrder_detail().getOrderid();
        api.confirmOrder(id, total, "").toBlocking().first();
        return id;
    }

    /** A cash order that driver 9001 has taken and finished. */
    static String finished(String uid) {
        String id = order(uid, true);
        // Being taken by driver 9001 and then set to status 9 are the steps that OrderRulesTest
        // shows lead to the rate action.
        AppHost.driver().reciveOrderById("dev", "9001", id, "1").toBlocking().first();
        AppHost.driver().updateOrderStatusById("dev", id, "9").toBlocking().first();
        return id;
    }

    static String status(String orderId) {
        // Returns the status label, such as the cancelled one the tests compare, rather than the
        // number.
        return ApiWrapper.getApiService().findOrderById(orderId).toBlocking().first().getData()
                .getOrder_detail().getOrder_action().getOrder_status_str();
    }

    /** Opens the screen that the app started last, as the system would. */
    private <T extends Activity> T open(Class<T> screen) {
        Intent intent = shadowOf(mApp).getNextStartedActivity();
        // Checks the started class first, so a wrong screen fails here rather than in a cast.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        mOpened.add(controller);
        AppHost.idle();
        return controller.get();
    }

    private RecyclerView ordersTab() {
        mMain = Robolectric.buildActivity(MainActivity.class).setup();
        // Idle first so the home screen has settled before the tab switch.
        AppHost.idle();
        // The tap on the Orders tab (Robolectric's TabHost keeps no TabWidget to tap).
        tabs().setCurrentTab(1);
        AppHost.advance(1);
        // The tab's fragment is looked up by tag "1", and its list is found by a depth-first
        // search of its view.
        return find(mMain.get().getSupportFragmentManager().findFragmentByTag("1").getView());
    }

    private FragmentTabHost tabs() {
        return (FragmentTabHost) mMain.get().findViewById(android.R.id.tabhost);
    }

    private static RecyclerView find(View view) {
        // Depth-first; the loop stops at the first RecyclerView found, and a view that is neither
        // one nor holds one gives null.
        RecyclerView found = view instanceof RecyclerView ? (RecyclerView) view : null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i));
        }
        return found;
    }

    private static View row(RecyclerView list, int position) {
        // A row only has a view holder once it is laid out, so the list is scrolled there and
        // idled before the lookup.
        list.scrollToPosition(position);
        AppHost.idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The user's swipe to the end of the list. */
    private static void swipeUp(RecyclerView list) {
        // Scrolling to the last row first makes the swipe start at the end of the list.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHost.idle();
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // Down, move and up at x 100, 300 ms apart, with y going 300, 200, 100, so the finger
            // travels up 200 pixels.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 300, actions[i], 100, 300 - i * 100, 0));
        }
        // The tick lets the next-page request and its reply land before the count is read.
        AppHost.advance(1);
    }

    private void assertStarted(Class<?> screen, String orderId) {
        // Takes the next started intent, so each call uses up one start.
        Intent intent = shadowOf(mApp).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(orderId, intent.getStringExtra("EXTRA_ORDER_ID"));
    }

    private static void confirm(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The message is checked first so the positive button is pressed on the expected dialog;
        // the tick afterwards lets the cancel reply arrive.
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.advance(1);
    }
}
