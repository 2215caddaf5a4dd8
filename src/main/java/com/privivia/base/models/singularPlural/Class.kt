/*
 * Three nullable strings from keys name, singular, plural; within this package, Class resolves to
 * this class, not java.lang.Class.
 */
package com.privivia.base.models.singularPlural

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Class(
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
