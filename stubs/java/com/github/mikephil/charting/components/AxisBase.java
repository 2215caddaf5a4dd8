/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting): what an axis shows: its labels (text
 * from the value formatter), grid lines, how many labels, and an optional fixed minimum and
 * maximum.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {

    private boolean drawGridLines = true;
    private boolean drawLabels = true;
    private ValueFormatter valueFormatter;
    private int labelCount = 6;
    private boolean forceLabels;
    private Float axisMinimum;
    private Float axisMaximum;

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** The formatter set, or a plain number formatter. */
    public ValueFormatter getValueFormatter() {
        if (valueFormatter == null) valueFormatter = new ValueFormatter();
        return valueFormatter;
    }

    /** How many labels to show; with force false the chart may show fewer when they do not fit. */
    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(count, 1);
        forceLabels = force;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    /** The fixed minimum, or NaN when the chart works it out from the data. */
    public float getAxisMinimum() {
        return axisMinimum != null ? axisMinimum : Float.NaN;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    /** The fixed maximum, or NaN when the chart works it out from the data. */
    public float getAxisMaximum() {
        return axisMaximum != null ? axisMaximum : Float.NaN;
    }
}
