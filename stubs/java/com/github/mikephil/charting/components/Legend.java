/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting): the chart's legend settings. The
 * stand-in charts draw no legend; the setting is kept.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
