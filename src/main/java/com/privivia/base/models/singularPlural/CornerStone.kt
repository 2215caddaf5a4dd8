/*
 * Fills singular, plural and name from JSON; positional constructor calls follow this order,
 * unlike other classes here listing name first.
 */
package com.privivia.base.models.singularPlural

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CornerStone(
    @Expose
    @SerializedName("singular")
    var singular: String? = null,
    @Expose
    @SerializedName("plural")
    var plural: String? = null,
    @Expose
    @SerializedName("name")
    var name: String? = null
):Serializable
