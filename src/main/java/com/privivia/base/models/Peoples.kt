/*
 * Pairs the users list with a Meta; neither property has a default, so code that constructs one
 * must supply both.
 */
package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Peoples(@SerializedName("users")
              @Expose
              var peopleList: ArrayList<User>,

              @SerializedName("meta")
              @Expose
              var meta: Meta) :
        Serializable
