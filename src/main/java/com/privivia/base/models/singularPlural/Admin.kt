/*
 * Holds one label entry as three nullable strings read from keys name, singular and plural;
 * missing keys leave null.
 */
package com.privivia.base.models.singularPlural

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Admin(
    @Expose
    @SerializedName("name")
    var name: String? = null,
    @Expose
    @SerializedName("singular")
    var singular: String?=null,
    @Expose
    @SerializedName("plural")
    var plural: String?=null
):Serializable
