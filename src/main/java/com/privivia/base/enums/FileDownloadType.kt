/*
 * Download formats keyed by file extension; EXCEL maps to "csv".
 */
package com.privivia.base.enums

enum class FileDownloadType(val type:String) {
    PDF("pdf"),
    EXCEL("csv")
}
