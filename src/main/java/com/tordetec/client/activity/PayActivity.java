/*
 * Pays an existing order. The total from the passed OrderDetail, minus any coupon picked on
 * ChooseCouponActivity, is shown on the pay button. Pressing the button asks the presenter to
 * create the order, with pay type 2 for the WeChat radio button and 1 otherwise. The presenter
 * reads order id, total and coupon id back through the View getters and answers in onSuccessed,
 * which starts Alipay or WeChat payment. Alipay reports to mHandler and WeChat to the event bus as
 * WXPayEvent; both success paths open OrderAllotActivity for the order and close this page.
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
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pay.ali.PayResult;
import com.pay.ali.ThirdPayUtils;
import com.rennolix.library.event.BusProvider;
import com.rennolix.library.util.ToastUtils;
import com.squareup.otto.Subscribe;
import com.tordetec.client.R;
import com.tordetec.client.event.WXPayEvent;
import com.tordetec.client.mvp.contract.OrderConfirmContract;
import com.tordetec.client.mvp.p.OrderConfirmPresenter;
import com.tordetec.common.activity.BaseToolBarActivity;
import com.tordetec.common.entites.CouponInfo;
import com.tordetec.common.entites.OrderDetail;
import com.tordetec.common.entites.OrderInfo;

/**
 * 支付已有订单: confirms the order with its total and coupon, then pays it online as
 * OrderAffirmActivity does (1 Alipay, 2 WeChat).
 */
public class PayActivity extends BaseToolBarActivity<OrderConfirmContract.Presenter> implements
        OrderConfirmContract.View {

    private static final String EXTRA_ORDER_DETAIL = "EXTRA_ORDER_DETAIL";

    private static final int CHOOSE_COUPON_CODE = 256;

    private OrderDetail mOrderDetail;
    private double mOrderMoney;
    private double mCouponMoney;
    /**
     * Empty until a coupon is chosen; getCouponId hands it to the presenter.
     */
    private String mCouponId = "";
    /**
     * Order money minus coupon money. calculateTotalPrice recomputes it, and getTotalMoney sends
     * it as text.
     */
    private double mTotalMoney;

    private TextView mTxtCouponMoney;
    private TextView mTxtPay;
    private RadioGroup mRgPay;

    /**
     * 支付宝的回调
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only messages with what 1 are handled. Their obj is the Alipay result string, which
            // PayResult parses.
            if (msg.what == 1) {
                String resultStatus = new PayResult((String) msg.obj).getResultStatus();
                // Status "9000" counts as paid. "8000" shows a toast that the result is being
                // confirmed, and any other status shows a failure toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    paySuccessed();
                } else {
                    ToastUtils.showShortToast(PayActivity.this, TextUtils.equals(resultStatus, "8000") ? "支付结果确认中" : "支付失败");
                }
            }
        }
    };

    public static void launch(Context context, OrderDetail orderDetail) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra(EXTRA_ORDER_DETAIL, orderDetail);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        setTitle("订单支付");
        BusProvider.getInstance().register(this);

        mOrderDetail = (OrderDetail) getIntent().getSerializableExtra(EXTRA_ORDER_DETAIL);
        // Parsed once. A total that is not a number makes parseDouble throw here, before the page
        // is shown.
        mOrderMoney = Double.parseDouble(mOrderDetail.getTotal_money());
        ((TextView) findViewById(R.id.txt_order_money)).setText("订单金额：￥" + mOrderMoney);

        mTxtCouponMoney = findViewById(R.id.txt_coupon_money);
        mTxtCouponMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseCouponActivity.launch(PayActivity.this, mOrderMoney, CHOOSE_COUPON_CODE);
            }
        });
        mRgPay = findViewById(R.id.rg_pay);
        mTxtPay = findViewById(R.id.txt_pay);
        mTxtPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The WeChat button maps to 2. Anything else, including no checked button, maps to
                // 1, and onSuccessed gets this value back as payType.
                mPresenter.createOrder(mRgPay.getCheckedRadioButtonId() == R.id.rb_wechat_pay ? 2 : 1);
            }
        });
        calculateTotalPrice();

        // The presenter is created last. The click listener above only reaches it after onCreate
        // has returned.
        mPresenter = new OrderConfirmPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //选择优惠券返回
        if (resultCode == Activity.RESULT_OK) {
            // Any OK result is read as a coupon, since the coupon page is the only page this
            // activity starts for a result.
            CouponInfo couponInfo = (CouponInfo) data.getSerializableExtra(ChooseCouponActivity.EXTRA_RESULT);
            mCouponId = couponInfo.getC_id();
            mCouponMoney = Double.parseDouble(couponInfo.getCashed());
            mTxtCouponMoney.setText("优惠券  -￥" + mCouponMoney);
            calculateTotalPrice();
        }
    }

    private void calculateTotalPrice() {
        // Example: order 30.0 with a 5.0 coupon gives 25.0. With no coupon, mCouponMoney stays 0
        // and the total equals the order money.
        mTotalMoney = mOrderMoney - mCouponMoney;
        mTxtPay.setText("确认支付￥" + mTotalMoney);
    }

    private void paySuccessed() {
        ToastUtils.showShortToast(this, "支付成功");
        OrderAllotActivity.launch(this, mOrderDetail.getOrderid());
        finish();
    }

    @Override
    public String getOrderId() {
        return mOrderDetail.getOrderid();
    }

    @Override
    public String getTotalMoney() {
        // Sent as the double's text, so 25.0 becomes "25.0".
        return "" + mTotalMoney;
    }

    @Override
    public String getCouponId() {
        return mCouponId;
    }

    @Override
    public void onSuccessed(OrderInfo orderInfo, int payType) {
        OrderDetail orderDetail = orderInfo.getOrder_detail();
        ThirdPayUtils payUtils = new ThirdPayUtils(this);
        // Pays the total from the order detail the presenter returned, not mTotalMoney.
        String money = orderDetail.getTotal_money();
        if (payType == 1) {
            // The Alipay result comes back on mHandler.
            payUtils.callAlipay(money, orderDetail.getPay_serial_number(), "订单费用", "订单内容", "http://203.0.113.10/app/api/payment/aliPay", mHandler);
        } else {
            payUtils.callWeixinPay(money, orderDetail.getPay_serial_number());
        }
    }

    @Override
    protected void onDestroy() {
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onWXPayEvent(WXPayEvent event) {
        // WeChat payment reports through the bus. This handler opens the allotment page without
        // reading the event's content.
        OrderAllotActivity.launch(this, mOrderDetail.getOrderid());
        finish();
    }
}
