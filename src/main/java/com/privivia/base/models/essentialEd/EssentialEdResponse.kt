/*
 * Carries a url read from JSON together with a login-failure flag.
 */
package com.privivia.base.models.essentialEd

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EssentialEdResponse(url: String? = null, isLoginFailed: Boolean = false) {
    @SerializedName("url")
    @Expose
    var url: String? = url
    var isLoginFailed: Boolean = isLoginFailed
}
