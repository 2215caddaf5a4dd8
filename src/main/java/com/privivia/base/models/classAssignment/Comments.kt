/*
 * Maps one JSON comment on an assignment submission, binding each nullable property to its
 * snake_case key; since Sender is also Serializable, a whole Comments can be Java-serialized with
 * its sender.
 */
package com.privivia.base.models.classAssignment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A Comments built in code starts with an empty Sender rather than null, though the type still
 * allows null.
 */
data class Comments (
  @Expose
  @SerializedName("id")
  var id: Int? = null,
  @Expose
  @SerializedName("text")
  var text: String? = null,
  @Expose
  @SerializedName("assignment_submission_id")
  var assignmentSubmissionId: Int? = null,
  @Expose
  @SerializedName("sender_id")
  var senderId: Int? = null,
  @Expose
  @SerializedName("created_at")
  var createdAt: String? = null,
  @Expose
  @SerializedName("updated_at")
  var updatedAt: String? = null,
  @Expose
  @SerializedName("sender")
  var sender: Sender? = Sender()
): Serializable
