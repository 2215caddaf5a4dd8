/*
 * Plain serializable holder of one section's name, score, level, result and comment, all as
 * strings.
 */
package com.privivia.base.models.assessment

import java.io.Serializable

class AssessmentSection(
    var sectionName: String? = null,
    var sectionScore: String? = null,
    var sectionLevel: String? = null,
    var sectionResult: String? = null,
    var sectionComment: String? = null
) : Serializable {

}
