/*
 * Draws three concentric circles that grow outward from the centre and fade, driven by a repeating
 * two-second linear animator. start replaces any running animator, and stop cancels it and drops
 * the reference.
 */
package com.tordetec.client.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 从中心向外扩散的波纹
 */
public class WaveView extends View {
    private static final int WAVE_COUNT = 3;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;
    private float mProgress;

    public WaveView(Context context) {
        super(context);
        mPaint.setColor(Color.parseColor("#F76E6B"));
    }

    public void start() {
        stop();
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(2000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the progress from 0 to 1 and requests a redraw.
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    public void stop() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the shorter side, so the largest circle fits inside the view.
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < WAVE_COUNT; i++) {
            // The waves sit a third of a cycle apart and wrap at 1. At progress 0.5 their
            // fractions are 0.5, 0.833 and 0.167 of the maximum radius.
            float fraction = (mProgress + (float) i / WAVE_COUNT) % 1f;
            // Alpha falls from 120 at the centre to 0 at the edge: fraction 0.5 gives 60.
            mPaint.setAlpha((int) (120 * (1 - fraction)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * fraction, mPaint);
        }
    }
}
