/*
 * Holds a bar chart's start and end dates, the chosen class, and a filter type and name; strings
 * default to empty and the class to null.
 */
package com.privivia.base.models.barChatFilter

import com.privivia.base.models.ClassModel

import java.io.Serializable

class BarChartFilter(
    var barChartStartDate: String? = "",
    var barChartEndDate: String? = "",
    var barChartClassObject: ClassModel? = null,
    var filterType: String? = "",
    var filterName: String? = "",
    var bStartDate: String? = "",
    var bEndDate: String? = "",

    ) : Serializable
