/*
 * Serves both student_form and assigned_form in Labels, each read as nullable name, singular and
 * plural strings defaulting null.
 */
package com.privivia.base.models.singularPlural

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class StudentForm(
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
