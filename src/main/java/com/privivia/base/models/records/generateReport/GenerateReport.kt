package com.privivia.base.models.records.generateReport

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The ready report pushed on the report channel ("file_data"); fullPath is the address the file is
 * downloaded from.
 */
class GenerateReport(
    @Expose
    @SerializedName("full_path")
    var fullPath: String? = null
)
