/*
 * Runs the "mine" tab. doWork binds the views, routes every id in CLICK_IDS to onClick, shows the
 * login state and asks the presenter for tab info, which arrives in onMyTabInfo and fills in the
 * service number. onClick reads the stored TabMyInfo each time and opens login, coupons, saved
 * routes, web pages or the dialer from it. Login events from the bus and the logout row both
 * refresh the login text and the logout button's visibility. The fragment is on the bus from
 * doWork until onDestroyView.
 */
package com.tordetec.client.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rennolix.library.event.BusProvider;
import com.rennolix.library.util.MobileUtil;
import com.squareup.otto.Subscribe;
import com.tordetec.client.R;
import com.tordetec.client.activity.CouponActivity;
import com.tordetec.client.activity.LoginActivity;
import com.tordetec.client.activity.MyAddressListActivity;
import com.tordetec.client.event.LoginEvent;
import com.tordetec.client.event.LogoutEvent;
import com.tordetec.client.mvp.contract.PushContract;
import com.tordetec.client.mvp.p.PushPresenter;
import com.tordetec.client.util.UserUtil;
import com.tordetec.common.activity.WebActivity;
import com.tordetec.common.entites.TabMyInfo;
import com.tordetec.common.fragment.ToolBarFragment;

/**
 * @describe 我的
 */
public class TabMyFragment extends ToolBarFragment<PushContract.Presenter> implements PushContract.View, View.OnClickListener {

    /**
     * Every id here must exist in fragment_tab_my, since doWork sets each listener without a null
     * check.
     */
    private static final int[] CLICK_IDS = {R.id.txt_login, R.id.txt_my_coupon, R.id.txt_my_route,
            R.id.txt_charge_standard, R.id.txt_user_rule, R.id.txt_about_us, R.id.txt_service_mobile, R.id.txt_logout};

    private TextView mTxtLogin;
    private TextView mTxtServiceMobile;
    private View mTxtLogout;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_tab_my;
    }

    @Override
    protected void doWork(View rootView) {
        setTitle("我的");
        setToolbarBackgroundColor(R.color.white);
        mTxtLogin = rootView.findViewById(R.id.txt_login);
        mTxtServiceMobile = rootView.findViewById(R.id.txt_service_mobile);
        mTxtLogout = rootView.findViewById(R.id.txt_logout);
        for (int id : CLICK_IDS) {
            rootView.findViewById(id).setOnClickListener(this);
        }
        showUser();
        // Registered after showUser, so the first display does not wait for an event. The matching
        // unregister is in onDestroyView.
        BusProvider.getInstance().register(this);
        mPresenter = new PushPresenter(this);
        // The answer comes back in onMyTabInfo.
        mPresenter.mainInfo();
    }

    @Override
    public void onDestroyView() {
        BusProvider.getInstance().unregister(this);
        super.onDestroyView();
    }

    private void showUser() {
        boolean isLogin = UserUtil.isLogin(mContext);
        mTxtLogin.setText(isLogin ? "已登录" : "登录/注册");
        mTxtLogout.setVisibility(isLogin ? View.VISIBLE : View.GONE);
    }

    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        showUser();
    }

    @Override
    public void onMyTabInfo(TabMyInfo info) {
        // Only the label is set here. onClick dials the number from the stored info, not from this
        // object.
        mTxtServiceMobile.setText("客服电话  " + info.getCustom_service_mobile());
    }

    @Override
    public void onClick(View v) {
        // Page links and the service number come from the last saved mineinfo; before it arrives
        // they do nothing.
        TabMyInfo info = UserUtil.getTabMyInfo(mContext);
        if (info == null) {
            // An empty TabMyInfo stands in, so the cases below need no null check on info.
            info = new TabMyInfo();
        }
        switch (v.getId()) {
            case R.id.txt_login:
                // When already logged in, the login row does nothing.
                if (!UserUtil.isLogin(mContext)) {
                    LoginActivity.launch(mContext);
                }
                break;
            case R.id.txt_my_coupon:
                if (UserUtil.isLogin(mContext)) {
                    CouponActivity.launch(mContext);
                } else {
                    LoginActivity.launch(mContext);
                }
                break;
            case R.id.txt_my_route:
                // Passes true and 0, while OrderCreateActivity opens the same list with false and
                // its own request code.
                MyAddressListActivity.launch(mActivity, true, 0);
                break;
            case R.id.txt_charge_standard:
                openPage(info.getCharge_standard());
                break;
            case R.id.txt_user_rule:
                openPage(info.getUser_rule());
                break;
            case R.id.txt_about_us:
                openPage(info.getAboutUs());
                break;
            case R.id.txt_service_mobile:
                if (!TextUtils.isEmpty(info.getCustom_service_mobile())) {
                    MobileUtil.dialPhoneNumber(mContext, info.getCustom_service_mobile());
                }
                break;
            case R.id.txt_logout:
                // Clears the saved login and posts LogoutEvent for other listeners. This tab then
                // refreshes itself, since it subscribes only to LoginEvent.
                UserUtil.unlogin(mContext);
                BusProvider.getInstance().post(new LogoutEvent());
                showUser();
                break;
        }
    }

    private void openPage(String url) {
        // Null or empty links are ignored.
        if (!TextUtils.isEmpty(url)) {
            WebActivity.launch(mContext, url);
        }
    }
}
