package com.tordetec.client;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.tordetec.client.activity.LoginActivity;
import com.tordetec.client.activity.MainActivity;
import com.tordetec.client.util.CityUtil;
import com.tordetec.client.util.UserUtil;
import com.tordetec.common.entites.CityModel;

import java.util.List;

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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 4: log in with an SMS code, from the Orders tab while logged out. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        UserUtil.unlogin(RuntimeEnvironment.getApplication());
        CityModel city = new CityModel();
        city.setCityName("深圳市");
        CityUtil.saveCity(RuntimeEnvironment.getApplication(), city);
    }

    // ButterKnife ignores a second click until the main looper has run, hence idle() after each.
    @Test
    public void logInWithCaptcha() {
        MainActivity main = AppHost.launch(MainActivity.class, new Intent());
        // A tap on the Orders tab (Robolectric's TabHost does not wire indicator clicks).
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        LoginActivity login = (LoginActivity) AppHost.next();
        View captchaStep = login.getSupportFragmentManager().getFragments().get(0).getView();
        Fragment loginStep = login.getSupportFragmentManager().getFragments().get(1);

        // A ten-digit number is refused before anything is sent.
        ((EditText) captchaStep.findViewById(R.id.edit_mobile)).setText("1381001000");
        captchaStep.findViewById(R.id.txt_next_step).performClick();
        AppHost.idle();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(loginStep.isHidden());

        String mobile = "13810010001";
        ((EditText) captchaStep.findViewById(R.id.edit_mobile)).setText(mobile);
        captchaStep.findViewById(R.id.txt_next_step).performClick();
        AppHost.idle();
        assertFalse(loginStep.isHidden());
        View codeStep = loginStep.getView();
        assertTrue(((TextView) codeStep.findViewById(R.id.txt_send_ok_msg)).getText().toString().contains(mobile));

        // An empty code is refused.
        codeStep.findViewById(R.id.txt_next_step).performClick();
        AppHost.idle();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        ((EditText) codeStep.findViewById(R.id.edit_captcha)).setText(AppHost.server().getCaptcha(mobile));
        codeStep.findViewById(R.id.txt_next_step).performClick();
        AppHost.idle();
        assertTrue(login.isFinishing());
        assertTrue(UserUtil.isLogin(login));
        assertNotNull(UserUtil.getUserInfo(login).getUserid());
    }

    /** A login screen made anew, as after a rotation, keeps one captcha step and one hidden login step. */
    @Test
    public void aRecreatedScreenKeepsItsSteps() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        login.recreate();
        List<Fragment> steps = login.get().getSupportFragmentManager().getFragments();
        assertEquals(2, steps.size());
        assertFalse(steps.get(0).isHidden());
        assertTrue(steps.get(1).isHidden());
        login.get().nextStepClick("13810010002", "");
        AppHost.idle();
        assertFalse(steps.get(1).isHidden());
    }
}
