package com.privivia.base.models.notes

import com.privivia.base.models.Meta
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * One page of notes written about a user, with the paging data.
 */
class UserNotesData(
    @SerializedName("notes")
    @Expose
    var notes: ArrayList<Note>? = null,

    @SerializedName("meta")
    @Expose
    var meta: Meta? = null
)
