/*
 * Gson model whose only mapped field is the "success" key, left null when absent.
 */
package com.privivia.base.models.updateLastSeenAlert

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UpdateLastSeenAlert {

    @SerializedName("success")
    @Expose
    var success : Success? = null

}
