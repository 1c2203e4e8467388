/*
 * A Robolectric test of the My tab for a logged-in user. It checks the hotline text, then the
 * starts of the coupon and route screens, read one at a time from the application's record of
 * started intents. After logout it checks that the user is cleared and that selecting Orders
 * starts login while the tab host stays on My. The controller is destroyed at the end.
 */
package com.tordetec.client;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.widget.TextView;

import com.tordetec.client.activity.CouponActivity;
import com.tordetec.client.activity.LoginActivity;
import com.tordetec.client.activity.MainActivity;
import com.tordetec.client.activity.MyAddressListActivity;
import com.tordetec.client.util.CityUtil;
import com.tordetec.client.util.UserUtil;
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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    /**
     * The application is shared between saving the city and reading started intents.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
    }

    /** Job 15: the My tab shows the server's info, opens coupons and routes; logout makes the Orders tab ask for login. */
    @Test
    public void infoCouponsRoutesAndLogout() {
        // Logs in before the screen is built, so the tab shows the server's user info.
        AppHost.login("13800015001");
        CityModel city = new CityModel();
        city.setCityName("深圳市");
        CityUtil.saveCity(mApp, city);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent(mApp, MainActivity.class)).setup();
        MainActivity main = controller.get();
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        // Tab index 3 is My.
        tabs.setCurrentTab(3);
        AppHost.idle();
        // The label and number are separated by two spaces.
        assertEquals("客服电话  4000000000", ((TextView) main.findViewById(R.id.txt_service_mobile)).getText().toString());

        main.findViewById(R.id.txt_my_coupon).performClick();
        // Each nextStarted call takes the next recorded intent, so this reads the coupon start.
        assertEquals(CouponActivity.class.getName(), nextStarted().getComponent().getClassName());
        main.findViewById(R.id.txt_my_route).performClick();
        Intent routes = nextStarted();
        assertEquals(MyAddressListActivity.class.getName(), routes.getComponent().getClassName());
        // The flag marks the route list as opened from the My page.
        assertTrue(routes.getBooleanExtra("EXTRA_IS_MY_PAGE", false));

        main.findViewById(R.id.txt_logout).performClick();
        assertFalse(UserUtil.isLogin(mApp));
        assertNull(UserUtil.getUserInfo(mApp));
        // The login label returns once the user is cleared.
        assertEquals("登录/注册", ((TextView) main.findViewById(R.id.txt_login)).getText().toString());
        tabs.setCurrentTab(1);
        // Orders while logged out starts login.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The selection falls back, so My stays current.
        assertEquals(3, tabs.getCurrentTab());
        // The screen is torn down so it does not outlive the test.
        controller.pause().stop().destroy();
    }

    /**
     * Returns the next started intent from the application's record, or null when nothing more was
     * started.
     */
    private Intent nextStarted() {
        return shadowOf(mApp).getNextStartedActivity();
    }
}
