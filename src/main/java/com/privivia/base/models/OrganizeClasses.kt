/*
 * Groups ClassModel lists under the JSON keys owned, joined and archived. Each list defaults to
 * empty, so a response that lacks one group still gives an empty list, not null.
 */
package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class OrganizeClasses(@SerializedName("owned")
                      @Expose
                      var ownedClasses: ArrayList<ClassModel> = ArrayList(),

                      @SerializedName("joined")
                      @Expose
                      var joinedClasses: ArrayList<ClassModel> = ArrayList(),

                      @SerializedName("archived")
                      @Expose
                      var archivedClasses: ArrayList<ClassModel> = ArrayList()) :
        Serializable
