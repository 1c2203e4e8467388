// Stand-in for the WeChat SDK's WXAPIFactory: no WeChat here, so every payment comes back unpaid (errCode -1).
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    private static final String EXTRA_PAY_RESULT = "stub_wxapi_pay_result";

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            /** Answers a pay request as WeChat would: by starting the app's .wxapi.WXPayEntryActivity. */
            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof PayReq)) {
                    return false;
                }
                Intent intent = new Intent().setClassName(context.getPackageName(),
                        context.getPackageName() + ".wxapi.WXPayEntryActivity");
                intent.putExtra(EXTRA_PAY_RESULT, true);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return true;
            }

            /** A pay result intent always carries the failure ERR_COMM (-1); any other intent is not ours. */
            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.getBooleanExtra(EXTRA_PAY_RESULT, false)) {
                    return false;
                }
                BaseResp resp = new BaseResp() {
                };
                resp.errCode = -1;
                handler.onResp(resp);
                return true;
            }
        };
    }
}
