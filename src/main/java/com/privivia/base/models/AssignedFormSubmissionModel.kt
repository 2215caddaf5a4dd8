/*
 * Bundles a form submission's documents, notes, id and document ids to delete, each under its Gson
 * JSON key.
 */
package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * As a data class, equals and hashCode compare all four fields, including both mutable lists.
 */
data class AssignedFormSubmissionModel(
    @SerializedName("documents") @Expose var documents: ArrayList<Document>? = null,
    @SerializedName("notes") @Expose var notes: String? = null,
    @SerializedName("id") @Expose var id: Int? = null,
    @SerializedName("deleteDocId") @Expose var deleteDocId: ArrayList<Int>? = null,
    ) : Serializable
