package com.privivia.base.enums

/**
 * Week days numbered from Monday as 1 to Sunday as 7, in that order, so values()[n - 1] is day n.
 * A schedule slot stores its day as type minus 1. DAILY and WEEKLY tell which schedule a time
 * picker fills; WEEKLY minus 1 (7) is the day of the slots of a daily schedule. DAY_ERROR stands
 * for a slot without a day.
 */
enum class DayName(val type: Int) {
    Mon(1),
    Tue(2),
    Wed(3),
    Thu(4),
    Fri(5),
    Sat(6),
    Sun(7),
    WEEKLY(8),
    DAILY(9),
    DAY_ERROR(-1)
}
