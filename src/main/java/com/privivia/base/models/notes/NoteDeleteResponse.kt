/*
 * Holds the message Gson reads from a note deletion reply, null when absent.
 */
package com.privivia.base.models.notes

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class NoteDeleteResponse(
    @SerializedName("message") @Expose
    var message: String?= null,
) : Serializable
