/*
 * Formats MPAndroidChart values as minute totals in "hours:minutes" text with an "h" suffix for
 * point, bar, stacked-bar and axis labels. All four overrides pass through getHourMinutesFormat;
 * bar and stacked-bar labels turn a zero into an empty string, while point and axis labels show
 * "00:00h" for zero.
 */
package com.privivia.base.utils

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.DecimalFormat

class BarValueFormatter : ValueFormatter() {
    private val format = DecimalFormat("00")
    override fun getPointLabel(entry: Entry?): String? {
        if (entry != null) {
            return getHourMinutesFormat(entry.y)
        }
        return "";
    }

    override fun getBarLabel(entry: BarEntry?): String {
        if (entry != null && entry.y != 0f) {
            return getHourMinutesFormat(entry.y)
        }
        return "";
    }

    override fun getBarStackedLabel(value: Float, entry: BarEntry?): String? {
        if (entry != null && value != 0f) {
            return getHourMinutesFormat(value)
        }
        return "";
    }

    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        return getHourMinutesFormat(value);
    }

    private fun getHourMinutesFormat(value: Float): String {
        if (value == 0f) {
            return "00:00h"
        }
        // value / 60 is float division, so 125 passes about 2.083 as the hour part and 5 as the
        // minute part to TextUtil.formatGraphHourText.
        return "${TextUtil.formatGraphHourText(value / 60)}:${TextUtil.formatGraphHourText(value % 60)}h"
    }

}
