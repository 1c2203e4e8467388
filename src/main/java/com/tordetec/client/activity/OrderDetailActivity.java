/*
 * Shows one order's details and lets the user act on it. The activity reads the order id from its
 * launch intent, makes itself the view of an OrderDetailPresenter and asks it to load the order.
 * Results come back through the View methods, which fill in the price, the action buttons, the
 * route addresses and the driver panel with a map pin. The action buttons branch on the order's
 * user action code: they confirm a cancel through updateOrderStatus, open PayActivity, or open
 * CommentDialogActivity. While the activity is registered on the shared bus, a CommentOrderEvent
 * reloads the details and a WXPayEvent moves on to OrderAllotActivity.
 */
package com.tordetec.client.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.squareup.otto.Subscribe;
import com.rennolix.library.event.BusProvider;
import com.rennolix.library.util.MobileUtil;
import com.tordetec.client.R;
import com.tordetec.client.event.CommentOrderEvent;
import com.tordetec.client.event.WXPayEvent;
import com.tordetec.client.mvp.contract.OrderDetailContract;
import com.tordetec.client.mvp.p.OrderDetailPresenter;
import com.tordetec.common.activity.BaseToolBarActivity;
import com.tordetec.common.entites.Address;
import com.tordetec.common.entites.DriverInfo;
import com.tordetec.common.entites.OrderAction;
import com.tordetec.common.entites.OrderDetail;
import com.tordetec.common.util.GlideUtil;
import com.tordetec.common.view.ItemOrderDetail;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class OrderDetailActivity extends BaseToolBarActivity<OrderDetailContract.Presenter> implements OrderDetailContract.View {
    /**
     * Intent extra key that launch writes and onCreate reads back, so both sides must use this
     * same constant.
     */
    private static final String EXTRA_ORDER_ID = "EXTRA_ORDER_ID";
    private String mOrderId;

    /**
     * Starts this screen for one order, so callers never build the intent or need the extra key
     * themselves.
     */
    public static void launch(Context context, String orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_order_detail);
        // Binding has to follow setContentView, because it looks the fields up in the inflated
        // layout, and mToolbar is used on the next line.
        ButterKnife.bind(this);
        mToolbar.setBackgroundColor(Color.WHITE);
        setTitle("订单详情");
        // Without this registration the @Subscribe methods below never fire; onDestroy undoes it.
        BusProvider.getInstance().register(this);
        // getOrderId returns this field, so it is assigned before the presenter is created and
        // asked to load.
        mOrderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        mPresenter = new OrderDetailPresenter(this);
        mPresenter.loadOrderDetail();
        // Fetches the BaiduMap controller that updateMap and onDestroy both rely on.
        setLocation();
    }

    @BindView(R.id.bmapView)
    MapView mMapView;
    /**
     * Taken from mMapView in setLocation rather than bound, since it is a controller and not a
     * view.
     */
    BaiduMap mBaiduMap;

    private void setLocation() {
        mBaiduMap = mMapView.getMap();
        mMapView.showZoomControls(false);
    }

    @BindView(R.id.img_driver_avatar)
    ImageView mImgDriverAvatar;

    @BindView(R.id.txt_driver_nickname)
    TextView mTxtDriverNickname;
    @BindView(R.id.ll_star)
    LinearLayout mLlStar;
    @BindView(R.id.txt_driver_info)
    TextView mTxtDriverInfo;
    @BindView(R.id.img_call_drivers)
    ImageView mImgCallDrivers;
    /**
     * The number comes from the tag that onDriverInfo sets on this icon; an empty number dials
     * nothing.
     */
    @OnClick(R.id.img_call_drivers)
    public void callDriverClick() {
        String mobile=mImgCallDrivers.getTag().toString();
        if(!TextUtils.isEmpty(mobile)) {
            MobileUtil.dialPhoneNumber(this, mobile);
        }

    }

    @BindView(R.id.ll_driver_info)
    LinearLayout mLlDriverInfo;

    @BindView(R.id.txt_price)
    TextView mTxtPrice;
    @BindView(R.id.txt_price_discount)
    TextView mTxtPriceDiscount;
    @BindView(R.id.txt_price_of_type)
    TextView mTxtPriceOfType;

    /**
     * Builds one square star icon sized dimen_7dp with a dimen_5dp right margin, so the stars sit
     * in a spaced row inside mLlStar.
     */
    private ImageView createImage(int resId) {
        int size = getResources().getDimensionPixelSize(R.dimen.dimen_7dp);
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(resId);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
        layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.dimen_5dp);
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }

    /**
     * Set by onOrderDetail; both click handlers read the order action from it.
     */
    private OrderDetail mOrderDetail;

    @BindView(R.id.ll_address_container)
    LinearLayout mLlAddressContainer;

    @BindView(R.id.txt_action)
    TextView mTxtAction;

    /**
     * For code "1001" the button's current label decides the outcome: a label containing the
     * cancel text asks for confirmation, and any other label goes to PayActivity with the whole
     * detail. For code "1004" the comment dialog opens for this order id.
     */
    @OnClick(R.id.txt_action)
    public void actionClcik() {
        OrderAction orderAction = mOrderDetail.getOrder_action();
        String action = orderAction.getUser_action();
        if (action.equals("1001")) {
            if (mTxtAction.getText().toString().trim().contains("取消")) {
                cancelOrder(action);
            } else {
                PayActivity.launch(this, mOrderDetail);
            }
        } else if (action.equals("1002")) {

        } else if (action.equals("1004")) {
            CommentDialogActivity.launch(this, mOrderDetail.getOrderid());
        }
    }

    @BindView(R.id.iod_order_id)
    ItemOrderDetail mIodOrderId;

    @BindView(R.id.txt_action_cancel)
    TextView mTxtActionCancel;

    /**
     * Passes the order's current user action code unchanged to the confirmation dialog.
     */
    @OnClick(R.id.txt_action_cancel)
    public void cancelOrderClick() {
        OrderAction orderAction = mOrderDetail.getOrder_action();
        cancelOrder(orderAction.getUser_action());
    }

    /**
     * The action parameter is final because the anonymous positive-button listener captures it.
     * The negative button only closes the dialog.
     */
    private void cancelOrder(final String action) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否取消订单?");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The status change is sent only after the user confirms, using the same code that
                // opened the dialog.
                mPresenter.updateOrderStatus(action);
            }
        });
        builder.create().show();

    }

    /////////////////////////////////////////////////////////////////////////////
    // Implements {@link OrderDetailContract.View}
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public String getOrderId() {
        return mOrderId;
    }

    @Override
    public void onDriverInfo(DriverInfo info) {
        // The driver panel becomes visible only once driver data arrives.
        mLlDriverInfo.setVisibility(View.VISIBLE);
        DriverInfo.DriverDataEntity data = info.getDriver_data();
        // The mobile number is kept as the call icon's tag, which is where callDriverClick reads
        // it.
        mImgCallDrivers.setTag(data.getMobile());
        mTxtDriverNickname.setText(data.getNickname());
        mTxtDriverInfo.setText(data.getVehicle_number());
        String avstar = info.getDriver_data().getAvstar();
        GlideUtil.with(this, avstar, new CropCircleTransformation(this)).into(mImgDriverAvatar);

        // Old stars are removed first, so a repeated callback redraws the row instead of appending
        // five more.
        mLlStar.removeAllViews();
        // Five slots are always drawn, and slot i is lit when i < star. For example, "3" lights
        // slots 0 to 2 and leaves slots 3 and 4 plain. Any value of 5 or more lights all five, and
        // 0 or less lights none.
        int star = Integer.parseInt(data.getComment_star());
        for (int i = 0; i < 5; i++) {
            ImageView imgStar = createImage(i < star ? R.mipmap.icon_star_light : R.mipmap.icon_star_normal);
            mLlStar.addView(imgStar);
        }
        updateMap(info.getDriver_data().getLatitude(), info.getDriver_data().getLongitude());
    }


    @Override
    public void onOrderDetail(OrderDetail detail) {
        mOrderDetail = detail;
        mIodOrderId.setContentText(detail.getOrderid());
        // The parentheses make getAroundMoney and getDriver_fee combine before the result is
        // joined into the label text.
        mTxtPrice.setText("预计价格：" + (detail.getAroundMoney() + detail.getDriver_fee()) + "元");
        mTxtPriceOfType.setText("此单按照" + detail.getCar_typename() + "车型计价");
        String action_str = mOrderDetail.getOrder_action().getUser_action_str();
        // With no action text the whole row containing the buttons is hidden, not just mTxtAction.
        if (TextUtils.isEmpty(action_str)) {
            ((ViewGroup) mTxtAction.getParent()).setVisibility(View.GONE);
        } else {
            ((ViewGroup) mTxtAction.getParent()).setVisibility(View.VISIBLE);
            int action = Integer.parseInt(mOrderDetail.getOrder_action().getUser_action());
            // A label mentioning payment becomes a plain pay button with a separate cancel button
            // beside it. actionClcik then sends code "1001" to PayActivity, because the pay label
            // lacks the cancel text. Any other label is shown as given and the cancel button is
            // hidden.
            if (action_str.contains("支付")) {
                mTxtAction.setText("支付");
                mTxtAction.setVisibility(View.VISIBLE);
                mTxtActionCancel.setVisibility(View.VISIBLE);
            } else {
                mTxtAction.setText(action_str);
                mTxtActionCancel.setVisibility(View.GONE);
                mTxtAction.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onOrderAddressList(List<Address> addressInfo) {
        // The first entry is labelled as the start, the last as the destination, and everything
        // between as waypoints. For example, a list of four gives start 0, waypoints 1 and 2,
        // destination 3. A single entry appears as both start and destination, and an empty list
        // makes get(0) throw.
        mLlAddressContainer.removeAllViews();
        setupAddress("始发地",addressInfo.get(0));
        if (addressInfo.size() > 2) {
            for (int i = 1; i < addressInfo.size() - 1; i++) {
                setupAddress("途径地",addressInfo.get(i));
            }
        }
        setupAddress("目的地",addressInfo.get(addressInfo.size() - 1));
    }

    /**
     * The sub-content is built as detail, then a newline, the contact label and the name, then two
     * tabs and the mobile. With no contact name, the mobile is appended straight after the detail
     * with no separator.
     */
    private void setupAddress(String title,Address address) {
        ItemOrderDetail itemAddress = new ItemOrderDetail(this);
        itemAddress.setAlingText(title);
        itemAddress.setContentText(address.getAddr_name());
        String addr_detail=address.getAddr_detail();
        String linkman=address.getLinkman();
        String mobile=address.getMobile();
        StringBuffer stringBuffer=new StringBuffer();
        if(!TextUtils.isEmpty(addr_detail)){
            stringBuffer.append(addr_detail);
        }
        if(!TextUtils.isEmpty(linkman)){
            stringBuffer.append("\n联系人\t\t").append(linkman);
        }
        if(!TextUtils.isEmpty(mobile)){
            if(TextUtils.isEmpty(linkman)){
                stringBuffer.append(mobile);
            }else{
                stringBuffer.append("\t\t").append(mobile);
            }
        }
        itemAddress.setTxtSubContent(stringBuffer.toString());
        // Each address row spans the container's full width and wraps its height.
        mLlAddressContainer.addView(itemAddress, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onShowStart(int type) {
        super.onShowStart(type);
        // Paired with onShowCompleted, so the loading dialog spans each presenter request.
        showLoadingDialog();
    }

    @Override
    public void onShowCompleted(int type) {
        super.onShowCompleted(type);
        dismissLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops bus events from reaching a screen that is being torn down. The
        // MapView is destroyed before super.onDestroy.
        BusProvider.getInstance().unregister(this);
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The MapView does not follow the activity lifecycle by itself, so pause and resume are
        // forwarded here.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Subscribe
    public void onCommentOrderEvent(CommentOrderEvent event) {
        // Reloading refreshes the action row after the comment dialog reports back.
        mPresenter.loadOrderDetail();
    }

    @Subscribe
    public void onWXPayEvent(WXPayEvent event) {
        // After payment this screen is replaced, not kept on the back stack.
        OrderAllotActivity.launch(this, mOrderId);
        finish();
    }
    /**
     * A latitude of exactly 0.0 counts as no position and hides the map, whatever the longitude.
     * Otherwise the start icon is shown as an InfoWindow offset by 10 and the map is centred on
     * the point.
     */
    public  void updateMap(double latitude,double longitude) {
        if (latitude == 0.0) {
            mMapView.setVisibility(View.GONE);
        } else {
            mMapView.setVisibility(View.VISIBLE);
            LatLng startLatLng = new LatLng(latitude, longitude);

            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.mipmap.icon_location_start);

            InfoWindow infoWindow = new InfoWindow(imageView, startLatLng, 10);
            mBaiduMap.showInfoWindow(infoWindow);
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(startLatLng);
            mBaiduMap.setMapStatus(u);

            // Zoom is a separate status update applied after centring, so both changes take
            // effect.
            MapStatusUpdate zoom = MapStatusUpdateFactory.zoomTo(18.0F);
            mBaiduMap.setMapStatus(zoom);
        }


    }
}
