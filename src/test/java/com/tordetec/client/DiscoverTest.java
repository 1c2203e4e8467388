/*
 * Robolectric tests of the Discover tab, the goods list and goods detail. Each test starts with a
 * saved city. The first test follows one path: a category tap, a goods list that pages on scroll,
 * a row tap into the detail, and the hotline into the dialer. The second holds every request in a
 * test scheduler and closes the list and detail before releasing the replies. It then checks that
 * only the screen still open took its data. The third checks the visibility of the second detail
 * screen. The find helper returns the first RecyclerView under a view.
 */
package com.tordetec.client;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tordetec.client.activity.GoodsDetailActivity1;
import com.tordetec.client.activity.MainActivity;
import com.tordetec.client.util.CityUtil;
import com.tordetec.common.activity.GoodsDetailActivity;
import com.tordetec.common.activity.GoodsListActivity;
import com.tordetec.common.entites.CityModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import rx.schedulers.TestScheduler;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        CityModel city = new CityModel();
        city.setCityName("深圳市");
        // Screens that depend on the saved city find one before they open.
        CityUtil.saveCity(RuntimeEnvironment.getApplication(), city);
    }

    /** Job 13: Discover categories → a paged goods list → goods detail → its hotline in the dialer. */
    @Test
    public void categoryGoodsListDetailAndHotline() {
        Activity main = AppHost.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        AppHost.advance(1);
        String discover = AppHost.describe(main);
        assertTrue(discover, discover.contains("[搬家用品]") && discover.contains("[生活服务]") && discover.contains("[纸箱]"));

        AdapterView<?> grid = main.findViewById(R.id.gridView);
        // The first grid cell is the first category.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Activity list = AppHost.next();
        // Tapping a category must open the goods list.
        assertTrue(list instanceof GoodsListActivity);
        // Its pictures come from the fixed outside host "http://images.example/" (GoodsListActivity): keep them off the network.
        RequestManager pictures = Glide.with((FragmentActivity) list);
        AppHost.idle();
        // With requests paused, Glide queues the picture loads instead of starting them.
        pictures.pauseRequests();
        AppHost.advance(1);
        RecyclerView rows = find(list.getWindow().getDecorView());
        // The first page holds 5 goods.
        assertEquals(5, rows.getAdapter().getItemCount());
        // Scrolling well past the end triggers the next page.
        rows.smoothScrollBy(0, 100000);
        AppHost.advance(1);
        // The second page adds one row: 5 becomes 6.
        assertEquals(6, rows.getAdapter().getItemCount());

        // Adapter position 2 is the third row; it must be laid out for its view holder to be
        // found.
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        Activity detail = AppHost.next();
        assertTrue(detail instanceof GoodsDetailActivity);
        String shown = AppHost.describe(detail);
        assertTrue(shown, shown.contains("书籍专用箱") && shown.contains("4000000000"));
        detail.findViewById(R.id.txt_call).performClick();
        // The dial intent is read from the application's record of started activities.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number gets a "tel:" prefix.
        assertEquals("tel:4000000000", dial.getDataString());
    }

    /** A screen closed while its request is on the way takes no reply; the hotline waits for the detail. */
    @Test
    public void closedScreensTakeNoLateReply() {
        Application app = RuntimeEnvironment.getApplication();
        // From here, requests wait on this scheduler until triggerActions releases them.
        TestScheduler line = AppHost.holdRequests();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        FragmentTabHost tabs = main.get().findViewById(android.R.id.tabhost);
        tabs.setCurrentTab(2);
        AppHost.advance(1);
        // The first RecyclerView is taken while Discover is shown. Main stays open, so it is the
        // control case for a late reply.
        RecyclerView types = find(main.get().getWindow().getDecorView());
        tabs.setCurrentTab(0);

        // The list opens for category "11".
        ActivityController<GoodsListActivity> list = Robolectric.buildActivity(GoodsListActivity.class,
                new Intent(app, GoodsListActivity.class).putExtra("EXTRA_TYPE_ID", "11")).setup();
        AppHost.advance(1);
        ActivityController<GoodsDetailActivity> detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent(app, GoodsDetailActivity.class).putExtra("EXTRA_PRODUCT_ID", 1004L)).setup();
        // The detail has not arrived yet, so the hotline click must start nothing.
        detail.get().findViewById(R.id.txt_call).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());

        // Both screens are destroyed while their replies are still held.
        list.pause().stop().destroy();
        detail.pause().stop().destroy();
        // This releases every held request at once.
        line.triggerActions();
        AppHost.advance(1);
        // Main is still alive, so its list took the reply.
        assertEquals(1, types.getAdapter().getItemCount());
        // The destroyed list kept no rows.
        assertEquals(0, find(list.get().getWindow().getDecorView()).getAdapter().getItemCount());
        // The destroyed detail left its sales text empty.
        assertEquals("", ((TextView) detail.get().findViewById(R.id.text_sell_num)).getText().toString());
    }

    /** The second goods detail screen shows the detail and keeps its no-detail message hidden. */
    @Test
    public void detailScreenHidesItsNoDetailMessage() {
        // This screen is opened with the same product extra as the other detail screen.
        Activity detail = AppHost.launch(GoodsDetailActivity1.class, new Intent().putExtra("EXTRA_PRODUCT_ID", 1004L));
        assertTrue(detail.findViewById(R.id.sv_goods_detail).isShown());
        assertFalse(detail.findViewById(R.id.txt_goods_detail_msg).isShown());
    }

    /**
     * Searches depth-first, in pre-order, and returns the first RecyclerView it finds. It returns
     * null when there is none. Views that are not groups skip the loop through its condition.
     */
    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
