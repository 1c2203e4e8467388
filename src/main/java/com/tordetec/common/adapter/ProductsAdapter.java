/*
 * Shows each GoodsProducts as a centred TextView reading spec and unit joined by a slash, with the
 * text and a 2 px border in one colour chosen by the item's click flag. A convertView handed back
 * by the list is reused, and the colour and border are set again on every bind, so a reused view
 * never keeps another item's look. A null list gives a count of zero.
 */
package com.tordetec.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tordetec.common.entites.GoodsProducts;

import java.util.List;

/**
 * 商品规格，选中的规格描红
 */
public class ProductsAdapter extends BaseAdapter {
    private Context mContext;
    private List<GoodsProducts> mList;

    public ProductsAdapter(Context context, List<GoodsProducts> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public GoodsProducts getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(mContext);
            // Padding is 8 dp on the sides and 4 dp at top and bottom.
            int padding = (int) (8 * mContext.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding / 2, padding, padding / 2);
            textView.setGravity(Gravity.CENTER);
        }
        GoodsProducts products = getItem(position);
        int color = products.isClick() ? Color.parseColor("#e4500e") : Color.parseColor("#666666");
        textView.setText(products.getPdt_spec() + "/" + products.getUnit());
        textView.setTextColor(color);
        GradientDrawable border = new GradientDrawable();
        border.setStroke(2, color);
        textView.setBackgroundDrawable(border);
        return textView;
    }
}
