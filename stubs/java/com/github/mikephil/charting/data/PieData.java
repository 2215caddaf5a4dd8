/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting): the data set a pie chart shows.
 */
package com.github.mikephil.charting.data;

public class PieData {

    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public void setDrawValues(boolean enabled) {
        if (dataSet != null) dataSet.setDrawValues(enabled);
    }
}
