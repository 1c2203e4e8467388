/*
 * Draws a list of strings as fixed-height rows stacked around the view's vertical centre, with the
 * row at mSelected on the band between two divider lines. A vertical drag adds to mOffset, which
 * shifts every row. Each time the offset passes half a row, it is traded for a one-step change of
 * mSelected, so mOffset stays within half a row of zero. The listener hears selecting on each
 * change during a drag, and endSelect when the gesture ends after the offset snaps back.
 */
package com.tordetec.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向滚轮选择器，中间一行为选中项
 */
public class WheelView extends View {

    /**
     * Both callbacks receive the index into the data list and its text; selecting may fire many
     * times per drag, endSelect once per lifted or cancelled gesture on a non-empty list.
     */
    public interface OnSelectListener {
        void endSelect(int id, String text);

        void selecting(int id, String text);
    }

    private static final int VISIBLE_ITEMS = 5;
    private List<String> mData = new ArrayList<>();
    private int mSelected;
    /**
     * Pixel shift of all rows from their rest position, positive downward; kept within half an
     * item height while dragging.
     */
    private float mOffset;
    private float mLastY;
    private float mItemHeight;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mLinePaint = new Paint();
    private OnSelectListener mOnSelectListener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Rows are 40 dp, so the preferred height of five rows is 200 dp; at density 2 that is 80
        // px per row and 400 px in all.
        mItemHeight = 40 * density;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(Color.parseColor("#D1D1D1"));
        mLinePaint.setStrokeWidth(density);
    }

    public void setData(List<String> data) {
        mData = data == null ? new ArrayList<String>() : data;
        if (mSelected >= mData.size()) {
            mSelected = 0;
        }
        mOffset = 0;
        invalidate();
    }

    /** 设置选中项，不回调监听 */
    public void setDefault(int index) {
        if (index >= 0 && index < mData.size()) {
            mSelected = index;
            mOffset = 0;
            invalidate();
        }
    }

    public int getSelected() {
        return mSelected;
    }

    public String getSelectedText() {
        return mData.isEmpty() ? "" : mData.get(mSelected);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (mItemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float density = getResources().getDisplayMetrics().density;
        canvas.drawLine(0, centerY - mItemHeight / 2, getWidth(), centerY - mItemHeight / 2, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2, getWidth(), centerY + mItemHeight / 2, mLinePaint);
        for (int i = 0; i < mData.size(); i++) {
            // Row i sits (i - mSelected) rows from centre; e.g. mSelected 3 with 80 px rows puts
            // row 1 at 160 px above centre, plus the drag offset.
            float y = centerY + (i - mSelected) * mItemHeight + mOffset;
            if (y < -mItemHeight || y > getHeight() + mItemHeight) continue;
            boolean selected = i == mSelected;
            mPaint.setTextSize((selected ? 17 : 14) * density);
            mPaint.setColor(selected ? Color.parseColor("#2f2f2f") : Color.parseColor("#999999"));
            // Subtracting half of ascent plus descent puts the text's visual middle on y.
            canvas.drawText(mData.get(i), getWidth() / 2f, y - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                int old = mSelected;
                // Dragging down past half a row selects the previous item; with 80 px rows an
                // offset of 50 becomes mSelected - 1 and offset -30.
                while (mOffset > mItemHeight / 2 && mSelected > 0) {
                    mSelected--;
                    mOffset -= mItemHeight;
                }
                while (mOffset < -mItemHeight / 2 && mSelected < mData.size() - 1) {
                    mSelected++;
                    mOffset += mItemHeight;
                }
                // At the first or last item the loops cannot step, so the offset is clamped here
                // instead.
                mOffset = Math.max(-mItemHeight / 2, Math.min(mItemHeight / 2, mOffset));
                if (old != mSelected && mOnSelectListener != null) {
                    mOnSelectListener.selecting(mSelected, getSelectedText());
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps back so the chosen row rests exactly on the band.
                mOffset = 0;
                invalidate();
                if (mOnSelectListener != null && !mData.isEmpty()) {
                    mOnSelectListener.endSelect(mSelected, getSelectedText());
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
