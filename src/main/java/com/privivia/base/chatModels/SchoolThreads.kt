/*
 * Gson model for a list of school threads, read from "schools_thread" together with "meta".
 */
package com.privivia.base.chatModels

import com.privivia.base.models.Meta
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class SchoolThreads(
    @field:SerializedName("schools_thread") @field:Expose var threadsList: ArrayList<com.privivia.base.chatModels.Thread>,
    @field:SerializedName("meta") @field:Expose var meta: Meta
) : Serializable
