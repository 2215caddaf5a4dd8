package com.privivia.base.models

import com.privivia.base.models.classFiles.ResourceCategory
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * A job posted on the job board, with the schools it is posted for, its categories and attached
 * documents. language is the language the texts were written in.
 */
class JobBoard(
    @Expose
    @SerializedName("id")
    var id: String? = null,

    @Expose
    @SerializedName("title")
    var title: String? = null,

    @Expose
    @SerializedName("description")
    var description: String? = null,

    @Expose
    @SerializedName("url")
    var link: String? = null,

    @Expose
    @SerializedName("language")
    var language: String? = null,

    @Expose
    @SerializedName("deadline")
    var deadline: String? = null,

    @Expose
    @SerializedName("attachment")
    var attachment: Document? = null,

    @Expose
    @SerializedName("job_board_has_schools")
    var jobBoardHasSchools: ArrayList<JobBoardHasSchool> = ArrayList(),

    @Expose
    @SerializedName("job_board_has_documents")
    var jobBoardHasDocuments: ArrayList<JobBoardHasDocuments>? = ArrayList(),

    @Expose
    @SerializedName("categories")
    var categories: ArrayList<ResourceCategory>? = ArrayList()
) : Serializable
