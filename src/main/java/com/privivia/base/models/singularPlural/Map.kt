/*
 * Three nullable strings from keys name, singular, plural; within this package, Map resolves to
 * this class, not Kotlin's.
 */
package com.privivia.base.models.singularPlural

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Map(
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
