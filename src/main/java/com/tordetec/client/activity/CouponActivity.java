/*
 * Lists the user's coupons in a pull-to-refresh list. onCreate first builds the list and then
 * creates the presenter. An automatic refresh, posted 300 ms later, calls the presenter's
 * subscribe. Results come back in onCouponSuccessed, which stops the refresh indicator and
 * replaces the adapter contents; errors also stop the indicator. Load-more has an empty body, and
 * the activity passes itself to the adapter as its Action1 callback, whose call method is also
 * empty.
 */
package com.tordetec.client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.widget.Toast;

import butterknife.BindView;

import com.rennolix.library.http.ApiError;
import com.tordetec.client.R;
import com.tordetec.client.adapter.CouponListAdapter;
import com.tordetec.client.mvp.contract.CouponContract;
import com.tordetec.client.mvp.p.CouponPresenter;
import com.tordetec.common.activity.BaseToolBarActivity;
import com.tordetec.common.entites.CouponInfo;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.swipe.OnRefreshListener;
import in.srain.cube.views.ptr.swipe.SwipeRecyclerView;

import java.util.List;

import rx.functions.Action1;

/**
 * 我的优惠券
 */
public class CouponActivity extends BaseToolBarActivity<CouponContract.Prenester> implements CouponContract.View, Action1<CouponInfo> {

    @BindView(R.id.swpie_view)
    SwipeRecyclerView mSwipeRecyclerView;

    private CouponListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        setTitle("我的优惠券");
        setRecyclerVeiw();

        mPresenter = new CouponPresenter(this);
    }

    public static final void launch(Context context) {
        context.startActivity(new Intent(context, CouponActivity.class));
    }

    private void setRecyclerVeiw() {
        mSwipeRecyclerView.setLinearManager();
        mSwipeRecyclerView.setAdapter(mAdapter = new CouponListAdapter(this, this));
        mSwipeRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mSwipeRecyclerView.setEmptyView(R.layout.layout_coupon_empty);

        mSwipeRecyclerView.setHeaderView(new PtrClassicDefaultHeader(this));
        // Lets a pull refresh the list while it is showing the empty layout, so the user can retry
        // after an empty result.
        mSwipeRecyclerView.setRefreshWhenEmpty(true);
        mSwipeRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // mPresenter is assigned at the end of onCreate, which finishes before any refresh
                // can run, so it is not null here.
                mPresenter.subscribe();
            }

            @Override
            public void onLoadMore(int currentPage, int pageSize) {

            }


            @Override
            public void onAnyMore() {
                Toast.makeText(mActivity, "没有更多了", Toast.LENGTH_SHORT).show();
            }
        });


        // The posted runnable runs after onCreate returns, so the presenter is already set when
        // autoRefresh fires onRefresh.
        mSwipeRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRecyclerView.autoRefresh();
            }
        }, 300);

    }

    @Override
    public void onShowCompleted(int requestCode) {
        super.onShowCompleted(requestCode);
        mSwipeRecyclerView.refreshCompleted();
    }

    @Override
    public void onShowError(int requestCode, ApiError e) {
        super.onShowError(requestCode, e);
        mSwipeRecyclerView.refreshCompleted();
    }

    @Override
    public void call(CouponInfo couponInfo) {

    }

    @Override
    public double getPrice() {
        return -1;
    }

    @Override
    public void onCouponSuccessed(List<CouponInfo> couponInfos) {
        // The refresh indicator is stopped through onShowCompleted with a fixed request code of 1
        // before the adapter is given the new list.
        onShowCompleted(1);
        mAdapter.refresh(couponInfos);
    }
}
