/*
 * Carries one assignment dependency entry as read by Gson, including a nested pivot object; as a
 * data class it takes equality, hashCode and copy from all seven properties.
 */
package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import unnamed.Pivot

data class AssignmentsDependencies(@field:SerializedName("id") @field:Expose var id: Int? = null,
                              @field:SerializedName("title") @field:Expose var title: String? = null,
                              @field:SerializedName("sr") @field:Expose var sr: Int? = null,
                              @field:SerializedName("instruction") @field:Expose var instruction: String? = null,
                              @field:SerializedName("code") @field:Expose var code: String? = null,
                              @field:SerializedName("user_id") @field:Expose var user_id:String?=null,
                              @field:SerializedName("pivot") @field:Expose var pivot: Pivot? = null
) : Serializable
