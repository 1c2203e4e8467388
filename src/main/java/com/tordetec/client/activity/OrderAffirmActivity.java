/*
 * Shows an order draft passed in as OrderTempInfo, lets the user pick a coupon, a driver tip and a
 * payment method, and keeps the displayed total in step with those choices. Submitting passes the
 * payment type to OrderCreatePresenter, which reads the draft, coupon id and total back through
 * the View getters. The presenter reports the new order id through onOrderDetail and the payment
 * details through onSuccessed. Cash goes straight to OrderAllotActivity, Alipay results return
 * through the handler, and WeChat results arrive as a WXPayEvent on the bus. Every one of these
 * paths opens OrderAllotActivity with the id that onOrderDetail stored.
 */
package com.tordetec.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pay.ali.PayResult;
import com.pay.ali.ThirdPayUtils;
import com.squareup.otto.Subscribe;
import com.rennolix.library.event.BusProvider;
import com.rennolix.library.util.ToastUtils;
import com.tordetec.client.R;
import com.tordetec.client.dialog.FeeAddDialog;
import com.tordetec.client.entities.OrderTempInfo;
import com.tordetec.client.event.OrderCreatedEvent;
import com.tordetec.client.event.WXPayEvent;
import com.tordetec.client.mvp.contract.OrderCreateContract;
import com.tordetec.client.mvp.p.OrderCreatePresenter;
import com.tordetec.common.activity.BaseToolBarActivity;
import com.tordetec.common.entites.Address;
import com.tordetec.common.entites.CouponInfo;
import com.tordetec.common.entites.OrderDetail;
import com.tordetec.common.entites.OrderInfo;

import java.util.List;

import rx.functions.Action1;

/**
 * <p>订单确认页面</p>
 */

