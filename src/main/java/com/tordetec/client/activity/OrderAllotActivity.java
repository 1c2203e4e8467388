/*
 * Shows a waiting-for-driver screen for one order whose id arrives in the launch intent. After the
 * presenter's first successful result, the map gets a wave animation, a start icon and a
 * driver-count label at the order's first address, and three things start: an elapsed-time
 * counter, a looping countdown and a once-a-second poll of the presenter. The presenter brackets
 * each request with `onShowStart` and `onShowCompleted`, which switch `isPreRequestSuccess` so
 * that polls never overlap. A result whose status is 2 opens the order detail screen and closes
 * this one. Cancelling through the menu ends in `cancelOrderSuccessed`, which finishes the
 * activity.
 */
package com.tordetec.client.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.rennolix.library.util.DensityUtil;
import com.tordetec.client.R;
import com.tordetec.client.dialog.OrderCancelDialog;
import com.tordetec.client.mvp.contract.QueryOrderContract;
import com.tordetec.client.mvp.p.QueryOrderPresenter;
import com.tordetec.client.view.CountDownView;
import com.tordetec.client.view.WaveView;
import com.tordetec.common.activity.BaseToolBarActivity;
import com.tordetec.common.entites.Address;
import com.tordetec.common.entites.OrderDetail;
import com.tordetec.common.entites.OrderInfo;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OrderAllotActivity extends BaseToolBarActivity<QueryOrderContract.Presenter> implements QueryOrderContract.View {


    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.txt_count_down)
    CountDownView mTxtCountDown;

    /**
     * Extra key shared by `launch`, which writes the order id, and `onCreate`, which reads it
     * back.
     */
    private static final String EXTRA_ORDER_ID = "EXTRA_ORDER_ID";
    private static final int COUNT_DOWN_TIME = 60;

    private String mOrderId;

    /**
     * These two labels live inside the separately inflated `mTxtDriverMsg` layout, not the
     * activity layout.
     */
    private TextView mTxtDriverCount, mTxtDriverTime;

    private WaveView mWaveView;

    BaiduMap mBaiduMap;
    BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.mipmap.icon_location_start);
    /**
     * True until the first `onOrderSuccessed`. It gates the one-time map setup and also decides
     * whether `onShowStart` shows the loading dialog.
     */
    private boolean isFirst = true;

    private Marker mMarker;
    private InfoWindow mInfoWindow;
    private Subscription mRequestSubscribe;
    private View mTxtDriverMsg;
    /**
     * Counts the ticks of `mWaitSubscribe`, one per second, for the elapsed-time label.
     */
    private int mWaitTime;
    private Subscription mWaitSubscribe;
    /**
     * Set to false by `onShowStart` and back to true by `onShowCompleted`. The polling tick checks
     * it, so a new query starts only after the previous one has finished.
     */
    private boolean isPreRequestSuccess;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_order_allot);

        mToolbar.setBackgroundColor(Color.WHITE);
        setTitle("派单中");

        // Inflated before any result arrives, because `onOrderSuccessed` adds this view to the map
        // and `setOrderDetail` writes into it.
        setupDiverCountView();

        mOrderId = getIntent().getStringExtra(EXTRA_ORDER_ID);

        setupCountdown();
        setLocation();
        // `mOrderId` is set above, so `getOrderId` already returns it when this first query
        // starts.
        mPresenter = new QueryOrderPresenter(this);
        mPresenter.queryDriver();
    }

    private void setupDiverCountView() {
        // Inflated with no parent, so the view stays detached until `onOrderSuccessed` adds it to
        // the map view.
        mTxtDriverMsg = LayoutInflater.from(this).inflate(R.layout.layout_order_allot_driver_msg, null);
        mTxtDriverCount = mTxtDriverMsg.findViewById(R.id.txt_show_driver_count);
        mTxtDriverTime = mTxtDriverMsg.findViewById(R.id.txt_show_time);
    }

    private void setLocation() {
        mBaiduMap = mMapView.getMap();
        mMapView.showZoomControls(false);
    }

    private void setupCountdown() {
        mTxtCountDown.setCountdownTime(COUNT_DOWN_TIME);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_order_allot, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isSuccess = true;
        // Confirming only asks the presenter to cancel; the screen closes later, when
        // `cancelOrderSuccessed` is called.
        if (item.getItemId() == R.id.item_order_cancel) {
            OrderCancelDialog dialog = new OrderCancelDialog(this);
            dialog.setReceivingOrder(false);
            dialog.setOnCancelButtonClick(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog.setOnPositiveButtonClick(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mPresenter.cancelOrder();
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else if (item.getItemId() == android.R.id.home) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("司机尚未接单，关闭后可到订单列表查看");
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    mTxtCountDown.stop();
                    if (mRequestSubscribe != null) {
                        mRequestSubscribe.unsubscribe();
                    }
                    OrderAllotActivity.this.finish();
                }
            });
            builder.create().show();
        } else {
            // Any other item falls through to the base toolbar activity.
            isSuccess = super.onOptionsItemSelected(item);
        }
        return isSuccess;
    }

    /**
     * Starts this screen with the order id stored under `EXTRA_ORDER_ID`.
     */
    public static void launch(Context context, String orderId) {
        Intent intent = new Intent(context, OrderAllotActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        context.startActivity(intent);
    }

    @Override
    public void onPause() {
        // Forwards lifecycle events to the Baidu `MapView`, as that map view requires.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The map is torn down and the marker bitmap recycled. The wave view and both
        // subscriptions are null if no result ever arrived, hence the checks; the countdown view
        // is stopped unconditionally.
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        mCurrentMarker.recycle();
        mCurrentMarker = null;

        if (mWaveView != null) {
            mWaveView.stop();
        }
        mTxtCountDown.stop();
        if (mWaitSubscribe != null) {
            mWaitSubscribe.unsubscribe();
        }
        if (mRequestSubscribe != null) {
            mRequestSubscribe.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public String getOrderId() {
        // Returns null if the activity was started without the extra.
        return mOrderId;
    }

    @Override
    public void onOrderSuccessed(OrderInfo orderInfo) {
        // Reuses `onShowCompleted` to hide the loading dialog and reopen the polling gate on every
        // result.
        onShowCompleted(0);
        if (isFirst) {
            isFirst = false;
            // Needs at least one address, since `get(0)` throws on an empty list.
            Address startAddress = orderInfo.getAddressList().get(0);
            LatLng llA = new LatLng(startAddress.getLatitude(), startAddress.getLongitude());
            //噪波
            mWaveView = new WaveView(this);
            MapViewLayoutParams.Builder builder = new MapViewLayoutParams.Builder();
            builder.layoutMode(MapViewLayoutParams.ELayoutMode.mapMode);
            builder.position(llA);
            // The wave overlay is 500 by 500 and anchored at the start point, with `yOffset` set
            // to half its height (250).
            builder.height(500);
            builder.width(500);
            builder.yOffset(500 / 2);
            mMapView.addView(mWaveView, builder.build());
            mWaveView.start();

            //地图Maker
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.mipmap.icon_location_start);
            // Shows the start icon at the same point, with a y offset of 10.
            InfoWindow infoWindow = new InfoWindow(imageView, llA, 10);
            mBaiduMap.showInfoWindow(infoWindow);

            //字的View
            MapViewLayoutParams.Builder textBuilder = new MapViewLayoutParams.Builder();
            textBuilder.layoutMode(MapViewLayoutParams.ELayoutMode.mapMode);
            textBuilder.position(llA);
            // A 30 dp offset, converted to pixels for the screen density and negated, places the
            // driver label relative to the start point.
            textBuilder.yOffset(-DensityUtil.dip2px(this, 30));
            mMapView.addView(mTxtDriverMsg, textBuilder.build());

            //定位位置
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(llA);
            mBaiduMap.setMapStatus(u);
            // Two separate status updates: the first centres the map on the start point, the
            // second sets zoom level 18.
            MapStatusUpdate zoom = MapStatusUpdateFactory.zoomTo(18);
            mBaiduMap.setMapStatus(zoom);

            // `interval(0, …)` fires immediately, so the label starts at 00:01. For example,
            // `mWaitTime` 75 gives minute 1 and second 15, displayed as "01:15".
            mWaitSubscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            mWaitTime++;
                            int minute = mWaitTime / 60;
                            int sceond = mWaitTime % 60;
                            String minuteStr = minute + "";
                            if (minute < 10) {
                                minuteStr = "0" + minute;
                            }
                            String secondStr = sceond + "";
                            if (sceond < 10) {
                                secondStr = "0" + sceond;
                            }
                            mTxtDriverTime.setText(minuteStr + ":" + secondStr);
                        }
                    });
            // When the countdown finishes, the listener restarts it with itself, so it loops until
            // `stop` is called.
            mTxtCountDown.startCountdown(new CountDownView.OnCountDownFinishListener() {
                @Override
                public void countDownFinished() {
                    mTxtCountDown.startCountdown(this);
                }
            });

            // A tick that lands while a request is still in flight does nothing. Later results
            // re-enter `onOrderSuccessed`, but with `isFirst` false only `setOrderDetail` runs.
            mRequestSubscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            if (isPreRequestSuccess)
                                mPresenter.queryDriver();
                        }
                    });
        }

        // Runs for every result, including the first one.
        setOrderDetail(orderInfo.getOrder_detail());
    }

    @Override
    public void cancelOrderSuccessed() {
        finish();
    }

    @Override
    public void onShowStart(int requestCode) {
        // Only the first query or a cancel request shows the loading dialog, so background polls
        // stay silent.
        if (isFirst || mPresenter.isCancelOrder()) {
            showLoadingDialog();
        }
        // Closes the polling gate until `onShowCompleted` reopens it.
        isPreRequestSuccess = false;
    }

    @Override
    public void onShowCompleted(int requestCode) {
        dismissLoadingDialog();
        isPreRequestSuccess = true;
    }

    public void setOrderDetail(OrderDetail orderDetail) {
        // Refreshes the notified-driver count on every result.
        mTxtDriverCount.setText("已为您通知" + orderDetail.getNotifyDriverCount() + "名司机，等待");
        if (orderDetail.getOrder_action().getOrder_status() == 2) {//订单已经被抢
            // Polling and the timers stop in `onDestroy` after `finish`.
            OrderDetailActivity.launch(this, mOrderId);
            finish();
        }
    }
}
