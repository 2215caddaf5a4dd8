/*
 * Gson fills jobBoardList from "job_boards" and categories from "categories". meta has no
 * @SerializedName, so Gson reads it from the key named after the field, "meta".
 */
package com.privivia.base.models

import com.privivia.base.models.classFiles.ResourceCategory
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

class JobBoards(@SerializedName("job_boards")
                @Expose
                var jobBoardList: ArrayList<JobBoard>,
                @SerializedName("categories")
                @Expose
                var categories : ArrayList<ResourceCategory>,
                @Expose
                var meta: Meta) :Serializable
