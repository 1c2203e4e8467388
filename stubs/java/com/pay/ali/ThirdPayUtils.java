// Stand-in for the project's Alipay/WeChat pay wrapper: billing is unavailable, so every payment answers unpaid.
package com.pay.ali;

import android.content.Context;
import android.os.Handler;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class ThirdPayUtils {

    private final Context mContext;

    public ThirdPayUtils(Context context) {
        mContext = context;
    }

    /** The answer comes back as the Handler's message 1 with the raw result: status 4000, payment failed. */
    public void callAlipay(String money, String outTradeNo, String subject, String body, String notifyUrl, Handler handler) {
        handler.obtainMessage(1, "resultStatus={4000};result={};memo={订单支付失败}").sendToTarget();
    }

    /** The answer reaches the app's WXPayEntryActivity, as from WeChat. */
    public void callWeixinPay(String money, String outTradeNo) {
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.prepayId = outTradeNo;
        api.sendReq(req);
    }
}
