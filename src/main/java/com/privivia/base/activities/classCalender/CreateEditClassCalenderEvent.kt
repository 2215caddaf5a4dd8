/*
 * A form screen that creates or edits one class calendar entry, either a plain event or a meeting,
 * and either returns it to the calling screen or sends it to the server. onCreate fills many
 * mutable fields from the intent, and from the "eventObj" extra when editing; the dialogs,
 * pickers, switches and the onClick dispatcher then update those fields. createEditClassEvent runs
 * validate, turns the fields into a ClassEvent and a request map, and either finishes with a
 * result intent or calls ClassEventClient. Date entry runs as a chain of start, then end, then
 * recurrence end, tracked by whichDateSelected. Saving a recurring event from the calendar list
 * first goes through a bottom sheet that sets editType.
 */
package com.privivia.base.activities.classCalender

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.DatePicker
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityCreateEditClassCalenderEventBinding
import com.privivia.base.databinding.BottomSheetAttendancePersonVirtualBinding
import com.privivia.base.databinding.BottomSheetEditEventMenuBinding
import com.privivia.base.enums.AttendanceEnableType
import com.privivia.base.enums.AttendanceType
import com.privivia.base.enums.EventCheckType
import com.privivia.base.enums.EventType
import com.privivia.base.extensions.showViewIf
import com.privivia.base.fragments.ClassCalenderEventListFragment
import com.privivia.base.genericMultipleAttachments.AttachmentListAdapter
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.models.Document
import com.privivia.base.models.classCalenderEvent.ClassDocument
import com.privivia.base.models.classCalenderEvent.ClassEvent
import com.privivia.base.models.classCalenderEvent.ClassEventResponse
import com.privivia.base.models.createClass.CreateClassModel
import com.privivia.base.retrofitClients.ClassEventClient
import com.privivia.base.utils.AndroidVersionUtils
import com.privivia.base.utils.AppConstants
import com.privivia.base.utils.AppSharedPreference
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.AppUtils.areAttachmentsLargerThanLimit
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.FileUtil
import com.privivia.base.utils.PermissionManager
import com.privivia.base.utils.beGone
import com.privivia.base.utils.beVisible
import com.privivia.base.utils.beVisibleIf
import com.privivia.base.utils.convertUriToBase64
import com.privivia.base.utils.getFileExtension
import com.privivia.base.utils.getFileName
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import com.wdullaer.materialdatetimepicker.time.Timepoint
import java.io.File
import java.io.Serializable
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import kotlin.io.extension
import petrov.kristiyan.colorpicker.ColorPicker
import unnamed.requestClassEventCreate
import unnamed.requestCreateEventActivity
import unnamed.requestEditEventActivity
import kotlinx.coroutines.Job

