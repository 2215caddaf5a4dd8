/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting): turns values into the text of axis
 * labels and value labels. Each kind of label defaults to getFormattedValue, which writes the
 * number with at most one decimal.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;

public class ValueFormatter {

    public String getFormattedValue(float value) {
        return new DecimalFormat("#,##0.#").format(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    public String getBarLabel(BarEntry barEntry) {
        return getFormattedValue(barEntry.getY());
    }

    public String getBarStackedLabel(float value, BarEntry stackedEntry) {
        return getFormattedValue(value);
    }

    public String getPointLabel(Entry entry) {
        return getFormattedValue(entry.getY());
    }
}
