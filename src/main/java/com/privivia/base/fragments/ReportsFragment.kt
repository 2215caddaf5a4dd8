/*
 * Shows a list of expandable report cards for participants, announcements and assessment, plus
 * attendance when the tenant flag allows it. It collects each card's filters through child
 * activities, a date picker and list dialogs, then either asks the server to email an export or
 * starts a file download. The card position picks the report kind: 0 is participants, 1 is
 * announcements, 2 is assessment, and anything else is attendance. Each filter is kept twice: as
 * display text in the reportsList entry the adapter draws, and as a typed field (date, class
 * object, code) that is read when the request is built. Every launcher and dialog result writes
 * into reportsList[selectedItem], so onClickMoreOption must set selectedItem before it opens any
 * of them.
 */
package com.privivia.base.fragments

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.privivia.base.R
import com.privivia.base.activities.SearchableClassActivity
import com.privivia.base.activities.reports.teachertools.StudentAttendanceFilter
import com.privivia.base.activities.scheduleReport.RegistrationStatusActivity
import com.privivia.base.activities.scheduleReport.ScheduleReportActivity
import com.privivia.base.activities.scheduleReport.SelectRolesActivity
import com.privivia.base.activities.scheduleReport.StudentListingActivity
import com.privivia.base.adapters.ReportsAdapter
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.baseClasses.BaseFragment
import com.privivia.base.databinding.FragmentReportsBinding
import com.privivia.base.enums.RecordType
import com.privivia.base.enums.ReportClickType
import com.privivia.base.enums.StudentAttendanceFilterType
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnRecordItemClickInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.models.classAssignment.User
import com.privivia.base.models.records.Reports
import com.privivia.base.models.records.generateReport.GenerateReportResponse
import com.privivia.base.retrofitClients.DocumentApiClient
import com.privivia.base.services.DownloadReportService
import com.privivia.base.utils.AndroidVersionUtils
import com.privivia.base.utils.AppConstants
import com.privivia.base.utils.AppPreference
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.FileUtil
import com.privivia.base.utils.MobileSettingManager
import com.privivia.base.utils.PermissionManager

import java.io.Serializable
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Progress, error and permission helpers cast the host activity to BaseActivity, so this fragment
 * must be hosted by a BaseActivity or those casts throw ClassCastException.
 */
class ReportsFragment : BaseFragment(), View.OnClickListener {

    /**
     * Zero-based index of the item picked in the time_format dialog. It is sent only with
     * attendance export and download requests, and it resets to 0.
     */
    private var timeFormatType = 0
    private val classRequestCode = 100
    private val studentFilterRequestCode = 101
    private lateinit var binding: FragmentReportsBinding
    /**
     * Assessment date range, filled by dateListener. showDatePicker uses it to bound the other end
     * of the range.
     */
    private var assessmentStartDate: Date? = null
    private var assessmentEndDate: Date? = null
    /**
     * Tells dateListener which date slot to fill. It is set just before showDatePicker opens and
     * returns to NONE after a date is picked or a request succeeds.
     */
    private var currentDateSelector = DateSelector.NONE
    /**
     * Chooses which per-card class slot receives the class returned by SearchableClassActivity.
     * Its values are the constants below, not card positions.
     */
    private var classType = 1
    /**
     * These are class-slot codes, not card indexes: the assessment card sits at position 2 but
     * uses ASSESSMENT = 4, and the attendance card at position 3 uses ATTENDANCE = 3.
     */
    private val PARTICIPANTS = 1
    private val ANNOUNCEMENT = 2
    private val ATTENDANCE = 3
    private val ASSESSMENT = 4
    /**
     * Card models in a fixed order built by setReportList, with three or four entries. All
     * position-based branches in this class assume this order.
     */
    private val reportsList = arrayListOf<Reports>()
    private var reportAdapter: ReportsAdapter? = null
    /**
     * Index of the one expanded card, or -1 when every card is collapsed.
     */
    private var expendedItem = -1
    /**
     * Card whose option was last tapped. Launcher and dialog callbacks write into reportsList at
     * this index, and a successful export or download sets it back to -1.
     */
    private var selectedItem = -1
    /**
     * One-based report type taken from the report_types dialog (list position + 1). It defaults to
     * 1 and is sent only for attendance.
     */
    private var reportType = 1
    /**
     * Last class picked on any card. Only its id gates the student picker, whichever card the
     * class was chosen on.
     */
    private var classModel = ClassModel()
    private var student: User? = User()
    /**
     * StudentAttendanceFilterType code shared by every card's request, not kept per card. It
     * defaults to ALL_STUDENT.
     */
    private var studentAppliedFilter: Int? = null
    /**
     * Type of the download in progress. It is set before downloadRecords, read by
     * downloadRecordListener to build service extras, then cleared.
     */
    private var recordType: RecordType? = null
    /**
     * Request code that onRequestPermissionsResult matches to know the storage-permission answer
     * belongs to this fragment.
     */
    private val WRITE_REQUEST_CODE = 106
    /**
     * Card position of the last download request. It is kept so onWritePermissionGranted can retry
     * the same card after the user grants permission.
     */
    private var selectedIndex = -1

