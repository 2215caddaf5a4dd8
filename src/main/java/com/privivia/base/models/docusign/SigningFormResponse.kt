package com.privivia.base.models.docusign

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The address of the DocuSign page where the user signs the form.
 */
class SigningFormResponse(
    @SerializedName("url")
    @Expose
    var url: String? = null
)
