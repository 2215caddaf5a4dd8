/*
 * Gson model for one assignment attachment, with its id, name, stored name, type and three URL
 * variants (thumb, medium, original); every field is nullable.
 */
package com.privivia.base.models.classAssignment

import android.annotation.SuppressLint
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * As a data class, equality and copy cover all seven fields, so two documents with the same values
 * compare equal.
 */
@SuppressLint("ParcelCreator")
data class AssignmentDocument(

    @SerializedName("id")
    @Expose
    var id: Int? = null,

    @SerializedName("name")
    @Expose
    var name: String? = null,

    @SerializedName("name_aws")
    @Expose
    var nameAws: String? = null,

    @SerializedName("type")
    @Expose
    var type: String? = null,

    @SerializedName("aws_url_thumb")
    @Expose
    var awsUrlThumb: String? = null,

    @SerializedName("aws_url_medium")
    @Expose
    var awsUrlMedium: String? = null,

    @SerializedName("aws_url_original")
    @Expose
    var awsUrlOriginal: String? = null

) : Serializable
