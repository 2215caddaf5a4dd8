/*
 * Holds the app's shared named values in one Kotlin object: base address strings, intent and
 * bundle keys, HTML fragments, event and page names, request paths, status codes in both Int and
 * String form, and small numeric limits. Callers read them as AppConstants.X or through nested
 * objects such as AppConstants.Deeplink.LOGIN, and nothing here calls anything else. Most members
 * are const vals fixed at compile time, but a few are plain val or var. The var members here and
 * in SERVICE_INTENT_EXTRAS are process-wide mutable state that any caller may reassign. Many
 * values are built to be concatenated, so their leading and trailing slashes, spaces and
 * punctuation matter.
 */
package com.privivia.base.utils

/**
 * Being a Kotlin object, this is a single instance for the whole process, so every reader sees the
 * same values, including any reassigned var.
 */
object AppConstants {

    const val EMPTY_STRING = ""
    const val DEBUG = "debug"
    const val BASE_64 = "base64"
    /**
     * Both base strings end in "/", so relative pieces without a leading slash, such as
     * JOIN_CLASS_BASE_URL, can be appended directly to form a full address.
     */
    const val PROD_BASE_URL: String = "https://tenant-one.app.example/"
    const val DEBUG_BASE_URL: String = "https://tenant-one.app.example/"

    // APP CONSTANTS
    const val APP_START_YEAR = 2017

    /**
     * These four are var, not const, so any code can reassign them at runtime and later readers
     * anywhere in the process will see the new text.
     */
    var CLIENT = "client"
    var ANDROID = "android"
    var API_VERSION_KEY = "api-version"
    var APP_VERSION = "app-version"

    /**
     * The spaces on both sides are part of the value, so joining "A" + AMPERSEND + "B" gives "A &
     * B" with no extra padding needed.
     */
    const val AMPERSEND = " & "
    const val FORWARD_SLASH = "/"
    const val ZERO = "0"
    const val ONE = "1"
    const val NINE = "9"
    const val SPACE = " "
    const val HIPHAN_WITH_SPACE = " -"
    const val DOTS_COUNT = 1
    const val TILD = "~"
    const val ATTENDANCE_YEAR = 2020
    /**
     * Six hex digits after '#' with no alpha pair, so a parser reads the colour as fully opaque
     * RGB.
     */
    const val DEFAULT_NAV_ICON_COLOR = "#737373"
    const val DEFAULT_NAV_TEXT_COLOR = "#202020"
    /**
     * Held as text, not a number, so it must be compared as a string; "0.0.10" sorts before
     * "0.0.2" in plain string order.
     */
    const val API_VERSION = "0.0.2"
    const val EIGHT_INT = 8
    const val SEVEN_INT = 7
    const val SIX_INT = 6
    const val FIVE_INT = 5
    const val FOURTH_INT = 4
    const val THREE_INT = 3
    const val SIXTY_INT = 60
    const val TWO_INT = 2
    const val TWELVE_INT = 12
    const val TWENTY_FOUR_INT = 24
    /**
     * Dates here use year-month-day and times use 24-hour hours:minutes:seconds, so DUMMY_TIME is
     * the last second of a day and START_DUMMY_TIME is the first.
     */
    const val DUMMY_DATE = "2020-02-02"
    const val DUMMY_TIME = "23:59:59"
    const val START_DUMMY_TIME = "00:00:00"
    const val ZERO_ZERO = "00:00"
    /**
     * Plain val rather than const, so these are read-only properties resolved at runtime instead
     * of compile-time constants.
     */
    val INSTRUCTION_LOCALE = "instructionsLocale"
    val INSTRUCTIONS = "instruction"
    val DUE_DATE = "dueDate"
    val IS_MOVE_TO_CLASS = "is_move_to_class"
    const val OTP_LENGTH = 6
    /**
     * The Kotlin string "\\-" becomes the regex text "\-", so the hyphen is literal inside the
     * class and the class matches '(', ')', '-' or a space; replacing matches in "(555) 123-4567"
     * with "" leaves "5551234567".
     */
    const val NUMBER_REPLACE_REGEX_STRING = "[()\\- ]"
    const val DASH_WITH_SPACES = " - "
    /**
     * These two form a half-open range: substring(SMS_LIMIT_START, SMS_LIMIT) keeps 400
     * characters, indices 0 through 399, and throws if the text is shorter than 400.
     */
    const val SMS_LIMIT = 400
    const val SMS_LIMIT_START = 0
    const val NEW_LINE = "\n"
    /**
     * Includes a trailing space, so listOf("a", "b").joinToString(COMMA) gives "a, b";
     * STRING_COMMAS below is a single apostrophe, not a comma.
     */
    const val COMMA = ", "
    const val STARIK = "*"
    const val COLON = ":"
    const val UNDER_SCORE = "_"
    const val MY_LOCATION = "myLocation"
    const val NINE_INT = 9
    const val THOUSAND = 1000
    /**
     * The L suffix makes these Long, so they can be passed where a Long is required without
     * conversion.
     */
    const val BANNER_DELAY_TIME = 4500L
    const val BANNER_STAY_TIME = 4500L
    const val REQUEST_CODE = "requestCode"
    /**
     * Request codes here and at MESSAGEIDCODE and NOTIFICATION_REQUEST_CODE are distinct Ints, so
     * a result handler can tell the callers apart; a new code must not reuse any of them.
     */
    const val REQUEST_FILE_PICKER_CODE = 101
    const val ATTACHMENT_REQUEST_CODE = 104
    const val WRITE_REQUEST_CODE = 106
    const val SELECTED_FRAGMENT_INDEX = "selected_fragment_index"
    const val SHOULD_RETURN_CLASS_OBJ = "shouldReturnClassObj"
    const val SHOULD_RESTART = "shouldRestart"
    const val SHOULD_SHOW_APP_VERSION = "shouldShowApVersion"
    const val SHOW_CLASS = "showClass"
    const val SHOW_HISTORY = "show_history"
    const val EVENT_DETAIL = "EVENT_DETAIL"
    const val IS_FROM_CLASS = "isFromClass"
    const val IS_FROM_MEETING = "isFromMeeting"
    const val ORGANIZATION = "Organization"
    /**
     * Holds only the scheme word with no trailing space, so an Authorization header value is built
     * as BEARER_TOKEN + SPACE + token, giving "Bearer abc" for token "abc".
     */
    const val BEARER_TOKEN = "Bearer"
    const val AUTHORIZATION_KEY = "Authorization"
    const val MINUS_ONE_INT = -1
    const val TWO_STRING = "2"
    const val HIPHAN = "-"
    const val MINUS_ONE = -1
    const val NAME = "name"
    const val ZERO_INT = 0
    const val ONE_INT = 1
    const val ZERO_LONG = 0L
    const val IS_FROM_THREAD_REPLIES = "is_from_replies"
    const val UL_START_TAG = "<ul>"
    const val UL_END_TAG = "</ul>"
    const val WEEK_SIZE = 7
    const val WEEK_START = 0
    const val KEYBOARD_DELAY = 200L
    const val KEYBOARD_LONG_DELAY = 1200L
    const val TEN_INT = 10
    const val CKEDITOR_TAG = "CKEDITOR"
    /**
     * Each end tag closes its start tag's elements in reverse order, so BOLD_ITALIC_START_TAG +
     * "Hi" + BOLD_ITALIC_END_TAG gives well-nested "<b><i>Hi</i></b>"; mixing ends from another
     * pair breaks the nesting.
     */
    const val BOLD_ITALIC_STRIKE_START_TAG = "<b><i><strike>"
    const val BOLD_ITALIC_STRIKE_END_TAG = "</strike></i></b>"
    const val BOLD_STRIKE_START_TAG = "<b><strike>"
    const val BOLD_STRIKE_END_TAG = "</strike></b>"
    const val BOLD_ITALIC_START_TAG = "<b><i>"
    const val BOLD_ITALIC_END_TAG = "</i></b>"
    const val BOLD_START_TAG = "<b>"
    const val BOLD_END_TAG = "</b>"
    const val ITALIC_STRIKE_START_TAG = "<i><strike>"
    const val ITALIC_STRIKE_END_TAG = "</strike></i>"
    const val ITALIC_START_TAG = "<i>"
    const val ITALIC_END_TAG = "</i>"
    const val STRIKE_START_TAG = "<strike>"
    const val STRIKE_END_TAG = "</strike>"
    const val BR = "<br>"
    const val P_TAG_START = "<p>"
    const val P_TAG_END = "</p>"
    const val SPAN_START = "<span>"
    const val SPAN_END = "</span>"
    /**
     * A paragraph holding only a non-breaking space entity, which renders as a visible blank line
     * where an empty "<p></p>" may collapse.
     */
    const val HTML_SPACE_SEMI = "<p>&nbsp;</p>"
    const val ELEVEN_INT = 11
    const val DOT = "."

