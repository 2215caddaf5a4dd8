/*
 * Holds the additional resources under the JSON data key, starting as an empty list when that key
 * is absent.
 */
package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class Resources {
    @Expose
    @SerializedName("data")
    val resources = ArrayList<AdditionalResource>()
}
