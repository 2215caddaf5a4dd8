/*
 * Maps the JSON key "threads" to a list of chat Thread objects, which defaults to an empty list.
 */
package com.privivia.base.models.program

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ProgramThreadResponse(
    @Expose
    @SerializedName("threads")
    var threads: ArrayList<com.privivia.base.chatModels.Thread> = ArrayList()
) : Serializable
