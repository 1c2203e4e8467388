/*
 * Main screen with four tabs: home, order, finder and my. The base tab activity is given the
 * fragment classes, icons and texts as arrays in matching order and builds each tab's look through
 * newTabIndicator. onCreate shows the divider and asks the push presenter to push. Switching to
 * the order tab while logged out opens login and returns to the last allowed tab, and a new intent
 * refreshes the city on the home tab.
 */
package com.tordetec.client.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennolix.library.base.TabActivity;
import com.tordetec.client.R;
import com.tordetec.client.fragment.TabHomeFragment;
import com.tordetec.client.fragment.TabMyFragment;
import com.tordetec.client.fragment.TabOrderFragment;
import com.tordetec.client.mvp.contract.PushContract;
import com.tordetec.client.mvp.p.PushPresenter;
import com.tordetec.client.util.UserUtil;
import com.tordetec.common.entites.TabMyInfo;
import com.tordetec.common.fragment.TabFinderFragment;

public class MainActivity extends TabActivity<PushContract.Presenter> implements PushContract.View {

  /**
   * 主窗口的跳转
   * @param ctx
   */
  public static void launch(Context ctx) {
    Intent intent = new Intent(ctx, MainActivity.class);
    // NEW_TASK lets launch start this screen from a context that is not an activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    ctx.startActivity(intent);
  }
  @Override
  protected Class<?>[] getTabFragmentClzzs() {
    // Index 1 is the order tab that onTabChanged keeps behind login; icons and texts use the same
    // order.
    return new Class[]{
      TabHomeFragment.class,
      TabOrderFragment.class,
      TabFinderFragment.class,
      TabMyFragment.class};
  }



  @Override
  protected int[] getImgIds() {
    return new int[]{
      R.drawable.tab_selector_home,
      R.drawable.tab_selector_order,
      R.drawable.tab_selector_finder,
      R.drawable.tab_selector_my};
  }


  @Override
  protected String[] getTexts() {
    return getResources().getStringArray(R.array.mainTab);
  }


  @Override
  protected View newTabIndicator(int position, int resImg, String resText) {
    // Each indicator is a fresh view holding that tab's icon and text.
    View view = LayoutInflater.from(this).inflate(R.layout.layout_main_tab_indicator, null);
    ImageView ivIcon = view.findViewById(R.id.main_tab_id_icon);
    ivIcon.setBackgroundResource(resImg);
    TextView tvText = view.findViewById(R.id.main_tab_id_text);
    tvText.setText(resText);
    return view;
  }




  /**
   * 显示分隔线并发起推送请求
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mDividerView.setVisibility(View.VISIBLE);
    mDividerView.setBackgroundColor(Color.parseColor("#efefef"));
    mPresenter = new PushPresenter(this);
    mPresenter.push();
  }

  /**
   * 新的 Intent 到来时刷新首页城市
   * @param intent
   */
  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // The fragment is found by the current tab's tag. Only the home tab shows the city; another
    // tab is left alone, and home reads the city again when its view is made anew.
    String curTabTag = mTabHost.getCurrentTabTag();
    Fragment currentFragment = getSupportFragmentManager().findFragmentByTag(curTabTag);
    if (currentFragment instanceof TabHomeFragment) {
      ((TabHomeFragment) currentFragment).changeCity();
    }
  }



  @Override
  public void onTabChanged(String tabId) {
    int tab = mTabHost.getCurrentTab();
    // mIndex changes only when a switch is allowed, so from tab 0 a logged-out tap on tab 1 opens
    // login and sets the tab back to 0.
    if (tab == 1 && !UserUtil.isLogin(this)) {
      LoginActivity.launch(this);
      mTabHost.setCurrentTab(mIndex);
    } else {
      mIndex = tab;
    }
  }



  @Override
  public void setPresenter(PushContract.Presenter presenter) {
    // Only passes the presenter to the base class.
    super.setPresenter(presenter);
  }
  @Override
  public void onMyTabInfo(TabMyInfo myInfo) {

  }
}