    /**
     * One launcher serves both the class search and the student attendance filter screens. The
     * callback checks the "classObject" and "student" extras independently, so a result may fill
     * either one or both.
     */
    var createLauncehr = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        run {
            val resultCode = result.resultCode
            val data = result.data
            if (resultCode == Activity.RESULT_OK && data != null) {
                val bundle = data.extras
                val classObj = bundle?.get("classObject") as ClassModel?
                if (classObj != null) {
                    // The picked class becomes the global classModel, which unlocks the student
                    // picker, and its id goes onto the tapped card.
                    classModel = classObj
                    reportsList[selectedItem].classId = classObj.id
                    // If the class has no name, the card keeps its old label and no redraw is
                    // requested here.
                    classObj.name?.let {
                        reportsList[selectedItem].classes = it
                        reportAdapter?.notifyItemChanged(selectedItem)
                    }
                    // classType routes the class into one card's slot. Any value other than
                    // PARTICIPANTS, ANNOUNCEMENT or ASSESSMENT lands in the attendance slot.
                    if (classType == PARTICIPANTS) {
                        participantClassObj = classObj
                    } else if (classType == ANNOUNCEMENT) {
                        announcementClassObj = classObj
                    } else if (classType == ASSESSMENT) {
                        assessmentClassObj = classObj
                    } else {
                        attendanceClassObj = classObj
                    }
                }

                // The filter screen returns its code under "student". This code is stored in the
                // shared studentAppliedFilter and also turned into label text on the card.
                if (data.extras?.get("student") != null) {
                    // The label is "absent" for ABSENT_STUDENT and "present" for PRESENT_STUDENT.
                    // Any other code, including ALL_STUDENT, gets the all_class text formatted
                    // with the lowercase student label.
                    studentAppliedFilter = data.extras?.get("student") as Int?
                    reportsList[selectedItem].studentFilter = if (
                        studentAppliedFilter != null && studentAppliedFilter == StudentAttendanceFilterType.ABSENT_STUDENT.type
                    ) {
                        getString(R.string.absent)
                    } else if (
                        studentAppliedFilter != null && studentAppliedFilter == StudentAttendanceFilterType.PRESENT_STUDENT.type
                    ) {
                        getString(R.string.present)
                    } else {
                        String.format(
                            getString(R.string.all_class),
                            AppTenantData.getStudentLabel(false)
                        )
                    }
                    reportAdapter?.notifyItemChanged(selectedItem)
                }
            }
        }
    }

    private var participantStartDate: Date? = null
    private var participantEndDate: Date? = null
    private var participantClassObj: ClassModel? = null

    private var announcementStartDate: Date? = null
    private var announcementEndDate: Date? = null
    private var announcementClassObj: ClassModel? = null

    private var attendanceStartDate: Date? = null
    private var attendanceEndDate: Date? = null
    private var attendanceClassObj: ClassModel? = null

    private var assessmentClassObj: ClassModel? = null
    /**
     * The returned user replaces student even when it is null. Only a non-null user updates the
     * card's student name and id.
     */
    private val studentLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val user = result.data?.extras?.get("selected_student") as User?
            student = user
            if (user != null) {
                reportsList[selectedItem].studentTitle = user.name
                reportsList[selectedItem].studentId = user.id.toString()
                reportAdapter?.notifyItemChanged(selectedItem)
            }
        }
    }
    /**
     * The status string comes back as-is and is shown on the card. A cancel or a missing extra
     * leaves the card's previous status in place.
     */
    private val registrationStatusLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    val selectedRegistration = it.getStringExtra("selected_status")
                    selectedRegistration?.let { status ->
                        reportsList[selectedItem].selectedStatus = status
                        reportAdapter?.notifyItemChanged(selectedItem)
                    }
                }
            }
        }
    /**
     * Same pattern as the registration launcher: a returned role string replaces the card's
     * selectedRoles, and cancel keeps the old value.
     */
    private val rolesLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    val selectedRoles = it.getStringExtra("selected_role")
                    selectedRoles?.let { roles ->
                        reportsList[selectedItem].selectedRoles = roles
                        reportAdapter?.notifyItemChanged(selectedItem)
                    }
                }
            }
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ALL_STUDENT default is set here so requests have a filter code before any filter
        // screen is opened. clearStoredSelections and both success listeners restore this same
        // value.
        studentAppliedFilter = StudentAttendanceFilterType.ALL_STUDENT.type
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated with attachToRoot false because the fragment manager attaches the
        // returned root itself.
        binding = FragmentReportsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setAdapter builds the card list before listeners are wired, so the list is ready when
        // the view is shown.
        setAdapter()
        setListeners()
    }

    /**
     * Only the download icon is wired, and it routes to this fragment's onClick.
     */
    private fun setListeners() {
        with(binding) {
            ivDownloadReport.setOnClickListener(this@ReportsFragment)
        }
    }


    /**
     * Each call creates a new adapter and appends cards through setReportList. Callers that
     * rebuild the screen clear reportsList first; otherwise the cards would appear twice.
     */
    private fun setAdapter() {
        reportAdapter = ReportsAdapter(onClickListen)
        setReportList()
        with(binding.rvReports)
        {
            layoutManager = LinearLayoutManager(context)
            reportAdapter?.setData(reportsList)
            adapter = reportAdapter
        }
    }


    /**
     * Resets the typed filter state to defaults. It leaves reportsList, selectedItem,
     * expendedItem, student and currentDateSelector untouched, so callers handle the list
     * themselves.
     */
    private fun clearStoredSelections() {
        participantStartDate = null
        participantEndDate = null
        announcementStartDate = null
        announcementEndDate = null
        attendanceStartDate = null
        attendanceEndDate = null
        assessmentStartDate = null
        assessmentEndDate = null
        participantClassObj = null
        announcementClassObj = null
        attendanceClassObj = null
        assessmentClassObj = null
        classModel = ClassModel()
        studentAppliedFilter = StudentAttendanceFilterType.ALL_STUDENT.type
        reportType = 1
        timeFormatType = 0
    }

    /**
     * Receives the adapter's taps: row taps expand or collapse a card, and option taps carry a
     * ReportClickType code plus the card position.
     */
    private val onClickListen = object : OnRecordItemClickInterface {
        // Works as an accordion. With card 1 expanded, tapping card 3 collapses 1, expands 3 and
        // sets expendedItem to 3. Tapping 3 again only collapses it and sets -1. The Unit payload
        // asks the adapter for a partial rebind.
        override fun onClickItem(position: Int) {
            if (expendedItem != -1) {
                reportsList[expendedItem].isExpanded = false
                reportAdapter?.notifyItemChanged(expendedItem, Unit)
            }
            if (position != expendedItem) {
                reportsList[position].isExpanded = true
                reportAdapter?.notifyItemChanged(position, Unit)
                expendedItem = position
            } else {
                expendedItem = -1
            }
        }

        override fun onClickMoreOption(position: Int, code: String) {
            // This must be set first, because every launcher and dialog started below writes its
            // result back at this index.
            selectedItem = position
            if (code == ReportClickType.CLASSES.type) {
                // Maps card position to a class-slot code: 0 gives PARTICIPANTS (1), 1 gives
                // ANNOUNCEMENT (2), 2 gives ASSESSMENT (4), and any other gives ATTENDANCE (3).
                classType = if (position == 0) {
                    PARTICIPANTS
                } else if (position == 1) {
                    ANNOUNCEMENT
                } else if (position == 2) {
                    ASSESSMENT
                } else {
                    ATTENDANCE
                }
                startClassSearchActivity(classType)
            } else if (code == ReportClickType.STUDENT_FILTER.type) {
                // Passes the current filter code so the filter screen can show it. The answer
                // returns through createLauncehr, the same callback that handles the class search.
                val intent = Intent(context, StudentAttendanceFilter::class.java)
                intent.putExtra(
                    "student",
                    studentAppliedFilter as Serializable?
                )
                createLauncehr.launch(intent)
            } else if (code == ReportClickType.STUDENT.type) {
                // The student list needs a class. classModel.id stays null until a class is picked
                // on any card, and it returns to null after a reset.
                if (classModel.id == null) {
                    Toast.makeText(context, getString(R.string.no_class_selected), Toast.LENGTH_SHORT)
                        .show()
                    return
                }
                val intent = Intent(context, StudentListingActivity::class.java)
                intent.putExtra("class_model", classModel as Serializable?)
                studentLauncher.launch(intent)
            } else if (code == ReportClickType.REGISTRATION_STATUS.type) {
                registrationStatusLauncher.launch(
                    Intent(
                        context,
                        RegistrationStatusActivity::class.java
                    )
                )
            } else if (code == ReportClickType.ROLES.type) {
                rolesLauncher.launch(Intent(context, SelectRolesActivity::class.java))
            } else if (code == ReportClickType.START_DATE.type) {
                // Chooses the start-date slot from the card position, using the same 0/1/2/other
                // mapping as the class picker. showDatePicker reads it to set bounds.
                currentDateSelector = if (position == 0) {
                    DateSelector.PARTICIPANT_START_DATE
                } else if (position == 1) {
                    DateSelector.ANNOUNCEMENT_START_DATE
                } else if (position == 2) {
                    DateSelector.ASSESSMENT_START_DATE
                } else {
                    DateSelector.ATTENDANCE_START_DATE
                }
                showDatePicker()
            } else if (code == ReportClickType.END_DATE.type) {
                // Chooses the end-date slot from the card position. showDatePicker then limits the
                // picker so it cannot go before that card's start date.
                currentDateSelector = if (position == 0) {
                    DateSelector.PARTICIPANT_END_DATE
                } else if (position == 1) {
                    DateSelector.ANNOUNCEMENT_END_DATE
                } else if (position == 2) {
                    DateSelector.ASSESSMENT_END_DATE
                } else {
                    DateSelector.ATTENDANCE_END_DATE
                }
                showDatePicker()
            } else if (code == ReportClickType.REPORT_TYPE.type) {
                showReportTypeDialog()
            } else if (code == ReportClickType.TIME_FORMAT.type) {
                showTimeFormatDialog()
            } else if (code == ReportClickType.SEND_REPORT.type) {
                // Only the attendance export requires both dates through validate(). The other
                // three send whatever class and dates are set, including none.
                if (position == 0) {
                    sendParticipantExport()
                } else if (position == 1) {
                    sendAnnouncementExport()
                } else if (position == 2) {
                    sendAssessementExport()
                } else {
                    if (validate()) {
                        sendAttendanceExport()
                    }
                }
            } else if (code == ReportClickType.DOWNLOAD_REPORT.type) {
                // Only one download runs at a time. While the named service is running, the
                // request is refused with an error and selectedIndex is not updated.
                if (AppUtils.isServiceRunning(getString(R.string.service_name))) {
                    activity?.let {
                        AppUtils.showError(
                            it as BaseActivity,
                            getString(R.string.multiple_serivce_error)
                        )
                    }
                } else {
                    // Stored before downloadReport so a permission prompt raised inside it can
                    // later resume the same card through onWritePermissionGranted.
                    selectedIndex = position
                    if (selectedIndex == 0) {
                        downloadReport(RecordType.PARTICIPANT)
                    } else if (selectedIndex == 1) {
                        downloadReport(RecordType.ANNOUNCEMENT)
                    } else if (selectedIndex == 2) {
                        downloadReport(RecordType.ASSESSMENT)
                    } else {
                        if (validate()) {
                            downloadReport(RecordType.ATTENDANCE)
                        }
                    }
                }
            } else if (code == ReportClickType.RESET_REPORT.type) {
                // Reset affects every card, not only the tapped one. It clears all typed
                // selections and rebuilds the full list with all cards collapsed.
                expendedItem = -1
                clearStoredSelections()
                reportsList.clear()
                reportAdapter?.notifyDataSetChanged()
                setAdapter()
            } else if (code == ReportClickType.SCHEDULE_REPORT.type) {
                val intent = Intent(context, ScheduleReportActivity::class.java)
                // The card model is passed whole. The Serializable cast requires Reports to
                // implement Serializable, or it throws.
                intent.putExtra("reports", reportsList[position] as Serializable)
                startActivity(intent)
            }
        }
    }

    /**
     * Names each card's start and end date slot. NONE means no date pick is pending.
     */
    enum class DateSelector {
        PARTICIPANT_START_DATE, PARTICIPANT_END_DATE,
        ANNOUNCEMENT_START_DATE, ANNOUNCEMENT_END_DATE,
        ATTENDANCE_START_DATE, ATTENDANCE_END_DATE,
        ASSESSMENT_START_DATE, ASSESSMENT_END_DATE,
        NONE
    }


    /**
     * DatePicker months are zero-based, so m is shifted by one. Picking day 3 of the fourth month
     * gives m = 3 and month = 4. The display text is "04-03-y" and the parse text is "y-04-03",
     * where y is the chosen year.
     */
    private val dateListener = DatePickerDialog.OnDateSetListener { _, y, m, d ->
        val month = m + 1
        val stringBuilder = StringBuilder().apply {
            if (month < 10) {
                append("0")
            }
            append(month).append("-")
            if (d < 10) {
                append("0")
            }
            append(d).append("-")
            append(y)
        }
        val stringBuilder2 = StringBuilder().apply {
            append(y).append("-")
            if (month < 10) {
                append("0")
            }
            append(month).append("-")
            if (d < 10) {
                append("0")
            }
            append(d)
        }
        // The typed Date is parsed from the year-first string and kept for requests. The
        // month-first string is only shown on the card.
        val date = DateUtil.dateFromDateOnlyString(stringBuilder2.toString())
        // Each slot updates its own typed field and the tapped card's start or end text. NONE
        // matches nothing, so the adapter only redraws.
        when (currentDateSelector) {
            DateSelector.PARTICIPANT_START_DATE -> {
                participantStartDate = date
                reportsList[selectedItem].startDate = stringBuilder.toString()
            }
            DateSelector.PARTICIPANT_END_DATE -> {
                participantEndDate = date
                reportsList[selectedItem].endDate = stringBuilder.toString()
            }
            DateSelector.ANNOUNCEMENT_START_DATE -> {
                announcementStartDate = date
                reportsList[selectedItem].startDate = stringBuilder.toString()
            }
            DateSelector.ANNOUNCEMENT_END_DATE -> {
                announcementEndDate = date
                reportsList[selectedItem].endDate = stringBuilder.toString()
            }
            DateSelector.ATTENDANCE_START_DATE -> {
                attendanceStartDate = date
                reportsList[selectedItem].startDate = stringBuilder.toString()
            }
            DateSelector.ATTENDANCE_END_DATE -> {
                attendanceEndDate = date
                reportsList[selectedItem].endDate = stringBuilder.toString()
            }
            DateSelector.ASSESSMENT_START_DATE -> {
                assessmentStartDate = date
                reportsList[selectedItem].startDate = stringBuilder.toString()
            }
            DateSelector.ASSESSMENT_END_DATE -> {
                assessmentEndDate = date
                reportsList[selectedItem].endDate = stringBuilder.toString()
            }
            else -> {
            }
        }
        reportAdapter?.notifyItemChanged(selectedItem)
        // Reset so a later date pick cannot land in the previous slot.
        currentDateSelector = DateSelector.NONE
    }

    /**
     * Opens on today's date and keeps each card's range ordered as start ≤ end ≤ today. A start
     * date is capped by the chosen end date, or by today if there is none. An end date is floored
     * by the chosen start date and capped by today. With no context, no dialog is shown.
     */
    private fun showDatePicker() {
        val calendar = Calendar.getInstance()
        val datePickerDialog = context?.let {
            DatePickerDialog(
                it,
                dateListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
        }
        val datePicker = datePickerDialog?.datePicker
        when (currentDateSelector) {
            DateSelector.PARTICIPANT_START_DATE -> {
                if (participantEndDate != null) {
                    datePicker?.maxDate = participantEndDate!!.getTime()
                } else {
                    datePicker?.maxDate = calendar.timeInMillis
                }
            }
            DateSelector.PARTICIPANT_END_DATE -> {
                if (participantStartDate != null) {
                    datePicker?.minDate = participantStartDate!!.getTime()
                }
                datePicker?.maxDate = calendar.timeInMillis
            }
            DateSelector.ANNOUNCEMENT_START_DATE -> {
                if (announcementEndDate != null) {
                    datePicker?.maxDate = announcementEndDate!!.getTime()
                } else {
                    datePicker?.maxDate = calendar.timeInMillis
                }
            }
            DateSelector.ANNOUNCEMENT_END_DATE -> {
                if (announcementStartDate != null) {
                    datePicker?.minDate = announcementStartDate!!.getTime()
                }
                datePicker?.maxDate = calendar.timeInMillis
            }
            DateSelector.ATTENDANCE_START_DATE -> {
                if (attendanceEndDate != null) {
                    datePicker?.maxDate = attendanceEndDate!!.getTime()
                } else {
                    datePicker?.maxDate = calendar.timeInMillis
                }
            }
            DateSelector.ATTENDANCE_END_DATE -> {
                if (attendanceStartDate != null) {
                    datePicker?.minDate = attendanceStartDate!!.getTime()
                }
                datePicker?.maxDate = calendar.timeInMillis
            }
            DateSelector.ASSESSMENT_START_DATE -> {
                if (assessmentEndDate != null) {
                    datePicker?.maxDate = assessmentEndDate!!.getTime()
                } else {
                    datePicker?.maxDate = calendar.timeInMillis
                }
            }
            DateSelector.ASSESSMENT_END_DATE -> {
                if (assessmentStartDate != null) {
                    datePicker?.minDate = assessmentStartDate!!.getTime()
                }
                datePicker?.maxDate = calendar.timeInMillis
            }
            DateSelector.NONE -> {
                datePicker?.maxDate = calendar.timeInMillis
            }
        }
        datePickerDialog?.show()
    }


    /**
     * Asks the search screen to list all classes and return the chosen class object. The result
     * arrives in createLauncehr and is routed by classType.
     */
    private fun startClassSearchActivity(viewType: Int) {
        classType = viewType
        val intent = Intent(context, SearchableClassActivity::class.java)
        intent.putExtra("shouldReturnClassObj", true)
        intent.putExtra("allClasses", true)
        createLauncehr.launch(intent)
    }


    /**
     * Returns silently, with no message, when the active user lacks an id or token. A null class
     * id and null dates are passed on so the server gets an unfiltered request.
     */
    private fun sendParticipantExport() {
        if (activeUser?.id == null || activeUser?.apiToken == null) {
            return
        }
        showOrHideProgress(true)
        // The shared studentAppliedFilter is sent even for the participant export. The result goes
        // to exportRecordListener.
        DocumentApiClient.exportRecords(
            activeUser?.apiToken!!,
            activeUser?.id!!,
            RecordType.PARTICIPANT,
            participantClassObj?.id,
            DateUtil.stringFromDate(participantStartDate),
            DateUtil.stringFromDate(participantEndDate),
            studentAppliedFilter,
            exportRecordListener
        )
    }

    /**
     * Same flow as the participant export, but it reads the assessment card's class and dates.
     */
    private fun sendAssessementExport() {
        if (activeUser?.id == null || activeUser?.apiToken == null) {
            return
        }
        showOrHideProgress(true)
        DocumentApiClient.exportRecords(
            activeUser?.apiToken!!,
            activeUser?.id!!,
            RecordType.ASSESSMENT,
            assessmentClassObj?.id,
            DateUtil.stringFromDate(assessmentStartDate),
            DateUtil.stringFromDate(assessmentEndDate),
            studentAppliedFilter,
            exportRecordListener
        )
    }


    /**
     * Does nothing when the fragment is detached. Otherwise it drives the host BaseActivity's
     * shared progress dialog.
     */
    private fun showOrHideProgress(isShow: Boolean) {
        if (activity != null) {
            if (isShow) {
                (activity as BaseActivity).progressDialog.show()
            } else {
                (activity as BaseActivity).progressDialog.hide()
            }
        }
    }

    /**
     * Same flow as the participant export, using the announcement card's class and dates.
     */
    private fun sendAnnouncementExport() {
        if (activeUser?.id == null || activeUser?.apiToken == null) {
            return
        }
        showOrHideProgress(true)
        DocumentApiClient.exportRecords(
            activeUser?.apiToken!!, activeUser?.id!!, RecordType.ANNOUNCEMENT,
            announcementClassObj?.id, DateUtil.stringFromDate(announcementStartDate),
            DateUtil.stringFromDate(announcementEndDate),
            studentAppliedFilter,
            exportRecordListener
        )
    }

    /**
     * Shared by all four email exports. On success, the returned map is not read: the screen is
     * reset and a confirmation dialog is shown. On failure, all selections are kept so the user
     * can retry.
     */
    private val exportRecordListener = object : IResponse<HashMap<String, Any>, String> {
        override fun onSuccess(result: HashMap<String, Any>) {
            showOrHideProgress(false)
            currentDateSelector = DateSelector.NONE
            selectedItem = -1
            expendedItem = -1
            studentAppliedFilter = StudentAttendanceFilterType.ALL_STUDENT.type
            // Clears typed selections before the list is cleared and rebuilt, so the new cards and
            // the typed state both show defaults.
            clearStoredSelections()
            reportsList.clear()
            reportAdapter?.notifyDataSetChanged()
            setAdapter()
            assessmentStartDate = null
            assessmentEndDate = null
            announcementStartDate = null
            announcementEndDate = null
            participantStartDate = null
            participantEndDate = null
            attendanceStartDate = null
            attendanceEndDate = null
            context?.let {
                DialogUtil.showOkDialogWithTitle(
                    it,
                    getString(R.string.sent),
                    getString(R.string.email_with_exel_files_has_been_sent_to_you)
                )
            }
        }

        // Hides progress and shows the server error text through the host activity.
        override fun onFailure(error: String) {
            showOrHideProgress(false)
            activity?.let { AppUtils.showError(it as BaseActivity, error) }
        }
    }

    /**
     * Unlike the other exports, this one also sends timeFormatType and reportType, which are
     * picked only on the attendance card.
     */
    private fun sendAttendanceExport() {
        if (activeUser?.id == null || activeUser?.apiToken == null) {
            return
        }
        showOrHideProgress(true)
        DocumentApiClient.exportRecords(
            activeUser?.apiToken!!, activeUser?.id!!, RecordType.ATTENDANCE,
            attendanceClassObj?.id, DateUtil.stringFromDate(attendanceStartDate),
            DateUtil.stringFromDate(attendanceEndDate),
            studentAppliedFilter, exportRecordListener, timeFormatType, reportType
        )
    }


    /**
     * Write permission is accepted either when a context exists and the permission check passes,
     * or on Android 13 and above without any check. When neither holds, the user is asked for
     * permission. Failure of the storage or directory checks ends the call without a message.
     */
    private fun downloadReport(type: RecordType) {

        // Check for permission to write files
        if (context != null && PermissionManager.checkWritePermission(requireContext()) ||
            AndroidVersionUtils.isAndroid13AndAbove()
        ) {

            // Check if the storage is writable for saving files or not
            if (FileUtil.isExternalStorageWritable) {

                // First, set the app Directory in Sdcard
                if (FileUtil.setRecordFileDir(getString(R.string.app_name))) {

                    // Progress is shown before the user check and hidden again if that check
                    // fails.
                    showOrHideProgress(true)
                    // Check if user id is missing then don't make call
                    if (activeUser?.id == null || activeUser?.apiToken == null) {
                        showOrHideProgress(false)
                        return
                    }

                    // Kept so downloadRecordListener can build the service extras after the async
                    // call returns.
                    recordType = type
                    showOrHideProgress(true)
                    // The device id is sent with the download request. Without a context or id,
                    // progress is hidden and no call is made.
                    val downloadDeviceId = context?.let { MobileSettingManager.getDeviceId(it) }
                        ?.toString()
                    // Each card's download sends its own card's class and dates.
                    val (classObj, startDate, endDate) = when (type) {
                        RecordType.PARTICIPANT -> Triple(participantClassObj, participantStartDate, participantEndDate)
                        RecordType.ANNOUNCEMENT -> Triple(announcementClassObj, announcementStartDate, announcementEndDate)
                        RecordType.ASSESSMENT -> Triple(assessmentClassObj, assessmentStartDate, assessmentEndDate)
                        else -> Triple(attendanceClassObj, attendanceStartDate, attendanceEndDate)
                    }
                    if (downloadDeviceId != null) {
                        // Dates keep only the first ten characters of DateUtil's string. Null
                        // dates stay null, and the result goes to downloadRecordListener.
                        DocumentApiClient.downloadRecords(
                            activeUser?.apiToken!!,
                            downloadDeviceId,
                            activeUser?.id!!, type,
                            classObj?.id,
                            DateUtil.stringFromDate(startDate)
                                ?.substring(0, 10),
                            DateUtil.stringFromDate(endDate)
                                ?.substring(0, 10),
                            studentAppliedFilter, downloadRecordListener,
                            timeFormatType, reportType
                        )
                    } else {
                        showOrHideProgress(false)
                    }

                }
            }

        } else {
            // selectedIndex is already set, so a grant resumes this same card's download through
            // onWritePermissionGranted.
            requestWritePermission()
        }
    }

    override fun onClick(view: View?) {
        with(binding) {
            when (view) {
                ivDownloadReport -> {
                }
            }
        }
    }


    /**
     * Starts DownloadReportService with the server response, the record type code and the user id.
     * recordType must still be set when this runs, which is why the listener clears it afterward.
     * The returned intent is not used by its caller.
     */
    private fun sendCommandToService(response: GenerateReportResponse): Intent? {
        val serviceIntent = Intent(context, DownloadReportService::class.java)
        serviceIntent.putExtra("generate_record", response)
        serviceIntent.putExtra("record_type", recordType?.type)
        serviceIntent.putExtra("user_id", activeUser?.id)
        activity?.startService(serviceIntent)
        return serviceIntent
    }


    /**
     * On success, this resets the list, dates and filter code, saves pusherKey in preferences, and
     * hands the response to the service. Unlike exportRecordListener, it does not call
     * clearStoredSelections, so class objects, classModel, reportType and timeFormatType keep
     * their values.
     */
    private val downloadRecordListener = object : IResponse<GenerateReportResponse, String> {
        override fun onSuccess(response: GenerateReportResponse) {
            showOrHideProgress(false)
            currentDateSelector = DateSelector.NONE
            selectedItem = -1
            expendedItem = -1
            studentAppliedFilter = StudentAttendanceFilterType.ALL_STUDENT.type
            reportsList.clear()
            reportAdapter?.notifyDataSetChanged()
            setAdapter()
            assessmentStartDate = null
            assessmentEndDate = null
            announcementStartDate = null
            announcementEndDate = null
            participantStartDate = null
            participantEndDate = null
            attendanceStartDate = null
            attendanceEndDate = null
            // Save key value pair in app preference
            context?.let { AppPreference.getInstance(it).setString("download_record_pusher_token",response.pusherKey!!) }

            // Save required field to pass in the service to run
            AppConstants.SERVICE_INTENT_EXTRAS.USER_ID = activeUser?.id.toString()
            // The same values are stored in AppConstants.SERVICE_INTENT_EXTRAS as well as in the
            // service intent.
            AppConstants.SERVICE_INTENT_EXTRAS.DOWNLOAD_RECORD_PUSHER_TOKEN =
                response.pusherKey.toString()
            AppConstants.SERVICE_INTENT_EXTRAS.RECORD_TYPE = recordType?.type.toString()
            // This must run before recordType is cleared on the next line, because it reads
            // recordType for the "record_type" extra.
            sendCommandToService(response)
            recordType = null
            selectedIndex = -1
            context?.let {
                DialogUtil.showOkDialogWithCallBack(
                    it,
                    getString(R.string.downloading_has_started),
                    getString(R.string.ok)
                ) { _, _ -> }
            }
        }

        // Selections and selectedIndex are kept, so the user can retry the same card.
        override fun onFailure(error: String) {
            showOrHideProgress(false)
            activity?.let { AppUtils.showError(it as BaseActivity, error) }
        }
    }

    /**
     * Checks only the attendance range and requires both ends. It is called only for the
     * attendance card's send and download actions.
     */
    private fun validate(): Boolean {
        if (attendanceStartDate == null || attendanceEndDate == null) {
            activity?.let {
                AppUtils.showError(
                    it as BaseActivity,
                    getString(R.string.please_select_start_and_end_date)
                )
            }
            return false
        }
        return true
    }


    /**
     * Stores the list position plus one as reportType, so the first item gives 1. The item text is
     * shown on the tapped card.
     */
    private fun showReportTypeDialog() {
        context?.let {
            MaterialDialog.Builder(it)
                .theme(Theme.LIGHT)
                .titleColor(accentColor)
                .contentColor(ContextCompat.getColor(it, android.R.color.black))
                .title(getString(R.string.report_type))
                .items(R.array.report_types)
                .itemsCallback { _: MaterialDialog?, _: View?, position: Int, text: CharSequence ->
                    reportType = position + 1
                    reportsList[selectedItem].reportType = text.toString()
                    reportAdapter?.notifyItemChanged(selectedItem)
                }
                .show()
        }
    }

    /**
     * Unlike the report type, the time format is stored as the zero-based list position, so the
     * first item gives 0.
     */
    private fun showTimeFormatDialog() {
        context?.let {
            MaterialDialog.Builder(it)
                .theme(Theme.LIGHT)
                .titleColor(accentColor)
                .contentColor(ContextCompat.getColor(it, android.R.color.black))
                .title(getString(R.string.time_format1))
                .items(R.array.time_format)
                .itemsCallback { _: MaterialDialog?, _: View?, position: Int, text: CharSequence ->
                    timeFormatType = position
                    reportsList[selectedItem].formatType = text.toString()
                    reportAdapter?.notifyItemChanged(selectedItem)
                }
                .show()
        }
    }

    /**
     * Appends cards in the order participants, announcements, assessment, then attendance. Every
     * position check in this class depends on that order, so adding or reordering cards means
     * updating those mappings. Arguments are positional and follow the Reports constructor's
     * order.
     */
    private fun setReportList() {
        reportsList.add(
            Reports(
                getString(R.string.participants),
                AppTenantData.getClassLabel(), AppTenantData.getStudentLabel(),
                getString(R.string.start_date), getString(R.string.end_date), null,
                null,
                String.format(
                    getString(R.string.all_class),
                    AppTenantData.getClassLabel(false)?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                ),
                String.format(
                    getString(R.string.all_class),
                    AppTenantData.getStudentLabel(false)?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                ),
                getString(R.string.all_dates), getString(R.string.all_dates), null, null,
                getString(R.string.send_export_to_my_email), getString(R.string.reset),
                isExpanded = false,
                isStudentFilterEnable = false,
                registrationStatus = true,
                roles = true,
                isStudentEnable = false,
                studentTitle = null,
                studentId = null, classId = null, selectedStatus = getString(R.string.all_status), selectedRoles = getString(R.string.all_roles)
            )
        )
        // The announcements card has registration status, roles and student options all switched
        // off.
        reportsList.add(
            Reports(
                getString(R.string.bannerAnnouncements),
                AppTenantData.getClassLabel(), AppTenantData.getStudentLabel(),
                getString(R.string.start_date), getString(R.string.end_date), null,
                null,
                String.format(
                    getString(R.string.all_class),
                    AppTenantData.getClassLabel(false)?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                ),
                String.format(
                    getString(R.string.all_class),
                    AppTenantData.getStudentLabel(false)?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                ),
                getString(R.string.all_dates), getString(R.string.all_dates), null, null,
                getString(R.string.send_export_to_my_email), getString(R.string.reset),
                isExpanded = false,
                isStudentFilterEnable = false,
                registrationStatus = false,
                roles = false,
                isStudentEnable = false,
                null,
                null,
                null
            )
        )
        // The assessment card is the only one created with isStudentEnable set to true.
        reportsList.add(
            Reports(
                getString(R.string.assessment),
                AppTenantData.getClassLabel(), AppTenantData.getStudentLabel(),
                getString(R.string.start_date), getString(R.string.end_date), null,
                null,
                String.format(
                    getString(R.string.all_class),
                    AppTenantData.getClassLabel(false)?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                ),
                String.format(
                    getString(R.string.all_class),
                    AppTenantData.getStudentLabel(false)?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                ),
                getString(R.string.all_dates), getString(R.string.all_dates), null, null,
                getString(R.string.send_export_to_my_email), getString(R.string.reset),
                isExpanded = false,
                isStudentFilterEnable = false,
                registrationStatus = false,
                roles = false,
                isStudentEnable = true,
                null,
                null,
                null
            )
        )
        // The attendance card is added only when the tenant flag equals 1. When the flag is null
        // or any other value, the list has three cards and position 3 never occurs.
        if (AppTenantData.canShowAttendanceListing() != null &&
            AppTenantData.canShowAttendanceListing() == 1
        ) {
            // Only this card gets report type and time format labels with default values
            // (attendance detail, decimal) and the student filter option.
            reportsList.add(
                Reports(
                    getString(R.string.attendance).uppercase(Locale.getDefault()),
                    AppTenantData.getClassLabel(), AppTenantData.getStudentLabel(),
                    getString(R.string.start_date), getString(R.string.end_date),
                    getString(R.string.report_type), getString(R.string.time_format1),
                    String.format(
                        getString(R.string.all_class),
                        AppTenantData.getClassLabel(false)?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                    ),
                    String.format(
                        getString(R.string.all_class),
                        AppTenantData.getStudentLabel(false)?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                    ),
                    getString(R.string.all_dates), getString(R.string.all_dates),
                    getString(R.string.attendance_detail), getString(R.string.decimal),
                    getString(R.string.send_export_to_my_email), getString(R.string.reset),
                    isExpanded = false,
                    isStudentFilterEnable = true,
                    registrationStatus = false,
                    roles = false,
                    isStudentEnable = false,
                    null,
                    null, null
                )
            )
        }
    }


    /**
     * Only WRITE_REQUEST_CODE is handled. An empty grantResults array, as when the prompt is
     * dismissed, takes the rationale path just like a denial.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == WRITE_REQUEST_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onWritePermissionGranted()
            } else {
                activity?.let {
                    PermissionManager.showPermissionRationale(
                        it as BaseActivity,
                        grantResults,
                        permissions,
                        getString(R.string.storage_write_permission_rationale)
                    )
                }
            }
        }
    }


    /**
     * The request code routes the answer back to onRequestPermissionsResult in this fragment.
     */
    private fun requestWritePermission() {
        if (activity != null) {
            activity?.let {
                PermissionManager
                    .askWritePermission(it as BaseActivity, WRITE_REQUEST_CODE)
            }
        }
    }


    /**
     * Retries the download for the card stored in selectedIndex. Any value other than 0, 1 or 2,
     * including -1, maps to attendance.
     */
    private fun onWritePermissionGranted() {
        // Create directory to download records files
        FileUtil.setRecordFileDir(getString(R.string.app_name))
        when (selectedIndex) {
            0 -> {
                downloadReport(RecordType.PARTICIPANT)
            }
            1 -> {
                downloadReport(RecordType.ANNOUNCEMENT)
            }
            2 -> {
                downloadReport(RecordType.ASSESSMENT)
            }
            else -> {
                downloadReport(RecordType.ATTENDANCE)
            }
        }
    }
}
