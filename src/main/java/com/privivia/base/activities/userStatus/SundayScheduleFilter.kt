/*
 * Predicate that matches a Schedule whose day equals DayName.Sun's type value minus one.
 */
package com.privivia.base.activities.userStatus

import com.privivia.base.enums.DayName
import com.privivia.base.models.availability.Schedule

internal object SundayScheduleFilter : (Schedule) -> Boolean {
    override fun invoke(schedule: Schedule): Boolean {
        return schedule.day == DayName.Sun.type.minus(1)
    }
}
