/*
 * Gson model of a response: a numeric code plus a nested Params object, both nullable.
 */
package com.privivia.base.models.cornerstone

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CornerStoneResponse {

    @SerializedName("code")
    @Expose
    var code: Int? = null

    @SerializedName("params")
    @Expose
    var params: Params? = null

}
