/*
 * Plain Serializable holder for a file's name, description and date, all nullable strings.
 */
package com.privivia.base.models.classFiles

import java.io.Serializable

class ClassFile(
    var fileName: String? = null, var fileDescription: String? = null, var fileDate: String? = null
) : Serializable
