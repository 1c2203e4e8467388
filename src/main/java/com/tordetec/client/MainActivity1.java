/*
 * Activity whose single text view opens an order-cancel dialog. The dialog's positive button shows
 * a contact-driver toast, and its cancel button shows a toast and then opens a confirmation
 * dialog. When the permission request with code 1 is granted, the activity opens a writable
 * database and passes it to ApiWrapper.getCity; when it is denied, the activity toasts a
 * location-permission failure.
 */
package com.tordetec.client;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennolix.library.base.BaseActivity;
import com.rennolix.library.util.ToastUtils;
import com.tordetec.client.dialog.OrderCancelDialog;
import com.tordetec.client.dialog.OrderCancelOkDialog;
import com.tordetec.common.db.MySQLiteOpenHelper;
import com.tordetec.common.http.ApiWrapper;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;

public class MainActivity1 extends BaseActivity {

    @BindView(R.id.tv_showMvp)
    TextView mTvShowMvp;

    private SQLiteOpenHelper myOpenHelper;

    private SQLiteDatabase sqlitedb;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binds the @BindView field and the @OnClick handler, so it must follow setContentView,
        // which creates those views.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_showMvp)
    public void showClick() {
        OrderCancelDialog dialog = new OrderCancelDialog(this);
        dialog.setOnPositiveButtonClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ToastUtils.showShortToast(MainActivity1.this, "联系司机");
            }
        });
        dialog.setOnCancelButtonClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ToastUtils.showShortToast(MainActivity1.this, " 取消订单");
                OrderCancelOkDialog orderCancelOkDialog = new OrderCancelOkDialog(MainActivity1.this);
                orderCancelOkDialog.show();
            }
        });
        dialog.show();
    }

    /**
     * Called by PermissionGen when the request with code 1 is granted, so this code must match the
     * one used when asking for the permission.
     */
    @PermissionSuccess(requestCode = 1)
    public void doSomething() {
        myOpenHelper = new MySQLiteOpenHelper(this);
        // getWritableDatabase may create or upgrade the database on its first call; the helper and
        // the database are kept in fields, not locals.
        sqlitedb = myOpenHelper.getWritableDatabase();

        ApiWrapper.getInstance().getCity(sqlitedb);

    }

    /**
     * Counterpart callback for a denied request with the same code 1.
     */
    @PermissionFail(requestCode = 1)
    public void doFailSomething() {
        ToastUtils.showShortToast(this, "获取定位权限失败");
    }
}
