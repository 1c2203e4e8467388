/*
 * Places a subclass's content under a shared toolbar. getLayoutId is final, so every subclass uses
 * the toolbar layout. onCreateView finds the title, toolbar and container views, then inflates
 * getContentLayoutId and adds it to the root view. setTitle, setToolbarBackgroundColor and
 * addToolBarContentView use the fields onCreateView fills, so they work only after it has run.
 */
package com.tordetec.common.fragment;

import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennolix.library.mvp.IPresenter;
import com.tordetec.common.R;

/**
 * @describe 带TooLBar的基类
 */
public abstract class ToolBarFragment<P extends IPresenter> extends BaseFullFragment<P> {

    TextView mToolBarTitle;
    protected Toolbar mToolBar;
    protected FrameLayout mToolBarContainer;


    @Override
    protected final int getLayoutId() {
        return R.layout.fratment_tool_bar;
    }

    @Override
    protected final void onCreateView(LayoutInflater inflater, View rootView) {
        mToolBarTitle = rootView.findViewById(R.id.tool_bar_title);
        mToolBar = rootView.findViewById(R.id.id_tool_bar);
        mToolBarContainer = rootView.findViewById(R.id.id_tool_bar_content_view);

        LinearLayout mFragmentRootToolbarView = rootView.findViewById(R.id.fragment_root_toolbar_view);

        // Content is inflated with a null parent and added with MATCH_PARENT in both directions to
        // the root LinearLayout.
        View contentView = inflater.inflate(getContentLayoutId(), null);
        mFragmentRootToolbarView.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected abstract int getContentLayoutId();

    public void setTitle(String title) {
        mToolBarTitle.setText(title);
    }

    /**
     * 设置标题
     *
     * @param resId 资源id
     */
    public void setTitle(@StringRes int resId) {
        // Resolves the string resource and passes it to setTitle(String).
        setTitle(mContext.getResources().getString(resId));
    }

    /**
     * 设置Toolbar背景颜色
     */
    public void setToolbarBackgroundColor(int colorResId) {
        mToolBar.setBackgroundColor(mContext.getResources().getColor(colorResId));

    }

    public void addToolBarContentView(View view, FrameLayout.LayoutParams layoutParams) {
        // A null layoutParams falls back to WRAP_CONTENT in both directions.
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        mToolBarContainer.addView(view, layoutParams);
    }
}
