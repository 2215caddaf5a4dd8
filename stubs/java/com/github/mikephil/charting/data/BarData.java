/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting): the data sets a bar chart shows.
 * Settings made here apply to every data set.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class BarData {

    private final List<IBarDataSet> dataSets;

    public BarData(List<IBarDataSet> dataSets) {
        this.dataSets = dataSets != null ? dataSets : new ArrayList<>();
    }

    public List<IBarDataSet> getDataSets() {
        return dataSets;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        for (IBarDataSet set : dataSets) set.setValueFormatter(formatter);
    }

    public void setDrawValues(boolean enabled) {
        for (IBarDataSet set : dataSets) set.setDrawValues(enabled);
    }
}
