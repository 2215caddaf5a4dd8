/*
 * Reads the reply to creating a class assignment: the created ClassAssignment, a message and a
 * code, which is held as a string.
 */
package com.privivia.base.models.classAssignment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CreateClassAssignmentResponse (
        @SerializedName("assignment") @Expose var assignment: ClassAssignment? = null,
        @SerializedName("message") @Expose var message: String? = null,
        @SerializedName("code") @Expose var code:String?=null

)
