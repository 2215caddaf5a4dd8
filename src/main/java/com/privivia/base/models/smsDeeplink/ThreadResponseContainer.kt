/*
 * Gson model holding a response's "thread" object as a ThreadResponse and its "code" string.
 */
package com.privivia.base.models.smsDeeplink

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ThreadResponseContainer(
    @SerializedName("thread")
    @Expose
    var threadResponse: ThreadResponse? = null,

    @SerializedName("code")
    @Expose
    var code: String? = null,

    )