    const val LANG_INDEX = "languageIndex"

    const val DOCUMENT_OBJECT = "documentObj"
    const val MAKE_UP_TIME_ENABLE = "make_up_time_enable"
    /**
     * Opens a font element with a single-quoted colour attribute, and no closing tag is defined
     * here, so the caller must append "</font>" after the text.
     */
    const val COLOR_HTML_START = "<font color='#757679'>"
    const val USER_ID = "user_id"
    const val STUDENT_ID = "student_id"
    const val USER_DEVICE_KEY = "user_device"
    const val PASSWORD = "password"
    /**
     * Alpha values lie in 0..1: ALPHA_100 is fully opaque, ALPHA_50 half transparent, ALPHA_0
     * invisible.
     */
    const val ZERO_FLOAT = 0f
    const val ONE_FLOAT = 1f
    const val ALPHA_100 = 1f
    const val ALPHA_50 = 0.5f
    const val ALPHA_0 = 0f
    /**
     * Starts with a space so it can follow a label directly; NOT_APPLICABLE has the same text
     * without the space.
     */
    const val NOT_ADDED = " N/A"
    const val ANNOUNCEMENT_MESSAGES = "announcement-messages"
    /**
     * Status codes in this file appear both as Strings ("200", "401", "422") and as Ints
     * (ERROR_CODE_401 and the like). An Int code never equals one of these strings, so
     * code.toString() or toInt() is needed before comparing.
     */
    const val RESPONSE_CODE_SUCCESSFUL = "200"
    /**
     * These user-facing messages are fixed English text, so they show in English whatever language
     * the app is set to.
     */
    const val LOG_IN_ERROR_MESSAGE = "Something went wrong, unable to create session"
    const val NETWORK_DEFAULT_ERROR_MESSAGE = "Unable to connect to server, Try Again"
    const val SIGN_UP_ERROR_MESSAGE = "Something went wrong, unable to Sign up"
    const val STRING_COMMAS = "'"
    /**
     * USER_UNAUTHORIZED is the String "401", while USER_UN_AUTHORIZED below is the Int 423, so the
     * two are not interchangeable despite similar names.
     */
    const val USER_UNAUTHORIZED = "401"
    const val ERROR_STRING = "errorString"


