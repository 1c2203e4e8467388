/*
 * Receives the result of a WeChat payment. The WeChat API object parses the launching intent and
 * calls back into onResp. onResp turns the error code into a toast and records success in a
 * process-wide static flag. When the code is 0 it also posts a payment event on the shared bus,
 * and each known code closes the screen. An intent delivered later to the running instance is
 * parsed the same way.
 */
package com.tordetec.client.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.rennolix.library.event.BusProvider;
import com.rennolix.library.util.ToastUtils;
import com.tordetec.client.event.WXPayEvent;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;

    /**
     * Static, so it outlives this screen: it is set true only for code 0 and false for codes -1 to
     * -5, and any other code leaves its previous value.
     */
    public static boolean WXPAYSTATE = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored first so that later getIntent calls see the newest payment result, not the one
        // the screen was created with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e("====微信支付返回码====", resp.errCode + "");
        // Codes outside 0 to -5 match no branch, so they give no toast, no flag change and no
        // finish.
        if (resp.errCode == 0) {
            WXPAYSTATE = true;
            ToastUtils.showShortToast(getApplicationContext(), "支付成功");
            // Only the success branch posts WXPayEvent, so bus subscribers hear nothing for any
            // other code.
            BusProvider.getInstance().post(new WXPayEvent());
            finish();
        } else if (resp.errCode == -1) {
            WXPAYSTATE = false;
            ToastUtils.showShortToast(getApplicationContext(), "支付失败");
            finish();

        } else if (resp.errCode == -2) {
            WXPAYSTATE = false;
            ToastUtils.showShortToast(getApplicationContext(), "用户取消");
            finish();

        } else if (resp.errCode == -3) {
            WXPAYSTATE = false;
            ToastUtils.showShortToast(getApplicationContext(), "发送失败");
            finish();

        } else if ((resp.errCode == -4)) {
            WXPAYSTATE = false;
            ToastUtils.showShortToast(getApplicationContext(), "认证失败");
            finish();

        } else if (resp.errCode == -5) {
            WXPAYSTATE = false;
            ToastUtils.showShortToast(getApplicationContext(), "不支持微支付");
            finish();

        }

    }
}
