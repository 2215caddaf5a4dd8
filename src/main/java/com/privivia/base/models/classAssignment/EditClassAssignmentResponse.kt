/*
 * Reads the reply to editing a class assignment; unlike the create reply, assignment is typed as a
 * plain String, not a ClassAssignment.
 */
package com.privivia.base.models.classAssignment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EditClassAssignmentResponse (
  @SerializedName("assignment") @Expose var assignment: String? = null,
  @SerializedName("message") @Expose var message: String? = null,
  @SerializedName("code") @Expose var code:String?=null
)
