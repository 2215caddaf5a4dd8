/*
 * Implements both resolved-date callbacks of the date picker as empty methods, so resolving a
 * minimum or maximum date does nothing.
 */
package com.privivia.base.fragments

import com.wisnu.datetimerangepickerandroid.CalendarPickerView
import java.util.Date

class CalendarDateResolvedListener : CalendarPickerView.OnDateResolvedListener {
    override fun onMaxDateResolved(maxDate: Date) {
    }

    override fun onMinDateResolved(minDate: Date) {
    }

}
