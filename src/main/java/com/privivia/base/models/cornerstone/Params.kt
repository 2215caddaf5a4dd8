/*
 * Gson model holding three optional strings, fSSO, key and ouid, each left null when its JSON key
 * is absent.
 */
package com.privivia.base.models.cornerstone

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Params {

    @SerializedName("fSSO")
    @Expose
    var fSSO: String? = null

    @SerializedName("key")
    @Expose
    var key: String? = null

    @SerializedName("ouid")
    @Expose
    var ouid: String? = null

}
