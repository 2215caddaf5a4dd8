/*
 * Pairs a time zone name with a numeric offset held as a Double.
 */
package com.privivia.base.models.timezone

class UserTimeZone(
    var timeZoneName: String = "",
    var timeZoneOffset: Double = 0.0
)
