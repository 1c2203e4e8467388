/*
 * Binds one coupon row: the amount split into whole and fractional parts, the title, the minimum
 * spend, and the valid dates shortened to day precision. A tap passes the coupon to the callback
 * given by the adapter.
 */
package com.tordetec.client.adapter;

import android.content.Context;
import android.view.View;

import com.rennolix.library.adapter.SingleTypeAdapter;
import com.rennolix.library.adapter.SingleTypeViewHolder;
import com.rennolix.library.util.DateUtils;
import com.tordetec.client.R;
import com.tordetec.common.entites.CouponInfo;

import rx.functions.Action1;

public class CouponListViewHolder extends SingleTypeViewHolder<CouponInfo> {

    private final Action1<CouponInfo> mAction1;

    public CouponListViewHolder(View itemView, Context context, Action1<CouponInfo> action1) {
        super(itemView, context);
        mAction1 = action1;
    }

    @Override
    public void setUpView(CouponInfo info, int position, SingleTypeAdapter singleAdapter) {
        // Splits on a literal dot, so "12.50" shows "12" and ".50". cashed must contain a dot, or
        // price[1] throws ArrayIndexOutOfBoundsException.
        String[] price = info.getCashed().split("\\.");
        setText(R.id.txt_price_of_yuan, price[0]);
        setText(R.id.txt_price_of_jiao, "." + price[1]);
        setText(R.id.txt_title, info.getC_titles());
        setText(R.id.txt_price_of_expenditure, "满" + info.getExpenditure() + "元可用");
        // DateUtils.prase converts the date-time string to the date-only format; the end date
        // below is converted the same way.
        String startTime = DateUtils.prase(info.getC_stime(), DateUtils.DATE_FORMAT_DATETIME, DateUtils.DATE_FORMAT_DATE);
        String endTime = DateUtils.prase(info.getC_etime(), DateUtils.DATE_FORMAT_DATETIME, DateUtils.DATE_FORMAT_DATE);
        setText(R.id.txt_time, startTime + " - " + endTime);
    }

    @Override
    protected boolean isItemClickEnable() {
        return true;
    }

    @Override
    protected void onItemClick(CouponInfo datas) {
        // With a null callback a tap does nothing.
        if(mAction1 != null) {
            mAction1.call(datas);
        }
    }
}
