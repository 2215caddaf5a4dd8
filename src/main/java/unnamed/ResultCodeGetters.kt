@file:JvmName("ResultCodeGetters")

package unnamed

// Getter-style reads of the request codes in ResultCodes.kt, for callers that import them by
// these names.

fun getRequestEditFile() = requestEditFile

fun getRequestGoalDoc() = requestGoalDoc

fun getProgramRequestCode() = programRequestCode

fun getAssessmentListRequestCode() = assessmentListRequestCode

fun getNoteListRequestCode() = noteListRequestCode
