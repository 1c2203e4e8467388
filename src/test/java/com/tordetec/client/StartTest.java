/*
 * Checks where the launcher goes after its wait. On a first run it goes to the splash, and the
 * splash's start button leads to the city list. With the first-run flag cleared and a city saved,
 * it goes straight to the main screen. Both decisions rest on the KEY_FIRST preference and the
 * city stored by CityUtil.
 */
package com.tordetec.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.rennolix.library.util.SharedPreferencesUtil;
import com.tordetec.client.activity.CityListActivity;
import com.tordetec.client.activity.LauncherActivity;
import com.tordetec.client.activity.MainActivity;
import com.tordetec.client.activity.SplashActivity;
import com.tordetec.client.util.CityUtil;
import com.tordetec.common.entites.CityModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 1: the launcher's routing after its 3 s wait. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
    }

    @Test
    public void firstRunPassesSplashToCityList() {
        Activity launcher = AppHost.launch(LauncherActivity.class, new Intent(Intent.ACTION_MAIN));
        // Nothing opens before the wait is over.
        assertNull(AppHost.next());
        AppHost.advance(3);
        // The launcher closes itself when it routes on.
        assertTrue(launcher.isFinishing());
        Activity splash = AppHost.next();
        assertEquals(SplashActivity.class, splash.getClass());

        splash.findViewById(R.id.btn_start).performClick();
        assertEquals(CityListActivity.class, AppHost.next().getClass());
        // The default is true, so false here proves the start button wrote the flag.
        assertFalse(SharedPreferencesUtil.getBoolean(splash, "KEY_FIRST", true));
    }

    @Test
    public void laterStartWithCityOpensMain() {
        Context context = RuntimeEnvironment.getApplication();
        // Marks the app as already started, and a city with an id and a name is then saved, so
        // neither the splash nor the city list is needed.
        SharedPreferencesUtil.setBoolean(context, "KEY_FIRST", false);
        CityModel city = new CityModel();
        city.setCityId("13");
        city.setCityName("深圳市");
        CityUtil.saveCity(context, city);

        AppHost.launch(LauncherActivity.class, new Intent(Intent.ACTION_MAIN));
        AppHost.advance(3);
        assertEquals(MainActivity.class, AppHost.next().getClass());
    }
}