    /**
     * Lower-case filter values differ from the display strings STUDENT, ADMIN and SCHOOL_ADMIN
     * further down, so the two sets must not be swapped when matching.
     */
    const val SCHOOL_ADMIN_FILTER = "school_admin"
    const val STUDENT_FILTER = "student"
    const val TEACHER_FILTER = "teacher"
    /**
     * Has no leading slash and ends at "code=", so a base ending in "/" plus this plus a code such
     * as "AB12" yields a join address ending in "join-link?code=AB12".
     */
    const val JOIN_CLASS_BASE_URL = "join-link?code="
    const val JOIN_CLASS = "joinClass"
    const val IS_OWNED = "isOwned"
    const val PUSHER_OBJECT = "pusherObj"
    const val IS_FOR_RESULT = "isForResult"
    const val IS_ARCHIVE = "isArchive"
    const val IS_APPROVAL_OFF = "isApprovalOff"

    const val EXTRA_KEY_CONTENT = "extraKeyContent"
    const val ADDITIONAL_RESOURCE = "additionalResource"
    const val RESOURCE_CATEGORY = "resource_category"
    const val SELECTED_RESOURCE_ID = "selectedResourceId"
    const val REACTIONS_LIST = "reactionList"
    const val EMAIL_KEY = "email"

    const val LANGUAGE = "language"
    /**
     * Kotlin's split with a String delimiter matches "*__*" literally; passing it to Regex would
     * fail, since '*' cannot start a pattern.
     */
    const val NOTIFICATION_TEXT_SEPERATOR = "*__*"
    const val ENG_LANG = "en"

    const val NOT_APPLICABLE = "N/A"
    const val ASSESSMENT_COUNT_OBJECT = "assessmentCountObj"
    const val ASSESSMENT_OBJECT = "assessmentObj"

    const val CHECKIN = "check_in"

    const val SAVE_DEST = "saveDestination"

    const val PASSWORD_LENGTH = 8

    /**
     * All three are Int item counts; PER_PAGE_SIZE at 25 lies below MAX_PER_PAGE_SIZE at 100, and
     * DEFAULT_PER_PAGE_SIZE is 0.
     */
    const val DEFAULT_PER_PAGE_SIZE = 0
    const val PER_PAGE_SIZE = 25
    const val MAX_PER_PAGE_SIZE = 100

    // Response Constants
    const val ERROR_CODE_405 = 405
    /**
     * Int codes for comparison with numeric response codes; USER_NOT_VALIDATED below is the String
     * twin of ERROR_CODE_422.
     */
    const val USER_UN_AUTHORIZED = 423
    const val ERROR_CODE_401 = 401
    const val ERROR_CODE_422 = 422
    const val ERROR_CODE_403 = 403
    const val USER_NOT_VALIDATED = "422"

    const val UNREAD_READ_THREAD_COUNT = "unread_read_thread_count"
    const val GROUP_MESSAGE = "group_message"
    const val ATTACHMENT_DOCUMENT = "attachment_document"

    const val CAN_SEND_MSG = "canSendMsg"
    const val CLASS_ID = "classID"
    const val TEMP_THREAD_FLAG = "tempThreadFlag"
    const val THREAD_OBJECT = "threadObject"
    const val SEARCHED_MESSAGE = "searched_message"
    const val DUMMY_TEXT = "Dummy"
    const val SHOW_SET_PASSWORD = "showSetPassword"
    const val BANNER_OBJ = "banner_obj"
    const val SIGNUP_JOIN_CLASS = "signupJoinClass"
    /**
     * RESEND_TIME divided by INTERVAL_TIME is 30, so a countdown stepping by INTERVAL_TIME over
     * RESEND_TIME ticks 30 times.
     */
    const val INTERVAL_TIME = 1000L
    const val RESEND_TIME = 30000L
    const val NOTNOW = "not_now"
    const val HOME_SCREEN = "home_screen_walk_through"
    const val STUDENT_MESSAGE_1 = "student_message_walk_through_1"
    const val STUDENT_MESSAGE_2 = "student_message_walk_through_2"
    const val STUDENT_MESSAGE_3 = "student_message_walk_through_3"

    const val USER_OBJECT = "userObject"
    const val USER_NAME = "userName"
    const val SCHOOL_ID = "schoolId"
    const val SCHOOL_OBJECT = "schoolObject"
    const val GOAL_OBJECT = "goalObject"
    const val GOAL_CATEGORY_OBJECT = "goalCategoryObject"
    const val GOAL_STEP_OBJECT = "goalStepObject"
    const val ROLE = "role"
    const val ROLE_ID = "roleId"
    const val STATUS = "status"
    const val NUMBER = "number"

    const val SEARCH_EVENT = "searchEvent"

    const val MEMBERS_LIST = "membersList"
    const val MESSAGE = "messageObject"
    const val SCHEDULED_MESSAGE = "scheduledMessageObject"

    const val MARK_ALL_ENABLED = "markallenabled"
    const val PROGRAM_OBJ = "programObj"
    const val PROGRAM_LIST = "programList"
    const val SECTION_OBJECT = "sectionObj"
    const val SECTION_OBJECT_LIST = "sectionObjList"
    const val HASH = "#"
    const val EQUAL_SYMBOL = "="
    const val CLASS_FILE_OBJECT = "classFileObj"
    const val CLASS_FILE_VIEW_OBJECT = "classFileViewObj"
    const val GOA_FILE_VIEW = "goalFileViewObj"
    const val CLASS_FILE_EDIT_OBJECT = "classFileEditObj"
    const val ASSIGNMENT_OBJ = "assignment_obj"

    const val ASSIGNED_FORM_OBJ = "assigned_form_obj"
    const val ASSIGNED_FORMS_COUNT = "ASSIGNED_FORMS_COUNT"

