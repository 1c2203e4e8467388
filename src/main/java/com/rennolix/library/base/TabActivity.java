package com.rennolix.library.base;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.rennolix.library.mvp.IPresenter;

/**
 * 底部 Tab 的主页: 上方为 Fragment 容器, 下方为分隔线 (默认隐藏) 和 Tab 栏
 */
public abstract class TabActivity<P extends IPresenter> extends BaseActivity<P> implements TabHost.OnTabChangeListener {

    protected FragmentTabHost mTabHost;
    protected View mDividerView;
    protected int mIndex;

    protected abstract Class<?>[] getTabFragmentClzzs();

    protected abstract int[] getImgIds();

    protected abstract String[] getTexts();

    protected abstract View newTabIndicator(int position, int resImg, String resText);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTabHost = new FragmentTabHost(this);
        mTabHost.setId(android.R.id.tabhost);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mTabHost.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout content = new FrameLayout(this);
        content.setId(View.generateViewId());
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mDividerView = new View(this);
        mDividerView.setVisibility(View.GONE);
        root.addView(mDividerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        TabWidget tabWidget = new TabWidget(this);
        tabWidget.setId(android.R.id.tabs);
        root.addView(tabWidget, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout tabContent = new FrameLayout(this);
        tabContent.setId(android.R.id.tabcontent);
        root.addView(tabContent, new LinearLayout.LayoutParams(0, 0));
        setContentView(mTabHost);

        mTabHost.setup(this, getSupportFragmentManager(), content.getId());
        Class<?>[] clzzs = getTabFragmentClzzs();
        int[] imgIds = getImgIds();
        String[] texts = getTexts();
        for (int i = 0; i < clzzs.length; i++) {
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(String.valueOf(i))
                    .setIndicator(newTabIndicator(i, imgIds[i], texts[i]));
            mTabHost.addTab(tabSpec, clzzs[i], null);
        }
        mTabHost.setOnTabChangedListener(this);
    }

    @Override
    public void onTabChanged(String tabId) {
        mIndex = mTabHost.getCurrentTab();
    }

    public void changeIndex(int index) {
        mTabHost.setCurrentTab(index);
    }
}
