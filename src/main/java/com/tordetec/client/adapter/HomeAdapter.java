/*
 * Adapter with a header view that lists vehicle categories. For each item, convert loads the image
 * through GlideUtil and fills the title, price and distance, load, size and extra-distance fee.
 * Only the price part of the price line is colored.
 */
package com.tordetec.client.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.rennolix.library.adapter.BaseHeaderAdapter;
import com.tordetec.client.R;
import com.tordetec.common.entites.HomeCategory;
import com.tordetec.common.util.GlideUtil;

public class HomeAdapter extends BaseHeaderAdapter<HomeCategory> {

    public HomeAdapter(Context context, View headerView) {
        super(context, headerView);
    }
    @Override
    protected int getItemLayoutId() {
        return R.layout.item_home;
    }

    @Override
    protected void convert(com.rennolix.library.adapter.ViewHolder viewHolder, HomeCategory item) {
        ImageView imgIcon = viewHolder.getView(R.id.img_icon);
        GlideUtil.with(mContext, item.getImage()).into(imgIcon);
        viewHolder.setText(R.id.txt_title, item.getTitle());
        String price = item.getPrice() + "元";
        String unit = " (" + item.getUnit() + "公里)";
        // With price 30 and unit 5 the text is "30元 (5公里)". The span below colors "30元", the first
        // 3 characters, in #e4500e and leaves the distance part plain.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(price + unit);
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#e4500e")), 0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.setText(R.id.txt_price, stringBuilder);
        viewHolder.setText(R.id.txt_weight, "载重：" + item.getWeight());
        viewHolder.setText(R.id.txt_capacity, "长*宽*高：" + item.getCapacity());
        viewHolder.setText(R.id.txt_beyond_unit, "超公里费：" + item.getBeyond_unit() + "元/公里");
    }
}
