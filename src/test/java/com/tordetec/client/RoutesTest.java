/*
 * Exercises the saved-route screens: the route list in its My-page mode, the edit screen, and the
 * place search that the edit screen opens for each stop. Screens opened by a tap are picked up
 * with AppHost.next. Their results are handed back by hand through back(), since Robolectric only
 * records the start of a screen. The server's address list is read through ApiWrapper to confirm
 * what was saved or refused. setUp stores a city before any screen opens.
 */
package com.tordetec.client;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.tordetec.client.activity.EditAddressActivity;
import com.tordetec.client.activity.MyAddressListActivity;
import com.tordetec.client.util.CityUtil;
import com.tordetec.common.entites.CityModel;
import com.tordetec.common.entites.UserInfo;
import com.tordetec.common.http.ApiWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RoutesTest {

    private final Application mApp = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        // Stores a city for every test before any route screen is created.
        CityModel city = new CityModel();
        city.setCityName("深圳市");
        CityUtil.saveCity(mApp, city);
    }

    /** Job 14: from the My page's empty route list, add a route (refused while nameless), edit it, delete it. */
    @Test
    public void addEditAndDeleteARoute() {
        UserInfo user = AppHost.login("13800014001");
        // EXTRA_IS_MY_PAGE set to true opens the list as the My page does, and setup() runs it
        // through create, start and resume.
        ActivityController<MyAddressListActivity> controller = Robolectric.buildActivity(MyAddressListActivity.class,
                new Intent(mApp, MyAddressListActivity.class).putExtra("EXTRA_IS_MY_PAGE", true)).setup();
        MyAddressListActivity list = controller.get();
        // Advances before checking the add button, so work the list posts on opening has run.
        AppHost.advance(1);

        View add = list.findViewById(R.id.txt_add_address);
        // With no routes saved yet, the add button must be visible.
        assertTrue(add.isShown());
        add.performClick();
        Activity edit = AppHost.next();
        // Row 0 is the starting stop and row 1 the destination.
        pickStop(edit, 0, "莲花山");
        pickStop(edit, 1, "深圳北站");
        submit(edit);
        assertEquals("请输入路线名称，方便记忆", ShadowToast.getTextOfLatestToast());
        // The refused route keeps the edit screen open, so the title can be added and the route
        // submitted again.
        assertFalse(edit.isFinishing());
        ((EditText) edit.findViewById(R.id.txt_title)).setText("上班路线");
        submit(edit);
        // This also checks that the second submit closed the edit screen.
        back(list, edit);
        String shown = AppHost.describe(list);
        // Two stops give "[1个目的地]" because the first stop is the start; the start shows the full
        // name of the first search result for the keyword 莲花山.
        assertTrue(shown, shown.contains("[上班路线] [1个目的地]") && shown.contains("[始发地：莲花山公园]"));

        // The list's RecyclerView sits somewhere inside this view, so find searches for it.
        RecyclerView rows = find(list.findViewById(R.id.swpie_view));
        // Tapping a row reopens the edit screen for that route.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        edit = AppHost.next();
        ((EditText) edit.findViewById(R.id.txt_title)).setText("下班路线");
        submit(edit);
        back(list, edit);
        shown = AppHost.describe(list);
        // The old title must be gone, so the edit renamed the route rather than adding a second
        // one.
        assertTrue(shown, shown.contains("[下班路线]") && !shown.contains("上班路线"));

        // A long press brings up a confirmation dialog, and its positive button deletes the route.
        rows.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        // The route must be gone both from the adapter and, on the next line, from the server's
        // list.
        assertEquals(0, rows.getAdapter().getItemCount());
        assertTrue(ApiWrapper.getApiService().getUserAddressList(user.getUserid()).toBlocking().first().getData().isEmpty());
        controller.pause().stop().destroy();
    }

    /** UpdateAddressPrsenter: a two-stop route whose destination has no name is refused before anything is sent. */
    @Test
    public void anUnfinishedRouteIsRefused() {
        UserInfo user = AppHost.login("13800014002");
        // Started with no extras, so the edit screen opens empty for a new route.
        Activity edit = AppHost.launch(EditAddressActivity.class,
                new Intent(mApp, EditAddressActivity.class));
        // Only the start is picked, so the destination has no name.
        pickStop(edit, 0, "莲花山");
        ((EditText) edit.findViewById(R.id.txt_title)).setText("上班路线");
        submit(edit);
        assertEquals("请完善路线信息", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        // The server's list is still empty, so nothing was sent for the refused route.
        assertTrue(ApiWrapper.getApiService().getUserAddressList(user.getUserid()).toBlocking().first().getData().isEmpty());
    }

    /** Taps the stop's row, searches the place on PoiSearchActivity, picks the first found and confirms. */
    private static void pickStop(Activity edit, int row, String keyword) {
        ((ListView) edit.findViewById(android.R.id.list)).performItemClick(null, row, row);
        // The tap on the stop row opens the place search, which is taken here.
        Activity poi = AppHost.next();
        ((EditText) poi.findViewById(R.id.ecit_address)).setText(keyword);
        // The search results are only read after this, once the search started by the text change
        // has run.
        AppHost.idle();
        ((ListView) ((ViewGroup) poi.findViewById(R.id.fl_content)).getChildAt(0)).performItemClick(null, 0, 0);
        // Confirms the picked place, which finishes the search screen with its result.
        poi.findViewById(R.id.txt_ok).performClick();
        back(edit, poi);
    }

    /** Taps 提交 and lets ButterKnife's click debounce end, as it does between two taps. */
    private static void submit(Activity edit) {
        // The submit action is wired to the lnl_left_back view.
        edit.findViewById(R.id.lnl_left_back).performClick();
        AppHost.idle();
    }

    /** Hands the finished screen's result to the screen that started it (request code 1 on both). */
    private static void back(Activity caller, Activity callee) {
        // The result is only read after the screen has finished.
        assertTrue(callee.isFinishing());
        shadowOf(caller).callOnActivityResult(1, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        // Advances so the caller's handling of the result has run before the next step.
        AppHost.advance(1);
    }

    /**
     * Depth-first search returning the first RecyclerView in child order, or null if there is
     * none; a view that is not a ViewGroup ends the loop at once.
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
