package com.privivia.base.models.banner

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * An announcement shown in the home screen's carousel. description is HTML.
 */
class BannerAnnouncement(
    @SerializedName("title")
    @Expose
    var title: String? = null,

    @SerializedName("description")
    @Expose
    var description: String? = null,

    @SerializedName("announcement_documents")
    @Expose
    var announcement_documents: ArrayList<AnnouncementHasDocuments>? = ArrayList()
) : Serializable
