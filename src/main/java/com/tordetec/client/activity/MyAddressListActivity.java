/*
 * Shows the user's saved addresses in a pull-to-refresh list, loads them through
 * AddressListPresenter, and lets the user add or delete entries. A refresh calls the presenter,
 * and the presenter reports back through onListSuccessed. A refresh can be pulled by the user,
 * start 300 ms after setup, or run after a successful add. A delete starts from a
 * DeleteAddressEvent on the bus, goes through a confirm dialog to the presenter, and comes back
 * through onDeleteSuccessed. The presenter's current type decides whether the start and completion
 * callbacks drive the loading dialog or the list's refresh indicator.
 */
package com.tordetec.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.rennolix.library.event.BusProvider;
import com.tordetec.client.R;
import com.tordetec.client.adapter.AddressAdapter;
import com.tordetec.client.event.DeleteAddressEvent;
import com.tordetec.client.mvp.contract.AddressListContract;
import com.tordetec.client.mvp.p.AddressListPresenter;
import com.tordetec.client.util.UserUtil;
import com.tordetec.common.activity.BaseToolBarActivity;
import com.tordetec.common.entites.AddressInfo;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.swipe.OnRefreshListener;
import in.srain.cube.views.ptr.swipe.SwipeRecyclerView;

import java.util.List;

/**
 * <p>常用路线列表页面</p>
 */

public class MyAddressListActivity extends BaseToolBarActivity<AddressListContract.Presenter> implements
        AddressListContract.View {

    /**
     * Request code for opening the edit screen for a new address; onActivityResult reloads the
     * list only for this code.
     */
    public static final int ADDRESS_ADD_REQUEST_CODE = 1;
    public static final String EXTYRA_ADDRESS_RESULT = "EXTYRA_ADDRESS_RESULT";
    private static final String EXTRA_IS_MY_PAGE = "EXTRA_IS_MY_PAGE";

    private AddressAdapter mAdapter;

    @BindView(R.id.txt_delete_msg)
    TextView        mTxtDeleteMsg;
    @BindView(R.id.swpie_view)
    SwipeRecyclerView mSwipeRecyclerView;

    /**
     * Read from the launch intent and handed to AddressAdapter; it stays false when the extra is
     * absent.
     */
    private boolean isFromMyPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address_list);

        setTitle("管理常用路线");
        // Registered so that onDeleteAddressEvent receives delete requests; the unregister in
        // onDestroy undoes it.
        BusProvider.getInstance().register(this);

        isFromMyPage = getIntent().getBooleanExtra(EXTRA_IS_MY_PAGE, false);
        setRecyclerVeiw();
        // The presenter is created after the list is set up, but the first refresh that calls it
        // is posted with a delay, so it runs only after onCreate has returned.
        mPresenter = new AddressListPresenter(this);
    }

    @OnClick(R.id.txt_new_address)
    public void newAddressClick() {
        EditAddressActivity.launch(this, null, ADDRESS_ADD_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful add reloads the list; cancelled results and other request codes leave
        // it unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ADDRESS_ADD_REQUEST_CODE) {
                mSwipeRecyclerView.autoRefresh();
            }
        }
    }

    /**
     * Opens the list only for a logged-in user and shows the login screen otherwise; the context
     * must be an Activity because the result is requested through startActivityForResult.
     */
    public static void launch(Context context, boolean isFromMyPage, int requestCode) {
        if(UserUtil.isLogin(context)) {
            Intent intent = new Intent(context, MyAddressListActivity.class);
            intent.putExtra(EXTRA_IS_MY_PAGE, isFromMyPage);
            ((Activity) context).startActivityForResult(intent, requestCode);
        }else{
            LoginActivity.launch(context);
        }
    }

    /**
     * Sets up a vertical list with dividers, an empty layout, a pull header and a refresh
     * listener, then schedules the first refresh. The empty layout's add button reuses
     * newAddressClick.
     */
    private void setRecyclerVeiw() {

        mSwipeRecyclerView.setLinearManager();
        mAdapter = new AddressAdapter(this, isFromMyPage);
        mSwipeRecyclerView.setAdapter(mAdapter);
        mSwipeRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mSwipeRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mSwipeRecyclerView.setEmptyView(R.layout.layout_address_empty);

        mSwipeRecyclerView.setHeaderView(new PtrClassicDefaultHeader(this));
        mSwipeRecyclerView.setRefreshWhenEmpty(true);
        mSwipeRecyclerView.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onLoadMore(int totalPage, int currentPage) {
            }

            @Override
            public void onRefresh() {
                mPresenter.loadAddressList();
            }

            @Override
            public void onAnyMore() {
                Toast.makeText(MyAddressListActivity.this, "没有更多了", Toast.LENGTH_SHORT).show();
            }
        });
        // Starts the first load 300 ms after setup; this fires onRefresh and therefore
        // loadAddressList.
        mSwipeRecyclerView.postDelayed(new Runnable() {

            @Override
            public void run() {
                mSwipeRecyclerView.autoRefresh();
            }
        }, 300);

        mSwipeRecyclerView.getEmptyView().findViewById(R.id.txt_add_address).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                newAddressClick();
            }
        });
    }

    @Override
    public void onListSuccessed(List<AddressInfo> addressList) {
        // Ends the refresh indicator before showing data; the presenter's type at this point
        // decides which branch onShowCompleted takes.
        onShowCompleted(0);
        mAdapter.refresh(addressList);
        // The delete hint is shown only when at least one address exists.
        if(addressList.size() > 0){
            mTxtDeleteMsg.setVisibility(View.VISIBLE);
        }else{
            mTxtDeleteMsg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShowStart(int requestCode) {
        super.onShowStart(requestCode);
        // Only delete requests block the screen with a loading dialog; list loads use the pull
        // header instead.
        if (mPresenter.getType() == AddressListContract.DELETE) {
            showLoadingDialog();
        }
    }

    @Override
    public void onShowCompleted(int requestCode) {
        super.onShowCompleted(requestCode);
        // A delete request closes the dialog; any other request type stops the list's refresh
        // animation.
        if (mPresenter.getType() == AddressListContract.DELETE) {
            dismissLoadingDialog();
        } else {
            mSwipeRecyclerView.refreshCompleted();
        }
    }

    @Override
    public void onDeleteSuccessed(int addressId) {
        // Removes the row by id from the adapter instead of reloading the whole list.
        dismissLoadingDialog();
        mAdapter.deleteAddress(addressId);
    }


    @Override
    protected void onDestroy() {
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onDeleteAddressEvent(DeleteAddressEvent event){
        final AddressInfo addressInfo = event.getAddressInfo();

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage("确定删除该地址吗");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Nothing is deleted until the user confirms; the cancel button only closes the
                // dialog.
                mPresenter.deleteAddress(addressInfo.getId());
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
}
