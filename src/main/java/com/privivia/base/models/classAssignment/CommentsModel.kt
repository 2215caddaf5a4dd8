/*
 * Unwraps a response whose single comment sits under the JSON key "comment".
 */
package com.privivia.base.models.classAssignment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CommentsModel (
  @Expose
  @SerializedName("comment")
  var comments: Comments? = null
)
