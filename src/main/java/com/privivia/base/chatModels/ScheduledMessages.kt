/*
 * Gson model for one response of scheduled messages, read from "schedule_messages" together with
 * its "meta" paging data.
 */
package com.privivia.base.chatModels

import com.privivia.base.models.Meta
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class ScheduledMessages(
    @field:SerializedName("schedule_messages") @field:Expose var scheduleMessagesList: ArrayList<ScheduledMessage>,
    @field:SerializedName("meta") @field:Expose var meta: Meta
) : Serializable
