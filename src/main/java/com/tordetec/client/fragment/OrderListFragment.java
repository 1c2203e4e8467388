/*
 * Order list screen: a paged, pull-to-refresh list whose rows offer cancel, pay, comment and
 * open-detail actions. Refreshes and load-more requests go to an OrderListPresenter by page
 * number. Its callbacks feed each page back into the adapter and stop the refresh header. A cancel
 * is confirmed in a dialog before the presenter updates the order's status, and the list then
 * reloads; bus events from other screens also reload it. The presenter's isLoadList flag decides
 * whether progress shows in the pull header or in a loading dialog.
 */
package com.tordetec.client.fragment;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;
import android.widget.Toast;

import com.rennolix.library.event.BusProvider;
import com.squareup.otto.Subscribe;
import com.tordetec.client.R;
import com.tordetec.client.activity.CommentDialogActivity;
import com.tordetec.client.activity.MainActivity;
import com.tordetec.client.activity.OrderDetailActivity;
import com.tordetec.client.activity.PayActivity;
import com.tordetec.client.adapter.OrderListAdapter;
import com.tordetec.client.adapter.OrderListViewHolder;
import com.tordetec.client.event.CommentOrderEvent;
import com.tordetec.client.event.UpdateOrderStatusEvent;
import com.tordetec.client.mvp.contract.OrderListContract;
import com.tordetec.client.mvp.p.OrderListPresenter;
import com.tordetec.common.adapter.AbsOrderListAdapter;
import com.tordetec.common.entites.OrderDetail;
import com.tordetec.common.entites.OrderListInfo;
import com.tordetec.common.entites.OrderListTemp;
import com.tordetec.common.entites.PageInfo;
import com.tordetec.common.fragment.BaseFullFragment;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.swipe.OnRefreshListener;
import in.srain.cube.views.ptr.swipe.SwipeRecyclerView;

public abstract class OrderListFragment extends BaseFullFragment<OrderListContract.Presenter> implements OrderListContract.View, View.OnClickListener{

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void doWork(View rootView) {
        mPresenter = new OrderListPresenter(this);
        setRecyclerVeiw(rootView);
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        BusProvider.getInstance().register(mBusSubscriber);
    }

    @Override
    public void onDestroyView() {
        BusProvider.getInstance().unregister(mBusSubscriber);
        super.onDestroyView();
    }

    SwipeRecyclerView mSwipeRecyclerView;
    protected AbsOrderListAdapter mAdapter;

    /**
     * Reloads the list when an order is rated or changed on another screen. Otto looks for
     * subscribers only in the registered object's own class, so they sit here rather than in this
     * abstract fragment.
     */
    private final Object mBusSubscriber = new Object() {
        @Subscribe
        public void onCommentOrderEvent(CommentOrderEvent event) {
            mSwipeRecyclerView.autoRefresh();
        }

        @Subscribe
        public void onUpdateOrderStatusEvent(UpdateOrderStatusEvent event) {
            mSwipeRecyclerView.autoRefresh();
        }
    };

    /**
     * Handles row actions from the adapter; each opens another screen, except cancel, which asks
     * for confirmation first.
     */
    private OrderListViewHolder.OnActionClickListener mOnActionClickListener = new OrderListViewHolder.OnActionClickListener() {

        @Override
        public void onCancelOrder(final OrderDetail detail) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage("取消该订单?");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Sends the order id with the user action taken from the order itself;
                    // onUpateOrderStatus reloads the list afterwards.
                    mPresenter.updateOrderStatusById(detail.getOrderid(), detail.getOrder_action().getUser_action());

                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }

        @Override
        public void onPayOrder(final OrderDetail detail) {
            PayActivity.launch(mContext, detail);

        }

        @Override
        public void onCommentOrder(OrderDetail detail) {
            CommentDialogActivity.launch(mContext, detail.getOrderid());

        }

        @Override
        public void onItemClick(OrderListInfo datas) {
            OrderDetailActivity.launch(mContext, datas.getOrder_detail().getOrderid());
        }
    };

    /**
     * Builds the list: the adapter, an empty view whose button switches tabs through onClick, the
     * pull header and the paging callbacks.
     */
    private void setRecyclerVeiw(View rootView) {
        mSwipeRecyclerView = rootView.findViewById(R.id.swpie_view);
        mSwipeRecyclerView.setLinearManager();
        // The adapter is stored as it is set, so onOrderListSuccessed fills this same instance.
        mSwipeRecyclerView.setAdapter(mAdapter = new OrderListAdapter(mContext, mOnActionClickListener));
        mSwipeRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mSwipeRecyclerView.setEmptyView(R.layout.layout_order_empty);
        View emptyView = mSwipeRecyclerView.getEmptyView();
        emptyView.findViewById(R.id.txt_go_orders).setOnClickListener(this);


        mSwipeRecyclerView.setHeaderView(new PtrClassicDefaultHeader(mContext));
        mSwipeRecyclerView.setRefreshWhenEmpty(true);
        mSwipeRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always restarts from page 1; load-more asks for whatever page the view
                // reports as current.
                mPresenter.loadOrderList(1);
            }

            @Override
            public void onLoadMore(int totalPage, int currentPage) {
                mPresenter.loadOrderList(currentPage);
            }

            @Override
            public void onAnyMore() {
                Toast.makeText(mContext, "没有更多了", Toast.LENGTH_SHORT).show();
            }
        });
        // The first load goes through autoRefresh 300 ms after setup, so it shows the pull header
        // and takes the onRefresh path to page 1.
        mSwipeRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRecyclerView.autoRefresh();
            }
        }, 300);
    }

    @Override
    public void onShowStart(int requestCode) {
        super.onShowStart(requestCode);
        // List loads show progress in the pull header; any other request gets a modal loading
        // dialog.
        if (!mPresenter.isLoadList()) {
            showLoadingDialog();
        }
    }

    @Override
    public void onShowCompleted(int requestCode) {
        // Mirrors onShowStart: stop the header after list loads, otherwise close the dialog.
        if (mPresenter.isLoadList()) {
            mSwipeRecyclerView.refreshCompleted();
        } else {
            dismissLoadingDialog();
        }
    }

    @Override
    public void onOrderListSuccessed(OrderListTemp orderListTemp) {
        PageInfo pageInfo = orderListTemp.getPageInfo();
        mSwipeRecyclerView.setTotalPage(pageInfo.getTotalPage());
        // Passes the response's refresh flag along with its rows; the adapter, not this fragment,
        // acts on it.
        mAdapter.refresh(orderListTemp.getDataList(), pageInfo.isRefresh());
        mSwipeRecyclerView.refreshCompleted();
    }

    @Override
    public void onUpateOrderStatus() {
        // Reloads through the pull header, then closes the loading dialog if one is showing.
        mSwipeRecyclerView.autoRefresh();
        dismissLoadingDialog();
    }

    @Override
    public void onClick(View v) {
        // Only the empty view's button is handled here; the cast requires the host to be
        // MainActivity, and tab index 0 is selected.
        if(R.id.txt_go_orders == v.getId()){
            ((MainActivity)mActivity).changeIndex(0);
        }
    }
}
