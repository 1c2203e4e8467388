/*
 * A Robolectric test of the home tab. It uses a saved city and a cleared static charge URL. It
 * checks that the banner has two pages and that the grid and list show the server's car types. It
 * then follows the charge-standard label into a WebActivity and checks that the page loaded is the
 * server's charge page. The find helper locates views by predicate.
 */
package com.tordetec.client;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.tordetec.client.activity.MainActivity;
import com.tordetec.client.fragment.TabHomeFragment;
import com.tordetec.client.util.CityUtil;
import com.tordetec.common.activity.WebActivity;
import com.tordetec.common.entites.CityModel;

import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3 (and the charge standard of job 4): Home's banners and car types from the server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        CityModel city = new CityModel();
        city.setCityName("深圳市");
        CityUtil.saveCity(RuntimeEnvironment.getApplication(), city);
        // A static field is reset so this run starts without a charge URL left from before.
        TabHomeFragment.mChargeDetailUrl = null;
    }

    @Test
    public void homeShowsServerDataAndChargeStandard() {
        MainActivity main = AppHost.launch(MainActivity.class, new Intent());
        AppHost.advance(1);
        // The home fragment is registered under tag "0".
        View home = main.getSupportFragmentManager().findFragmentByTag("0").getView();
        ViewGroup banner = (ViewGroup) home.findViewById(R.id.convenientBanner);
        // The banner's first child is its pager; it has 2 pages.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        String texts = AppHost.describe(main);
        // The grid shows the first three car types, the list all four after the header.
        assertTrue(texts, texts.contains("[小面包车] [中面包车] [小货车]"));
        // The first RecyclerView under home is the car-type list.
        RecyclerView rows = (RecyclerView) find(home, v -> v instanceof RecyclerView);
        assertEquals(5, rows.getAdapter().getItemCount());

        // The label is found by its text because the test holds no id for it.
        find(main.getWindow().getDecorView(), v -> v instanceof TextView && "收费标准".equals(((TextView) v).getText().toString())).performClick();
        Activity web = AppHost.next();
        assertEquals(WebActivity.class, web.getClass());
        // The expected URL comes from the server address: the trailing /app/api/ is swapped for
        // /pages/charge.
        String charge = System.getProperty("server.url").replace("/app/api/", "/pages/charge");
        WebView page = (WebView) find(web.getWindow().getDecorView(), v -> v instanceof WebView);
        // The WebView shadow records the last URL it loaded.
        assertEquals(charge, shadowOf(page).getLastLoadedUrl());
    }

    /**
     * Pre-order, depth-first search that returns the first view passing the test, or null when
     * none does.
     */
    private static View find(View view, Predicate<View> test) {
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
