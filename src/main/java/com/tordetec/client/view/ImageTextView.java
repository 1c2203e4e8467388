/*
 * Lays out a fixed-size image above a centred title in a vertical LinearLayout, with both child
 * views built in code. setImageView loads a network image into the image through GlideUtil, and
 * setText sets the title.
 */
package com.tordetec.client.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordetec.common.util.GlideUtil;

/**
 * 上图下文：网络图片 + 标题
 */
public class ImageTextView extends LinearLayout {
    private ImageView mImageView;
    private TextView mTextView;

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // 89 by 46 dp converted to pixels with the screen density: at density 2 this is 178 by 92
        // px.
        addView(mImageView, new LayoutParams((int) (89 * density), (int) (46 * density)));
        mTextView = new TextView(context);
        mTextView.setTextColor(Color.parseColor("#2f2f2f"));
        mTextView.setGravity(Gravity.CENTER);
        addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(String text) {
        mTextView.setText(text);
    }

    public void setImageView(String url) {
        GlideUtil.with(getContext(), url).into(mImageView);
    }
}
