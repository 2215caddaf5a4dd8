/*
 * Serializable holder for a calendar entry's title, time, venue and attachment strings plus an
 * expanded flag.
 */
package com.privivia.base.models.classCalenderEvent

import java.io.Serializable

class ClassCalenderEvent(
        var title: String? = null,
        var timeDate: String? = null,
        var venue: String? = null,
        var attachment: String? = null,
        var isExpended: Boolean = false,
): Serializable
