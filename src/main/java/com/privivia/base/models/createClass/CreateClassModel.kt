/*
 * Gson payload bundling a class event, its document and a new_attachment number; because it is
 * Serializable, writing it whole also needs the ClassDocument and ClassEvent objects inside to be
 * serializable.
 */
package com.privivia.base.models.createClass

import com.privivia.base.models.classCalenderEvent.ClassDocument
import com.privivia.base.models.classCalenderEvent.ClassEvent
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CreateClassModel(@SerializedName("new_attachment") @Expose var new_attachment: Int? = null,
                       @SerializedName("document") @Expose var document: ClassDocument? = null,
                       @SerializedName("class_event") @Expose var class_event: ClassEvent? = null) : Serializable
