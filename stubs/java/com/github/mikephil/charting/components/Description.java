/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting): the chart's description settings.
 * The stand-in charts draw no description; the setting is kept.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
