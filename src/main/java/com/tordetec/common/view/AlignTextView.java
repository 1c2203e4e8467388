/*
 * Spreads a string's characters across the padded width, drawing them one at a time with equal
 * gaps. setAlingText also hands the text to TextView, whose measurement supplies the height and
 * baseline. When the width is not fixed, onMeasure widens the view to MIN_CHARS or more
 * text-size-wide characters.
 */
package com.tordetec.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 标题两端对齐：字符均匀铺满同一宽度（至少4个字宽）
 */
public class AlignTextView extends TextView {
    private static final int MIN_CHARS = 4;
    private String mAlignText = "";

    public AlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAlingText(String text) {
        mAlignText = text == null ? "" : text;
        setText(mAlignText);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            int chars = Math.max(MIN_CHARS, mAlignText.length());
            // E.g. 40 px text, three characters and 10 px padding per side: max(4, 3) * 40 + 20 =
            // 180 px.
            int width = (int) (getPaint().getTextSize() * chars) + getPaddingLeft() + getPaddingRight();
            setMeasuredDimension(resolveSize(width, widthMeasureSpec), getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Fewer than two characters leave no gap to spread, so TextView draws them normally.
        if (TextUtils.isEmpty(mAlignText) || mAlignText.length() < 2) {
            super.onDraw(canvas);
            return;
        }
        getPaint().setColor(getCurrentTextColor());
        float left = getPaddingLeft();
        float room = getWidth() - left - getPaddingRight();
        float charsWidth = getPaint().measureText(mAlignText);
        // Spare width is split over length - 1 gaps; 180 px of room with 120 px of glyphs over 4
        // chars gives 20 px each.
        float gap = (room - charsWidth) / (mAlignText.length() - 1);
        float y = getBaseline();
        for (int i = 0; i < mAlignText.length(); i++) {
            String c = String.valueOf(mAlignText.charAt(i));
            canvas.drawText(c, left, y, getPaint());
            left += getPaint().measureText(c) + gap;
        }
    }
}
