package com.privivia.base.models.banner

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A button at the top of the home screen: the screen it opens (a HomePageTopButtonType value), the
 * address of its SVG icon and the count shown on it ("0" or null shows none).
 */
class TopButtons(
    @SerializedName("type")
    @Expose
    var type: Int? = null,

    @SerializedName("icon")
    @Expose
    var icon: String? = null,

    @SerializedName("count")
    @Expose
    var count: String? = null
)
