/*
 * Maps a JSON entry pairing an id string with a User; both are nullable and default to null.
 */
package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ThreadHasUsers(
        @SerializedName("id") @Expose var id: String?=null,
        @SerializedName("user") @Expose var user: User? = null,
) : Serializable {}
