package com.privivia.base.chatModels

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Base of the models the paged chat lists hold (threads and messages), keyed by id. isSearched
 * marks the entry a message search led to.
 */
abstract class ChatModel(
    @Expose @SerializedName("id")
    var id: String? = null,
    var isSearched: Boolean = false
) : Comparable<ChatModel>, Serializable {

    /**
     * Orders by id as text; a null id sorts after any other.
     */
    override fun compareTo(other: ChatModel): Int {
        val first = id
        val second = other.id
        return when {
            first == null && second == null -> 0
            first == null -> 1
            second == null -> -1
            else -> first.compareTo(second)
        }
    }
}
