/*
 * Gson model that pairs a required list of Document entries from the "documents" key with a "meta"
 * Meta object.
 */
package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class Documents(
        @Expose
        @SerializedName("documents")
        var documentList: ArrayList<Document>,
        @Expose
        @SerializedName("meta")
        var meta: Meta
) : Serializable
