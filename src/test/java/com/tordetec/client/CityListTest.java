package com.tordetec.client;

import android.app.Activity;
import android.content.Intent;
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
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 2: choose the service city from the asset's list, with the located city from the location stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CityListTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
    }

    @Test
    public void searchPickAndLocatedCity() {
        CityListActivity screen = AppHost.launch(CityListActivity.class, new Intent());
        ListView list = (ListView) screen.findViewById(android.R.id.list);
        assertEquals(20, list.getAdapter().getCount());
        // The location stand-in's city is shown and saved with its id from the list.
        assertEquals("深圳市", ((TextView) screen.findViewById(R.id.txt_location_city)).getText().toString());
        assertTrue(SharedPreferencesUtil.getString(screen, "SELECT_CITY_NAME", "").contains("\"cityId\":\"13\""));

        ((EditText) screen.findViewById(R.id.edit_search_city)).setText("北");
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        CityModel saved = CityUtil.getCity(screen);
        assertEquals("北京市", saved.getCityName());
        assertTrue(screen.isFinishing());

        Activity main = AppHost.next();
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(AppHost.describe(main), AppHost.describe(main).contains("[北京市]"));
    }
}