    const val CLASS_ICON_ID = "classIcon"
    const val CLASS_CODE = "classCode"
    const val IS_PROGRAM = "isProgram"
    const val MEETING_LIST = "meetingList"
    const val RECORD_FILE_COUNT = "record_file_download"
    const val ATTENDACE_TYPE = "attendanceType"

    // Page Names
    const val FB_EVENT_HOME = "menu_home"
    const val FB_EVENT_CALENDER = "menu_calendar"
    const val FB_EVENT_CLASSES = "menu_classes"
    const val FB_EVENT_RESOURCES = "menu_student_resources"
    const val FB_EVENT_JOBTIMIZE = "menu_jobtimize"
    const val FB_EVENT_JOB_BOARD = "menu_job_board"
    const val FB_EVENT_CORNER_STONE = "menu_corner_stone"
    const val FB_EVENT_MESSAGES = "menu_messages"
    const val FB_EVENT_GED = "menu_ged"
    const val FB_EVENT_HELP = "menu_help"
    const val FB_EVENT_SETTING = "menu_settings"
    const val FB_EVENT_ABOUT = "menu_about"
    const val FB_EVENT_MENU_ALERT = "menu_alerts"
    const val FB_EVENT_MENU_PROFILE = "menu_profile"
    const val FB_EVENT_MENU_ASSESSMENTS = "menu_assessments"
    const val FB_EVENT_MENU_NOTES = "menu_notes"
    const val FB_EVENT_MENU_NOTIFICATION = "menu_notifications"
    const val FB_EVENT_GOAL = "menu_goals"
    const val FB_EVENT_MENU_REPORTS = "menu_reports"
    const val FB_EVENT_MENU_FORGOT_PASSWORD = "menu_forgot_password"
    const val FB_EVENT_MENU_USERS = "menu_users"
    const val FB_EVENT_MENU_ESSENTIAL_ED = "menu_essential_ed"
    /**
     * Its value differs from FB_EVENT_CORNER_STONE's by spelling, so the two are recorded as
     * separate names.
     */
    const val FB_EVENT_MENU_CORNOR_STONE = "menu_cornor_stone"
    const val FB_EVENT_MENU_SIGN_UP = "menu_signup"
    const val FB_EVENT_MENU_DOCUMENTS = "menu_documents"
    const val FB_EVENT_MAP = "menu_map"
    const val FB_EVENT_ADDITIONAL_RESOURCES = "menu_additional_resources"
    const val FB_EVENT_MENU_ORGANIZE_CLASSES = "menu_organize_classes"
    const val FB_EVENT_MENU_GED = "menu_ged"
    const val FB_EVENT_MENU_BOOK_APPOINTMENT = "menu_book_appointment"
    const val FB_EVENT_JOB_FOR_DALLAS = "menu_jobs_now_for_dallas"
    const val FB_EVENT_STUDENT_SIGNUP = "signup_student"
    const val FB_EVENT_TEACHER_SIGNUP = "signup_teacher"
    const val FB_EVENT_STUDENT_SIGNUP_EMAIL = "signup_student_email"
    const val FB_EVENT_STUDENT_SIGNUP_PHONE = "signup_student_phone"
    const val FB_EVENT_HELP_MOBILE_SUPPORT = "help_mobile_support"
    const val FB_EVENT_HELP_FACEBOOK = "help_social_facebook"
    const val FB_EVENT_HELP_TWITTER = "help_social_twitter"
    const val FB_EVENT_HELP_INSTAGRAM = "help_social_instagram"
    const val FB_EVENT_HELP_LINKEDIN = "help_social_linked_in"
    const val FB_EVENT_HELP_PHONE = "help_phone"
    const val FB_EVENT_PROFILE_ADD_APPOINTMENT_URL = "profile_add_appointment_url"
    const val FB_EVENT_PROFILE_ADD_ESSENTIAL_ED = "profile_add_essential_ed"
    const val FB_EVENT_PROFILE_UPDATE_PASSWORD = "profile_update_password"
    const val FB_EVENT_PROFILE_UPDATE = "profile_update"
    const val FB_EVENT_PROFILE_UPDATE_TIME_ZONE = "profile_update_timezone"
    const val FB_EVENT_PROFILE_UPDATE_LANGUAGE = "profile_update_language"
    const val FB_EVENT_PROFILE_UPDATE_SCHOOL = "profile_update_school"
    const val FB_EVENT_NOTIFICATION_ADD_PHONE = "notification_add_phone"
    const val FB_EVENT_NOTIFICATION_ADD_EMAIL = "notification_add_email"
    const val FB_EVENT_NOTIFICATION_MAKE_PRIMARY_PHONE = "notification_make_primary_phone"
    const val FB_EVENT_NOTIFICATION_MAKE_PRIMARY_EMAIL = "notification_make_primary_email"
    const val FB_EVENT_NOTIFICATION_REMOVE_PHONE = "notification_remove_phone"
    const val FB_EVENT_NOTIFICATION_REMOVE_EMAIL = "notification_remove_email"
    const val FB_EVENT_UPDATE_GOAL_NOTIFICATION = "alerts_update_goal_notifications"
    const val FB_EVENT_UPDATE_CALENDER_NOTIFICATION = "alerts_update_calendar_notifications"
    /**
     * A const may wrap onto the next line; the value is still the single string literal.
     */
    const val FB_EVENT_NOTIFICATION_UPDATE_EMAIL_NOTIFICATION =
        "notification_update_email_notification"
    const val FB_EVENT_NOTIFICATION_UPDATE_PHONE_NOTIFICATION =
        "notification_update_phone_notification"
    const val FB_EVENT_NOTIFICATION_UPDATE_PUSH = "notification_update_push"
    const val FB_EVENT_THREAD_NOTIFICATION_UPDATE_PUSH = "thread_notification_update_push"
    const val FB_EVENT_VERIFY_PHONE = "notification_verify_phone"
    const val FB_EVENT_LOGIN = "login"
    const val FB_EVENT_FORGOT_PASSWORD_REQUEST = "forgot_password"
    const val FB_EVENT_RESET_PASSWORD_LINK = "reset_password"
    const val FB_EVENT_ASSIGNED_FORMS = "menu_assigned_forms"
    const val FB_EVENT_STUDENT_FORM = "menu_student_form"
    const val FB_EVENT_TEACHER_TOOL = "menu_teacher_tools"
    const val FB_ON_MENU_LOGIN = "menu_login"
    const val FB_ON_BOARD_VIEW = "onboarding_view"
    const val FB_EVENT_SCHOOL_ANNOUNCEMENT_VIEW = "school_announcements_view"
    const val FB_EVENT_SCHOOL_ANNOUNCEMENT = "menu_school_announcements"
    const val FB_EVENT_ORGANIZATION_VIEW = "organizations_view"
    const val FB_EVENT_CLASSES_JOINED_TAB = "classes_joined_tab"
    const val FB_EVENT_CLASSES_OWNED_TAB = "classes_owned_tab"
    const val FB_EVENT_CLASSES_ARCHIVED_TAB = "classes_archived_tab"
    const val FB_EVENT_CLASSES_ARCHIEVE = "class_archived"
    const val FB_EVENT_CLASSES_UNARCHIEVE = "class_unarchived"
    const val FB_EVENT_CLASSES_CREATE = "class_create"
    const val FB_EVENT_CLASSES_CREATE_MEETING = "class_create_with_meeting"
    const val FB_EVENT_CLASSES_JOINED_VIEW = "class_joined_view"
    const val FB_EVENT_CLASSES_OWNED_VIEW = "class_owned_view"
    const val FB_EVENT_CLASSES_JOINED_BY_SEARCH = "class_join_by_search"
    const val FB_EVENT_CLASSES_JOINED_WITH_CODE = "class_join_with_code"
    const val FB_EVENT_CLASS_JOIN_WITH_CODE = "class_join_with_code"
    const val FB_EVENT_CLASSES_JOINED_BY_INSTRUCTOR = "class_join_by_instructor"
    const val FB_EVENT_CLASSES_SETTING_DETAIL = "class_setting_detail"
    const val FB_EVENT_CLASSES_PEOPLE_TAB = "class_people_tab"
    const val FB_EVENT_CLASSES_FILE_TAB = "class_files_tab"
    const val FB_EVENT_CLASSES_MESSAGE_TAB = "class_message_tab"
    const val FB_EVENT_CLASSES_ASSIGNMENT_TAB = "class_assignment_tab"
    const val FB_EVENT_CLASSES_ATTENDANCE_TAB = "class_attendance_tab"
    const val FB_EVENT_CLASSES_CALENDAR_TAB = "class_calendar_tab"
    const val FB_EVENT_CLASSES_LEAVE = "class_leave"
    const val FB_EVENT_CLASSES_ANNOUNCEMENT_VIEW = "class_announcements_view"
    const val FB_EVENT_SCHOOL_ANNOUNCEMENT_THREAD_REPLY = "school_announcement_thread_reply"
    const val FB_EVENT_CLASSES_ANNOUNCEMENT_SEND = "class_announcement_send"
    const val FB_EVENT_CLASSES_ANNOUNCEMENT_SEND_FILE = "class_announcement_send_file"
    const val FB_EVENT_SCHOOL_ANNOUNCEMENT_SUMMARY = "school_announcement_summary"
    const val FB_EVENT_CLASSES_ANNOUNCEMENT_SUMMARY = "class_announcement_summary"
    const val FB_EVENT_CLASSES_ANNOUNCEMENT_SCHEDUAL = "class_announcement_scheduled"
    const val FB_EVENT_CLASSES_ANNOUNCEMENT_SCHEDUAL_FILE = "class_announcement_scheduled_file"
    const val FB_EVENT_CLASSES_ANNOUNCEMENT_THREAD_REPLY = "class_announcement_thread_reply"
    const val FB_EVENT_SCHOOL_ANNOUNCEMENT_ADD_REACTION = "school_announcement_add_reaction"
    const val FB_EVENT_CLASSES_ANNOUNCEMENT_ADD_REACTION = "class_announcement_add_reaction"
    const val FB_EVENT_CLASSES_CONVERSATION_VIEW = "class_conversation_view"
    const val FB_EVENT_CLASSES_CONVERSATION_SEND = "class_conversation_send"
    const val FB_EVENT_CLASSES_CONVERSATION_SEND_FILE = "class_conversation_send_file"
    const val FB_EVENT_CLASSES_CONVERSATION_ADD_REACTION = "class_conversation_add_reaction"
    const val FB_EVENT_ADMIN_MSG = "menu_admin_messages"
    const val FB_EVENT_ADMIN_MSG_VIEW = "admin_message_view"
    const val FB_EVENT_ADMIN_MSG_REACTION = "admin_message_add_reaction"
    const val FB_EVENT_UserType = "UserType"
    const val FB_EVENT_ORGANIZATION_CHOOSED = "organization_choosed"

