/*
 * Gson reads a success object's message and code strings into this model, and each stays null when
 * its key is absent.
 */
package com.privivia.base.models.classFiles

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Success(
    @SerializedName("message")
    @Expose
    var message: String? = null,

    @SerializedName("code")
    @Expose
    var code: String? = null
) : Serializable
