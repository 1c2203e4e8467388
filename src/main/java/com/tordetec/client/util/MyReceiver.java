/*
 * Handles JPush broadcasts in two ways. A registration-ID broadcast triggers a presenter push
 * call. A received notification is acted on only when the app's process is not in the background
 * and a user is logged in; its extras are then unpacked into a MessageParamData. A parsed message
 * always goes to PlayerService, and the order-finished category opens the comment dialog first.
 * Other actions are ignored.
 */
package com.tordetec.client.util;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rennolix.library.http.ApiError;
import com.tordetec.client.activity.CommentDialogActivity;
import com.tordetec.client.entities.MessageParamData;
import com.tordetec.client.mvp.contract.PushContract;
import com.tordetec.client.mvp.p.PushPresenter;
import com.tordetec.client.serivce.PlayerService;
import com.tordetec.common.entites.TabMyInfo;

import java.util.List;

public class MyReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(JPushInterface.ACTION_NOTIFICATION_RECEIVED)) {
            //不在后台且已登录时处理通知
            if (!isBackground(context)&&UserUtil.isLogin(context)) {
                toActivity(context, intent);
            }
        } else if (intent.getAction().equals(JPushInterface.ACTION_REGISTRATION_ID)) {
            push(context);
        }
    }


    /**
     * Finds this app's own process among the running ones and reports true only when its
     * importance is exactly IMPORTANCE_BACKGROUND. Any other importance, or no matching process,
     * gives false, so the notification is still handled.
     */
    public static boolean isBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance ==
                        ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 推送
     *
     * @param context
     */
    private void push(Context context) {
        // The view handed to the presenter only supplies the context; every display callback is
        // empty, so the outcome of the push call is not shown anywhere.
        PushPresenter mPushPresenter = new PushPresenter(new PushContract.View() {
            @Override
            public void setPresenter(PushContract.Presenter presenter) {
            }

            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public void onShowStart(int requestCode) {

            }

            @Override
            public void onShowCompleted(int requestCode) {

            }

            @Override
            public void onShowError(int requestCode, ApiError error) {
            }

            @Override
            public void onMyTabInfo(TabMyInfo tabMyInfo) {

            }
        });
        mPushPresenter.push();
    }

    private void toActivity(Context context, Intent intent) {
        final Bundle bundle = intent.getExtras();
        String eMsg=null;
        // The JPush extra is a JSON object whose "eMsg" field holds a second JSON string, which is
        // parsed again into MessageParamData.
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        JSONObject jObject = JSON.parseObject(extra);

        eMsg= jObject.getString("eMsg");

        MessageParamData datas = JSON.parseObject(eMsg, MessageParamData.class);
        // A notification without that message is none of the app's own.
        if (datas == null) {
            return;
        }
        if (datas.getCategory() == MessageParamData.YL_CATEGORY_ORDER_FINISHED_TO_USER) {
            //收到配送员完成订单消息
            toDistributionEval(context, datas);
        }
        // Runs for every category, after the optional comment dialog, handing the parsed message
        // to PlayerService as an extra.
        Intent intentService = new Intent(context, PlayerService.class);
        intentService.putExtra(PlayerService.EXTRA_INFO, datas);
        context.startService(intentService);
    }

    /**
     * 收到配送员完成订单消息
     * 去评论
     */
    private void toDistributionEval(Context context, MessageParamData datas) {
            Intent i = new Intent(context, CommentDialogActivity.class);
            i.putExtra(CommentDialogActivity.EXTRA_ORDER_ID, datas.getOrderId());
            // NEW_TASK is needed because a receiver's context is not an activity. CLEAR_TOP closes
            // activities above an already running CommentDialogActivity in that task instead of
            // stacking another one.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(i);

    }
}
