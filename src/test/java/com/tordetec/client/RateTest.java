/*
 * Drives the rating dialog for a finished order against the AppHost server. Orders come from
 * OrdersTabTest.finished, and their status text comes from OrdersTabTest.status. The first test
 * checks that a zero-star submit is refused in the app and leaves the status unchanged, and that a
 * four-star submit saves and closes. The second test checks that a second rating of the same order
 * shows the server's refusal. Each dialog is opened the way the app launches it and is kept so
 * that tearDown destroys it.
 */
package com.tordetec.client;

import android.app.Activity;
import android.widget.RatingBar;

import com.tordetec.client.activity.CommentDialogActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 11: rating a finished order in CommentDialogActivity. */
@RunWith(RobolectricTestRunner.class)
public class RateTest {
    /**
     * Every dialog opened in a test, so tearDown can destroy each one, including dialogs a test
     * never closes.
     */
    private final List<ActivityController<CommentDialogActivity>> mDialogs = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
    }

    @After
    public void tearDown() {
        for (ActivityController<CommentDialogActivity> dialog : mDialogs) {
            dialog.destroy();
        }
    }

    @Test
    public void zeroStarsRefusedThenRatingSaved() {
        String id = OrdersTabTest.finished(AppHost.login("13800038831").getUserid());
        CommentDialogActivity dialog = open(id);
        assertTrue(AppHost.describe(dialog).contains("[" + id + "]"));

        // The rating bar has not been touched, so this submits zero stars.
        submit(dialog);
        assertEquals("评星必须大于1", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isFinishing());
        // The status text is unchanged after the refusal, which shows the rating was not saved on
        // the server.
        assertEquals("已完成", OrdersTabTest.status(id));

        ((RatingBar) dialog.findViewById(R.id.app_ratingbar)).setRating(4);
        submit(dialog);
        assertTrue(dialog.isFinishing());
        // After a four-star submit the dialog closes and the order's status text changes to the
        // rated one.
        assertEquals("已评价", OrdersTabTest.status(id));
    }

    @Test
    public void secondRatingShowsTheServersRefusalAndCloses() {
        String id = OrdersTabTest.finished(AppHost.login("13800038832").getUserid());
        // Two dialogs for the same order are open at once, as when one comes from the push and one
        // from the order list.
        CommentDialogActivity fromPush = open(id), fromList = open(id);
        ((RatingBar) fromPush.findViewById(R.id.app_ratingbar)).setRating(5);
        submit(fromPush);
        ((RatingBar) fromList.findViewById(R.id.app_ratingbar)).setRating(3);
        // By now the order is rated, so the server refuses; unlike the zero-star refusal, the
        // dialog still closes.
        submit(fromList);
        assertEquals("订单当前状态不可评价", ShadowToast.getTextOfLatestToast());
        assertTrue(fromList.isFinishing());
    }

    /** Opens the rating as the order list's "评价" and the finished-order push do. */
    private CommentDialogActivity open(String orderId) {
        // Launching from a plain activity records the start intent, which is then used to build
        // the dialog with the same extras the app passes.
        CommentDialogActivity.launch(Robolectric.setupActivity(Activity.class), orderId);
        mDialogs.add(Robolectric.buildActivity(CommentDialogActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup());
        AppHost.idle();
        // The controller added last belongs to the dialog opened by this call.
        return mDialogs.get(mDialogs.size() - 1).get();
    }

    private static void submit(CommentDialogActivity dialog) {
        // The submit action is wired to the qr_tv view.
        dialog.findViewById(R.id.qr_tv).performClick();
        AppHost.idle();
    }
}
