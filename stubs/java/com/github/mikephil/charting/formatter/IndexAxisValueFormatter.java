/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting): axis labels taken from a list, the
 * value rounded to an index into it; values outside the list get no label.
 */
package com.github.mikephil.charting.formatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IndexAxisValueFormatter extends ValueFormatter {

    private final List<String> values;

    public IndexAxisValueFormatter(Collection<String> values) {
        this.values = values != null ? new ArrayList<>(values) : new ArrayList<>();
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        if (index < 0 || index >= values.size()) return "";
        String label = values.get(index);
        return label != null ? label : "";
    }
}
