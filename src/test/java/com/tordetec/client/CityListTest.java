/*
 * Robolectric tests of the city picker and of how the main screen takes a chosen city. The first
 * test opens the picker and checks the full list. It then walks the location path twice: once with
 * the permission denied and once granted and retried. Last, it filters the list by one character,
 * picks the only row and follows the screen to the main activity. The second test saves a city,
 * keeps the main screen on another tab while a new city is saved, and checks home shows the new
 * name only once it is shown again.
 */
package com.tordetec.client;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rennolix.library.util.SharedPreferencesUtil;
import com.tordetec.client.activity.CityListActivity;
import com.tordetec.client.activity.MainActivity;
import com.tordetec.client.util.CityUtil;
import com.tordetec.common.entites.CityModel;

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

/** Job 2: choose the service city from the asset's list, with the located city once location is permitted. */
@RunWith(RobolectricTestRunner.class)
public class CityListTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts from a running server before any screen is opened.
        AppHost.startServer();
    }

    @Test
    public void searchPickAndLocatedCity() {
        CityListActivity screen = AppHost.launch(CityListActivity.class, new Intent());
        ListView list = (ListView) screen.findViewById(android.R.id.list);
        // 20 is the unfiltered list; the search below must narrow this same adapter.
        assertEquals(20, list.getAdapter().getCount());
        TextView located = (TextView) screen.findViewById(R.id.txt_location_city);
        View retry = screen.findViewById(R.id.img_retry);

        // Denied: the location stand-in gives no city, so no city is located or saved.
        screen.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        // A denied result has to surface as a toast, not only in the located-city text.
        assertEquals("获取定位权限失败", ShadowToast.getTextOfLatestToast());
        assertEquals("定位失败，请手动选择", located.getText().toString());
        assertTrue(retry.isShown());
        // Null here means the denial wrote nothing to the saved city.
        assertNull(CityUtil.getCity(screen));

        // Granted, then a retry: the stand-in's city is shown and saved with its id from the list.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The retry must be clicked only after the permission is granted, or it would fail again
        // the same way.
        retry.performClick();
        // Idle so the location result reaches the text view before it is read.
        AppHost.idle();
        assertEquals("深圳市", located.getText().toString());
        assertFalse(retry.isShown());
        // The saved preference is a serialized string, so the test matches the id as a substring
        // instead of parsing it.
        assertTrue(SharedPreferencesUtil.getString(screen, "SELECT_CITY_NAME", "").contains("\"cityId\":\"13\""));

        ((EditText) screen.findViewById(R.id.edit_search_city)).setText("北");
        // One character is enough to leave a single row here.
        assertEquals(1, list.getAdapter().getCount());
        // Position 0 is taken from the filtered adapter, so it is that single row.
        list.performItemClick(null, 0, 0);
        CityModel saved = CityUtil.getCity(screen);
        assertEquals("北京市", saved.getCityName());
        // Picking a city closes the picker.
        assertTrue(screen.isFinishing());

        Activity main = AppHost.next();
        assertEquals(MainActivity.class, main.getClass());
        // The screen text is passed as the failure message, so a failed check shows what was on
        // screen.
        assertTrue(AppHost.describe(main), AppHost.describe(main).contains("[北京市]"));
    }

    /** The main screen, brought back with another tab showing, keeps that tab; home shows the new city when it is shown again. */
    @Test
    public void mainScreenTakesTheCityOnAnyTab() {
        CityModel city = new CityModel();
        city.setCityName("深圳市");
        // A saved city must exist before the main screen is set up.
        CityUtil.saveCity(RuntimeEnvironment.getApplication(), city);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        FragmentTabHost tabs = main.get().findViewById(android.R.id.tabhost);
        // The main screen is moved off home before the city changes.
        tabs.setCurrentTab(2);
        AppHost.idle();
        city.setCityName("北京市");
        // The same model is renamed and saved again, so only the name differs from the first save.
        CityUtil.saveCity(RuntimeEnvironment.getApplication(), city);
        // newIntent reaches the running activity instead of creating a new one.
        main.newIntent(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The new intent must not move the tab host back to home.
        assertEquals(2, tabs.getCurrentTab());
        tabs.setCurrentTab(0);
        // Idle so home can redraw before its text is read.
        AppHost.idle();
        assertTrue(AppHost.describe(main.get()), AppHost.describe(main.get()).contains("[北京市]"));
    }
}
