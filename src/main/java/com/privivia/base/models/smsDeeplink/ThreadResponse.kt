package com.privivia.base.models.smsDeeplink

import com.privivia.base.chatModels.Message
import com.privivia.base.models.ClassModel
import com.privivia.base.models.Program
import com.privivia.base.models.School
import com.privivia.base.models.ThreadHasUsers
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * The thread a text-message link opens: its members, its last message and the school, program or
 * class it belongs to.
 */
class ThreadResponse(
    @SerializedName("id")
    @Expose
    var id: Int? = null,

    @SerializedName("type")
    @Expose
    var type: String? = null,

    @SerializedName("class_id")
    @Expose
    var classId: Int? = null,

    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null,

    @SerializedName("updated_at")
    @Expose
    var updatedAt: String? = null,

    @SerializedName("school")
    @Expose
    var school: School? = null,

    @SerializedName("program")
    @Expose
    var program: Program? = null,

    @SerializedName("clas")
    @Expose
    var clas: ClassModel? = null,

    @SerializedName("message")
    @Expose
    var message: Message? = null,

    @SerializedName("thread_users")
    @Expose
    var threadUsers: ArrayList<ThreadHasUsers>? = null
)
