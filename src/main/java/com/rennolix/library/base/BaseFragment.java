package com.rennolix.library.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennolix.library.http.ApiError;
import com.rennolix.library.mvp.IPresenter;
import com.rennolix.library.mvp.IView;
import com.rennolix.library.util.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 加载 getLayoutId() 的布局, 绑定 ButterKnife 后调用 doWork; 视图销毁时解绑并解除 Presenter 的订阅
 */
public abstract class BaseFragment<P extends IPresenter> extends Fragment implements IView<P> {

    protected P mPresenter;
    protected Context mContext;
    protected Activity mActivity;
    private Unbinder mUnbinder;

    protected abstract int getLayoutId();

    protected abstract void doWork(View rootView);

    /**
     * 布局加载后、绑定前调用, 子类可在此添加内容
     */
    protected void onCreateView(LayoutInflater inflater, View rootView) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        onCreateView(inflater, rootView);
        mUnbinder = ButterKnife.bind(this, rootView);
        doWork(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
        mUnbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void setPresenter(P presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onShowStart(int actionCode) {
    }

    @Override
    public void onShowError(int actionCode, ApiError error) {
        ToastUtils.showShortToast(mContext, error.getMessage());
    }

    @Override
    public void onShowCompleted(int actionCode) {
    }
}
