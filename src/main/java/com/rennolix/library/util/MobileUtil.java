/*
 * Phone helpers. callMobile places a call directly; if startActivity throws a SecurityException,
 * it shows a dialog whose positive button opens this app's system details settings.
 * dialPhoneNumber only opens the dialer with the number filled in. Any other failure in either
 * method is printed and swallowed.
 */
package com.rennolix.library.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

public class MobileUtil {

    public static void callMobile(Context context, String phoneNumber) {
        // A null or empty number does nothing, so no intent is sent.
        if (!TextUtils.isEmpty(phoneNumber)) {
            try {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                context.startActivity(intent);
            } catch (SecurityException e) {
                // ACTION_CALL needs the call-phone permission, and without it startActivity throws
                // a SecurityException, so the user is sent towards settings instead.
                showPromissDialog(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 打开拨号界面
    public static void dialPhoneNumber(Context context, String phoneNumber) {
        try {
            // ACTION_DIAL needs no permission because the user confirms the call in the dialer, so
            // no permission dialog is shown here.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void showPromissDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("帮助");
        builder.setMessage("缺少拨打电话权限。\n请点击\"设置\"-\"权限管理\"-打开\"电话\"权限");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                launchSetting(context);
            }
        });
        builder.create().show();
    }

    private static void launchSetting(final Context context) {
        // The package: URI opens this app's own details page, where its permissions can be
        // changed.
        Uri packageURI = Uri.parse("package:" + context.getPackageName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        context.startActivity(intent);
    }
}
