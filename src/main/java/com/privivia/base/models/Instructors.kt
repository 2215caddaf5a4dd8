/*
 * Gson fills instructorList from the JSON key "teachers" and meta from "meta". Both are non-null
 * types with no defaults.
 */
package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

class Instructors(
        @SerializedName("teachers")
        @Expose
        var instructorList: ArrayList<User>,

        @SerializedName("meta")
        @Expose
        var meta: Meta) : Serializable
