/*
 * Runs login in two steps inside one container: a captcha fragment shown first and a login
 * fragment added hidden. nextStepClick hides the first, shows the second and passes it the mobile
 * number and captcha. Fragments are found by their tags, "captcha" and "login", so a re-created
 * screen reuses them.
 */
package com.tordetec.client.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.rennolix.library.base.ToolBarActivity;
import com.tordetec.client.R;
import com.tordetec.client.fragment.CaptchaFragment;
import com.tordetec.client.fragment.LoginFragment;

public class LoginActivity extends ToolBarActivity {


  private CaptchaFragment mCaptchaFragment;

  private LoginFragment mLoginFragment;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);
    mToolbar.setBackgroundColor(Color.WHITE);
    setTitle("登录");
    // A re-created screen keeps the fragments that the system restored.
    mCaptchaFragment = (CaptchaFragment) getSupportFragmentManager().findFragmentByTag("captcha");
    mLoginFragment = (LoginFragment) getSupportFragmentManager().findFragmentByTag("login");
    // Adding the fragments again after a restore would stack duplicates under the same tags.
    if (mCaptchaFragment != null) {
      return;
    }
    mCaptchaFragment = new CaptchaFragment();
    mLoginFragment = new LoginFragment();

    // Both fragments go in one transaction with login hidden, so only the captcha step is visible
    // at first.
    getSupportFragmentManager().beginTransaction()
      .add(R.id.fl_content, mCaptchaFragment, "captcha")
      .add(R.id.fl_content, mLoginFragment, "login")
      .hide(mLoginFragment)
      .commitAllowingStateLoss();
  }


  /**
   * 点击下一步的操作
   *
   * @param mobile
   * @param captcha
   */

  public void nextStepClick(String mobile, String captcha) {
    // Hiding and showing keeps both fragment instances, so going back to the captcha step would
    // keep what was typed.
    getSupportFragmentManager().beginTransaction()
      .hide(mCaptchaFragment)
      .show(mLoginFragment)
      .commitAllowingStateLoss();
    mLoginFragment.setMobile(mobile, captcha);
  }


  /**
   * 登陆的跳转
   *
   * @param context
   */
  public static void launch(Context context) {
    Intent intent = new Intent(context, LoginActivity.class);
    context.startActivity(intent);
  }
}