    const val VIEW_ANIMATION_DELAY = 410L
    const val EMBED = "embed/"
    const val YOUTUBE = "youtube"

    // API END POINTS

    object API_END_POINTS {

        /**
         * Every endpoint is API followed by a path, so GET_USER_PROFILE is
         * "/api/get-user-profile". Templates over another const stay compile-time constants, and
         * changing API shifts every path at once.
         */
        const val API = "/api/"
        const val GET_USER_PROFILE = "${API}get-user-profile"
        const val GET_CLASS_ASSIGNMENTS = "${API}get-class-assignments"
        const val GET_SINGLE_ASSIGNMENT = "${API}get-assignment-submission"
        const val SUBMIT_ASSIGNMENT = "${API}submit-assignment"
        const val SEND_MAGIC_LINK_REQUEST = "${API}send-magic-link"
        const val LOGIN_VIA_MAGIC_LINK = "${API}login-via-magic-link"
        const val REORDER_ASSIGNMENTS = "${API}reorder-assignments"
        const val ASSIGNMENT_REVIEW_BY_TEACHER = "${API}marked-assignment-reviewed"
        /**
         * Spans two path segments, giving "/api/assignment-submission/add-comment".
         */
        const val ADD_NEW_COMMENT = "${API}assignment-submission/add-comment"
        const val ASSIGNMENT_DEPENDENCY_STATUS = "${API}get-assignment-dependencies-status"
    }

