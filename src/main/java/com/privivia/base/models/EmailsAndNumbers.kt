/*
 * Gson model that groups three lists, read from the "emails", "phone_numbers" and "user_device"
 * keys, under one Serializable object.
 */
package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * Each list defaults to a new empty ArrayList, so a default-constructed instance holds no null
 * lists.
 */
class EmailsAndNumbers(
        @Expose
        @SerializedName("emails")
        var emailsList: ArrayList<NotificationEmail> = ArrayList(),
        @Expose
        @SerializedName("phone_numbers")
        var numbersList: ArrayList<NotificationNumber> = ArrayList(),
        @Expose
        @SerializedName("user_device")
        var userDevicesList: ArrayList<DeviceInfo> = ArrayList()
) : Serializable
