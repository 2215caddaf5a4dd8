/*
 * Gson model for a message scheduled for later sending, with its sender, attached document, link
 * detail and language.
 */
package com.privivia.base.chatModels

import com.privivia.base.models.Document
import com.privivia.base.models.User
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ScheduledMessage(
    @field:SerializedName("id") @field:Expose var id: String? = null,
    @field:SerializedName("message_text") @field:Expose var text: String? = null,
    @field:SerializedName("thread_id") @field:Expose var threadId: String? = null,
    @field:SerializedName("sender_id") @field:Expose var senderId: String? = null,
    @field:SerializedName("user") @field:Expose var user: User? = null,
    @field:SerializedName("job_time_check") @field:Expose var scheduledAt: String? = null,
    @field:SerializedName("document") @field:Expose var file: Document? = null,
    @field:SerializedName("language") @field:Expose var language: String? = null,
    @field:SerializedName("link_detail") @field:Expose var linkDetail: LinkDetail? = null,
    var translatedText: String? = null,
    var isTranslated: Boolean = false

) : Serializable
