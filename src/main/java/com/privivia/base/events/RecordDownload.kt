/*
 * Holds an optional file name and file path, both defaulting to null.
 */
package com.privivia.base.events

class RecordDownload(val fileName: String? = null, val filePath: String? = null)
