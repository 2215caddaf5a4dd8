/*
 * Declares package-level integer codes as plain Ints; the val entries are fixed, while the var
 * entries are shared mutable state that any code in the program can reassign.
 */
package unnamed

val updateProfileRequestCode = 890

val languageRequestCode = 1002

val timezoneRequestCode = 1001

val programRequestCode = 1003

val setAvailabilityScheduleRequestCode = 110


/**
 * Starts at 110, the same value as setAvailabilityScheduleRequestCode.
 */
var attendanceRequestCode = 110


val writeRequestCode = 434

val readRequestCode = 1004

var addDropInStudentCode = 111

var multiCheckInCOde = 222

val requestStepList=  105

var requestCodeClassFile = 100

val requestClassSetting = 107

val requestCodeAgreement = 109

val requestGoalDoc = 104

var requestCodeAssignment = 101

val requestEditFile = 106

/**
 * Starts at 111, the same value as addDropInStudentCode.
 */
var assessmentListRequestCode = 111

var noteListRequestCode = 421

var requestClassMeetingActivity = 245

var requestAddOwnerActivity = 945

val requestCreateEventActivity = 654

val requestClassEventCreate = 364

val requestEditEventActivity = 234

val gpsRequestCode = 102

/**
 * Holds 107, the same value as requestClassSetting.
 */
val createDocumentReqCode = 107

val notificationMsgGoalsRequestCode = 108

val requestFilePicker = 997

val requestImagePicker = 998

val requestCreateStep = 903




val requestIconActivity = 789
val locationRequestCode = 902
