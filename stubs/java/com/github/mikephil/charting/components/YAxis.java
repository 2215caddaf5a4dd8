/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting): an axis of the entries' values.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