    //Files Strings
    const val FILES = "Files"

    const val TEST = "Tests"
    const val TOKEN_EQUAL = "token="
    const val TOKEN = "token"
    const val TRUE = "true"
    const val FALSE = "false"
    /**
     * FILE_SIZE_MB * FILE_SIZE * FILE_SIZE = 6 * 1024 * 1024 = 6,291,456 bytes, which is how a
     * size in megabytes is turned into bytes with these two.
     */
    const val FILE_SIZE_MB = 6
    const val FILE_SIZE = 1024
    /**
     * A suffix with a leading apostrophe: "Student" + GOAL_PDF_NAME gives "Student's_goals.pdf".
     */
    const val GOAL_PDF_NAME = "'s_goals.pdf"
    /**
     * The leading slash joins it to a folder path without a trailing slash: folder + this + "42" +
     * FILE_TYPES.PDF ends in "/SigningDoc_42.pdf".
     */
    const val SIGNING_DOC_FILE_NAME = "/SigningDoc_"
    const val TIMEZONE = "timezone"
    /**
     * No leading dot, unlike FILE_TYPES.PDF, so it suits matching a bare extension while
     * FILE_TYPES.PDF suits appending to a file name.
     */
    const val PDF = "pdf"

    const val ATTENDANCE_OBJ = "attendanceObj"
    const val IS_STUDENT_MSG = "isStudentAdminMsg"
    const val DEFAULT_COLOR_CODE = "#2062af"
    /**
     * Inside JOIN_CLASS_REQUEST_STATUS the name PENDING means the String "pending"; outside it
     * means this Int 2, so qualify the name when both are in scope.
     */
    const val PENDING = 2
    /**
     * Ends at "url=", so the document address goes into a query parameter and should be
     * URL-encoded before appending, or its own '&' and '?' split the outer query.
     */
    const val GOOGLE_DOC_URL = "https://docs.google.com/gview?embedded=true&url="
    /**
     * Player address + video id + the key string forms the embed address; the keys begin with '?',
     * so they must come right after the id and before any other parameter.
     */
    const val VIMEO_PLAYER_URL = "https://player.vimeo.com/video/"
    const val VIMEO_PLAYER_KEYS = "?byline=0&playsinline=1&title=0&autoplay=1"
    const val YOUTUBE_PLAYER_KEY = "?playsinline=1&showInfo=0&autoplay=1"
    const val GRAPH_COLOR_CODE = "#4DB1FF"
    const val HOUR_TEXT_GRAPH_COLOR_CODE = "#0033A0"
    const val STUDENT = "Student"
    const val ADMIN = "Admin"
    const val SCHOOL_ADMIN = "School Admin"
    const val CCGD = "Community Council"
    const val SIX_STONE = "6 Stones Mission Network"
    const val ATTENDANCE_STUDENT = "attendanceStudent"
    const val MESSAGEIDCODE = 111
    const val RESET_TOKEN = "resetToken"
    const val IS_ASSESSMENT_EDIT = "assessmentObjEdit"
    const val IS_TEACHER_ASSESSMENT = "isTeacherAssessment"
    const val GROUP_ASSESSMENT_OBECT = "groupAssessmentObj"

    const val BAR_CHART_FILTER_OBJ = "barChartFilterObjy"
    const val BAR_CHART_ANIMATION_DELAY_TIME = 1500
    const val USER_TYPE = "userType"
    const val INVALIDATE_USER = "invalidate_user"
    const val STUDENT_ATT_TITLE = "studentAttTitle"
    const val PREV_USER_ID = "prevUserId"
    const val PREV_USER_NAME = "prevUserName"

    const val TEACHER_ASSIGNMENT_REVIEW_INTENT_KEY = "teacherAssignmentReviewIntentKey"
    const val STUDENT_ASSIGNMENT_SUBMISSION_INTENT_KEY = "studentAssignmentSubmissionIntentKey"
    const val CLASS_CODE_INTENT_KEY = "classCodeIntentKey"
    const val ASSIGNMENT_TITLE = "assignment_title"

    const val HTML_SPACE = "&nbsp"
    /**
     * "zh" is a prefix of "zh-TW", so a startsWith check must test TRADITIONAL_CHINESE first or
     * "zh-TW" will match CHINESE_ANY_REGION.
     */
    const val CHINESE_ANY_REGION = "zh"
    const val TRADITIONAL_CHINESE = "zh-TW"

