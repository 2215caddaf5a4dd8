package com.privivia.base.utils

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter

class YAxisValueFormatter : ValueFormatter() {
    override fun getPointLabel(entry: Entry?): String {
        // Only values above 60 minutes get the plural suffix, so exactly 60 reads "hr". Axis
        // labels put a space before the suffix; point and bar labels do not.
        return if (entry!!.y > 60) {
            getHourMinutesFormat(entry.y) + "hrs"
        } else {
            getHourMinutesFormat(entry.y) + "hr"
        }
    }

    override fun getBarLabel(barEntry: BarEntry?): String {
        return if (barEntry!!.y > 60) {
            getHourMinutesFormat(barEntry.y) + "hrs"
        } else {
            getHourMinutesFormat(barEntry.y) + "hr"
        }
    }

    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        if (value > 60) {
            return getHourMinutesFormat(value) + " hrs"
        }
        return getHourMinutesFormat(value) + " hr"
    }

    /**
     * Splits minutes into hours and remainder: 90 gives formatGraphHourText(1.5) and
     * formatGraphHourText(30). The hour part is not truncated here.
     */
    private fun getHourMinutesFormat(value: Float): String {
        return TextUtil.formatGraphHourText(value / 60) + ":" + TextUtil.formatGraphHourText(value % 60)
    }
}
