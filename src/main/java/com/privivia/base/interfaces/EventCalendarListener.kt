/*
 * Calendar callbacks: day taps and long presses pass the Date, while button and year-text taps
 * pass nothing.
 */
package com.privivia.base.interfaces

import java.util.Date

interface EventCalendarListener {
    fun onDayClick(date: Date)
    fun onLeftButtonClick()
    fun onRightButtonClick()
    fun onDayLongClick(date: Date)
    fun onYearTextClick()
}
