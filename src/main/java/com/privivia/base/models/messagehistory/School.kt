/*
 * Describes a school attached to a message thread, which Gson maps from the JSON keys named in
 * each SerializedName. It is Serializable, so a Thread holding it can be written out whole with
 * Java serialization.
 */
package com.privivia.base.models.messagehistory

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Fields typed Any take whatever Gson produces for the JSON value: a string stays a String, a
 * number becomes a Double and an object becomes a map. Code reading city, state or zipcode must
 * therefore check the runtime type. isDeleted is an Int flag, not a Boolean. latitude and
 * longitude are nullable, so a school sent without coordinates has both null.
 */
class School (
        @field:SerializedName("address")
        @field:Expose
        var address: String?,
        @field:SerializedName("aws_url_medium")
        @field:Expose
        var awsUrlMedium: String?,
        @field:SerializedName("aws_url_thumb")
        @field:Expose
        var awsUrlThumb: String?,
        @field:SerializedName("campus_link")
        @field:Expose
        var campusLink: String?,
        @field:SerializedName("city")
        @field:Expose
        var city: Any?,
        @field:SerializedName("created_at")
        @field:Expose
        var createdAt: String?,
        @field:SerializedName("deleted_at")
        @field:Expose
        var deletedAt: Any?,
        @field:SerializedName("id")
        @field:Expose
        var id: Int?,
        @field:SerializedName("img_name_aws")
        @field:Expose
        var imgNameAws: String?,
        @field:SerializedName("is_deleted")
        @field:Expose
        var isDeleted: Int?,
        @field:SerializedName("latitude")
        @field:Expose
        var latitude: Double?,
        @field:SerializedName("longitude")
        @field:Expose
        var longitude: Double?,
        @field:SerializedName("name")
        @field:Expose
        var name: String?,
        @field:SerializedName("phone_number")
        @field:Expose
        var phoneNumber: String?,
        @field:SerializedName("sr")
        @field:Expose
        var sr: Int?,
        @field:SerializedName("state")
        @field:Expose
        var state: Any?,
        @field:SerializedName("thread_id")
        @field:Expose
        var threadId: Int?,
        @field:SerializedName("updated_at")
        @field:Expose
        var updatedAt: String?,
        @field:SerializedName("web_link")
        @field:Expose
        var webLink: String?,
        @field:SerializedName("zipcode")
        @field:Expose
        var zipcode: Any?
) : Serializable
