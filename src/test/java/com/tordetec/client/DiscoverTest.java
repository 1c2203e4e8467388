package com.tordetec.client;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tordetec.client.activity.MainActivity;
import com.tordetec.client.util.CityUtil;
import com.tordetec.common.activity.GoodsDetailActivity;
import com.tordetec.common.activity.GoodsListActivity;
import com.tordetec.common.entites.CityModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
    }

    /** Job 13: Discover categories → a paged goods list → goods detail → its hotline in the dialer. */
    @Test
    public void categoryGoodsListDetailAndHotline() {
        CityModel city = new CityModel();
        city.setCityName("深圳市");
        CityUtil.saveCity(RuntimeEnvironment.getApplication(), city);
        Activity main = AppHost.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        AppHost.advance(1);
        String discover = AppHost.describe(main);
        assertTrue(discover, discover.contains("[搬家用品]") && discover.contains("[生活服务]") && discover.contains("[纸箱]"));

        AdapterView<?> grid = main.findViewById(R.id.gridView);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Activity list = AppHost.next();
        assertTrue(list instanceof GoodsListActivity);
        // Its pictures come from the fixed outside host "http://images.example/" (GoodsListActivity): keep them off the network.
        RequestManager pictures = Glide.with((FragmentActivity) list);
        AppHost.idle();
        pictures.pauseRequests();
        AppHost.advance(1);
        RecyclerView rows = find(list.getWindow().getDecorView());
        assertEquals(5, rows.getAdapter().getItemCount());
        rows.smoothScrollBy(0, 100000);
        AppHost.advance(1);
        assertEquals(6, rows.getAdapter().getItemCount());

        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        Activity detail = AppHost.next();
        assertTrue(detail instanceof GoodsDetailActivity);
        String shown = AppHost.describe(detail);
        assertTrue(shown, shown.contains("书籍专用箱") && shown.contains("4000000000"));
        detail.findViewById(R.id.txt_call).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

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
