/*
 * Shows a rating dialog for a single order. launch() puts the order id into the intent, and
 * onCreate sizes the window, hides the dialog body and asks the presenter to load that order. When
 * the details arrive, the body becomes visible and shows the order id. The confirm button sends
 * the whole-star rating, together with the order id and the order's user action, back to the
 * presenter. A successful comment closes the activity, and so does an error on any request; a
 * loading dialog is shown between the start and completion callbacks.
 */
package com.tordetec.client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennolix.library.http.ApiError;
import com.rennolix.library.util.ToastUtils;
import com.tordetec.client.R;
import com.tordetec.client.mvp.contract.CommentContract;
import com.tordetec.client.mvp.p.CommentPresenter;
import com.tordetec.common.entites.OrderDetail;
import com.tordetec.common.entites.OrderInfo;

/**
 *  评论
 */
public class CommentDialogActivity extends BaseFullActivity<CommentContract.Presenter> implements  CommentContract.View{

    /**
     * Intent extra key for the order id, written by launch().
     */
    public static final String EXTRA_ORDER_ID = "EXTRA_ORDER_ID";

    @BindView(R.id.dialog_layout)
    LinearLayout mDialogLayout;
    @BindView(R.id.pinglun_tv)
    TextView mPinglunTv;
    @BindView(R.id.app_ratingbar)
    RatingBar mAppRatingbar;

    /**
     * Stays null until onLoadDetailsSuccessed runs, so a confirm tap before the details load does
     * nothing.
     */
    private OrderDetail mOrderDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_dialog);
        ButterKnife.bind(this);

        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        // The width is 70% of the display width, truncated to an int; for example, a 1080 px wide
        // display gives a 756 px window.
        wl.width = (int) (display.getWidth() * 0.7); //设置窗口宽度为屏幕0.7
        getWindow().setAttributes(wl);


        // The body stays hidden until the order details arrive, so the user never sees it with
        // empty fields.
        mDialogLayout.setVisibility(View.GONE);
        // The presenter must exist before the next line, which uses it to start loading.
        mPresenter = new CommentPresenter(this);

        mPresenter.loadOrderDetails(getIntent().getStringExtra(EXTRA_ORDER_ID));

    }

    public static void launch(Context context,String orderid){
        Intent intent = new Intent(context, CommentDialogActivity.class);
        intent.putExtra(EXTRA_ORDER_ID,orderid);
        context.startActivity(intent);
    }

    @Override
    public void onLoadDetailsSuccessed(OrderInfo orderInfo) {
        mOrderDetail = orderInfo.getOrder_detail();

        mDialogLayout.setVisibility(View.VISIBLE);
        mPinglunTv.setText(orderInfo.getOrder_detail().getOrderid());

    }

    @Override
    public void onCommentSuccessed() {
        finish();
    }

    @Override
    public void onShowStart(int requestCode) {
        super.onShowStart(requestCode);
        showLoadingDialog();
    }

    @Override
    public void onShowCompleted(int requestCode) {
        super.onShowCompleted(requestCode);
        dismissLoadingDialog();
    }

    @Override
    public void onShowError(int requestCode, ApiError e) {
        super.onShowError(requestCode, e);
        // Any failed request closes the dialog, whether it was loading the details or sending the
        // comment.
        finish();
    }

    @OnClick(R.id.qr_tv)
    public void commentClick(){
        if (mOrderDetail!=null){
            // The float rating is truncated, so 2.5 becomes 2 and any rating below 1 becomes 0,
            // which the next check rejects with a toast.
            int numStars = (int) mAppRatingbar.getRating();
            if (numStars==0){
                ToastUtils.showShortToast(this,"评星必须大于1");
            }else {
                mPresenter.commentOrder(mOrderDetail.getOrderid(),mOrderDetail.getOrder_action().getUser_action(),numStars);
            }
        }
    }

}
