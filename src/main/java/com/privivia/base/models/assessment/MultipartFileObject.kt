/*
 * Holds an optional File, Document and link string, plus an isLocalFile flag that defaults to
 * true.
 */
package com.privivia.base.models.assessment

import com.privivia.base.models.Document
import java.io.File

class MultipartFileObject(var file: File? = null ,var document : Document? = null , var attachmentLink: String? = null, var isLocalFile : Boolean = true)
