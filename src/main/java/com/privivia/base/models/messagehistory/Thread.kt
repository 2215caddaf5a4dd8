/*
 * Models the thread a message belongs to, linking it to its class, program and school and carrying
 * its last message, all filled by Gson from the JSON keys in each SerializedName. Inside this
 * package the name Thread resolves to this class rather than java.lang.Thread, because
 * same-package declarations take precedence over default imports. That is why the thread field of
 * MessageHistoryData has this type.
 */
package com.privivia.base.models.messagehistory

import com.privivia.base.models.Program
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * messageId, name and programId are Any, so each holds a String, Double, map or null depending on
 * the JSON value.
 */
class Thread (
        @field:SerializedName("clas")
        @field:Expose
        var clas: Clas?,
        @field:SerializedName("class_id")
        @field:Expose
        var classId: Int?,
        @field:SerializedName("created_at")
        @field:Expose
        var createdAt: String?,
        @field:SerializedName("deleted_at")
        @field:Expose
        var deletedAt: Any?,
        @field:SerializedName("id")
        @field:Expose
        var id: Int?,
        @field:SerializedName("last_message")
        @field:Expose
        var lastMessage: LastMessage?,
        @field:SerializedName("message_id")
        @field:Expose
        var messageId: Any?,
        @field:SerializedName("name")
        @field:Expose
        var name: Any?,
        @field:SerializedName("program")
        @field:Expose
        var program: Program?,
        @field:SerializedName("program_id")
        @field:Expose
        var programId: Any?,
        @field:SerializedName("school")
        @field:Expose
        var school: School?,
        @field:SerializedName("type")
        @field:Expose
        var type: String?,
        @field:SerializedName("updated_at")
        @field:Expose
        var updatedAt: String?,
        @field:SerializedName("uuid")
        @field:Expose
        var uuid: String?
) : Serializable
