/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting): a pie (doughnut) chart. Slices are
 * drawn clockwise from the top in the data set's colours, sized by their share of the total; the
 * centre is cut out to holeRadius percent of the radius and shows the centre text. Slice values
 * (and entry labels, when enabled) are written on the slices.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends Chart<PieData> {

    private float holeRadius = 50f;
    private boolean drawCenterText = true;
    private boolean drawEntryLabels = true;
    private CharSequence centerText = "";
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint centerPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        centerPaint.setColor(Color.BLACK);
        centerPaint.setTextSize(dp(12));
        valuePaint.setTextAlign(Paint.Align.CENTER);
    }

    /** The hole's radius in percent of the pie's radius. */
    public float getHoleRadius() {
        return holeRadius;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
        invalidate();
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
        invalidate();
    }

    /** The same switch as setDrawEntryLabels. */
    public void setDrawSliceText(boolean enabled) {
        setDrawEntryLabels(enabled);
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
        invalidate();
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterText(CharSequence text) {
        centerText = text != null ? text : "";
        invalidate();
    }

    /** The centre text's size in pixels. */
    public void setCenterTextSize(float size) {
        // MPAndroidChart takes this size in dp and converts it to pixels, whereas here the number
        // is used as pixels unchanged.
        centerPaint.setTextSize(size);
        invalidate();
    }

    @Override
    protected boolean hasValues(PieData data) {
        PieDataSet set = data.getDataSet();
        return set != null && set.getEntryCount() > 0;
    }

    @Override
    protected void drawChart(Canvas canvas, PieData data) {
        PieDataSet set = data.getDataSet();
        float left = getPaddingLeft(), top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2f - dp(2);
        if (radius <= 0) return;
        float cx = left + width / 2f, cy = top + height / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);

        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.abs(set.getEntryForIndex(i).getValue());
        }
        float hole = radius * holeRadius / 100f;
        float sweepTotal = 360f * getPhase();
        if (total > 0f) {
            float angle = -90f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                float sweep = sweepTotal * Math.abs(set.getEntryForIndex(i).getValue()) / total;
                if (sweep > 0f) {
                    slicePaint.setColor(set.getColor(i));
                    canvas.drawArc(oval, angle, sweep, true, slicePaint);
                }
                angle += sweep;
            }
            float textSize = dp(set.getValueTextSize());
            boolean values = set.isDrawValuesEnabled() && textSize > 0;
            if (values || drawEntryLabels) {
                valuePaint.setTextSize(textSize > 0 ? textSize : dp(10));
                // Values and entry labels are always white here and are joined on one line;
                // MPAndroidChart uses the data set's value text colour and draws the entry label
                // on its own line below the value.
                valuePaint.setColor(Color.WHITE);
                float labelRadius = (radius + hole) / 2f;
                angle = -90f;
                for (int i = 0; i < set.getEntryCount(); i++) {
                    PieEntry e = set.getEntryForIndex(i);
                    float sweep = sweepTotal * Math.abs(e.getValue()) / total;
                    double middle = Math.toRadians(angle + sweep / 2f);
                    float tx = cx + (float) Math.cos(middle) * labelRadius;
                    float ty = cy + (float) Math.sin(middle) * labelRadius;
                    StringBuilder text = new StringBuilder();
                    if (values && sweep > 0f) text.append(set.getValueFormatter().getFormattedValue(e.getValue()));
                    if (drawEntryLabels && e.getLabel() != null && !e.getLabel().isEmpty()) {
                        if (text.length() > 0) text.append(' ');
                        text.append(e.getLabel());
                    }
                    if (text.length() > 0) {
                        canvas.drawText(text.toString(), tx,
                                ty - (valuePaint.ascent() + valuePaint.descent()) / 2f, valuePaint);
                    }
                    angle += sweep;
                }
            }
        }
        // Only the white hole is drawn here, whereas MPAndroidChart also draws a half-transparent
        // ring around the hole by default, with a transparent circle radius of 55 percent.
        if (hole > 0f) {
            slicePaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, hole, slicePaint);
        }
        if (drawCenterText && centerText.length() > 0) {
            int textWidth = Math.max(1, Math.round((hole > 0 ? hole : radius) * 1.4f));
            StaticLayout layout = StaticLayout.Builder
                    .obtain(centerText, 0, centerText.length(), centerPaint, textWidth)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .build();
            canvas.save();
            canvas.translate(cx - textWidth / 2f, cy - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restore();
        }
    }
}
