/*
 * Pairs a ClassModel list read from the "classes" key with the paging or summary block under
 * "meta".
 */
package com.privivia.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

class Classes(

    @SerializedName("classes")
    @Expose
    var classesList: ArrayList<ClassModel>,

    @SerializedName("meta")
    @Expose
    var meta: Meta
) : Serializable
