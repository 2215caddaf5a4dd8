/*
 * Gson maps the JSON key "document" onto one nullable Document, which stays null when the key is
 * missing; the class is Serializable.
 */
package com.privivia.base.models.banner

import android.annotation.SuppressLint
import com.privivia.base.models.Document
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@SuppressLint("ParcelCreator")
data class AnnouncementHasDocuments(

    @SerializedName("document")
    @Expose
    var documents: Document? = null

) : Serializable