public class OrderAffirmActivity extends BaseToolBarActivity<OrderCreateContract.Presenter> implements
        OrderCreateContract.View {

    private static final String EXTRA_ORDER_TEMP_INFO = "EXTRA_ORDER_TEMP_INFO";

    private static final int CHOOSE_COUPON_CODE = 256;

    private OrderTempInfo mOrderTempInfo;

    private LayoutInflater mInflater;

    @BindView(R.id.txt_order_contact_driver)
    TextView        mTxtOrderContactDriver;
    @BindView(R.id.ll_address)
    LinearLayout    mLlAddress;
    @BindView(R.id.txt_estimate_price)
    TextView        mTxtEstimatePrice;
    @BindView(R.id.cb_pay_start)
    CheckBox        mCbPayStart;
    @BindView(R.id.cb_pay_end)
    CheckBox        mCbPayEnd;
    @BindView(R.id.txt_fee)
    TextView        mTxtFee;
    @BindView(R.id.txt_add_fee)
    TextView        mTxtAddFee;
    @BindView(R.id.txt_coupon_money)
    TextView        mTxtCouponMoney;
    @BindView(R.id.cb_wechat_pay)
    CheckBox        mCbWechatPay;
    @BindView(R.id.cb_ali_pay)
    CheckBox        mCbAliPay;
    @BindView(R.id.cb_xianjing_pay)
    CheckBox        mCbXianjingPay;
    @BindView(R.id.txt_wechat_pay)
    TextView        mTxtWechatPay;
    @BindView(R.id.txt_alipay)
    TextView        mTxtAlipay;

    /**
     * Price estimate taken from the draft; it is the base of calculateTotalPrice and the amount
     * the coupon picker is opened with.
     */
    private double mEnstimatePrice;
    /**
     * Tip chosen in the fee dialog, in whole yuan to match the "+N元" label; it is 0 until the user
     * sets one.
     */
    private int    mDriverFee;
    private FeeAddDialog mFeeAddDialog;
    /**
     * Discount of the chosen coupon; it stays 0, and mCouponId stays empty, until a coupon is
     * picked.
     */
    private double mCouponMoney;
    private String mCouponId = "";
    /**
     * Result of the most recent calculateTotalPrice call; getTotalMoney returns it as text.
     */
    private double mTotalMoney;

    /**
     * Set by onOrderDetail; used whenever the allocation screen is opened after payment.
     */
    private String mOrderId;
    /**
     * 这里获取到支付宝的回调
     */
    Handler handler = new Handler() {
        // Created while the activity is constructed on the main thread, so messages are handled
        // there and can show toasts and start activities.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // What 1 carries the raw result string from the Alipay call that was given this
                // handler.
                case 1:

                    PayResult payResult = new PayResult((String) msg.obj);
                    // 获取交易信息
                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus是否为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(OrderAffirmActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        OrderAllotActivity.launch(OrderAffirmActivity.this, mOrderId);
                        // Only a successful payment closes this screen; pending or failed results
                        // leave it open.
                        finish();

                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(OrderAffirmActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 订单支付失败
                            Toast.makeText(OrderAffirmActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };


    public static void launch(Context context, OrderTempInfo orderTempInfo) {
        Intent intent = new Intent(context, OrderAffirmActivity.class);
        intent.putExtra(EXTRA_ORDER_TEMP_INFO, orderTempInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_affirm);
        ButterKnife.bind(this);

        setTitle("订单确认");

        // Registration lets onWXPayEvent receive WeChat payment results; onDestroy undoes it.
        BusProvider.getInstance().register(this);

        Intent intent = getIntent();
        // The draft must be present, because the address rows and the estimate below read from it
        // directly.
        mOrderTempInfo = (OrderTempInfo) intent.getSerializableExtra(EXTRA_ORDER_TEMP_INFO);

        initAddress(intent);

        //初始化预估金额
        mEnstimatePrice = mOrderTempInfo.getEnstimatePrice();
        // For example, an estimate of 30.0 is shown as "30.0".
        mTxtEstimatePrice.setText("" + mEnstimatePrice);

        // Called here so that the pay button shows the estimate before any tip or coupon is
        // chosen.
        calculateTotalPrice();

        mPresenter = new OrderCreatePresenter(this);
    }

    @OnClick(R.id.ll_coupon_area)
    public void chooseCouponClick(){
        // The picker receives the estimate, not the current total.
        ChooseCouponActivity.launch(this, mEnstimatePrice, CHOOSE_COUPON_CODE);
    }

    /**
     * This handler and payEndClick keep the start/end pair of checkboxes mutually exclusive.
     */
    @OnClick(R.id.ll_pay_start)
    public void payStartClick(){
        mCbPayStart.setChecked(true);
        mCbPayEnd.setChecked(false);
    }

    @OnClick(R.id.ll_pay_end)
    public void payEndClick(){
        mCbPayStart.setChecked(false);
        mCbPayEnd.setChecked(true);
    }

    /**
     * Adds one row per draft address to mLlAddress, in list order.
     */
    private void initAddress(Intent intent) {
        mInflater = LayoutInflater.from(this);
        List<Address> list = mOrderTempInfo.getAddresses();
        for (Address address : list) {
            createAddress(address);
        }
    }

    /**
     * Method codes are 1 for Alipay, 2 for WeChat and 3 for cash; 1 is also sent when no box is
     * checked.
     */
    @OnClick(R.id.btn_order_contact_driver)
    public void submitOrderClick(){
        //先请求服务器
        int payType = 1;
        if(mCbAliPay.isChecked()){
            payType = 1;
        }else if(mCbXianjingPay.isChecked()){
            payType = 3;
        }else if(mCbWechatPay.isChecked()){
            payType = 2;
        }

        mPresenter.createOrder(payType);
    }

    /**
     * Each of the three payment handlers checks one box and clears the other two, so a click
     * leaves exactly one method checked.
     */
    @OnClick(R.id.ll_wechat_pay)
    public void wechatPayClick(){
        mCbWechatPay.setChecked(true);
        mCbAliPay.setChecked(false);
        mCbXianjingPay.setChecked(false);
    }

    @OnClick(R.id.ll_alipay)
    public void aliPayClick(){
        mCbAliPay.setChecked(true);
        mCbWechatPay.setChecked(false);
        mCbXianjingPay.setChecked(false);
    }

    @OnClick(R.id.ll_xianjing_pay)
    public void xianjingPayClick(){
        mCbAliPay.setChecked(false);
        mCbXianjingPay.setChecked(true);
        mCbWechatPay.setChecked(false);
    }

    @OnClick({R.id.txt_add_fee})
    public void addFeeClick(){
        // The dialog and its listener are created on the first click and reused on later clicks.
        if (mFeeAddDialog == null) {
            mFeeAddDialog = new FeeAddDialog(this);
            mFeeAddDialog.setOnChangeFeeListener(new Action1<Integer>() {
                @Override
                public void call(Integer integer) {
                    // A tip of 0 clears the fee text and restores the add label; a tip of 5 shows
                    // "+5元" with the change label.
                    if(integer == 0){
                        mTxtFee.setText("");
                        mTxtAddFee.setText("加小费");
                    }else {
                        mTxtFee.setText("+" + integer + "元");
                        mTxtAddFee.setText("改小费");
                    }
                    mDriverFee = integer;
                    // A tip change feeds straight into the total; for example, an estimate of 30.0
                    // plus a tip of 5 gives 35.0.
                    calculateTotalPrice();
                }
            });
        }
        mFeeAddDialog.show();
    }

    private void createAddress(Address address) {

        // Each row is inflated without a parent and gets its layout params when it is added below.
        View view = mInflater.inflate(R.layout.layout_order_address, null);
        ImageView imageView = view.findViewById(R.id.txt_address_icon);
        TextView txtTitle = view.findViewById(R.id.txt_address_title);
        TextView txtContent = view.findViewById(R.id.txt_address_content);
        // Type 1 marks the start, 2 a stop along the way and 3 the destination; other values keep
        // the icon and title from the layout.
        switch (address.getType()) {
            case 1: {
                imageView.setImageResource(R.mipmap.icon_dian_lanse);
                txtTitle.setText("始发地");
            }
            break;
            case 2: {
                imageView.setImageResource(R.mipmap.icon_dian_lvse);
                txtTitle.setText("途径地");
            }
            break;
            case 3: {
                imageView.setImageResource(R.mipmap.icon_dian_hongse);
                txtTitle.setText("目的地");
            }
            break;
        }

        txtContent.setText(address.getAddr_name());

        // Each row gets full width and a fixed height of dimen_40dp.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.dimen_40dp));
        mLlAddress.addView(view, params);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //选择优惠券返回
        if(resultCode == Activity.RESULT_OK){
            // Any OK result is read as a coupon pick. The coupon's cashed string must parse as a
            // number, and the new discount replaces any earlier one rather than adding to it.
            CouponInfo couponInfo = (CouponInfo) data.getSerializableExtra(ChooseCouponActivity.EXTRA_RESULT);
            double couponMoney = Double.parseDouble(couponInfo.getCashed());
            mCouponId = couponInfo.getC_id();
            mCouponMoney = couponMoney;
            mTxtCouponMoney.setText("-￥" + couponMoney);
            calculateTotalPrice();
        }
    }

    private void calculateTotalPrice(){
        // For example, an estimate of 30.0, a tip of 5 and a coupon of 10.0 give 25.0, shown as
        // "确认支付￥25.0".
        mTotalMoney = mEnstimatePrice + mDriverFee - mCouponMoney;
        mTxtOrderContactDriver.setText("确认支付￥" + mTotalMoney);
    }

    @Override
    public void onShowStart(int requestCode) {
        // Every request shows the loading dialog, whatever its request code.
        showLoadingDialog();
    }

    @Override
    public void onShowCompleted(int requestCode) {
        dismissLoadingDialog();
    }

    @Override
    public String getCouponId() {
        return mCouponId;
    }

    @Override
    public String getTotalMoney() {
        // Sends the total as the text of the double; for example, 25.0 becomes "25.0".
        return "" + mTotalMoney;
    }

    @Override
    public void onSuccessed(OrderInfo orderInfo, int payType) {
        dismissLoadingDialog();
        // The order detail supplies the amount and the serial number for third-party payment; the
        // amount charged is the server's total_money, not mTotalMoney.
        OrderDetail orderDetail = orderInfo.getOrder_detail();

        //如果为现金支付，直接跳转到订单分配页面
        if(payType == 3){
            // Cash (type 3) skips third-party payment and goes to the allocation screen at once.
            ToastUtils.showShortToast(this, "支付成功");
            OrderAllotActivity.launch(this, mOrderId);
            finish();
        }else{
            ThirdPayUtils payUtils = new ThirdPayUtils(this);
            String money = orderDetail.getTotal_money();
            // Alipay reports back through handler. Every other non-cash type goes to WeChat Pay,
            // whose result arrives as a WXPayEvent.
            if(payType == 1){
                //支付宝支付
                payUtils.callAlipay(money, orderDetail.getPay_serial_number(), "订单费用", "订单内容", "http://203.0.113.10/app/api/payment/aliPay", handler);
            }else{
                payUtils.callWeixinPay(money, orderDetail.getPay_serial_number());
            }
        }
    }

    @Override
    public OrderTempInfo getOrderTempInfo() {
        return mOrderTempInfo;
    }

    @Override
    public void onAddressList(List<Address> addresses) {

    }

    @Override
    public void onOrderDetail(OrderDetail detail) {
        // Stores the id needed by every later jump to OrderAllotActivity, then announces the new
        // order on the bus.
        mOrderId = detail.getOrderid();
        BusProvider.getInstance().post(new OrderCreatedEvent());
    }


    @Override
    protected void onDestroy() {
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onWXPayEvent(WXPayEvent event){
        // Any WXPayEvent is taken as a finished payment, whereas the Alipay path checks the result
        // status first.
        OrderAllotActivity.launch(this, mOrderId);
        finish();
    }

}
