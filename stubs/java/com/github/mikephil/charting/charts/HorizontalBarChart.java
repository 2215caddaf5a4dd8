/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting): a bar chart with horizontal bars.
 * Entry x values are the categories, listed top to bottom with their x-axis labels beside them
 * (on the left for XAxisPosition.BOTTOM, else on the right); bar lengths are the values, measured
 * on the value axis whose labels run along the top (left axis) and bottom (right axis). Stacked
 * entries are drawn as consecutive segments in the data set's colours.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class HorizontalBarChart extends Chart<BarData> {

    private static final float BAR_WIDTH = 0.85f;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean pinchZoom;
    private boolean drawBarShadow;
    private boolean fitBars;
    private boolean drawValueAboveBar = true;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();

    public HorizontalBarChart(Context context) {
        this(context, null);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(dp(1));
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Zooming is not offered by the stand-in; the setting is kept. */
    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    /** Draws a light full-length shadow behind each bar. */
    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
        invalidate();
    }

    /** Leaves half a bar of room before the first and after the last bar. */
    public void setFitBars(boolean enabled) {
        fitBars = enabled;
        invalidate();
    }

    /** Values are written past the bar's end when true, inside the bar when false. */
    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
        invalidate();
    }

    @Override
    protected boolean hasValues(BarData data) {
        for (IBarDataSet set : data.getDataSets()) {
            if (set.getEntryCount() > 0) return true;
        }
        return false;
    }

    @Override
    protected void drawChart(Canvas canvas, BarData data) {
        // Range of categories (x) and of values (y).
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE;
        float yLow = 0f, yHigh = 0f;
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                float negative = 0f, positive = 0f;
                if (e.isStacked()) {
                    for (float v : e.getYVals()) {
                        if (v < 0) negative += v;
                        else positive += v;
                    }
                } else if (e.getY() < 0) {
                    negative = e.getY();
                } else {
                    positive = e.getY();
                }
                yLow = Math.min(yLow, negative);
                yHigh = Math.max(yHigh, positive);
            }
        }
        // Both value axes take their range from the left axis here, and an unset range is the
        // exact data span stretched to include zero; MPAndroidChart gives each axis its own range
        // from the data sets bound to it.
        float yMin = Float.isNaN(axisLeft.getAxisMinimum()) ? yLow : axisLeft.getAxisMinimum();
        float yMax = Float.isNaN(axisLeft.getAxisMaximum()) ? yHigh : axisLeft.getAxisMaximum();
        if (yMax <= yMin) yMax = yMin + 1f;
        // Without fitBars, MPAndroidChart ends the category range at the first and last x, which
        // cuts those bars in half; this stub always leaves room: 0.425 of a slot, or 0.5 with
        // fitBars.
        float half = fitBars ? 0.5f : BAR_WIDTH / 2f;
        float xFrom = xMin - half, xTo = xMax + half;

        // Room for the labels around the plot.
        textPaint.setTextSize(dp(10));
        textPaint.setColor(Color.DKGRAY);
        float textHeight = textPaint.getFontSpacing();
        ValueFormatter xFormatter = xAxis.getValueFormatter();
        float xLabelWidth = 0f;
        boolean xLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
        if (xLabels) {
            for (float x = (float) Math.ceil(xMin); x <= xMax; x++) {
                xLabelWidth = Math.max(xLabelWidth, textPaint.measureText(xFormatter.getAxisLabel(x, xAxis)));
            }
        }
        float pad = dp(4);
        boolean leftLabels = axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled();
        boolean rightLabels = axisRight.isEnabled() && axisRight.isDrawLabelsEnabled();
        boolean labelsOnLeft = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        RectF plot = new RectF(
                getPaddingLeft() + pad + (labelsOnLeft && xLabels ? xLabelWidth + pad : 0),
                getPaddingTop() + pad + (leftLabels ? textHeight + pad : 0),
                getWidth() - getPaddingRight() - pad - (!labelsOnLeft && xLabels ? xLabelWidth + pad : 0),
                getHeight() - getPaddingBottom() - pad - (rightLabels ? textHeight + pad : 0));
        if (plot.width() <= 0 || plot.height() <= 0) return;

        // Value axis labels and grid lines.
        int steps = Math.max(axisLeft.getLabelCount() - 1, 1);
        for (int i = 0; i <= steps; i++) {
            float value = yMin + (yMax - yMin) * i / steps;
            float px = plot.left + plot.width() * (value - yMin) / (yMax - yMin);
            if (axisLeft.isDrawGridLinesEnabled() || axisRight.isDrawGridLinesEnabled()) {
                canvas.drawLine(px, plot.top, px, plot.bottom, linePaint);
            }
            textPaint.setTextAlign(Paint.Align.CENTER);
            if (leftLabels) {
                canvas.drawText(axisLeft.getValueFormatter().getAxisLabel(value, axisLeft), px,
                        plot.top - pad - textPaint.descent(), textPaint);
            }
            if (rightLabels) {
                canvas.drawText(axisRight.getValueFormatter().getAxisLabel(value, axisRight), px,
                        plot.bottom + pad - textPaint.ascent(), textPaint);
            }
        }
        if (xAxis.isEnabled()) {
            float axisX = labelsOnLeft ? plot.left : plot.right;
            canvas.drawLine(axisX, plot.top, axisX, plot.bottom, linePaint);
        }

        float slot = plot.height() / (xTo - xFrom);
        float zeroX = plot.left + plot.width() * (Math.max(yMin, Math.min(0f, yMax)) - yMin) / (yMax - yMin);
        float scale = plot.width() / (yMax - yMin) * getPhase();

        // Category labels and grid lines.
        for (float x = (float) Math.ceil(xMin); x <= xMax; x++) {
            float cy = plot.top + (x - xFrom) * slot;
            if (xAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(plot.left, cy, plot.right, cy, linePaint);
            }
            if (xLabels) {
                textPaint.setTextAlign(labelsOnLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float tx = labelsOnLeft ? plot.left - pad : plot.right + pad;
                canvas.drawText(xFormatter.getAxisLabel(x, xAxis), tx,
                        cy - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
            }
        }

        canvas.save();
        canvas.clipRect(plot.left, plot.top, plot.right + (drawValueAboveBar ? getWidth() : 0), plot.bottom);
        for (IBarDataSet set : data.getDataSets()) {
            float textSize = dp(set.getValueTextSize());
            boolean values = set.isDrawValuesEnabled() && textSize > 0;
            ValueFormatter formatter = set.getValueFormatter();
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float cy = plot.top + (e.getX() - xFrom) * slot;
                // Each bar fills a fixed 0.85 of its slot, whereas MPAndroidChart takes this from
                // BarData's bar width, for which 0.85 is only the default.
                float top = cy - slot * BAR_WIDTH / 2f, bottom = cy + slot * BAR_WIDTH / 2f;
                if (drawBarShadow) {
                    barPaint.setColor(Color.argb(40, 0, 0, 0));
                    canvas.drawRect(plot.left, top, plot.right, bottom, barPaint);
                }
                float[] parts = e.isStacked() ? e.getYVals() : new float[]{e.getY()};
                float positive = 0f, negative = 0f;
                for (int k = 0; k < parts.length; k++) {
                    float v = parts[k];
                    float from = v >= 0 ? positive : negative;
                    float to = from + v;
                    if (v >= 0) positive = to;
                    else negative = to;
                    float left = zeroX + Math.min(from, to) * scale;
                    float right = zeroX + Math.max(from, to) * scale;
                    barPaint.setColor(set.getColor(e.isStacked() ? k : i));
                    canvas.drawRect(left, top, right, bottom, barPaint);
                    if (values && e.isStacked() && v != 0f) {
                        String text = formatter.getBarStackedLabel(v, e);
                        drawValue(canvas, text, (left + right) / 2f, cy, textSize, Paint.Align.CENTER,
                                Color.WHITE);
                    }
                }
                if (values && !e.isStacked()) {
                    String text = formatter.getBarLabel(e);
                    float end = zeroX + e.getY() * scale;
                    // Value text here is always dark grey outside the bar or white inside it, and
                    // always to the right of the bar's end, even for negative bars; MPAndroidChart
                    // uses the data set's value text colour and puts the values of negative bars
                    // on their left side.
                    if (drawValueAboveBar) {
                        drawValue(canvas, text, end + pad, cy, textSize, Paint.Align.LEFT, Color.DKGRAY);
                    } else {
                        drawValue(canvas, text, end - pad, cy, textSize, Paint.Align.RIGHT, Color.WHITE);
                    }
                }
            }
        }
        canvas.restore();
    }

    private void drawValue(Canvas canvas, String text, float x, float cy, float size, Paint.Align align,
                           int color) {
        if (text == null || text.isEmpty()) return;
        textPaint.setTextSize(size);
        textPaint.setTextAlign(align);
        textPaint.setColor(color);
        canvas.drawText(text, x, cy - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
    }
}
