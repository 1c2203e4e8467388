/*
 * A square TextView that shows a minutes:seconds countdown inside a circular ring. startCountdown
 * runs two clocks side by side. A linear ValueAnimator over countdownTime seconds moves
 * drgeePercent from 0 to 1, which onDraw uses to shorten the arc and move a dot along it. An
 * RxJava one-second interval writes the remaining time as text; at zero it hides the ring and
 * calls the finish listener. setCountdownTime must be called before startCountdown, and stop
 * cancels both clocks.
 */
package com.tordetec.client.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CountDownView extends TextView {

    /**
     * Called on the main thread once the text countdown reaches zero; stop does not call it.
     */
    public interface OnCountDownFinishListener {
        void countDownFinished();
    }

    private Point circleCenterPoint;
    /**
     * Stroke width in pixels, starting at 1dp; it also sizes the end dot (four times this) and the
     * ring's inset in drawProgress.
     */
    private float mProgressWidth;
    private Paint progressPaint;
    private Paint progressBgPaint;
    private Paint smallCirclePaint;
    private int mProgressColor = Color.parseColor("#F76E6B");
    private int mProgressBgColor = Color.parseColor("#D1D1D1");
    /**
     * Kept separate so startCountdown can restore the dot's colour after setTimeDown made it
     * transparent.
     */
    private int mSmallCircleStrokeColor = mProgressColor;
    private static final int DEF_VIEW_SIZE = 250; //默认宽高

    /**
     * Elapsed fraction written by the animator, 0 to 1. drawProgress starts the visible arc at
     * this fraction of the circle's length, so 0 draws the whole ring and 1 none of it.
     */
    private float drgeePercent;
    private boolean isCountDowning;//是否正在倒计时。
    /**
     * Countdown length in whole seconds; it sets both the animator's duration and the first value
     * shown as text.
     */
    private int countdownTime;
    private ValueAnimator mValueAnimator;
    private Subscription mSubscribe;
    private OnCountDownFinishListener mOnCountDownFinishListener;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);//居中显示
        mProgressWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        initData();
    }

    private void initData() {
        progressBgPaint = creatPaint(mProgressBgColor, 0, Paint.Style.STROKE, mProgressWidth);
        progressPaint = creatPaint(mProgressColor, 0, Paint.Style.STROKE, mProgressWidth);
        smallCirclePaint = creatPaint(mSmallCircleStrokeColor, 0, Paint.Style.FILL, 0);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //未给定精确大小时使用默认宽高
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Wrap-content or unconstrained sides fall back to 250dp, then the smaller side is used
        // for both. For example, an exact 300px width with a wrap-content height at density 1
        // gives 250px by 250px.
        if (widthSpecMode == MeasureSpec.AT_MOST || widthSpecMode == MeasureSpec.UNSPECIFIED) {
            widthSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEF_VIEW_SIZE, getResources().getDisplayMetrics());
        }
        if (heightSpecMode == MeasureSpec.AT_MOST || heightSpecMode == MeasureSpec.UNSPECIFIED) {
            heightSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEF_VIEW_SIZE, getResources().getDisplayMetrics());
        }
        //取宽高中较小值，保持正方形
        widthSize = heightSize = Math.min(widthSize, heightSize);

        //    MeasureSpec.EXACTLY代表精确值，值是多少，那么子view的宽高就是多少
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // drawProgress reads this centre, so the view must have been laid out before it draws.
        circleCenterPoint = new Point(w / 2, h / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawProgress(canvas);
    }

    private void drawProgress(Canvas canvas) {
        canvas.save();
        int cx = circleCenterPoint.x;//圆心
        int cy = circleCenterPoint.y;
        float dotRadius = mProgressWidth * 4;//小圆点的半径
        // Insets the ring by half the stroke and by the dot radius so neither is clipped at the
        // edge. For example, 500px wide with a 2px stroke gives dotRadius 8 and radius 250 - 1 - 8
        // = 241.
        float radius = getWidth() / 2 - mProgressWidth / 2 - dotRadius;//背景画笔的半径

        // 以圆心为中心旋转画布
        canvas.rotate(-90 + drgeePercent, cx, cy);
        //绘制背景圆弧
        canvas.drawCircle(cx, cy, radius, progressBgPaint);

        //从路径中截取一段（startD <stopD），赋值给一个新的路径 dst
        Path pathCircle = new Path();
        //逆时针添加圆形路径
        pathCircle.addCircle(cx, cy, radius, Path.Direction.CCW);

        // 第二个参数forceClosed表示是否强制闭合
        PathMeasure progressMeasure = new PathMeasure(pathCircle, false);

        Path pathCircleDst = new Path();
        // The kept arc runs from drgeePercent of the path length to its end. With a 1000px
        // circumference at 0.25 it covers 250 to 1000, so a quarter of the ring is gone.
        progressMeasure.getSegment(
                (int) (progressMeasure.getLength() * drgeePercent),//起始绘制点
                progressMeasure.getLength(),//结束的绘制点
                pathCircleDst,//绘制执行到的新路径
                true);//start moving to
        canvas.drawPath(pathCircleDst, progressPaint);

        float[] pos = new float[2];//保存当前点的坐标
        float[] tan = new float[2];//保存当然点的正切值

        // 取指定长度处的坐标与切线方向
        progressMeasure.getPosTan(progressMeasure.getLength() * drgeePercent, pos, tan);
        //进度端点的小圆点
        canvas.drawCircle(pos[0], pos[1], dotRadius, smallCirclePaint);
        canvas.restore();
    }


    /**
     * textSize is 0 in every call here, as these paints draw only strokes and fills.
     */
    private Paint creatPaint(int paintColor, int textSize, Paint.Style style, float strokeWidth) {
        Paint paint = new Paint();
        paint.setColor(paintColor);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setDither(true);
        paint.setTextSize(textSize);
        paint.setStyle(style);
        paint.setStrokeCap(Paint.Cap.ROUND);         // 设置轮廓的头为圆形
        paint.setStrokeJoin(Paint.Join.ROUND);     // 设置轮廓的交汇处为圆弧
        return paint;
    }

    private ValueAnimator getValA(long countdownTime) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.setDuration(countdownTime);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setRepeatCount(0);
        return valueAnimator;
    }

    public void startCountdown(OnCountDownFinishListener onCountDownFinishListener) {
        // A second start while running is ignored. isCountDowning is cleared in onCompleted and stop.
        if (isCountDowning) return; //正在倒计时
        isCountDowning = true;
        smallCirclePaint.setColor(mSmallCircleStrokeColor);//启动倒计时重置小圆点颜色
        progressPaint.setColor(mProgressColor);//启动倒计时重置进度条的颜色
        this.mOnCountDownFinishListener = onCountDownFinishListener;
        // countdownTime is in seconds while the animator takes milliseconds, hence the factor of
        // 1000. With countdownTime left at 0, the animation ends at once.
        mValueAnimator = getValA(countdownTime * 1000);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                //每一次绘制的值
                drgeePercent = Float.valueOf(mValueAnimator.getAnimatedValue().toString());
                //重新绘制
                invalidate();
            }
        });
        mValueAnimator.start();
        //开启倒计时
        startCountDownTaskByRxAndroid();
    }

    /**
     * 设置倒计时时间
     *
     * @param countdownTime
     */
    public void setCountdownTime(int countdownTime) {
        this.countdownTime = countdownTime;

    }

    /**
     * 使用RxAndroid实现
     */
    private void startCountDownTaskByRxAndroid() {
        // 从0开始，每秒发射一次
        mSubscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        // Clearing the flag before calling the listener lets the listener start a
                        // new countdown straight away.
                        isCountDowning = false;
                        if (mOnCountDownFinishListener != null) {
                            mOnCountDownFinishListener.countDownFinished();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        setTimeDown(aLong, this);
                    }
                });
    }

    /**
     * 设置倒计时时间文本显示
     *
     * @param increaseTime n秒后的时间
     */
    private void setTimeDown(Long increaseTime, Subscriber<Long> subscriber) {
        //剩余的时间
        int countDownTime = (int) (countdownTime - increaseTime);
        if (countDownTime > 0) {
            int minute = countDownTime / 60;
            int sceond = countDownTime % 60;
            String m = "" + minute;
            // Pads to two digits; minutes above 99 print with three digits, e.g. 6000 seconds
            // gives "100:00".
            if (minute < 10) {
                m = "0" + minute;
            }
            String s = "" + sceond;
            if (sceond < 10) {
                s = "0" + sceond;
            }
            setText(m + ":" + s);
        } else {
            setText("时间到");
            // Transparent paints hide the ring and dot after time is up, until startCountdown
            // restores their colours.
            smallCirclePaint.setColor(getResources().getColor(android.R.color.transparent));//设置小圆点颜色
            progressPaint.setColor(getResources().getColor(android.R.color.transparent));//设置进度条的颜色
            // Calling onCompleted directly runs the finish handling above; unsubscribe then stops
            // the interval so no further ticks arrive.
            subscriber.onCompleted();
            subscriber.unsubscribe();
        }

    }

    /**
     * 设置进度颜色
     *
     * @param progressColor
     */
    public void setProgressColor(int progressColor) {
        mProgressColor = progressColor;
        // The dot takes the same colour, and both are restored to it on the next startCountdown.
        mSmallCircleStrokeColor = progressColor;
        progressPaint.setColor(progressColor);
        smallCirclePaint.setColor(progressColor);
        invalidate();
    }

    /**
     * 设置进度宽度
     *
     * @param progressWidth
     */
    public void setProgressWidth(float progressWidth) {
        mProgressWidth = progressWidth;
        // Only the progress paint gets the new width; the background ring keeps its own, while dot
        // size and inset follow mProgressWidth on the next draw.
        progressPaint.setStrokeWidth(progressWidth);
        invalidate();
    }

    /**
     * 设置进度条背景颜色
     *
     * @param progressBgColor
     */
    public void setProgressBgColor(int progressBgColor) {
        mProgressBgColor = progressBgColor;
        progressBgPaint.setColor(progressBgColor);
        invalidate();
    }

    /**
     * 设置进度条球的颜色
     *
     * @param smallCircleStrokeColor
     */
    public void setSmallCircleStrokeColor(int smallCircleStrokeColor) {
        mSmallCircleStrokeColor = smallCircleStrokeColor;
        smallCirclePaint.setColor(smallCircleStrokeColor);
        invalidate();
    }


    /**
     * The listener is not touched here; isCountDowning is cleared, so a later startCountdown runs
     * again.
     */
    public void stop() {
        // Whichever of the interval and the animator is still active is cancelled; the text and
        // ring keep their last state.
        isCountDowning = false;
        if (mSubscribe != null && !mSubscribe.isUnsubscribed()) {
            mSubscribe.unsubscribe();
            mSubscribe = null;
        }

        if (mValueAnimator != null && mValueAnimator.isRunning()) {
            mValueAnimator.cancel();
            mValueAnimator = null;
        }
    }
}