    const val INSTRUCTOR_OBJECT = "instructorObject"
    const val CLASS_MODEL_OBJECT = "classModelObj"
    const val CLASS_OBJECT = "classObject"
    const val JOB_OBJECT = "jobObj"
    const val EVENT_OBJECT = "eventObj"
    const val UTC_TIME = "UTC"
    const val VIRTUAL = "virtual"
    const val IN_PERSON = "in_person"
    /**
     * These host strings have no scheme and end in "/", so SECURE_HTTP_SCHEME or HTTP_SCHEME is
     * prepended to form a base; OLD_TENANT_URL equals PROD_BASE_URL without its scheme.
     */
    const val DEFAULT_TENANT_URL = "tenant-two.app.example/"
    const val OLD_TENANT_URL = "tenant-one.app.example/"
    const val UPDATE_TENANT_LINK = "update_tenant_link"
    const val ESSENTIA_DEFAULT_URL = "https://www.essentialed.com/students/courses"
    const val HTTP_SCHEME = "http://"
    const val SECURE_HTTP_SCHEME = "https://"
    const val MONTH_YEAR_POP = "MonthYearPickerDialog"
    const val LINK = "link"
    const val URL = "URL"
    const val ABOUT_URL = "about"
    const val NOTE_OBJECT = "noteObj"
    const val NOTE_COUNT_OBJECT = "noteCountObj"

    const val ICON_PREFIX = "ic_"
    const val ICON_URL = "iconUrl"
    const val ICON_PATH = "iconPath"
    const val SIGN_UP_TOKEN = "signUpToken"
    const val FRAGMENT_BACK_TRACE = "fragment_back_trace"

    const val IS_FROM_DEEPLINK = "is_from_deeplink"
    const val IS_FROM_SMS_DEEPLINK = "is_from_sms_deeplink"
    const val IS_TEACHER_DEEPLINK = "is_teacher_deeplink"
    const val IS_FROM_FB_NOTIFICATION = "is_from_fb_notification"
    const val IS_FROM_ALERT_NOTIFICATION = "is_from_alert_notification"
    const val IS_FROM_NOTIFICATIONS = "is_from_notifications"
    const val IS_FROM_ERROR = "is_from_error"
    const val DEEPLINK_COMPLETE_SIGNUP = "/complete-signUp"

    const val OPEN_IN_EXTERNAL_BROWSER = "openInExternalBrowser"
    /**
     * NOTE_TITLE_LENGTH and SEE_MORE_TEXT_LENGTH are character counts. Cutting text to 200 and
     * adding THREE_DOTS gives 203 characters, since both dot constants are three ASCII periods,
     * not one ellipsis character.
     */
    const val NOTE_TITLE_LENGTH = 55

    const val SEE_MORE_TEXT_LENGTH = 200
    const val META = "meta"
    const val ALL = "All"
    const val CLASS_FILE = "class_file"
    const val DOCUMENT = "Documents"
    const val HEADER = "header"
    /**
     * Two hex digits; written after '#' and ahead of six colour digits, such as those of
     * DEFAULT_COLOR_CODE, it makes "#ff2062af", which Android's Color.parseColor reads as
     * alpha-red-green-blue with full alpha.
     */
    const val DEFAULT_COLOR_CODE_START = "ff"
    /**
     * If used as an Android notification channel, the id must stay fixed: a new id makes a new
     * channel, and the user's settings stay with the old one.
     */
    const val CHANNEL_NAME = "PRIVIVIA_ATTENDANCE_CHANNEL"
    const val CHANNEL_ID = "PRIVIVIA_ATTENDANCE_CHANNEL_ID"
    const val SUBMIT_ATT = "submitAttendance"

    const val THREE_DOTS = "..."
    const val ELLIPSIS = "..."
    const val PLUS_SIGN = "+"

    const val SUBMITTED_SUCCESS = "Submitted successfully"
    const val SCHOOL = "school"
    const val LOGGING_TAG = "wrmlogging"
    const val IS_VERIFICATION_CODE = "isVerificationCode"
    const val PHONE_NUMBER = "phone_number"
    const val IS_NUMBER_VERIFICATION = "is_number_verification"
    const val CONTACT_US_HELP = "http://help.app.example/en/support/home"
    const val DELETE_ATTACHMENT = "delete_attachement"
    const val THIS_CLASS_SELECTED = "this_class_selected"
    const val ALL_CLASSES = "allClasses"
    const val PAGE_NAME = "pageName"
    const val PAGE_URL = "pageUrl"
    const val FILE = "file"
    const val IMAGE = "image"
    const val IS_OWNER = "is_owner"
    const val HELP_PAGE_URL = "https://help.app.example/support/home"
    /**
     * Differs from HELP_PAGE_URL only by a locale path segment, which is not the same text as
     * APP_LANGUAGE_CODES.SPANISH.
     */
    const val HELP_PAGE_URL_SPANISH = "https://help.app.example/es-LA/support/home"
    const val IS_DIRECT_MESSAGE = "is_direct_message"
    const val IS_View_ONLY = "is_view_only"
    const val WEEKLY = "WEEKLY"
    const val DAILY = "DAILY"


    /**
     * MINUTES_IN_HOUR is a Float, so 90 / MINUTES_IN_HOUR gives 1.5 hours rather than the
     * truncated 1 that Int division would give. SECONDS_IN_HOUR is 60 * 60 and ONE_MINUTE_MILI_SEC
     * is 60 * 1000.
     */
    const val MINUTES_IN_HOUR: Float = 60f
    const val SECONDS_IN_HOUR = 3600
    const val ONE_MINUTE_MILI_SEC = 60000L

    const val NOTIFICATION_REQUEST_CODE = 1010

