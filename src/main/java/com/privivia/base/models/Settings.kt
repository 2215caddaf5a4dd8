/*
 * Groups configuration received as one JSON object: colors, tenant settings, languages, labels,
 * modules and DocuSign settings. The "modules" key fills the singular property module.
 */
package com.privivia.base.models

import com.privivia.base.models.docusign.DocusignSetting
import com.privivia.base.models.language.Language
import com.privivia.base.models.singularPlural.Labels
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Java serialization of this class needs every non-null nested type to be Serializable; languages
 * starts empty, not null.
 */
class Settings(
    @Expose
    @SerializedName("colors")
    var colors: Colors? = null,

    @Expose
    @SerializedName("settings")
    var settings: TenantSettings? = null,

    @Expose
    @SerializedName("languages")
    var languages: ArrayList<Language> = arrayListOf(),

    @Expose
    @SerializedName("labels")
    var labels: Labels? = null,

    @Expose
    @SerializedName("modules")
    var module: Modules? = null,

    @Expose
    @SerializedName("docusign")
    var docusign: DocusignSetting? = null
) : Serializable
