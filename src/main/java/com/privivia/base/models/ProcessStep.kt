/*
 * Describes one process step, with its instructions and their locale read from JSON, plus
 * translation and expansion state set locally.
 */
package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProcessStep(
    @Expose @SerializedName("id") var id: Int? = null,
    @Expose @SerializedName("instructions") var instructions: String? = null,
   @Expose @SerializedName("instructions_locale") var instructions_locale: String? = null,
   var  isTranslated: Boolean = false,
    var  translatedText: String? = null,
    var  isExpanded: Boolean = false
) : Serializable
