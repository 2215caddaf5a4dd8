/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting): what every chart view has: its data,
 * legend and description settings, touch switch and the grow-in animation. Drawing is left to the
 * chart types; setData and notifyDataSetChanged redraw.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;

public abstract class Chart<T> extends View {

    private final Legend legend = new Legend();
    private final Description description = new Description();
    private T data;
    private boolean touchEnabled = true;
    /** 0..1, how far the animation has grown the drawing. */
    private float phase = 1f;
    private ValueAnimator animator;
    private final Paint noDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        noDataPaint.setColor(Color.rgb(247, 189, 51));
        noDataPaint.setTextAlign(Paint.Align.CENTER);
        noDataPaint.setTextSize(dp(12));
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /** Call after changing the data: the chart lays itself out and redraws. */
    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchEnabled && super.onTouchEvent(event);
    }

    /** Grows the drawing from nothing over the given durations (the longer one is used). */
    public void animateXY(int durationMillisX, int durationMillisY) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(durationMillisX, durationMillisY));
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    protected float getPhase() {
        return phase;
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || !hasValues(data)) {
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, noDataPaint);
            return;
        }
        drawChart(canvas, data);
    }

    protected abstract boolean hasValues(T data);

    protected abstract void drawChart(Canvas canvas, T data);
}