    const val DOWNLOAD = "download"
    const val NOTE = "note"
    const val NOTES_EVENT = "notes_event"
    const val ATTENDANCE_CANCEL = "attendance_cancel"
    /**
     * Matches the text a Kotlin string template produces for a null value, so "$x" == NULL is true
     * when x is null.
     */
    const val NULL = "null"

    val STEP = "step"
    val STEP_INDEX = "stepIndex"
    val ASSIGNED_FORM_INDEX = "assignedFormIndex"
    const val UPDATE_URL = "update_url"

    const val AT = "@"
    const val ASSESSSMENT_DUMMY_TIME = "15:00:00"

    /**
     * ENGLISH holds the same text as ENG_LANG.
     */
    object APP_LANGUAGE_CODES {
        const val ENGLISH = "en"
        const val SPANISH = "es"
    }

    /**
     * Extensions here carry their leading dot, so name + FILE_TYPES.EXCEL gives "report.xls".
     */
    object FILE_TYPES {
        const val EXCEL = ".xls"
        const val PDF = ".pdf"
    }

    object FILE_FOLDERS {
        const val REPORTS = "Reports"
    }

    object INTENT_ACTIONS {
        const val DOWNLOAD_REPORT_ACTION = "download_report_action"
        const val OPEN_REPORT_ACTION = "open_report"
        const val SHOULD_RETURN_INSTRUCTOR = "should_return_instructor"
        const val EXTRA_SELECTED_ROLE = "selected_role"
        const val EXTRA_SELECTED_STATUS = "selected_status"
    }

    object INTENT_EXTRAS {
        const val RECORD_TYPE = "record_type"
        const val DOWNLOAD_RECORD = "download_record"
        const val GENERATE_RECORD = "generate_record"
        const val DOWNLOAD_RECORD_PUSHER_TOKEN = "download_record_pusher_token"
    }

    /**
     * These start as empty strings and hold whatever was last assigned, shared by every reader in
     * the process; they live only in memory, so a new process starts them empty again.
     */
    object SERVICE_INTENT_EXTRAS {
        var RECORD_TYPE = ""
        var DOWNLOAD_RECORD_PUSHER_TOKEN = ""
        var USER_ID = ""
    }

    /**
     * Key names in one place, so readers and writers of the same stored item must use the same
     * constant or they address different entries.
     */
    object DATASTORE_OBJECT {
        const val DEFAULT_SETTINGS = "default_setting"
        const val USER = "user"
        const val LABELS = "labels"
        const val SETTINGS = "setting"
        const val TENANT = "tenant"
        const val DOCUSIGN = "docusign"
        const val MODULE = "module"
    }

    object Docusign {
        const val SIGNER_ROLE = "signer"
        /**
         * Relative with no leading slash, unlike the Deeplink paths, so it joins a base that ends
         * in "/".
         */
        const val STUDENT_FORM_URL = "student/student-form"
    }

    /**
     * Lower-case status words, so comparisons with equals are case-sensitive.
     */
    object JOIN_CLASS_REQUEST_STATUS {
        const val ACTIVE = "active"
        const val DECLINED = "declined"
        const val PENDING = "pending"
    }

    /**
     * All paths start with "/". COMPLETE_SIGNUP equals DEEPLINK_COMPLETE_SIGNUP and has a
     * mixed-case segment, so exact matching is case-sensitive. COMPLETE_ANNOUNCEMENT "/t" is a
     * prefix of "/teacher-register", so prefix matching must check the longer paths first.
     */
    object Deeplink {
        const val JOIN_CLASS = "/join-link"
        const val QR_CODE_JOIN_CLASS = "/qr-join-class"
        const val SIMPLE_SIGNUP = "/sign-up"
        const val STUDENT_SIGNUP = "/student-register"
        const val TEACHER_SIGNUP = "/teacher-register"
        const val RESET_PASSWORD = "/reset-password"
        const val ORGANIZE_CLASSES = "/organize-classes"
        const val CLASSES = "/classes"
        const val CALENDAR = "/calendar"
        /**
         * "/student/goal/detail" does not start with "/student/goals", so a prefix check on GOALS
         * does not catch GOALS_DETAIL.
         */
        const val GOALS = "/student/goals"
        const val GOALS_DETAIL = "/student/goal/detail"
        const val CLASS_MEMBERS = "/class-members"
        const val STUDENT_VIEW_CLASS = "/student/view-class"
        const val STUDENT_FORM = "/student/forms"
        const val LOGIN_WITH_MAGIC_LINK = "/login-with-magic-link"
        const val COMPLETE_ANNOUNCEMENT = "/t"
        const val COMPLETE_SIGNUP = "/complete-signUp"
        const val LOGIN = "/login"
    }

    object MIME_TYPES {
        val DOCUMENT_TYPES = arrayOf("application/*", "text/plain")
        const val VIDEO_MEDIA_TYPE = "video/*"
        const val IMAGE_MEDIA_TYPE = "image/*"
        const val ALL_TYPES = "*/*"
        const val TEXT_TYPE = "text/plain"
    }

    object RESOURCE_TYPES {
        const val FOLDER = "folder"
        const val RESOURCE = "resource"
    }

    object TIME {
        const val SCHEDULE_DEFAULT_START_TIME = "09:00:00"
        const val SCHEDULE_DEFAULT_END_TIME = "18:00:00"
        /**
         * Differs from the outer DUMMY_DATE; an unqualified DUMMY_DATE means this one only inside
         * TIME. SCHEDULE_DEFAULT_TIME_NEW holds the same value as START_DUMMY_TIME.
         */
        const val DUMMY_DATE = "2022-01-21"
        const val SCHEDULE_DEFAULT_TIME_NEW = "00:00:00"
    }

}
