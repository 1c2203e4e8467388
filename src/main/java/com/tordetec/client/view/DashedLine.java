/*
 * Draws one dashed line, horizontal across the view's width or vertical down its height, with
 * colour and orientation read once from XML attributes in the constructor.
 */
package com.tordetec.client.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.support.annotation.IntDef;
import android.util.AttributeSet;
import android.view.View;

import com.tordetec.client.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DashedLine extends View {

    /**
     * 分割线模式: 水平
     */
    private static final int HORIZONTAL = 0;
    /**
     * 分割线模式: 垂直
     */
    private static final int VERTICAL = 1;


    @IntDef({HORIZONTAL, VERTICAL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface OrientationMode {

    }

    private int mLineColor = Color.GRAY;
    Paint paint = new Paint();
    @OrientationMode
    private int mOrientation = HORIZONTAL;


    /**
     * This is the only constructor, so the view is built by layout inflation or with explicit
     * attributes.
     */
    public DashedLine(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DashedLine);

        mLineColor = a.getColor(R.styleable.DashedLine_dashedLine_color, Color.GRAY);
        // orientationMode 0 is horizontal and 1 is vertical; any other value falls into the
        // vertical branch in onDraw.
        mOrientation = a.getInt(R.styleable.DashedLine_orientationMode, HORIZONTAL);

        a.recycle();

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(mLineColor);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path path = new Path();
        // 参数只有Y的话就是水平方向的虚线分隔线，有X的话就变成竖直方向的了

        if (mOrientation == HORIZONTAL) {
            // The line sits 10px in from the top or left edge, so the view needs at least that
            // thickness for it to show.
            path.moveTo(0, 10);
            path.lineTo(getWidth(), 10);
        } else {
            path.moveTo(10, 0);
            path.lineTo(10, getHeight());
        }


        // Draws 5px dashes with 5px gaps, the pattern shifted by 1px. The paint's stroke width is
        // never set, so it stays at the default hairline.
        PathEffect effects = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
        paint.setPathEffect(effects);
        canvas.drawPath(path, paint);

    }
}
