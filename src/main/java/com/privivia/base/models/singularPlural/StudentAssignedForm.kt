/*
 * Three nullable strings like StudentForm, from keys name, singular and plural; Labels types
 * assigned_form as StudentForm, not this class.
 */
package com.privivia.base.models.singularPlural

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class StudentAssignedForm(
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
