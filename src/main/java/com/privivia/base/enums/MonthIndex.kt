package com.privivia.base.enums

/**
 * Months by English name, with the 0-based index java.util.Calendar uses (January is 0).
 */
enum class MonthIndex(val type: Int) {
    January(0),
    February(1),
    March(2),
    April(3),
    May(4),
    June(5),
    July(6),
    August(7),
    September(8),
    October(9),
    November(10),
    December(11)
}
