/*
 * Pairs the file_data object with the unique_channel_string value; both stay null when their keys
 * are absent.
 */
package com.privivia.base.models.records.generateReport

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RecordDownloadParent(
    @Expose
    @SerializedName("file_data")
    var recordDownload: GenerateReport?=null,
    @Expose
    @SerializedName("unique_channel_string")
    var uniqueChannel: String?=null
)