class CreateEditClassCalenderEvent : BaseActivity(), View.OnClickListener,
    DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    /**
     * Server ids of attachments removed while editing, sent as "deleteDocId"; a removed document
     * with no id is recorded as 0.
     */
    private var deletedDocsList = arrayListOf<Int>()
    private lateinit var attachmentAdapter: AttachmentListAdapter
    /**
     * Two labels filled in onCreate; showTypeSelectorDialog compares the tapped text with the
     * first entry to choose the image picker, and any other entry opens the file picker.
     */
    private lateinit var fileTypeArray: List<String>
    private var selectedFile: File? = null
    /**
     * year, month and dayOfMonth carry the picked date from onDateSet to onTimeSet; month is
     * zero-based as DatePicker reports it.
     */
    private var year: Int? = null
    private var month: Int? = null
    private var dayOfMonth: Int? = null
    private var date: Date? = null
    /**
     * Which date the pickers are filling: 0 start, 1 end, 2 recurrence end. onClick sets it before
     * opening the picker, and setDateView advances it 0 to 1, 1 to 2 and 2 back to 0.
     */
    private var whichDateSelected = 0
    private var colorPicker: ColorPicker? = null
    /**
     * Weekday numbers 1 to 7, where the onClick handlers use 1 for Monday and 7 for Sunday; null
     * when the event does not recur, so ClassEvent then gets daysOfWeek null.
     */
    private var selectedDays: ArrayList<Int>? = null
    /**
     * Passed to PermissionManager.askWritePermission and matched again in
     * onRequestPermissionsResult.
     */
    private val readRequestCode = 106
    private var isEndDateSelected = false
    private var isStartDateSelected = false
    private var isRecurringEndDateSelected = false
    /**
     * Read from the "classObject" extra; classId is its id as an Int and is replaced by the edited
     * event's classId when editing.
     */
    private var classObject: ClassModel? = null
    private var classId: Int? = null
    /**
     * The edited event's sub_event_id, sent back unchanged in the ClassEvent.
     */
    private var subEventId: Int? = null
    private lateinit var binding: ActivityCreateEditClassCalenderEventBinding
    private lateinit var mSheetView: BottomSheetAttendancePersonVirtualBinding
    private lateinit var mAttendanceBottomSheet: BottomSheetDialog
    /**
     * eventClassId and eventId come from the edited event; only eventId goes into the ClassEvent
     * as its id, so it stays null for a new event.
     */
    private var eventClassId: Int? = null
    private var eventId: Int? = null
    /**
     * The most recently picked attachment only; onFileSelected replaces it on each pick and the
     * cancel handlers set it to null. It goes into CreateClassModel.document.
     */
    private var document: ClassDocument? = null
    /**
     * True only when the intent carries "eventObj"; it decides whether removed attachments are
     * recorded and which request code the class flow returns.
     */
    private var isEditing = false
    /**
     * Attachments shown by attachmentAdapter and sent as "documents"; when editing it starts with
     * the event's existing documents.
     */
    private var documentList = arrayListOf<Document>()
    /**
     * Filled by createEditClassEvent and handed to ClassEventClient.addEditClassEventList; keys
     * are only set, never removed.
     */
    private val requestMap: HashMap<String, Any> = HashMap()
    /**
     * requestFilePicker and requestImagePicker are the request codes onActivityResult checks.
     */
    private val requestFilePicker: Int = 101
    private val requestImagePicker: Int = 103
    /**
     * Sent as "edit_type" when editing. The bottom sheet buttons set 2 for this occurrence, 1 for
     * all events and 3 for this and following; 1 is the default.
     */
    private var editType = 1
    private var title = ""
    private var notes = ""
    private var eventColor = ""
    private var location = ""

    /**
     * startTime and endTime hold DateUtil.getClassEventDateString(date, 2) strings; validate
     * parses them with dateFromDateOnlyString to check their order.
     */
    private var startTime = ""
    private var endTime = ""
    /**
     * Recurrence end date, set from format 3 in setDateView or from the edited event; an empty
     * value is sent as null.
     */
    private var endOn = ""
    /**
     * every comes from etEvery, onEvery from etOnEvery, with the "Last Day" text stored as 0; they
     * become ClassEvent.duration and dayOfMonth.
     */
    private var every = 0
    private var onEvery = 0
    /**
     * Stored as "1" or "0" by the switch listener and converted with toInt when the ClassEvent is
     * built.
     */
    private var eventNotification = "1"
    private var isMeetingNotification = "1"
    /**
     * Holds one of the string resources none, week or month, and is compared with them, and with
     * day, throughout the class.
     */
    private var eventRecureType = "None"
    /**
     * userTimeTimeZone holds the format-1 string and utcTimeTimeZone the format-2 string of the
     * same picked start; weekDayOffset is Date.compareTo of their parsed dates, so -1, 0 or 1, and
     * null if the format-2 string does not parse.
     */
    private var userTimeTimeZone = ""
    private var utcTimeTimeZone = ""
    /**
     * Example: a start whose format-2 string reads the 11th while its format-1 string reads the
     * 10th gives 1, and createEditClassEvent then shifts weekdays and endOn by one day.
     */
    private var weekDayOffset: Int? = 0
    /**
     * isFromClass and isFromMeeting come from intent extras; isFromClass makes saving return the
     * model without a network call.
     */
    private var isFromClass = false
    private var isFromMeeting = false
    /**
     * Defaults for a new entry. onCreate replaces them from the edited event, and the switches and
     * dialogs change them afterwards.
     */
    private var eventType: Int? = EventType.MEETING.type
    private var attendanceEnable: Int? = 1
    private var attendanceType = AttendanceType.HYBRID.type
    private var attendanceNotificationEnable: Int? = 1
    private var allowMakeUpEnable: Int? = 1
    private var attendanceConfirmationEnable: Int? = 1
    /**
     * The original endOn after DateUtil.appendDummyTime(endOn, false); action_btn compares the
     * current endOn with it to detect a changed recurrence end.
     */
    private var currentEventEndOnDate = ""
    /**
     * previousStartTime and previousEndTime are loaded once from the edited event and sent as
     * previous_start_time and previous_end_time, so the server gets the times from before the
     * edit.
     */
    private var previousStartTime: String? = null
    private var previousEndTime: String? = null
    /**
     * Cleared by any weekday tap; action_btn then hides the "edit this" option.
     */
    private var isWeeklyEventDaysDontChange = true
    private var conversionJob: Job? = null
    /**
     * Runs when the document chooser returns. With a content URI, its name and extension are read
     * from the URI; without one, only the "result_file_path" extra is used.
     */
    var FilePickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Null when the returning app does not set this extra; onFileSelected then reads
                // the data through the URI.
                val filePath = result.data?.getStringExtra("result_file_path")
                val selectedUri = result.data?.data
                if (selectedUri != null) {
                    onFileSelected(
                        filePath,
                        this.getFileName(selectedUri),
                        this.getFileExtension(selectedUri),
                        selectedUri
                    )
                } else {
                    // No URI and no path means nothing is added.
                    filePath?.let {
                        onFileSelected(it, null, null, null)
                    }
                }
            }
        }

    /**
     * The path comes from FileUtil.getPath and falls back to a cache copy of the picked content.
     * Nothing is added when no URI comes back.
     */
    var ImagePickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK || result.data != null) {
                var filePath: String?
                val selectedImageUri: Uri? = result?.data?.data
                filePath = FileUtil.getPath(this, selectedImageUri)
                if (filePath == null) filePath = selectedImageUri?.let { FileUtil.getFileFromPickerUri(this, it) }?.path
                // When both path lookups fail, filePath is null and onFileSelected base64-encodes
                // the content through the URI instead.
                if (selectedImageUri != null) {
                    onFileSelected(
                        filePath,
                        this.getFileName(selectedImageUri),
                        this.getFileExtension(selectedImageUri),
                        selectedImageUri
                    )
                }
            }
        }

    /**
     * The event being edited, read from "eventObj"; when it is non-null, action_btn may show the
     * bottom sheet with the edit scope options.
     */
    private var editClassEvent: ClassEvent? = null
    /**
     * currentEnableAttendanceType, currentEventType and currentEventRecureType are values taken at
     * load time; action_btn compares the current values with them.
     */
    private var currentEnableAttendanceType: Int? = null
    private var currentEventType: Int? = null
    private var currentEventRecureType: String? = null
    /**
     * Built on every save; it is the payload of the result intent in the class and meeting flows.
     */
    var classCreateModel: CreateClassModel? = null
    /**
     * Sent as "new_attachment": onFileSelected sets 1, and the cancel handlers set 0 from a class
     * or 2 otherwise, but only while editing.
     */
    private var newAttachment = 0
    /**
     * On success from the meeting flow, the model, holding the server's event, is returned only for
     * meeting-type events. finish runs in every case.
     */
    private val eventCreateListener = object : IResponse<ClassEventResponse, String> {
        override fun onSuccess(result: ClassEventResponse) {
            progressDialog.hide()
            val resultIntent = Intent()
            if (isFromMeeting) {
                if (classCreateModel?.class_event?.eventType == EventType.MEETING.type) {
                    // The meeting flow returns the first event of the server response inside
                    // classCreateModel, so the caller receives the saved copy.
                    classCreateModel?.class_event = result.classEvents?.get(0)
                    resultIntent.putExtra("eventObj", classCreateModel as Serializable)
                    resultIntent.putExtra("requestCode", requestClassEventCreate)
                    setResult(AppCompatActivity.RESULT_OK, resultIntent)
                    finish()
                }
            } else {
                // The flag on ClassCalenderEventListFragment tells that list to reload once this
                // screen closes.
                ClassCalenderEventListFragment.shouldUpdateList = true
                resultIntent.putExtra("requestCode", requestClassEventCreate)
                setResult(AppCompatActivity.RESULT_OK)
            }
            finish()
        }

        // On failure the screen stays open with the form intact, so the user can retry.
        override fun onFailure(error: String) {
            progressDialog.hide()
            AppUtils.showError(this@CreateEditClassCalenderEvent, error)
        }
    }

    private val onAttachmentClickListener = object : OnItemWithOptionClickInterface {
        // Handles the remove cross on an attachment row at the given index.
        override fun onClickCrossOption(index: Int) {
            // Only edits record the id, since an attachment picked in this session has no server
            // id to delete.
            if (isEditing) {
                deletedDocsList.add(documentList[index].id?.toInt() ?: 0)
            }
            // The adapter is notified before the item leaves documentList, using the same index.
            attachmentAdapter.notifyItemRemoved(index)
            documentList.removeAt(index)
        }
    }


    /**
     * Builds the form. Attachment adapter and timezone come first, then the create or edit branch
     * fills the fields, then the bottom sheets, and setListeners runs last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateEditClassCalenderEventBinding.inflate(layoutInflater)
        this.setLayout(binding.root, binding.toolbar1.toolbar, homeEnabled = true)
        // Must run before the edit branch, which calls attachmentAdapter.setData on this lateinit
        // adapter.
        setAttachmentAdapter()
        fileTypeArray = listOf(
            getString(R.string.image_pop),
            getString(R.string.file_pop)
        )
        activeUser = AppSharedPreference.getUser(this)
        // Sets DateUtil's user zone from the stored user's timezone before any date below is
        // formatted.
        DateUtil.setUserTimeZone(TimeZone.getTimeZone(AppSharedPreference.getUser(this)?.timezone))
        DateUtil.updateDefaultTimezone()
        with(binding) {
            tvEventTitle.text = "${getString(R.string.class_event_title)} *"
            tvEventLocationTitle.text = "${getString(R.string.location)} *"
            tvClassEventStartDateTimeTitle.text = "${getString(R.string.start_date_and_time)} *"
            tvClassEventEndDateAndTimeTitle.text = "${getString(R.string.end_date_and_time)} *"
            tvClassEventNotesTitle.text = getString(R.string.notes_header_title)
            tvNotificationContent.text =
                getString(R.string.enable_to_receive_notifications_for_class_meeting_event).format(
                    AppTenantData.getClassLabel()?.lowercase(Locale.getDefault())
                )
            // The confirm-attendance row is shown only when the tenant flag equals 1.
            confirmAttendance.showViewIf(AppTenantData.canShowAttendanceConfirmation() == 1)
            tvAllowMakeUp.text = getString(R.string.allow_make_up_time).format(
                AppTenantData.getMakeTimeLabel()
            )
            tvAllowMakeUpTime.text =
                getString(R.string.enable_time_entry_for_make_up_work_in_this_meeting).format(
                    AppTenantData.getMakeTimeLabel()
                )
        }
        // Integer.toHexString of an opaque colour begins with the alpha pair, here giving
        // "ff2062af". replace removes every "ff" pair, leaving "2062af", and createEditClassEvent
        // adds the "#" back.
        val hexColor = Integer.toHexString(Color.parseColor("#2062af"))
        eventColor = hexColor.replace("ff", "")
        // isFromMeeting is read on its own: the class meetings screen sends it without isFromClass.
        intent.extras?.let {
            if (it.get("classObject") != null) {
                // The extra is cast directly to ClassModel; classId takes its id as an Int.
                classObject = intent?.extras?.get("classObject") as ClassModel
                classId = classObject?.id?.toInt()
            }
            if (it.get("isFromClass") != null) {
                isFromClass = intent?.extras?.get("isFromClass") as Boolean
            }
            if (it.get("isFromMeeting") != null) {
                isFromMeeting = intent?.extras?.get("isFromMeeting") as Boolean
            }
        }
        // No "eventObj" extra means a new entry; otherwise every field is loaded from the
        // serialized ClassEvent.
        if (intent?.getSerializableExtra("eventObj") == null) {
            binding.attendanceContainer.showViewIf(AppTenantData.canShowAttendanceListing() == 1)
            binding.allowAttendanceContainer.showViewIf(AppTenantData.canShowAttendanceListing() == 1)
            binding.tvMeetingTypeDropdown.text =
                getString(R.string.class_meeting_type).format(AppTenantData.getClassLabel()
                    ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() })
            if (isFromMeeting) {
                setActivityTitle(
                    getString(R.string.create_class_meeting).format(
                        AppTenantData.getClassLabel()
                            ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                    )
                )
            } else {
                setActivityTitle(getString(R.string.create_event))
            }
            setToolbarButtonText(getString(R.string.create))
            // A new entry starts with attendance on only when the tenant allows attendance
            // listing.
            attendanceEnable = if (AppTenantData.canShowAttendanceListing() == 1) 1 else 0
        } else {
            isEditing = true
            if (isFromMeeting) {
                setActivityTitle(
                    getString(R.string.edit_class_meeting).format(AppTenantData.getClassLabel()
                        ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() })
                )
            } else {
                setActivityTitle(getString(R.string.edit_event))
            }
            setToolbarButtonText(getString(R.string.update))
            // Each existing document of the event is copied into documentList so it shows in the
            // adapter and can be removed.
            editClassEvent = intent?.getSerializableExtra("eventObj") as ClassEvent
            editClassEvent?.class_event_has_documents?.forEach { docTag ->
                documentList.add(docTag.document!!)
            }
            // originalEndTime keeps the end time as loaded, before any change on this screen.
            editClassEvent?.originalEndTime = editClassEvent?.endTime
            attachmentAdapter.setData(documentList)
            editClassEvent?.let {
                binding.etEventTitle.setText(it.title)
                binding.etEventLocation.setText(it.location)
                binding.etEventNotes.setText(it.notes)
                // For a last-day event, previousStartTime takes startEditTime. startTime itself is
                // set again from it.startTime further down, so only previousStartTime keeps
                // startEditTime.
                if (it.isLastDayEvent) {
                    it.startEditTime?.let { startTimeH ->
                        startTime = startTimeH
                        previousStartTime = startTimeH
                        isStartDateSelected = true
                    }
                } else {
                    it.startTime?.let { startTimeH ->
                        startTime = startTimeH
                        previousStartTime = startTimeH
                        isStartDateSelected = true
                    }
                }
                it.endTime?.let { endTimeH ->
                    endTime = endTimeH
                    previousEndTime = endTimeH
                    isEndDateSelected = true
                }
                // The shown start date follows the same rule, getEditStartDate for a last-day
                // event; the first ten characters of the formatted string are the date part,
                // followed by " At " and the time.
                val date = if (it.isLastDayEvent) it.getEditStartDate() else it.getStartDate()
                binding.tvStartDateAndTime.text =
                    DateUtil.getClassEventDateString(date).substring(0, 10) + " At " +
                            DateUtil.getClassEventTimeString(date)

                val date2 = it.getEndDate()
                binding.tvEndDateAndTime.text =
                    DateUtil.getClassEventDateString(date2).substring(0, 10) +
                            " At " + DateUtil.getClassEventTimeString(date2)

                // appendDummyTime adds a time to the stored date-only endOn so dateFromString can
                // parse it for display.
                it.endOn?.let { endOnH ->
                    endOn = endOnH
                    binding.tvEndRecurringTimeDate.text =
                        DateUtil.getClassEventDateString(DateUtil.dateFromString(DateUtil.appendDummyTime(endOnH))).substring(
                            0,
                            10
                        )
                }
                // If the stored colour cannot be parsed, the swatch is tinted gray, but eventColor
                // still takes the stored value further down.
                try {
                    binding.ivColorPicker.background.setColorFilter(
                        Color.parseColor(it.color),
                        PorterDuff.Mode.SRC_ATOP
                    )
                } catch (ex: Exception) {
                    binding.ivColorPicker.background.setColorFilter(
                        Color.GRAY,
                        PorterDuff.Mode.SRC_ATOP
                    )
                    ex.printStackTrace()
                }
                // These ids and flags go unchanged into the ClassEvent built on save unless the
                // user changes them.
                eventId = it.id
                classId = it.classId
                eventClassId = it.classEventId
                subEventId = it.sub_event_id
                eventType = it.eventType
                eventNotification = it.notification.toString()
                attendanceEnable = it.attendanceEnable
                attendanceType = it.attendanceType
                currentEnableAttendanceType = it.attendanceEnable
                currentEventType = it.eventType
                currentEventRecureType = it.recurType
                attendanceConfirmationEnable = it.sendAttendanceReport
                // Left empty when the event has no recurrence end, so any end date picked later
                // counts as a change in action_btn.
                if (!it.endOn.isNullOrEmpty()) {
                    currentEventEndOnDate = DateUtil.appendDummyTime(it.endOn, false)
                }
                // Switches are set here, before setListeners runs, so these assignments do not
                // trigger the switch listeners and the fields above keep the loaded values.
                binding.swNotification.isChecked = it.notification != 0
                binding.swAttendance.isChecked = it.attendanceEnable != 0
                binding.swAttendanceNotification.isChecked = it.attendanceAlert != 0
                binding.swMakeUpTime.isChecked = it.makeUpTimeEnabled != 0
                binding.swConfirmAttendance.isChecked = it.sendAttendanceReport != 0
                // Any type other than EVENT is shown as a meeting; the attendance rows appear only
                // when attendance was enabled.
                if (eventType != EventType.EVENT.type) {
                    binding.tvMeetingTypeDropdown.text =
                        getString(R.string.class_meeting_type).format(
                            AppTenantData.getClassLabel()
                                ?.replaceFirstChar { c -> if (c.isLowerCase()) c.titlecase(Locale.getDefault()) else c.toString() }
                        )
                    if (attendanceEnable != 0) {
                        binding.tvAttendanceTypeDropdownTitle.visibility = View.VISIBLE
                        binding.tvAttendanceTypeDropdown.visibility = View.VISIBLE
                        binding.tvAttendanceTypeDropdownInfo.visibility = View.VISIBLE
                        binding.allowAttendanceContainer.visibility = View.VISIBLE
                        binding.allowMakeUpTime.visibility = View.VISIBLE
                        // Maps the stored attendance type to its label; any value that is neither
                        // HYBRID nor PHYSICAL is shown as virtual.
                        binding.tvAttendanceTypeDropdown.text =
                            if (attendanceType == AttendanceType.HYBRID.type) {
                                getString(R.string.hybrid)
                            } else if (attendanceType == AttendanceType.PHYSICAL.type) {
                                getString(R.string.in_person)
                            } else {
                                getString(R.string.virtual)
                            }
                    } else {
                        binding.tvAttendanceTypeDropdownTitle.visibility = View.GONE
                        binding.tvAttendanceTypeDropdown.visibility = View.GONE
                        binding.tvAttendanceTypeDropdownInfo.visibility = View.GONE
                        binding.allowAttendanceContainer.visibility = View.GONE
                        binding.allowMakeUpTime.visibility = View.GONE
                        binding.attendanceContainer.showViewIf(AppTenantData.canShowAttendanceListing() == 1)
                    }
                } else {
                    binding.tvMeetingTypeDropdown.text = getString(R.string.class_event).format(
                        AppTenantData.getClassLabel()
                            ?.replaceFirstChar { c -> if (c.isLowerCase()) c.titlecase(Locale.getDefault()) else c.toString() }
                    )
                    binding.allowAttendanceNotificationTitle.visibility = View.GONE
                    binding.allowAttendanceNotification.visibility = View.GONE
                    binding.allowMakeUpTime.visibility = View.GONE
                    binding.tvAttendanceTypeDropdownTitle.visibility = View.GONE
                    binding.tvAttendanceTypeDropdown.visibility = View.GONE
                    binding.tvAttendanceTypeDropdownInfo.visibility = View.GONE
                    binding.swAttendanceNotification.visibility = View.GONE
                    binding.allowAttendanceContainer.visibility = View.GONE
                }

                // The colour is stored without "#", because createEditClassEvent and the colour
                // picker add it.
                it.color?.let { colorH ->
                    eventColor = colorH.replace("#", "")
                }
                it.startTime?.let { startTimeH ->
                    startTime = startTimeH
                }
                it.endTime?.let { endTimeH ->
                    endTime = endTimeH
                }
                //For Edit Recurring
                when (it.recurType) {
                    getString(R.string.none) -> {
                        binding.tvRecurringDropdown.text = getString(R.string.never)
                        binding.weekDaysContainer.visibility = View.GONE
                        selectResetAllDays(false)
                        selectedDays = null
                        eventRecureType = getString(R.string.none)
                        binding.tvEndRecurringTimeDate.visibility = View.GONE
                    }

                    getString(R.string.month) -> {
                        binding.tvRecurringDropdown.text = getString(R.string.months)
                        selectedDays?.clear()
                        // Monthly events get a fresh list filled with all seven days by
                        // selectResetAllDays(true), and their week row stays hidden.
                        selectedDays = ArrayList(7)
                        selectResetAllDays(true)
                        binding.weekDaysContainer.visibility = View.GONE
                        binding.tvEvery.beVisible()
                        binding.tvOnEvery.beVisible()
                        binding.etEvery.beVisible()
                        binding.etOnEvery.beVisible()
                        binding.etEvery.setText(it.duration.toString())
                        // A stored dayOfMonth of 0 is shown as the last-day label, which
                        // createEditClassEvent turns back into 0.
                        binding.etOnEvery.text = if (it.dayOfMonth == 0) {
                            getString(R.string.last_day)
                        } else {
                            it.dayOfMonth.toString()
                        }
                        eventRecureType = getString(R.string.month)
                        binding.tvEndRecurringTimeDate.beVisible()
                    }

                    else -> {
                        binding.tvRecurringDropdown.text = getString(R.string.weeks)
                        // The list is emptied and all chips reset, then each stored day is toggled
                        // on. selectUnSelectDays adds the day and returns true, which paints its
                        // chip; any number outside 1 to 6 marks Sunday.
                        selectedDays = ArrayList(7)
                        selectResetAllDays(false)
                        binding.weekDaysContainer.beVisible()
                        binding.tvEndRecurringTimeDate.beVisible()
                        eventRecureType = getString(R.string.week)
                        binding.tvEvery.beVisible()
                        binding.etEvery.beVisible()
                        binding.etEvery.setText(it.duration.toString())
                        it.daysOfWeek?.forEach { wd ->
                            when (wd) {
                                1 -> {
                                    AppUtils.changeStateColor(
                                        accentColor, binding.tvMonday, selectUnSelectDays(1)
                                    )
                                }

                                2 -> {
                                    AppUtils.changeStateColor(
                                        accentColor, binding.tvTuesday, selectUnSelectDays(2)
                                    )
                                }

                                3 -> {
                                    AppUtils.changeStateColor(
                                        accentColor, binding.tvWednesday, selectUnSelectDays(3)
                                    )
                                }

                                4 -> {
                                    AppUtils.changeStateColor(
                                        accentColor, binding.tvThursday, selectUnSelectDays(4)
                                    )
                                }

                                5 -> {
                                    AppUtils.changeStateColor(
                                        accentColor, binding.tvFriday, selectUnSelectDays(5)
                                    )
                                }

                                6 -> {
                                    AppUtils.changeStateColor(
                                        accentColor, binding.tvSaturday, selectUnSelectDays(6)
                                    )
                                }

                                else -> {
                                    AppUtils.changeStateColor(
                                        accentColor, binding.tvSunday, selectUnSelectDays(7)
                                    )
                                }
                            }
                        }
                    }
                }
                //Inflate Layout
                mUpdateBottomSheet = BottomSheetDialog(this)
                // mUpdateBottomSheet and mView are lateinit and are assigned only on this edit
                // path. setListeners and action_btn touch them only when editClassEvent is
                // non-null.
                mView = BottomSheetEditEventMenuBinding.inflate(layoutInflater)
                mUpdateBottomSheet.setContentView(mView.root)
            }
        }
        // When students cannot check in, the attendance row is hidden and attendance alerts are
        // sent as 0 however the switch is set.
        if (AppTenantData.canStudentCheckIn() == 0) {
            binding.allowAttendance.visibility = View.GONE
            attendanceNotificationEnable = 0
        }
        binding.tvAllowAttendance.text = getString(R.string.allow_attendance_for_this_class_meeting)
            .format(AppTenantData.getClassLabel()?.lowercase(Locale.getDefault()))
        // Paints each switch to match its current state, since the listeners only repaint on later
        // changes.
        AppUtils.setSwitchColor(binding.swNotification.isChecked, binding.swNotification)
        AppUtils.setSwitchColor(binding.swAttendance.isChecked, binding.swAttendance)
        AppUtils.setSwitchColor(
            binding.swAttendanceNotification.isChecked,
            binding.swAttendanceNotification
        )
        AppUtils.setSwitchColor(binding.swConfirmAttendance.isChecked, binding.swConfirmAttendance)
        AppUtils.setSwitchColor(binding.swMakeUpTime.isChecked, binding.swMakeUpTime)
        // The attendance type sheet is built for both create and edit; its rows are wired in
        // setListeners.
        mAttendanceBottomSheet = BottomSheetDialog(this)
        mSheetView = BottomSheetAttendancePersonVirtualBinding.inflate(layoutInflater)
        mAttendanceBottomSheet.setContentView(mSheetView.root)
        // Must come after the edit branch, which assigns mView and sets the switches without
        // firing their listeners.
        setListeners()
    }

    /**
     * Creates the lateinit attachmentAdapter with the remove handler and attaches it to the list.
     */
    private fun setAttachmentAdapter() {
        binding.rvAttachmentList.apply {
            attachmentAdapter = AttachmentListAdapter(onAttachmentClickListener)
            layoutManager = LinearLayoutManager(this@CreateEditClassCalenderEvent)
            adapter = attachmentAdapter
        }
    }

    /**
     * Runs only after validate passes. It reads every, onEvery, the recurrence shift, attachments
     * and all fields into a ClassEvent, then returns it or sends it.
     */
    private fun createEditClassEvent() {
        with(binding) {
            if (validate()) {
                // validate has already rejected an empty etEvery before this toInt.
                every = binding.etEvery.text.toString().toInt()
                // The "Last Day" text from the monthly dialog becomes 0; any other text must be a
                // number.
                onEvery = if (binding.etOnEvery.text.contains("Last Day")) {
                    0
                } else {
                    binding.etOnEvery.text.toString().toInt()
                }
                // Weekly example: offset 1 moves Sunday (7) to 8, which wraps to 1; offset -1
                // moves Monday (1) to 0, which wraps to 7. endOn is also passed with the offset to
                // DateUtil.getNextDate, keeping the first ten characters.
                if (eventRecureType == getString(R.string.week)) {
                    val offset = weekDayOffset ?: 0
                    // weekDayOffset starts at 0 and changes only when a start date is picked here,
                    // so an edit that keeps its start time sends the days unshifted.
                    if (weekDayOffset != null && endOn.isNotEmpty()) {
                        endOn =
                            DateUtil.getNextDate(
                                offset,
                                DateUtil.appendDummyTime(endOn, isLastDate = true)
                            ).substring(0, 10)
                    }
                    // From a class the weekdays are sent as picked; only endOn is shifted.
                    if (!isFromClass) {
                        selectedDays?.indices?.forEach { index ->
                            selectedDays?.set(index, selectedDays?.get(index)!! + offset)
                            if (selectedDays?.get(index)!! > 7) {
                                selectedDays?.set(index, 1)
                            } else if (selectedDays?.get(index)!! < 1) {
                                selectedDays?.set(index, 7)
                            }
                        }
                    }
                } else if (eventRecureType == getString(R.string.month)) {
                    // Monthly events shift only the end date; dayOfMonth is sent as entered.
                    if (weekDayOffset != null) {
                        val offset = weekDayOffset ?: 0
                        if (endOn.isNotEmpty()) {
                            endOn =
                                DateUtil.getNextDate(
                                    offset,
                                    DateUtil.appendDummyTime(endOn, isLastDate = true)
                                ).substring(0, 10)
                        }
                    }
                }
                // Only entries with isAttached true are kept in the request; onFileSelected marks
                // every new pick true.
                documentList.removeIf { doc -> !doc.isAttached }
                // The stored colour regains its "#" prefix here.
                val event =
                    ClassEvent(
                        id = eventId,
                        title = title,
                        location = location,
                        color = "#$eventColor",
                        startTime = startTime,
                        endTime = endTime,
                        notes = notes,
                        classId = classId,
                        notification = eventNotification.toInt(),
                        recurType = eventRecureType,
                        daysOfWeek = selectedDays,
                        endOn = endOn,
                        previous_start_time = previousStartTime,
                        previous_end_time = previousEndTime,
                        sub_event_id = subEventId,
                        eventType = eventType,
                        makeUpTimeEnabled = allowMakeUpEnable,
                        attendanceEnable = attendanceEnable,
                        attendanceType = attendanceType,
                        attendanceAlert = attendanceNotificationEnable,
                        dayOfMonth = onEvery,
                        duration = every,
                        sendAttendanceReport = attendanceConfirmationEnable
                    )

                // activeUser is set in onCreate from AppSharedPreference.
                requestMap["apiToken"] = activeUser?.apiToken!!
                requestMap["new_attachment"] = newAttachment
                // The clone is taken before endOn is set to null on event below.
                requestMap["event"] = event.clone()
                if (documentList.isNotEmpty()) {
                    requestMap["documents"] = documentList
                }
                if (deletedDocsList.isNotEmpty()) {
                    requestMap["deleteDocId"] = deletedDocsList
                }
                // Only edits send the chosen edit scope and a clone of the event as loaded.
                editClassEvent?.let {
                    requestMap["edit_type"] = editType
                    requestMap["prev_event"] = it.clone()
                }
                // An empty endOn goes into classCreateModel as null.
                if (endOn.isEmpty()) {
                    event.endOn = null
                }
                classCreateModel = CreateClassModel(
                    new_attachment = newAttachment,
                    document = document, class_event = event
                )
                // From a class the event is not sent. The built model goes back to the caller in
                // the result intent, tagged as an edit or a new event.
                if (isFromClass) {
                    val resultIntent = Intent()
                    resultIntent.putExtra("eventObj", classCreateModel as Serializable)
                    resultIntent.putExtra("requestCode", if (isEditing) requestEditEventActivity else requestCreateEventActivity)
                    setResult(AppCompatActivity.RESULT_OK, resultIntent)
                    finish()
                } else {
                    // When areAttachmentsLargerThanLimit returns true, nothing is sent and no
                    // progress dialog is shown.
                    if (!this@CreateEditClassCalenderEvent.areAttachmentsLargerThanLimit(
                            documentList
                        )
                    ) {
                        progressDialog.show()
                        ClassEventClient.addEditClassEventList(
                            requestMap,
                            eventCreateListener
                        )
                    }
                }
            }

        }
    }

    /**
     * Points every tappable row, dropdown and sheet button at onClick and adds change listeners to
     * the switches. It runs at the end of onCreate so the loaded switch states do not fire the
     * listeners.
     */
    private fun setListeners() = with(binding) {
        tvRecurringDropdown.setOnClickListener(this@CreateEditClassCalenderEvent)
        tvMeetingTypeDropdown.setOnClickListener(this@CreateEditClassCalenderEvent)
        etOnEvery.setOnClickListener(this@CreateEditClassCalenderEvent)
        tvSunday.setOnClickListener(this@CreateEditClassCalenderEvent)
        tvMonday.setOnClickListener(this@CreateEditClassCalenderEvent)
        tvTuesday.setOnClickListener(this@CreateEditClassCalenderEvent)
        tvWednesday.setOnClickListener(this@CreateEditClassCalenderEvent)
        tvThursday.setOnClickListener(this@CreateEditClassCalenderEvent)
        tvFriday.setOnClickListener(this@CreateEditClassCalenderEvent)
        tvSaturday.setOnClickListener(this@CreateEditClassCalenderEvent)
        ivColorPicker.setOnClickListener(this@CreateEditClassCalenderEvent)
        tvStartDateAndTime.setOnClickListener(this@CreateEditClassCalenderEvent)
        tvEndDateAndTime.setOnClickListener(this@CreateEditClassCalenderEvent)
        tvEndRecurringTimeDate.setOnClickListener(this@CreateEditClassCalenderEvent)
        attachmentContainer.setOnClickListener(this@CreateEditClassCalenderEvent)
        tvAttendanceTypeDropdown.setOnClickListener(this@CreateEditClassCalenderEvent)
        ivCancelAttachment.setOnClickListener(this@CreateEditClassCalenderEvent)
        binding.toolbar1.actionBtn.setOnClickListener(this@CreateEditClassCalenderEvent)
        allowAttendanceNotification.setOnClickListener(this@CreateEditClassCalenderEvent)
        allowNotificationContainer.setOnClickListener(this@CreateEditClassCalenderEvent)
        allowAttendanceContainer.setOnClickListener(this@CreateEditClassCalenderEvent)
        allowMakeUpTime.setOnClickListener(this@CreateEditClassCalenderEvent)
        // Edit scope buttons exist only when an event was loaded, since mView is assigned only
        // then.
        editClassEvent?.let {
            mView.tvFileName.text = it.title
            mView.editAllEventsBtn.setOnClickListener(this@CreateEditClassCalenderEvent)
            mView.editThisBtn.setOnClickListener(this@CreateEditClassCalenderEvent)
            mView.editThisFollowingBtn.setOnClickListener(this@CreateEditClassCalenderEvent)
        }
        swNotification.setOnCheckedChangeListener { buttonView, isChecked ->
            AppUtils.setSwitchColor(isChecked, binding.swNotification)
            eventNotification = if (isChecked) {
                "1"
            } else {
                "0"
            }
        }
        // The attendance switch drives the attendance alert switch too. Setting its isChecked runs
        // that switch's own listener, so attendanceNotificationEnable is written twice with the
        // same value.
        swAttendance.setOnCheckedChangeListener { buttonView, isChecked ->
            AppUtils.setSwitchColor(isChecked, binding.swAttendance)
            AppUtils.setSwitchColor(isChecked, binding.swAttendanceNotification)
            allowMakeUpTime.showViewIf(isChecked)
            binding.swAttendanceNotification.isChecked = isChecked
            if (isChecked) {
                attendanceEnable = AttendanceEnableType.Enable.type
                isMeetingNotification = "1"
                attendanceNotificationEnable = 1
                // When the edited event already had attendance on, the container is shown
                // regardless of the tenant listing flag; otherwise the flag decides.
                binding.attendanceContainer.visibility =
                    if (editClassEvent?.attendanceEnable != 1 || editClassEvent == null) {
                        if (AppTenantData.canShowAttendanceListing() == 1) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    } else {
                        View.VISIBLE
                    }

                binding.allowAttendanceContainer.visibility =
                    if (editClassEvent?.attendanceEnable != 1 || editClassEvent == null) {
                        if (AppTenantData.canShowAttendanceListing() == 1) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    } else {
                        View.VISIBLE
                    }
                binding.tvAttendanceTypeDropdownTitle.visibility = View.VISIBLE
                binding.tvAttendanceTypeDropdown.visibility = View.VISIBLE
                binding.tvAttendanceTypeDropdownInfo.visibility = View.VISIBLE
            } else {
                // Turning attendance off hides the type picker, but the chosen attendanceType is
                // kept and still sent.
                attendanceEnable = AttendanceEnableType.Disable.type
                isMeetingNotification = "0"
                attendanceNotificationEnable = 0
                binding.allowAttendanceContainer.visibility = View.GONE
                binding.tvAttendanceTypeDropdownTitle.visibility = View.GONE
                binding.tvAttendanceTypeDropdown.visibility = View.GONE
                binding.tvAttendanceTypeDropdownInfo.visibility = View.GONE

            }
        }
        swAttendanceNotification.setOnCheckedChangeListener { buttonView, isChecked ->
            AppUtils.setSwitchColor(isChecked, binding.swAttendanceNotification)
            attendanceNotificationEnable = if (isChecked) {
                1
            } else {
                0
            }
        }
        swMakeUpTime.setOnCheckedChangeListener { buttonView, isChecked ->
            AppUtils.setSwitchColor(isChecked, binding.swMakeUpTime)
            allowMakeUpEnable = if (isChecked) {
                1
            } else {
                0
            }
        }
        swConfirmAttendance.setOnCheckedChangeListener { buttonView, isChecked ->
            AppUtils.setSwitchColor(isChecked, binding.swConfirmAttendance)
            attendanceConfirmationEnable = if (isChecked) {
                1
            } else {
                0
            }
        }
        // The hybrid row is made visible here, so all three attendance types can be chosen.
        mSheetView.apply {
            tvAttendanceTitle.text = getString(R.string.attendance_type)
            tvHybrid.visibility = View.VISIBLE
            tvHybrid.setOnClickListener(this@CreateEditClassCalenderEvent)
            tvInPerson.setOnClickListener(this@CreateEditClassCalenderEvent)
            tvVirtual.setOnClickListener(this@CreateEditClassCalenderEvent)
            tvCancel.setOnClickListener(this@CreateEditClassCalenderEvent)
        }
    }

    private lateinit var mUpdateBottomSheet: BottomSheetDialog
    private lateinit var mView: BottomSheetEditEventMenuBinding

    /**Dialoge for recurring **/
    private fun showRecurringDialoge() {
        with(binding) {
            MaterialDialog.Builder(this@CreateEditClassCalenderEvent)
                .theme(Theme.LIGHT)
                .titleColor(accentColor)
                .contentColor(ContextCompat.getColor(this@CreateEditClassCalenderEvent, android.R.color.black))
                .title(getString(R.string.select_recurring))
                .items(R.array.recurring_event)
                .itemsCallback { dialog, view, which, text ->
                    etEvery.beVisibleIf(which != 0)
                    etOnEvery.beVisibleIf(which == 2)
                    tvEvery.beVisibleIf(which != 0)
                    tvOnEvery.beVisibleIf(which == 2)
                    when (which) {
                        1 -> {
                            // Weekly starts with an empty day list, so validate refuses to save
                            // until at least one day is tapped.
                            tvRecurringDropdown.text = getString(R.string.week)
                            selectedDays = ArrayList(7)
                            selectResetAllDays(false)
                            binding.weekDaysContainer.beVisible()
                            binding.tvEndRecurringTimeDate.beVisible()
                            eventRecureType = getString(R.string.week)
                        }

                        2 -> {
                            // Monthly leaves selectedDays as they are and only hides the week row.
                            tvEndRecurringTimeDate.beVisible()
                            weekDaysContainer.beGone()
                            eventRecureType = getString(R.string.month)
                        }

                        else -> {
                            tvRecurringDropdown.text = getString(R.string.never)
                            binding.weekDaysContainer.visibility = View.GONE
                            selectResetAllDays(false)
                            selectedDays = null
                            eventRecureType = getString(R.string.none)
                            binding.tvEndRecurringTimeDate.beGone()
                        }
                    }
                    // The label is finally set to the tapped item's text, replacing the text set
                    // inside the branch.
                    tvRecurringDropdown.text = text
                }
                .show()
        }
    }

    /**
     * Puts the chosen item's text into etOnEvery; createEditClassEvent later reads "Last Day" as 0
     * and parses any other text as a number.
     */
    private fun showDatesOnMonthly() {
        with(binding) {
            MaterialDialog.Builder(this@CreateEditClassCalenderEvent)
                .theme(Theme.LIGHT)
                .titleColor(accentColor)
                .contentColor(ContextCompat.getColor(this@CreateEditClassCalenderEvent, android.R.color.black))
                .title(getString(R.string.select_date))
                .items(R.array.dates)
                .itemsCallback { dialog, view, which, text ->
                    binding.etOnEvery.text = text
                }
                .show()
        }
    }

    /**
     * Both options use the class label with its first letter capitalized. The tapped index is
     * compared with EventCheckType.EVENT.type to pick EVENT, and any other index picks MEETING.
     */
    private fun showEventTypeDialoge() {
        with(binding) {
            val optionList = ArrayList<String>()
            optionList.add(getString(R.string.c_meeting).format(AppTenantData.getClassLabel()
                ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }))
            optionList.add(getString(R.string.c_event).format(AppTenantData.getClassLabel()
                ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }))
            MaterialDialog.Builder(this@CreateEditClassCalenderEvent)
                .theme(Theme.LIGHT)
                .titleColor(accentColor)
                .contentColor(ContextCompat.getColor(this@CreateEditClassCalenderEvent, android.R.color.black))
                .title(getString(R.string.select_meeting_type))
                .items(optionList)
                .itemsCallback { dialog, view, which, text ->
                    tvMeetingTypeDropdown.text = text
                    eventType = if (which == EventCheckType.EVENT.type) {
                        EventType.EVENT.type
                    } else {
                        EventType.MEETING.type
                    }
                    if (which == EventCheckType.EVENT.type) {
                        binding.allowAttendanceContainer.visibility = View.GONE
                        binding.allowAttendanceNotificationTitle.visibility = View.GONE
                        binding.allowAttendanceNotification.visibility = View.GONE
                        binding.tvAttendanceTypeDropdownTitle.visibility = View.GONE
                        binding.tvAttendanceTypeDropdown.visibility = View.GONE
                        binding.tvAttendanceTypeDropdownInfo.visibility = View.GONE
                    } else {
                        // For a meeting, attendance rows reappear only if the attendance switch is
                        // on; the alert row shows either way.
                        if (binding.swAttendance.isChecked) {
                            binding.attendanceContainer.visibility =
                                if (editClassEvent?.attendanceEnable != 1 || editClassEvent == null) {
                                    if (AppTenantData.canShowAttendanceListing() == 1) {
                                        View.VISIBLE
                                    } else {
                                        View.GONE
                                    }
                                } else {
                                    View.VISIBLE
                                }

                            binding.allowAttendanceContainer.visibility =
                                if (editClassEvent?.attendanceEnable != 1 || editClassEvent == null) {
                                    if (AppTenantData.canShowAttendanceListing() == 1) {
                                        View.VISIBLE
                                    } else {
                                        View.GONE
                                    }
                                } else {
                                    View.VISIBLE
                                }
                            binding.tvAttendanceTypeDropdownTitle.visibility = View.VISIBLE
                            binding.tvAttendanceTypeDropdown.visibility = View.VISIBLE
                            binding.tvAttendanceTypeDropdownInfo.visibility = View.VISIBLE
                        }
                        binding.allowAttendanceNotificationTitle.visibility = View.VISIBLE
                        binding.allowAttendanceNotification.visibility = View.VISIBLE
                    }
                }
                .show()
        }
    }

    /**
     * Toggles one weekday and returns its new selected state, which the caller uses to paint the
     * chip. If the recurrence is still "day", it first clears all days and switches to weekly.
     */
    private fun selectUnSelectDays(value: Int): Boolean {
        if (eventRecureType == getString(R.string.day)) {
            selectResetAllDays(false)
            binding.weekDaysContainer.visibility = View.VISIBLE
            eventRecureType = getString(R.string.week)
        }
        if (selectedDays?.contains(value) == true) {
            selectedDays?.remove(value)
            return false
        } else {
            selectedDays?.add(value)
            return true
        }
    }

    /**
     * Paints all seven chips. true appends 1 to 7 to selectedDays; callers clear the list first.
     * false empties the list, and null stays null.
     */
    private fun selectResetAllDays(isSelected: Boolean) {
        with(binding) {
            AppUtils.changeStateColor(
                accentColor, tvSunday, isSelected
            )
            AppUtils.changeStateColor(
                accentColor, tvMonday, isSelected
            )
            AppUtils.changeStateColor(
                accentColor, tvTuesday, isSelected
            )
            AppUtils.changeStateColor(
                accentColor, tvWednesday, isSelected
            )
            AppUtils.changeStateColor(
                accentColor, tvThursday, isSelected
            )
            AppUtils.changeStateColor(
                accentColor, tvFriday, isSelected
            )
            AppUtils.changeStateColor(
                accentColor, tvSaturday, isSelected
            )
            if (isSelected) {
                for (i in 1..7) {
                    selectedDays?.add(i)
                }
            } else {
                selectedDays?.clear()
            }
        }
    }


    /**
     * Opens at the edited event's start date when the start is being picked and at its end date
     * otherwise, or today for a new event. minDate stops any day before today from being chosen.
     */
    private fun showDatePicker() {
        val currentcalendar = Calendar.getInstance()
        val mcalendar = Calendar.getInstance()
        editClassEvent?.let {
            mcalendar.time = if (whichDateSelected == 0) it.getStartDate() else it.getEndDate()
        }
        val dpd = DatePickerDialog(
            this,
            this,
            mcalendar.get(Calendar.YEAR),
            mcalendar.get(Calendar.MONTH),
            mcalendar.get(Calendar.DAY_OF_MONTH)
        )
        dpd.datePicker.minDate = currentcalendar.timeInMillis
        dpd.show()
    }

    /**
     * Saves the date, then asks for a time unless the recurrence end is being set; that one is
     * stored at midnight straight away.
     */
    override fun onDateSet(p0: DatePicker?, p1: Int, p2: Int, p3: Int) {
        year = p1
        month = p2
        dayOfMonth = p3
        val currentcalendar = Calendar.getInstance()
        val mcalendar = Calendar.getInstance()
        editClassEvent?.let {
            mcalendar.time = if (whichDateSelected == 0) it.getStartDate() else it.getEndDate()
        }
        val mTimePicker = TimePickerDialog.newInstance(
            this,
            mcalendar.get(Calendar.HOUR_OF_DAY),
            mcalendar.get(Calendar.MINUTE),
            false
        )
        // When today is picked, the earliest time allowed is the next minute after now.
        if (p1 == currentcalendar[Calendar.YEAR] && p2 == currentcalendar[Calendar.MONTH] && p3 == currentcalendar[Calendar.DAY_OF_MONTH]) {
            mTimePicker.setMinTime(
                Timepoint(
                    currentcalendar[Calendar.HOUR_OF_DAY],
                    currentcalendar[Calendar.MINUTE] + 1
                )
            )
        }
        if (whichDateSelected != 2) mTimePicker.show(
            supportFragmentManager,
            getString(R.string.time_picker)
        )
        else {
            date = DateUtil.getDate(p1, p2, p3, 0, 0, 0)
            setDateView(date)
        }
    }

    /**
     * p1 to p3 are hour, minute and second; they are combined with the date saved in onDateSet.
     */
    override fun onTimeSet(view: TimePickerDialog?, p1: Int, p2: Int, p3: Int) {
        date = DateUtil.getDate(year, month, dayOfMonth, p1, p2, p3)
        setDateView(date)
    }

    /**
     * Writes the picked date into the field chosen by whichDateSelected and moves to the next
     * step: start leads to end, end to recurrence end, and recurrence end back to start.
     */
    private fun setDateView(date: Date?) {
        when (whichDateSelected) {
            0 -> {
                binding.tvStartDateAndTime.text =
                    DateUtil.getClassEventDateString(date).substring(0, 10) + " At " +
                            DateUtil.getClassEventTimeString(date)
                // utcTimeTimeZone and userTimeTimeZone are two formats of the same start.
                // Comparing their parsed dates yields the day shift createEditClassEvent applies
                // to weekdays and endOn.
                startTime = DateUtil.getClassEventDateString(date, 2)
                utcTimeTimeZone = startTime
                userTimeTimeZone = DateUtil.getClassEventDateString(date, 1)
                val userZoneDate = DateUtil.dateFromDateOnlyString(userTimeTimeZone)
                val utcZoneDate = DateUtil.dateFromDateOnlyString(utcTimeTimeZone)
                weekDayOffset = utcZoneDate?.compareTo(userZoneDate)
                isStartDateSelected = true
                whichDateSelected = 1
            }
            1 -> {
                binding.tvEndDateAndTime.text =
                    DateUtil.getClassEventDateString(date).substring(0, 10) + " At " +
                            DateUtil.getClassEventTimeString(date)
                endTime = DateUtil.getClassEventDateString(date, 2)
                isEndDateSelected = true
                whichDateSelected = 2
            }
            else -> {
                binding.tvEndRecurringTimeDate.text =
                    DateUtil.getClassEventDateString(date).substring(0, 10)
                // Format 3 is the recurrence end date sent as endOn.
                endOn = DateUtil.getClassEventDateString(date, 3)
                isRecurringEndDateSelected = true
                whichDateSelected = 0
            }
        }
    }

    /**
     * -1 means no item is preselected. The image picker opens only when the external storage state
     * equals the mounted string resource, and otherwise nothing happens.
     */
    private fun showTypeSelectorDialog() {
        DialogUtil.themedDialog(this)
            .title(getString(R.string.select_file_type))
            .items(fileTypeArray)
            .itemsCallbackSingleChoice(
                -1
            ) { dialog, itemView, which, text ->
                if (text.toString() == fileTypeArray[0]) {
                    val state = Environment.getExternalStorageState()
                    if (state == getString(R.string.mounted)) {
                        openImagePicker()
                    }
                } else {
                    openNativeFilePicker()
                }
                // Returning true lets the single-choice callback accept the tap.
                true
            }.show()
    }

    /**
     * With a path, the file is read and base64-encoded from disk; without one, the name, extension
     * and content come from the URI. Each call appends one Document to documentList, replaces
     * document and sets newAttachment to 1.
     */
    private fun onFileSelected(
        filePath: String? = null,
        fileName: String? = null,
        fExtension: String? = null,
        fileUri: Uri? = null
    ) = with(binding) {
        filePath?.let { path ->
            val file = File(path)
            selectedFile = file
            documentName = file.name
            extension = file.extension
            documentString = FileUtil.getBase64String(file).toString()
        } ?: run {
            selectedFile = null
            documentName = fileName ?: ""
            extension = fExtension ?: ""
            documentString = this@CreateEditClassCalenderEvent.convertUriToBase64(fileUri).toString()
        }
        document = ClassDocument()
        document?.name = documentName
        document?.extension = extension
        document?.document = documentString
        newAttachment = 1
        documentList.add(
            Document(
                name = documentName,
                extension = extension,
                document = documentString,
                isAttached = true
            )
        )
        attachmentAdapter.setData(documentList)
        tvNotesAttachmentContent.text = documentName
        ivCancelAttachment.beVisible()

    }

    fun openNativeFilePicker() {
        val intent = Intent()
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        // The chooser allows any type, and EXTRA_MIME_TYPES narrows it to the types in
        // AppConstants.MIME_TYPES.DOCUMENT_TYPES.
        intent.putExtra(Intent.EXTRA_MIME_TYPES, AppConstants.MIME_TYPES.DOCUMENT_TYPES)
        intent.action = Intent.ACTION_GET_CONTENT
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        FilePickerLauncher.launch(Intent.createChooser(intent, getString(R.string.select_document)))
    }

    /**
     * Content chooser limited to images; its result goes to ImagePickerLauncher.
     */
    private fun openImagePicker() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        ImagePickerLauncher.launch(
            Intent.createChooser(
                intent,
                getString(R.string.select_img)
            )
        )
    }

    /**
     * Scratch values for the current pick, filled by onFileSelected; the cancel handlers reset
     * them.
     */
    private var name = ""
    private var extension = ""
    private var documentString = ""
    private var documentName = ""

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != AppCompatActivity.RESULT_OK) {
            return
        }
        // Make sure we have a valid reference to a file
        if (requestCode == requestFilePicker && data != null) {
            // Get the file path
            val filePath = data.getStringExtra("result_file_path")
            document?.document = filePath
            if (!AndroidVersionUtils.isAndroid11AndAbove()) {
                onFileSelected(filePath, null, null, null)
            } else {
                data.data?.let { uri ->
                    onFileSelected(
                        filePath,
                        fileName = this.getFileName(uri),
                        fExtension = getFileExtension(uri),
                        fileUri = uri
                    )
                }
            }
        } else if (requestCode == requestImagePicker) {
            if (data?.data != null) {
                val result = data.data
                val filePath =
                    FileUtil.getPath(this@CreateEditClassCalenderEvent, result)
                        ?: result?.let { FileUtil.getFileFromPickerUri(this@CreateEditClassCalenderEvent, it) }?.path
                document?.document = filePath
                if (!AndroidVersionUtils.isAndroid11AndAbove()) {
                    onFileSelected(filePath, null, null, null)
                } else {
                    result?.let {
                        onFileSelected(
                            null,
                            fileName = getFileName(it),
                            getFileExtension(it),
                            fileUri = it
                        )
                    }
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == readRequestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showTypeSelectorDialog()
            } else {
                PermissionManager.showPermissionRationale(
                    this,
                    grantResults,
                    permissions,
                    getString(R.string.storage_write_permission_rationale)
                )
            }
        }
    }

    /**
     * Checks run in a fixed order and the first failure shows its error and returns false. As a
     * side effect it stores the trimmed title, location and notes used to build the event.
     */
    fun validate(): Boolean {
        with(binding) {
            title = binding.etEventTitle.text.toString().trim()
            location = binding.etEventLocation.text.toString().trim()
            notes = binding.etEventNotes.text.toString().trim()
            if (title.isEmpty()) {
                AppUtils.showError(
                    this@CreateEditClassCalenderEvent,
                    getString(R.string.enter_event_title)
                )
                return false
            }
            // etEvery must hold text even when the event does not recur.
            if (binding.etEvery.text.isNullOrEmpty()) {
                AppUtils.showError(
                    this@CreateEditClassCalenderEvent,
                    getString(R.string.enter_recurring_value)
                )
                return false
            }
            if (location.isEmpty()) {
                AppUtils.showError(
                    this@CreateEditClassCalenderEvent,
                    getString(R.string.enter_event_location)
                )
                return false
            }
            if (!isStartDateSelected) {
                AppUtils.showError(
                    this@CreateEditClassCalenderEvent,
                    getString(R.string.enter_start_time)
                )
                return false
            }
            if (!isEndDateSelected) {
                AppUtils.showError(
                    this@CreateEditClassCalenderEvent,
                    getString(R.string.enter_end_time)
                )
                return false
            }
            if (eventColor.isEmpty()) {
                AppUtils.showError(
                    this@CreateEditClassCalenderEvent,
                    getString(R.string.select_color)
                )
                return false
            }
            // A start equal to the end passes; only a start later than the end is rejected.
            val startDate = DateUtil.dateFromDateOnlyString(startTime)?.time!!
            val endDate = DateUtil.dateFromDateOnlyString(endTime)?.time!!
            if (startDate > endDate) {
                AppUtils.showError(
                    this@CreateEditClassCalenderEvent,
                    getString(R.string.start_end_time_difference)
                )
                return false
            }
            if (eventRecureType == getString(R.string.week)) {
                if (selectedDays.isNullOrEmpty()) {
                    AppUtils.showError(
                        this@CreateEditClassCalenderEvent,
                        getString(R.string.select_week_day)
                    )
                    return false
                }
            }
            // Monthly example: every 0 is rejected, and onEvery must lie between 0 and 28, so 29
            // fails while 0 for the last day passes.
            if (eventRecureType == getString(R.string.month)) {
                if (binding.etEvery.text.toString()
                        .toInt() == 0 || onEvery <= -1 || onEvery >= 29
                ) {
                    AppUtils.showError(
                        this@CreateEditClassCalenderEvent,
                        getString(R.string.please_select_every_and_on_every_day)
                    )
                    return false
                }
            }
        }
        return true
    }

    /**
     * Single dispatcher for every view wired in setListeners, keyed by view id.
     */
    override fun onClick(p0: View?) {
        with(binding) {
            when (p0?.id) {
                R.id.tv_recurring_dropdown -> {
                    showRecurringDialoge()
                }

                R.id.et_on_every -> {
                    showDatesOnMonthly()
                }

                R.id.tv_meeting_type_dropdown -> {
                    showEventTypeDialoge()
                }

                // A new picker is built on each tap with the current colour as its default. The
                // chosen colour is stored as hex with the "ff" pairs removed, the same as the
                // default set in onCreate.
                R.id.iv_color_picker -> {
                    try {
                        val colorPicker = ColorPicker(this@CreateEditClassCalenderEvent)
                        colorPicker.setOnChooseColorListener(object :
                            ColorPicker.OnChooseColorListener {
                            override fun onChooseColor(position: Int, color: Int) {
                                binding.ivColorPicker.background.setColorFilter(
                                    color,
                                    PorterDuff.Mode.SRC_ATOP
                                )
                                val hexColor = Integer.toHexString(color)
                                eventColor = hexColor
                                eventColor = eventColor.replace("ff", "")
                            }

                            override fun onCancel() {
                                colorPicker.dismissDialog()
                            }
                        })
                            .setRoundColorButton(true)
                            .setDefaultColorButton(Color.parseColor("#$eventColor"))
                            .setColumns(5)
                        colorPicker.show()
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }
                }

                // These branches set whichDateSelected first so that setDateView writes the right
                // field.
                R.id.tv_start_date_and_time -> {
                    whichDateSelected = 0
                    showDatePicker()
                }

                R.id.tv_end_date_and_time -> {
                    whichDateSelected = 1
                    showDatePicker()
                }

                R.id.tv_end_recurring_time_date -> {
                    whichDateSelected = 2
                    showDatePicker()
                }

                // The sheet rows set both the label and attendanceType, then hide the sheet.
                R.id.tv_attendance_type_dropdown -> {
                    mAttendanceBottomSheet.show()
                }

                R.id.tv_hybrid -> {
                    binding.tvAttendanceTypeDropdown.text = getString(R.string.hybrid)
                    mAttendanceBottomSheet.hide()
                    attendanceType = AttendanceType.HYBRID.type
                }

                R.id.tv_virtual -> {
                    binding.tvAttendanceTypeDropdown.text = getString(R.string.virtual)
                    mAttendanceBottomSheet.hide()
                    attendanceType = AttendanceType.VIRTUAL.type
                }

                R.id.tv_in_person -> {
                    binding.tvAttendanceTypeDropdown.text = getString(R.string.in_person)
                    mAttendanceBottomSheet.hide()
                    attendanceType = AttendanceType.PHYSICAL.type
                }

                R.id.tv_cancel -> {
                    mAttendanceBottomSheet.hide()
                }

                // Without read permission a request is made with readRequestCode, and
                // onRequestPermissionsResult opens the dialog once it is granted.
                R.id.attachment_container -> {
                    if (PermissionManager.checkReadPermission(this@CreateEditClassCalenderEvent)) {
                        showTypeSelectorDialog()
                    } else {
                        PermissionManager.askWritePermission(
                            this@CreateEditClassCalenderEvent,
                            readRequestCode
                        )
                    }
                }

                // Clears only the current-pick fields and leaves documentList and the label
                // untouched.
                R.id.iv_cancel -> {
                    name = ""
                    extension = ""
                    document = null
                    documentString = ""
                    selectedFile = null
                    if (editClassEvent != null) {
                        newAttachment = if (isFromClass) {
                            0
                        } else {
                            2
                        }
                    }
                }

                // Empties the whole attachment list and the label. Removed existing documents are
                // not added to deletedDocsList here; newAttachment becomes 2 outside the class
                // flow when editing.
                R.id.iv_cancel_attachment -> {
                    binding.ivCancelAttachment.visibility = View.GONE
                    binding.tvNotesAttachmentContent.text = getString(R.string.add_attachment)
                    document = null
                    documentString = ""
                    selectedFile = null
                    documentList.clear()
                    attachmentAdapter.setData(documentList)
                    if (editClassEvent != null) {
                        newAttachment = if (isFromClass) {
                            0
                        } else {
                            2
                        }
                    }
                }

                // Row taps forward to the switch with performClick, which toggles it and runs its
                // change listener.
                R.id.allow_attendance_notification -> {
                    binding.swAttendance.performClick()
                }

                R.id.allow_notification_container -> {
                    binding.swNotification.performClick()
                }

                R.id.allow_notification_container -> {
                    binding.swAttendanceNotification.performClick()
                }

                R.id.allow_make_up_time -> {
                    binding.swMakeUpTime.performClick()
                }

                // Only a recurring event edited outside the class and meeting flows asks for an
                // edit scope. New events, non-recurring edits and both flows save at once with
                // editType 1.
                R.id.action_btn -> {
                    editClassEvent?.let { eEvent ->
                        if (!isFromClass && !isFromMeeting) {
                            if (eEvent.recurType != getString(R.string.none)) {
                                // The conditions are ORed: changed days, recurrence, type or
                                // attendance hide the option. endOn counts as changed only when
                                // neither its raw form nor its appendDummyTime form matches the
                                // original.
                                mView.editThisBtn.visibility =
                                    if (!isWeeklyEventDaysDontChange ||
                                        eventRecureType != currentEventRecureType ||
                                        eventType != currentEventType ||
                                        attendanceEnable != currentEnableAttendanceType ||
                                        endOn != currentEventEndOnDate && DateUtil.appendDummyTime(
                                            endOn,
                                            false
                                        ) != currentEventEndOnDate
                                    ) {
                                        // Editing a single occurrence is not offered once the recurrence settings changed
                                        View.GONE
                                    } else {
                                        View.VISIBLE
                                    }
                                mUpdateBottomSheet.show()
                            } else {
                                createEditClassEvent()
                            }
                        } else {
                            createEditClassEvent()
                        }
                    } ?: run {
                        createEditClassEvent()
                    }
                }

                // Each scope button sets editType, closes the sheet and saves;
                // createEditClassEvent sends editType as "edit_type".
                R.id.edit_this_btn -> {
                    editType = 2
                    mUpdateBottomSheet.hide()
                    createEditClassEvent()

                }

                R.id.edit_all_events_btn -> {
                    editType = 1
                    mUpdateBottomSheet.hide()
                    createEditClassEvent()

                }

                R.id.edit_this_following_btn -> {
                    editType = 3
                    mUpdateBottomSheet.hide()
                    createEditClassEvent()
                }

                // Any weekday tap marks the days as changed, even when a second tap undoes it.
                R.id.tv_sunday -> {
                    isWeeklyEventDaysDontChange = false
                    AppUtils.changeStateColor(
                        accentColor, binding.tvSunday, selectUnSelectDays(7)
                    )
                }

                R.id.tv_monday -> {
                    isWeeklyEventDaysDontChange = false
                    AppUtils.changeStateColor(
                        accentColor, binding.tvMonday, selectUnSelectDays(1)
                    )
                }

                R.id.tv_tuesday -> {
                    isWeeklyEventDaysDontChange = false
                    AppUtils.changeStateColor(
                        accentColor, binding.tvTuesday, selectUnSelectDays(2)
                    )
                }

                R.id.tv_wednesday -> {
                    isWeeklyEventDaysDontChange = false
                    AppUtils.changeStateColor(
                        accentColor, binding.tvWednesday, selectUnSelectDays(3)
                    )
                }

                R.id.tv_thursday -> {
                    isWeeklyEventDaysDontChange = false
                    AppUtils.changeStateColor(
                        accentColor, binding.tvThursday, selectUnSelectDays(4)
                    )
                }

                R.id.tv_friday -> {
                    isWeeklyEventDaysDontChange = false
                    AppUtils.changeStateColor(
                        accentColor, binding.tvFriday, selectUnSelectDays(5)
                    )
                }

                R.id.tv_saturday -> {
                    isWeeklyEventDaysDontChange = false
                    AppUtils.changeStateColor(
                        accentColor, binding.tvSaturday, selectUnSelectDays(6)
                    )
                }
            }
        }
    }
}
