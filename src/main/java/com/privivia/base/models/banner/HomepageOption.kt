package com.privivia.base.models.banner

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A home screen option the tenant turned on (the "homepage_options" and "guest_options" lists of
 * the tenant settings): the top button's type (a HomePageTopButtonType value) and its icon.
 */
class HomepageOption(
    @SerializedName("type")
    @Expose
    var type: Int? = null,

    @SerializedName("icon")
    @Expose
    var icon: String? = null
)
