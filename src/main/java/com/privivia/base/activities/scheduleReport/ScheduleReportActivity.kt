/*
 * Lets a user create a recurring emailed report, or change a saved one, and sends it to
 * DocumentApiClient. It reads either a new report template (Reports) or a saved schedule
 * (ScheduleReport) from the launching intent. It shows only the filter fields that report needs,
 * then collects start and end dates, a weekly or monthly recurrence, filters and up to ten
 * recipient emails. The flag isFromEdits, set by getIntentData, decides whether reportsList or
 * scheduledReports holds the single report that setViews, the dialogs and createScheduleReport
 * read at index 0. Dialogs and child screens write their picks into shared fields and view texts,
 * and createScheduleReport reads both back when the toolbar button is pressed.
 */
package com.privivia.base.activities.scheduleReport

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Patterns
import android.view.inputmethod.EditorInfo
import android.widget.DatePicker
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.privivia.base.R
import com.privivia.base.activities.SearchableClassActivity
import com.privivia.base.activities.reports.teachertools.StudentAttendanceFilter
import com.privivia.base.adapters.ProgramListAdapter
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityScheduleReportBinding
import com.privivia.base.databinding.ItemBottomSheetProgramBinding
import com.privivia.base.databinding.ItemEmailTagBinding
import com.privivia.base.enums.RegistrationStatus
import com.privivia.base.enums.StudentAttendanceFilterType
import com.privivia.base.enums.UserType
import com.privivia.base.extensions.showToast
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.models.Classes
import com.privivia.base.models.Program
import com.privivia.base.models.School
import com.privivia.base.models.StudentsResponse
import com.privivia.base.models.classAssignment.User
import com.privivia.base.models.program.ProgramListing
import com.privivia.base.models.records.Filters
import com.privivia.base.models.records.Reports
import com.privivia.base.models.records.ScheduleReport
import com.privivia.base.retrofitClients.ClassApiClient
import com.privivia.base.retrofitClients.DocumentApiClient
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.beGone
import com.privivia.base.utils.beVisible
import com.privivia.base.utils.beVisibleIf
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Acts as its own date-set listener: showDatePicker passes this activity to DatePickerDialog, and
 * onDateSet uses whichDateSelected to decide which field the picked day fills. It also implements
 * the time-set callback, whose body is empty.
 */
class ScheduleReportActivity : BaseActivity(), DatePickerDialog.OnDateSetListener,
    TimePickerDialog.OnTimeSetListener {
    private lateinit var binding: ActivityScheduleReportBinding
    /**
     * Cleared to empty each time the school dialog opens, then set from the picked school's id.
     * Empty means no school is chosen.
     */
    var schoolId: String = ""
    var schoolObj: School? = null
    private var programList: ArrayList<Program> = arrayListOf()
    private lateinit var programBottomSheet: BottomSheetDialog
    private lateinit var programBottomSheetView: ItemBottomSheetProgramBinding
    private var programAdapter: ProgramListAdapter? = null
    /**
     * Index of the program row currently marked selected in programList, or -1 when none is.
     * onClickProgram uses it to unmark the old row before marking a new one.
     */
    private var previousIndex: Int = -1
    /**
     * Attendance student filter code, one of the StudentAttendanceFilterType types. It is seeded
     * from the template's filter text in create mode or from the saved attendanceOption in edit
     * mode. The StudentAttendanceFilter screen replaces it, and it is sent as attendanceOption.
     */
    private var studentAppliedFilter: Int? = null
    /**
     * 0 while the start-date picker is open and 1 for the end-date picker. onDateSet branches on
     * this value.
     */
    private var whichDateSelected: Int = 0
    /**
     * Day numbers from 1 to 7, where 1 is Monday and 7 is Sunday, matching the click listeners and
     * the weekDays map in setViews. Sent as days_of_week. Days are added through the toggle in
     * selectUnSelectDays or cleared in bulk.
     */
    var selectedDays = ArrayList<Int>()
    /**
     * After setViews runs, this holds the localized week or month string. createScheduleReport
     * compares it against those strings and sends it as both recur_type and interval.
     */
    var eventRecureType: String = "None"
    /**
     * Start and end dates as yyyy-MM-dd text, in the form the request sends. An empty string means
     * the date has not been picked yet, and createScheduleReport rejects that.
     */
    private var startDate: String? = ""
    private var endDate: String? = ""
    /**
     * Weeks number taken from etWeeksNumber. It keeps its previous value, 0 at first, when the
     * field does not parse as an Int.
     */
    private var every: Int = 0
    /**
     * Holds the incoming template in create mode, at most one element. It stays empty in edit
     * mode, and several branches rely on that emptiness to tell the two modes apart.
     */
    private var reportsList = ArrayList<Reports>()
    private var timeFormatType: Int = 0
    private var isFromEdits: Boolean = false
    /**
     * Holds the saved schedule in edit mode, at most one element. It is empty in create mode.
     */
    private var scheduledReports = ArrayList<ScheduleReport>()
    private var reportType: Int = 1
    /**
     * Class returned by the class search screen. A null id means no class has been picked on this
     * screen, so the saved or template classId is used instead.
     */
    private var classModel: ClassModel = ClassModel()
    /**
     * Student returned by StudentListingActivity. Its id, when present, becomes studentId for
     * assessment reports ahead of any template or saved value.
     */
    private var student: User? = User()
    /**
     * Students of the saved class, loaded in edit mode so that findStudentName can turn the saved
     * studentId into a display name.
     */
    private var studentList = StudentsResponse()
    private var classList = arrayListOf<ClassModel>()
    private var selectedStatus = ""
    private var selectedRoles = ""
    /**
     * Day of month for monthly schedules, sent as day_of_month. The entry containing Last Day is
     * stored as 0. For weekly schedules this keeps whatever value it already had.
     */
    private var onEvery = 0
    /**
     * Last date picked in onDateSet, kept together with its year, month and day parts.
     */
    private var date: Date? = null
    private var year: Int? = null
    private var month: Int? = null
    private var dayOfMonth: Int? = null

    /**
     * Merges each fetched class into classList by id: an entry with a matching id is replaced in
     * place and anything else is appended, so repeated fetches do not create duplicates.
     */
    private val classResponse = object : IResponse<Classes, String> {
        override fun onSuccess(result: Classes) {
            progressDialog.dismiss()
            result.classesList.forEach { item ->
                val index = classList.indexOfFirst { it.id == item.id }
                if (index != -1) classList[index] = item
                else classList.add(item)
            }
        }

        override fun onFailure(error: String) {
            progressDialog.dismiss()
            AppUtils.showError(this@ScheduleReportActivity, error)
        }

    }
    /**
     * Order matters here. getIntentData must fill reportsList or scheduledReports before the
     * assessmen check and setViews read index 0. When editing an assessmen report, students and
     * classes are fetched so the saved studentId can later be shown as a name.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScheduleReportBinding.inflate(layoutInflater)
        val screenView = binding.root
        val toolBar = binding.toolbar1.toolbar
        setLayout(screenView, toolBar, true)
        getIntentData()
        if (isFromEdits && scheduledReports[0].name.equals(getString(R.string.assessmen), true)) {
            getStudentList()
            getClasses()
        }
        setViews()
        setProgramBottomSheet()
        setListeners()

    }

    /**
     * Create mode expects a Reports under "reports", and edit mode expects a ScheduleReport under
     * "scheduled_report_data". On API 33 and later the typed getSerializableExtra overload is
     * used; below that, the untyped call with a safe cast. A missing or wrongly typed extra
     * therefore leaves the list empty rather than throwing.
     */
    private fun getIntentData() {
        isFromEdits = intent.getBooleanExtra("is_from_edit", false)
        if (!isFromEdits) {
            val reports = if (Build.VERSION.SDK_INT >= 33) {
                intent.getSerializableExtra(
                    "reports",
                    Reports::class.java
                )
            } else {
                @Suppress("DEPRECATION") intent.getSerializableExtra("reports") as? Reports
            }
            reports?.let { reportsList.add(it) }
            // The template carries its student filter as display text, which getStudentFilterType
            // maps back to a code. For example, the absent string gives ABSENT_STUDENT.type, while
            // any other text, null included, gives ALL_STUDENT.type.
            studentAppliedFilter = if (reportsList.isNotEmpty()) {
                getStudentFilterType(reportsList[0].studentFilter)
            } else {
                StudentAttendanceFilterType.ALL_STUDENT.type
            }
        } else {
            val scheduleData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(
                    "scheduled_report_data",
                    ScheduleReport::class.java
                )
            } else {
                @Suppress("DEPRECATION") intent.getSerializableExtra("scheduled_report_data") as? ScheduleReport
            }
            scheduleData?.let { scheduledReports.add(it) }
            // Null when the saved schedule has no filters or no attendanceOption. getStudentFilter
            // then shows the all-students label.
            studentAppliedFilter = scheduleData?.filters?.attendanceOption
        }
    }

    private fun setListeners() = with(binding) {
        tvSchoolDropdown.setOnClickListener { showSchoolListDialog() }
        tvRegistrationStatusDropdown.setOnClickListener {
            registrationStatusLauncher.launch(
                Intent(
                    this@ScheduleReportActivity,
                    RegistrationStatusActivity::class.java
                )
            )
        }
        tvRolesDropdown.setOnClickListener {
            rolesLauncher.launch(
                Intent(
                    this@ScheduleReportActivity,
                    SelectRolesActivity::class.java
                )
            )
        }
        tvIntervalDropdown.setOnClickListener { showRecurringDialogue() }
        // On the keyboard's done action, a trimmed address that matches Patterns.EMAIL_ADDRESS
        // becomes a removable chip, then the field is cleared and the keyboard hidden. Returning
        // true consumes the action. For an empty or invalid address it returns false, keeping the
        // text so the user can correct it.
        etEmail.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val email = etEmail.text.toString().trim()
                if (email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    // The number of chips in emailContainer is the recipient count. An eleventh
                    // valid address only shows a toast, and its text is still cleared below.
                    if (emailContainer.childCount >= 10) {
                        Toast.makeText(
                            this@ScheduleReportActivity,
                            getString(R.string.max_10_emails_allowed),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        addEmailChip(email)
                    }
                    etEmail.text?.clear()
                    AppUtils.hideKeyboard(etEmail)
                    etEmail.clearFocus()
                    true
                } else {
                    showToast(getString(R.string.please_enter_a_valid_email))
                    false
                }
            } else {
                false
            }
        }
        tvClassDropdown.setOnClickListener { startClassSearchActivity() }
        // Picks the student chooser by report. Attendance reports open the present/absent/all
        // filter screen with the current code. A template that carries a studentId opens the
        // student list directly. In edit mode the list opens only once a class is known, either
        // picked here or saved in filters. Any other case shows the no-class toast.
        tvStudentDropdown.setOnClickListener {
            if (reportsList.isNotEmpty() && reportsList[0].name.equals(
                    getString(R.string.attendance), ignoreCase = true
                ) || isFromEdits && scheduledReports[0].name
                    .equals(getString(R.string.attendance), ignoreCase = true)
            ) {
                val myIntent = Intent(this@ScheduleReportActivity, StudentAttendanceFilter::class.java)
                myIntent.putExtra("student", studentAppliedFilter)
                // This launcher is shared with the class search, so its result handler checks for
                // both a classObject and a student extra.
                createLauncehr.launch(myIntent)
            } else if (reportsList.isNotEmpty() && reportsList[0].studentId != null) {
                launchStudentListing()
            } else if (scheduledReports.isNotEmpty()) {
                if (classModel.id == null && scheduledReports[0].filters?.classId == null) {
                    showToast(getString(R.string.no_class_selected))
                } else {
                    launchStudentListing()
                }
            } else showToast(getString(R.string.no_class_selected))
        }
        // Each weekday view toggles its number in selectedDays and recolors itself with the
        // returned state. These numbers match the weekDays map used when a saved schedule is
        // loaded.
        tvMonday.setOnClickListener {
            AppUtils.changeStateColor(accentColor, tvMonday, selectUnSelectDays(1))
        }
        tvTuesday.setOnClickListener {
            AppUtils.changeStateColor(accentColor, tvTuesday, selectUnSelectDays(2))
        }
        tvWednesday.setOnClickListener {
            AppUtils.changeStateColor(accentColor, tvWednesday, selectUnSelectDays(3))
        }
        tvThursday.setOnClickListener {
            AppUtils.changeStateColor(accentColor, tvThursday, selectUnSelectDays(4))
        }
        tvFriday.setOnClickListener {
            AppUtils.changeStateColor(accentColor, tvFriday, selectUnSelectDays(5))
        }
        tvSaturday.setOnClickListener {
            AppUtils.changeStateColor(accentColor, tvSaturday, selectUnSelectDays(6))
        }
        tvSunday.setOnClickListener {
            AppUtils.changeStateColor(accentColor, tvSunday, selectUnSelectDays(7))
        }
        // Both date fields share one picker, so whichDateSelected must be set before
        // showDatePicker for onDateSet to fill the right field.
        tvStartDate.setOnClickListener {
            whichDateSelected = 0
            showDatePicker()
        }
        tvEndDate.setOnClickListener {
            whichDateSelected = 1
            showDatePicker()
        }
        etMonthDate.setOnClickListener { showDatesOnMonthly() }
        toolbar1.actionBtn.setOnClickListener { createScheduleReport() }
        tvTimeFormat.setOnClickListener { showTimeFormatDialog() }
        tvReportType.setOnClickListener { showReportTypeDialog() }
    }

    /**
     * The picker opens on today's date, but its minimum is tomorrow at 00:00, so today and every
     * earlier day cannot be chosen. initialCalendar supplies the opening date and minDateCalendar
     * supplies the minimum.
     */
    private fun showDatePicker() {
        val minDateCalendar = Calendar.getInstance()
        val initialCalendar = Calendar.getInstance()
        minDateCalendar.add(Calendar.DAY_OF_MONTH, 1)
        minDateCalendar.set(Calendar.HOUR_OF_DAY, 0)
        minDateCalendar.set(Calendar.MINUTE, 0)
        minDateCalendar.set(Calendar.SECOND, 0)
        minDateCalendar.set(Calendar.MILLISECOND, 0)

        val datePickerDialog = DatePickerDialog(
            this@ScheduleReportActivity,
            this@ScheduleReportActivity,
            initialCalendar.get(Calendar.YEAR),
            initialCalendar.get(Calendar.MONTH),
            initialCalendar.get(Calendar.DAY_OF_MONTH)
        )
        datePickerDialog.datePicker.minDate = minDateCalendar.timeInMillis
        datePickerDialog.show()
    }

    /**
     * The pick is stored where createScheduleReport will read it. In create mode it is kept as
     * text on the template. In edit mode it is stored as a code on the saved filters through
     * getReportType, so with no saved filters only the shown text changes.
     */
    private fun showReportTypeDialog() {
        val title: String = getString(R.string.report_type)
        val list =
            resources.getStringArray(com.privivia.base.R.array.report_types).toList()
        AppUtils.showListDialog(
            this@ScheduleReportActivity, title, list
        ) { index: Int, selectedText: String ->
            reportType = index + 1

            if (reportsList.isNotEmpty()) {
                reportsList[0].reportType = selectedText
            } else {
                scheduledReports[0].filters?.let { it.reportType = getReportType(selectedText) }
            }
            binding.tvReportType.setText(selectedText)
        }
    }

    /**
     * Builds the program picker sheet and gives its adapter programList. In onCreate that list is
     * still empty; programListener replaces it and the adapter data when programs arrive.
     */
    private fun setProgramBottomSheet() {
        programBottomSheet =
            BottomSheetDialog(this, com.privivia.base.R.style.CustomBottomSheetDialogTheme)
        programBottomSheetView = ItemBottomSheetProgramBinding.inflate(layoutInflater)
        programBottomSheet.setContentView(programBottomSheetView.root)

        programAdapter = ProgramListAdapter(onClickProgram)
        programBottomSheetView.apply {
            // Title-cases only the first character of the tenant's program label. A null label
            // leaves the title null.
            tvProgramName.text = AppTenantData.getProgramLabel(false)?.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }
            rvProgram.layoutManager = LinearLayoutManager(this@ScheduleReportActivity)
            rvProgram.adapter = programAdapter
            programAdapter?.setData(programList)
        }

    }

    /**
     * Single-choice toggle. The previously selected row is unmarked first; a different row then
     * becomes selected, while tapping the selected row again leaves none. Example: tapping row 2
     * then row 5 leaves only 5 selected with previousIndex 5, and tapping 5 again resets
     * previousIndex to -1.
     */
    private val onClickProgram = object : OnItemClickInterface {
        override fun onClickItem(index: Int) {
            if (previousIndex != -1) {
                programList[previousIndex].isSelected = false
                programAdapter?.notifyItemChanged(previousIndex, Unit)
            }
            if (index != previousIndex) {
                programList[index].isSelected = true
                programAdapter?.notifyItemChanged(index)
                previousIndex = index
            } else {
                previousIndex = -1
            }
        }

    }

    /**
     * Clears the current choice before the list is shown, so dismissing the dialog leaves no
     * school selected. The picked index points into schoolList, which the names are built from in
     * the same order. A school without a name appears as an empty row.
     */
    private fun showSchoolListDialog() {
        binding.tvSchoolDropdown.hint =
            String.format(
                getString(R.string.select_school),
                AppTenantData.getSchoolLabel()?.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }
            )
        binding.tvSchoolDropdown.text = null
        schoolId = ""

        val title: String = String.format(getString(R.string.select_school), AppTenantData.getSchoolLabel(true))
        val list = schoolList.map { it.name ?: "" }
        AppUtils.showListDialog(this@ScheduleReportActivity, title, list) { index: Int, selectedText: String ->
            schoolObj = schoolList[index]
            schoolId = schoolObj?.id?.toString() ?: ""
            binding.tvSchoolDropdown.text = selectedText
        }

    }

    /**
     * In create mode each field is shown according to the template's flags and filled from its
     * text, and the schedule defaults to weekly with no days chosen. In edit mode visibility
     * follows the saved report's name, display text is rebuilt from saved codes, and dates, emails
     * and recurrence are restored. The saved dates are also copied into startDate and endDate, so
     * an unchanged edit passes validation.
     */
    private fun setViews() {
        setToolbarButtonText(getString(R.string.schedule))
        setActivityTitle(getString(R.string.schedule_recurring_report))

        binding.tvSchoolDropdown.hint = AppTenantData.getSchoolLabel()?.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        }
        binding.tvStudentTitle.text = AppTenantData.getStudentLabel()?.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        }

        // Default student text, which is overwritten below in both modes.
        binding.tvStudentDropdown.text =
            String.format(getString(R.string.all_class), AppTenantData.getStudentLabel(false))

        if (!isFromEdits) {
            val reports = reportsList[0]

            binding.tvRegistrationStatusDropdown.beVisibleIf(reports.registrationStatus)
            binding.tvRegistrationStatusTitle.beVisibleIf(reports.registrationStatus)
            binding.tvRolesDropdown.beVisibleIf(reports.roles)
            binding.tvRolesTitle.beVisibleIf(reports.roles)
            binding.tvClassTitle.beVisibleIf(reports.classesTitle != null)
            binding.tvClassDropdown.beVisibleIf(reports.classesTitle != null)
            binding.tvTimeFormatTitle.beVisibleIf(reports.formatType != null)
            binding.tvTimeFormat.beVisibleIf(reports.formatType != null)
            binding.tvReportTypeTitle.beVisibleIf(reports.reportType != null)
            binding.tvReportType.beVisibleIf(reports.reportType != null)

            binding.tvReportType.setText(reports.reportType)
            binding.tvRolesDropdown.setText(reports.selectedRoles)
            binding.tvRegistrationStatusDropdown.setText(reports.selectedStatus)
            binding.tvClassTitle.text = AppTenantData.getClassLabel()
            binding.tvClassDropdown.text = reports.classes

            binding.tvStudentTitle.beVisibleIf(reports.isStudentFilterEnable || reports.isStudentEnable)
            binding.tvStudentDropdown.beVisibleIf(reports.isStudentFilterEnable || reports.isStudentEnable)

            // Student text is chosen in this order: the filter text when the template filters by
            // attendance, then a non-empty studentTitle, then the all-students label.
            binding.tvStudentDropdown.text = if (reports.isStudentFilterEnable) reports.studentFilter
            else if (!reports.studentTitle.isNullOrEmpty()) reports.studentTitle
            else String.format(getString(R.string.all_class), AppTenantData.getStudentLabel(false))

            binding.tvTimeFormat.text = reports.formatType

            // A new schedule starts as weekly, with selectedDays emptied and every day view
            // uncolored.
            binding.tvIntervalDropdown.text = getString(R.string.week)
            selectedDays = ArrayList(7)
            selectResetAllDays(false)
            binding.weekDaysContainer.beVisible()
            binding.tvEveryOn.beGone()
            binding.llMonth.beGone()
            eventRecureType = getString(R.string.week)
        } else {
            val scheduledReport = scheduledReports[0]

            binding.tvRegistrationStatusDropdown.beVisibleIf(scheduledReport.name.equals(
                getString(R.string.participants), ignoreCase = true
            ))
            binding.tvRegistrationStatusTitle.beVisibleIf(scheduledReport.name.equals(
                getString(R.string.participants), ignoreCase = true
            ))
            binding.tvRolesDropdown.beVisibleIf(scheduledReport.name.equals(
                getString(R.string.participants), ignoreCase = true
            ))
            binding.tvRolesTitle.beVisibleIf(scheduledReport.name.equals(
                getString(R.string.participants), ignoreCase = true
            ))
            binding.tvClassTitle.beVisible()
            binding.tvClassDropdown.beVisible()
            binding.tvTimeFormatTitle.beVisibleIf(scheduledReport.name.equals(
                getString(R.string.attendance), ignoreCase = true
            ))
            binding.tvTimeFormat.beVisibleIf(scheduledReport.name.equals(
                getString(R.string.attendance), ignoreCase = true
            ))
            binding.tvReportTypeTitle.beVisibleIf(scheduledReport.name.equals(
                getString(R.string.attendance), ignoreCase = true
            ))
            binding.tvReportType.beVisibleIf(scheduledReport.name.equals(
                getString(R.string.attendance), ignoreCase = true
            ))
            binding.tvReportType.setText(getReportName(scheduledReport.filters?.reportType))
            // Saved role codes become display text. More than two codes show the all-roles string.
            // Otherwise each code is shown, with the school admin code spelled out and the others
            // capitalized, joined by commas. An empty or missing list shows empty text.
            binding.tvRolesDropdown.text = scheduledReport.filters?.role?.let { value ->
                if (value.isEmpty()) ""
                else {
                    val filter = if (value.size > 2) getString(R.string.all_roles) else {
                        value.map { role ->
                            if (role == UserType.SCHOOL_ADMIN.type) "School Admin"
                            else role.capitalize()
                        }.joinToString(", ")
                    }
                    filter
                }
            } ?: ""
            // Saved status codes are shown the same way. For example, codes 0 and 1 show the
            // initiated and completed strings joined by a comma, while three or more codes show
            // the all-status string.
            binding.tvRegistrationStatusDropdown.text =
                scheduledReport.filters?.completeRegistration?.let { status ->
                    if (status.isEmpty()) ""
                    else {
                        val filter = if (status.size > 2) getString(R.string.all_status) else {
                            status.map { getRegistrationStatus(it) }.joinToString(", ")
                        }
                        filter
                    }
                } ?: ""
            binding.tvClassTitle.text = AppTenantData.getClassLabel()
            // With no saved class text, the field shows the all-classes label built from the
            // tenant's class label.
            if (!scheduledReport.filters?.class_.isNullOrEmpty()) {
                binding.tvClassDropdown.text = scheduledReport.filters?.class_
            } else {
                binding.tvClassDropdown.text =
                    String.format(getString(R.string.all_class), AppTenantData.getClassLabel(false))
            }
            binding.tvStudentTitle.beVisibleIf(scheduledReport.name.equals(
                getString(R.string.attendance), ignoreCase = true
            ) || scheduledReport.name.equals(getString(R.string.assessment), ignoreCase = true) || scheduledReport.name.equals(getString(R.string.assessmen), ignoreCase = true))
            binding.tvStudentDropdown.beVisibleIf(scheduledReport.name.equals(
                getString(R.string.attendance), ignoreCase = true
            ) || scheduledReport.name.equals(getString(R.string.assessment), ignoreCase = true) || scheduledReport.name.equals(getString(R.string.assessmen), ignoreCase = true))
            // For attendance reports the student text is the filter text. Otherwise it is the
            // saved student's name. If studentList has not loaded yet, that name is null, and
            // studentListListener fills it in once the list arrives.
            binding.tvStudentDropdown.text = if (scheduledReport.name.equals(
                    getString(R.string.attendance), ignoreCase = true
                )
            ) getStudentFilter(scheduledReport.filters?.attendanceOption)
            else if (scheduledReport.filters?.studentId != null) findStudentName(scheduledReport.filters?.studentId)
            else String.format(getString(R.string.all_class), AppTenantData.getStudentLabel(false))
            binding.tvTimeFormat.text = getFormatName(scheduledReport.filters?.formatType)

            binding.tvStartDate.text = scheduledReport.startDate
            binding.tvEndDate.text = scheduledReport.endDate
            // Duration and day of month are shown as plain numbers. etMonthDate is parsed back to
            // a number only for monthly schedules.
            binding.etWeeksNumber.setText(scheduledReport.duration.toString())
            binding.etMonthDate.setText(scheduledReport.dayOfMonth.toString())
            scheduledReport.emails?.forEach { addEmailChip(it) }

            val intervalNames = resources.getStringArray(R.array.recurring_schedule_event)
            // The weekly layout is used only when recurType matches the week string, ignoring
            // case. Any other value, including null, is treated as monthly.
            if (scheduledReport.recurType != null && scheduledReport.recurType.equals(
                    getString(R.string.week), ignoreCase = true
                )
            ) {
                val weekDays = mapOf(
                    7 to binding.tvSunday, 1 to binding.tvMonday, 2 to binding.tvTuesday,
                    3 to binding.tvWednesday, 4 to binding.tvThursday, 5 to binding.tvFriday,
                    6 to binding.tvSaturday
                )
                binding.tvWeekDropdown.text = intervalNames[0]
                binding.weekDaysContainer.beVisible()
                binding.tvEveryOn.beGone()
                binding.llMonth.beGone()
                // selectedDays is emptied before the saved days are toggled, so each saved day
                // ends up selected once.
                selectedDays = ArrayList(7)
                eventRecureType = getString(R.string.week)

                // Each saved day number is toggled on and its view colored. A number outside 1 to
                // 7 finds no view and is skipped without being added.
                scheduledReport.daysOfWeek.forEach { dayInt ->
                    val dayView = weekDays[dayInt.toInt()]
                    dayView?.let {
                        AppUtils.changeStateColor(accentColor, it, selectUnSelectDays(dayInt.toInt()))
                    }
                }
            } else {
                // Assumes the same array order as showRecurringDialogue: index 0 is weekly and
                // index 1 is monthly.
                binding.tvWeekDropdown.text = intervalNames[1]
                binding.weekDaysContainer.beGone()
                binding.tvEveryOn.beVisible()
                binding.llMonth.beVisible()
                eventRecureType = getString(R.string.month)

            }
            binding.tvIntervalDropdown.text = eventRecureType

            // Copying the saved dates here lets createScheduleReport's empty-date check pass when
            // the user does not pick new ones.
            startDate = scheduledReport.startDate
            endDate = scheduledReport.endDate
        }
    }

    /**
     * Returns null when no student has a matching id, which includes the case where the list has
     * not loaded yet.
     */
    private fun findStudentName(id: Int?): String? {
        return studentList.data.find { it.id == id }?.name
    }

    /**
     * Stores the pick as text on the template in create mode. In edit mode it is stored as a code
     * on the saved filters, where the decimal string maps to 0 and any other text to 1.
     */
    private fun showTimeFormatDialog() {
        val title: String = getString(R.string.time_format1)
        val list =
            resources.getStringArray(com.privivia.base.R.array.time_format).toList()
        AppUtils.showListDialog(
            this@ScheduleReportActivity, title, list
        ) { index: Int, selectedText: String ->
            timeFormatType = index
            if (reportsList.isNotEmpty()) {
                reportsList[0].formatType = selectedText
            } else {
                scheduledReports[0].filters.let { it?.formatType = getFormatType(selectedText) }
            }
            binding.tvTimeFormat.setText(selectedText)
        }
    }

    /**
     * The returned text is shown in the dropdown, and createScheduleReport later parses that
     * dropdown text into status codes. A cancelled screen or a missing extra leaves the field as
     * it was.
     */
    private val registrationStatusLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val selected = result.data?.getStringExtra("selected_status")
                if (selected != null) {
                    binding.tvRegistrationStatusDropdown.setText(selected)
                    selectedStatus = selected
                }
            }
        }

    /**
     * Works like the status launcher: createScheduleReport later parses the shown role text back
     * into role codes.
     */
    private val rolesLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val selected = result.data?.getStringExtra("selected_role")
            if (selected != null) {
                binding.tvRolesDropdown.setText(selected)
                selectedRoles = selected
            }
        }
    }

    /**
     * Shared by the class search and attendance filter screens, so each extra is handled only when
     * present. A classObject replaces classModel and the class text. A student extra replaces
     * studentAppliedFilter and, in create mode, the template's filter text.
     */
    var createLauncehr = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            (result.data?.extras?.get("classObject") as ClassModel?)?.let { model ->
                classModel = model

                // Update UI
                model.name?.let { binding.tvClassDropdown.text = it }
            }

            result.data?.extras?.get("student")?.let {
                studentAppliedFilter = it as Int?
                if (reportsList.isNotEmpty()) {
                    reportsList[0].studentFilter = getStudentFilter(studentAppliedFilter)
                }
                binding.tvStudentDropdown.setText(getStudentFilter(studentAppliedFilter))
            }
        }

    }

    /**
     * A missing selected_student extra sets student to null. A later save then falls back to the
     * template's or the saved studentId.
     */
    private val studentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                student = result.data?.extras?.get("selected_student") as User?
                student?.let { binding.tvStudentDropdown.setText(it.name) }
            }
        }

    /**
     * Requests classes using the saved filter's classId, and classResponse merges the results into
     * classList. Nothing is requested unless the active user has both a token and an id.
     */
    private fun getClasses() {
        if (activeUser != null && activeUser!!.apiToken != null && activeUser!!.id != null) {
            ClassApiClient.getClassesList(
                activeUser!!.apiToken!!,
                activeUser!!.id!!,
                null,
                1,
                scheduledReports[0].filters?.classId,
                1,
                classResponse, ""
            )
        }

    }

    /**
     * Index 0 switches to weekly and clears every selected day. Any other index switches to
     * monthly and leaves selectedDays unchanged, even though the day views are hidden.
     */
    private fun showRecurringDialogue() {
        val title: String = getString(R.string.select_recurring)
        val list = resources.getStringArray(R.array.recurring_schedule_event).toList()
        AppUtils.showListDialog(this@ScheduleReportActivity, title, list) { index: Int, selectedText: String ->
            binding.tvWeekDropdown.text = selectedText
            if (index == 0) {
                binding.weekDaysContainer.beVisible()
                binding.tvEveryOn.beGone()
                binding.llMonth.beGone()
                selectResetAllDays(false)
                eventRecureType = getString(R.string.week)
            } else {
                binding.weekDaysContainer.beGone()
                binding.tvEveryOn.beVisible()
                binding.llMonth.beVisible()
                eventRecureType = getString(R.string.month)
            }
            binding.tvIntervalDropdown.text = eventRecureType
        }

    }

    /**
     * Copies the picked entry as text. createScheduleReport turns it into onEvery: text containing
     * Last Day becomes 0, and anything else is parsed as a number.
     */
    private fun showDatesOnMonthly() {
        val title: String = getString(R.string.select_date)
        val list = resources.getStringArray(R.array.dates).toList()
        AppUtils.showListDialog(this@ScheduleReportActivity, title, list) { _: Int, selectedText: String ->
            binding.etMonthDate.setText(selectedText)
        }

    }

    /**
     * Toggles dayId in selectedDays and returns the new state, true when the day is now selected,
     * which callers pass straight to changeStateColor. Example: with [1, 3], dayId 3 gives [1] and
     * false, and dayId 5 gives [1, 5] and true.
     */
    private fun selectUnSelectDays(dayId: Int): Boolean {
        binding.weekDaysContainer.beVisible()
        return if (selectedDays.contains(dayId)) {
            selectedDays.remove(dayId)
            false
        } else {
            selectedDays.add(dayId)
            true
        }
    }

    /**
     * Colors all seven day views the same way. For true it appends the numbers 1 to 7 to
     * selectedDays; for false it empties the list.
     */
    fun selectResetAllDays(isSelected: Boolean) {
        val allDays = listOf(
            binding.tvSunday,
            binding.tvMonday,
            binding.tvTuesday,
            binding.tvWednesday,
            binding.tvThursday,
            binding.tvFriday,
            binding.tvSaturday
        )

        allDays.forEach { tv ->
            AppUtils.changeStateColor(
                accentColor,
                tv,
                isSelected
            )
        }

        if (isSelected) for (i in 1..7) selectedDays.add(i)
        else selectedDays.clear()

    }

    /**
     * Each chip's remove button deletes only that chip, so the container's children always match
     * the current recipients that getAddedEmails reads.
     */
    private fun addEmailChip(email: String) {
        val emailBinding = ItemEmailTagBinding.inflate(layoutInflater)
        emailBinding.tvEmail.text = email

        emailBinding.ivRemove.setOnClickListener {
            binding.emailContainer.removeView(emailBinding.root)
        }

        binding.emailContainer.addView(emailBinding.root)
    }

    /**
     * Reads tv_email from each chip in display order. Repeated addresses are kept, because
     * addEmailChip does not check for them.
     */
    private fun getAddedEmails(): List<String> {
        val emailList = mutableListOf<String>()
        for (i in 0 until binding.emailContainer.childCount) {
            val chip = binding.emailContainer.getChildAt(i)
            val emailText = chip.findViewById<TextView>(R.id.tv_email).text.toString()
            emailList.add(emailText)
        }
        return emailList
    }

    /**
     * Validates the form, then builds one request map for either create or edit. It checks in
     * order that both dates are set, that at least one email exists, and that the weeks number
     * (weekly) or day of month (monthly) is filled. Any failure shows a toast and sends nothing.
     * Filters depend on the report name, and the map goes to the matching API call and listener.
     */
    private fun createScheduleReport() : Unit = with(binding) {
        val params = hashMapOf<String, Any?>()

        if (startDate == "" || endDate == "") {
            showToast(getString(R.string.please_fill_all_required_fields))
        } else {

            val emailList: List<String> = getAddedEmails()
            if (emailList.isEmpty()) {
                showToast(getString(R.string.please_add_at_least_one_email))
            } else {
                if (eventRecureType == getString(R.string.week) && etWeeksNumber.text.isNullOrEmpty()) {
                    showToast(getString(R.string.please_fill_all_required_fields))
                    return@with
                }

                if (eventRecureType == getString(R.string.month) && etMonthDate.text.isNullOrEmpty()) {
                    showToast(getString(R.string.please_fill_all_required_fields))
                    return@with
                }

                // When the field is empty or not a number, as it may be for monthly schedules,
                // every keeps its previous value.
                every = etWeeksNumber.text.toString().toIntOrNull() ?: every
                if (eventRecureType == getString(R.string.month)) {
                    // Example: text containing Last Day gives 0, and 15 gives 15. Any other
                    // non-numeric text would throw here, because toInt is used rather than
                    // toIntOrNull.
                    onEvery = if (etMonthDate.text.contains("Last Day")) 0 else binding.etMonthDate.text.toString().toInt()
                }
                val rolesList = ArrayList<String>()
                val selectedRole = tvRolesDropdown.text.toString()
                // The role dropdown text is turned back into codes. The all-roles text gives the
                // student, teacher and school admin codes. Otherwise each comma-separated part is
                // matched against the tenant labels, and parts that match none are dropped, so
                // empty text yields an empty list.
                if (selectedRole.equals(getString(R.string.all_roles), ignoreCase = true)) {
                    // Add all three roles if "All Roles" is selected
                    rolesList.apply {
                        add(UserType.STUDENT.type)
                        add(UserType.TEACHER.type)
                        add(UserType.SCHOOL_ADMIN.type)
                    }
                }
                else {
                    if (selectedRole.isNotEmpty()) {
                        val selectedRolesArray = selectedRole.split(",")
                        for (role in selectedRolesArray) {
                            when (role.trim()) {
                                AppTenantData.getStudentLabel() -> rolesList.add(UserType.STUDENT.type)
                                AppTenantData.getTeacherLabel() -> rolesList.add(UserType.TEACHER.type)
                                AppTenantData.getSchoolAdminLabel() -> rolesList.add(UserType.SCHOOL_ADMIN.type)
                            }
                        }
                    }
                }
                val statusList = ArrayList<Int>()
                val selectedStatusText = tvRegistrationStatusDropdown.text.toString()

                // Statuses are handled the same way. The all-status text gives all three codes;
                // otherwise each trimmed part is matched to the initiated, completed or
                // in-progress string. Empty text splits into one empty part, which matches
                // nothing.
                if (selectedStatusText.equals(
                        getString(R.string.all_status),
                        ignoreCase = true
                    )
                ) {
                    statusList.add(RegistrationStatus.INPR0GRESS.type)
                    statusList.add(RegistrationStatus.COMPLETED.type)
                    statusList.add(RegistrationStatus.INITIATED.type)
                } else {
                    val selectedStatuses = selectedStatusText.split(",")
                    for (status in selectedStatuses) {
                        when (status.trim()) {
                            getString(R.string.initiated) -> statusList.add(RegistrationStatus.INITIATED.type)
                            getString(R.string.completed) -> statusList.add(RegistrationStatus.COMPLETED.type)
                            getString(R.string.in_progress) -> statusList.add(RegistrationStatus.INPR0GRESS.type)
                        }
                    }
                }

                // The create or edit listener hides this dialog when the call finishes, on success
                // or failure.
                progressDialog.show()

                if (!isFromEdits) {
                    val reportsData = reportsList[0]
                    val name = reportsData.name
                    val classFilter = tvClassDropdown.text.toString()
                    // In create mode a classId carried by the incoming report wins over a class
                    // picked on this screen. In edit mode the picked class wins over the saved
                    // classId.
                    val classId = if (reportsData.classId.isNullOrEmpty()) classModel.id?.toInt()
                    else reportsData.classId?.toInt()

                    // Filters start with the class text and id, and each report name below adds
                    // its own fields. These names are compared exactly, so any name other than
                    // participants, announcement or the two assessment strings gets the attendance
                    // fields.
                    var filters: Filters? = Filters(class_ = classFilter, classId = classId)

                    if (name == getString(R.string.participants)) filters = filters?.copy(
                        role = rolesList, completeRegistration = statusList
                    )
                    else if (name == getString(R.string.announcement)) filters = filters
                    else if (name == getString(R.string.assessment) || name == getString(R.string.assessmen)) {
                        // A student picked on this screen wins over the template's studentId. With
                        // neither, no studentId is set.
                        filters = if (student?.id != null) {
                            filters?.copy(studentId = student?.id)
                        } else if (reportsList.isNotEmpty() && !reportsList[0].studentId.isNullOrEmpty())
                            filters?.copy(studentId = reportsList[0].studentId?.toInt())
                        else filters
                    } else {
                        // The template stores report type and format as display text, which are
                        // converted here to codes. For example, the decimal string gives format 0,
                        // and anything else gives 1.
                        val reportType = getReportType(reportsData.reportType)
                        val formatType = getFormatType(reportsData.formatType)
                        filters = filters?.copy(
                            attendanceOption = studentAppliedFilter,
                            reportType = reportType,
                            formatType = formatType,
                            role = rolesList, completeRegistration = statusList
                        )
                    }

                    // recur_type and interval both carry the same week or month string.
                    params["recur_type"] = eventRecureType
                    params["interval"] = eventRecureType
                    params["day_of_month"] = onEvery
                    params["duration"] = every
                    params["days_of_week"] = selectedDays
                    params["start_date"] = startDate
                    params["end_date"] = endDate
                    params["filters"] = filters
                    params["emails"] = ArrayList(emailList)
                    // The request name comes from the report name. Announcement becomes a fixed
                    // slug, the assessment string is replaced by the lowercased assessmen string,
                    // and any other name is lowercased with Locale.ROOT, so the result does not
                    // depend on the device language.
                    params["name"] = if (reportsData.name.equals(
                            getString(R.string.announcement), ignoreCase = true
                        )) "announcement-messages" else if (reportsData.name.equals(getString(R.string.assessment), ignoreCase = true)) getString(R.string.assessmen).lowercase(Locale.ROOT) else reportsData.name?.lowercase(Locale.ROOT)


                    DocumentApiClient.createScheduleReport(params, scheduleReportListener)
                } else {
                    val scheduledReport = scheduledReports[0]
                    val name = scheduledReport.name
                    val classFilter = tvClassDropdown.text.toString()
                    val classId = if (classModel.id != null) classModel.id?.toInt()
                    else scheduledReports[0].filters?.classId


                    var filters: Filters? = Filters(class_ = classFilter, classId = classId)
                    if (name == getString(R.string.participants)) filters = filters?.copy(
                            role = rolesList,
                            completeRegistration = statusList
                        )
                    else if (name == getString(R.string.announcement)) filters = filters
                    else if (name == getString(R.string.assessment) || name.equals(getString(R.string.assessmen), ignoreCase = true)) {
                        // reportsList is empty in edit mode, so without a picked student this
                        // keeps the saved studentId.
                        filters = if (student?.id != null) filters?.copy(studentId = student?.id)
                        else if (isFromEdits && reportsList.isNotEmpty()) filters?.copy(studentId = reportsList[0].studentId?.toInt())
                        else if (isFromEdits && scheduledReports.isNotEmpty()) filters?.copy(studentId = scheduledReports[0].filters?.studentId)
                        else filters
                    } else {
                        // Saved codes are turned into names and back again, so picks made in the
                        // edit-mode dialogs, which write codes into filters, pass through. For
                        // example, report code 1 becomes the attendance detail string and then 1
                        // again.
                        val reportType = getReportType(getReportName(scheduledReport.filters?.reportType))
                        val formatType = getFormatType(getFormatName(scheduledReport.filters?.formatType))
                        filters = filters?.copy(
                            attendanceOption = studentAppliedFilter,
                            reportType = reportType,
                            formatType = formatType,
                            role = rolesList, completeRegistration = statusList
                        )
                    }

                    // The id tells the server which saved schedule to update. Apart from that, the
                    // map carries the same keys as the create request.
                    params["id"] = scheduledReport.id
                    params["recur_type"] = eventRecureType
                    params["interval"] = eventRecureType
                    params["day_of_month"] = onEvery
                    params["duration"] = every
                    params["days_of_week"] = selectedDays
                    params["start_date"] = startDate
                    params["end_date"] = endDate
                    params["filters"] = filters
                    params["emails"] = ArrayList(emailList)
                    params["name"] = if (scheduledReport.name.equals(
                            getString(R.string.announcement), ignoreCase = true
                        )) "announcement-messages" else if (scheduledReport.name.equals(getString(R.string.assessment), ignoreCase = true)) getString(R.string.assessmen).lowercase(Locale.ROOT) else scheduledReport.name?.lowercase(Locale.ROOT)


                    DocumentApiClient.editScheduleReport(params, editScheduleReportListener)
                }
            }
        }
    }

    /**
     * Only the attendance detail string maps to 1. Every other value, including null, maps to 2.
     */
    private fun getReportType(reportType: String?): Int {
        return if (reportType == getString(R.string.attendance_detail)) 1
        else 2
    }

    /**
     * Code 1 gives the attendance detail string. Every other code, including null, gives the
     * second entry of report_types.
     */
    private fun getReportName(reportType: Int?): String {
        val name = resources.getStringArray(R.array.report_types)
        return when (reportType) {
            1 -> getString(R.string.attendance_detail)
            else -> name[1]
        }
    }

    /**
     * 0 maps to initiated and 1 to completed. Any other value, including null, shows as in
     * progress.
     */
    private fun getRegistrationStatus(status: Int?): String {
        return when (status) {
            0 -> getString(R.string.initiated)
            1 -> getString(R.string.completed)
            else -> getString(R.string.in_progress)
        }
    }

    /**
     * Only the decimal string maps to 0. Every other value, including null, maps to 1.
     */
    private fun getFormatType(formatType: String?): Int {
        return if (formatType == getString(R.string.decimal)) 0
        else 1
    }

    /**
     * Code 0 gives the decimal string. Every other code, including null, gives the second entry of
     * time_format.
     */
    private fun getFormatName(formatType: Int?): String {
        val name = resources.getStringArray(R.array.time_format)
        return when (formatType) {
            0 -> getString(R.string.decimal)
            else -> name[1]
        }
    }

    /**
     * Stores the loaded list. If the saved filters name a student, it replaces the student text
     * with that student's name, which is null when the id is not in the list.
     */
    private val studentListListener = object : IResponse<StudentsResponse, String> {
        override fun onSuccess(result: StudentsResponse) {
            progressDialog.hide()
            studentList = result
            if (scheduledReports[0].filters?.studentId != null) binding.tvStudentDropdown.text =
                findStudentName(scheduledReports[0].filters?.studentId)
        }

        override fun onFailure(error: String) {
            progressDialog.hide()
            AppUtils.showError(this@ScheduleReportActivity, error)
        }
    }

    /**
     * Loads the students of the saved class for name lookup. The progress dialog is shown only
     * when a request is actually made.
     */
    private fun getStudentList() {
        if (activeUser?.apiToken != null) {
            progressDialog.show()
            DocumentApiClient.getStudentForReports(
                activeUser!!.apiToken!!,
                scheduledReports[0].filters?.classId.toString(), studentListListener
            )
        }
    }

    private val programListener = object : IResponse<ProgramListing, String> {
        override fun onSuccess(result: ProgramListing) {
            progressDialog.hide()
            programList = result.programList
            programAdapter?.setData(programList)
        }

        override fun onFailure(error: String) {
            AppUtils.showError(this@ScheduleReportActivity, error)
            progressDialog.hide()
        }
    }

    /**
     * On success, shows a toast and closes the screen. On failure, keeps the screen open with its
     * inputs intact, so the user can try again.
     */
    private val scheduleReportListener = object : IResponse<ScheduleReport, String> {
        override fun onSuccess(result: ScheduleReport) {
            progressDialog.hide()
            Toast.makeText(
                this@ScheduleReportActivity,
                "Schedule report created successfully",
                Toast.LENGTH_SHORT
            ).show()
            finish()
        }

        override fun onFailure(error: String) {
            progressDialog.hide()
            AppUtils.showError(this@ScheduleReportActivity, error)
        }
    }
    private val editScheduleReportListener = object : IResponse<ScheduleReport, String> {
        override fun onSuccess(result: ScheduleReport) {
            progressDialog.hide()
            Toast.makeText(
                this@ScheduleReportActivity,
                "Schedule report updated successfully",
                Toast.LENGTH_SHORT
            ).show()
            finish()
        }

        override fun onFailure(error: String) {
            progressDialog.hide()
            AppUtils.showError(this@ScheduleReportActivity, error)
        }
    }

    /**
     * Maps a filter code to display text. ALL_STUDENT, null and any unknown code all give the
     * all-students label. getStudentFilterType performs the reverse mapping.
     */
    private fun getStudentFilter(studentAppliedFilter: Int?): String {
        return when (studentAppliedFilter) {
            StudentAttendanceFilterType.ABSENT_STUDENT.type -> getString(R.string.absent)
            StudentAttendanceFilterType.PRESENT_STUDENT.type -> getString(R.string.present)
            else -> String.format(getString(R.string.all_class), AppTenantData.getStudentLabel(false))
        }
    }

    private fun getStudentFilterType(filterString: String?): Int {
        return when (filterString) {
            getString(R.string.absent) -> StudentAttendanceFilterType.ABSENT_STUDENT.type
            getString(R.string.present) -> StudentAttendanceFilterType.PRESENT_STUDENT.type
            else -> StudentAttendanceFilterType.ALL_STUDENT.type
        }
    }

    /**
     * Passes classModel, which stays an empty ClassModel until a class is picked. In create mode
     * it also passes the template's classId.
     */
    private fun launchStudentListing() {
        val intent = Intent(this, StudentListingActivity::class.java)
        intent.putExtra("class_model", (classModel as Serializable))
        if (reportsList.isNotEmpty()) {
            intent.putExtra("class_id", reportsList[0].classId)
        }
        studentLauncher.launch(intent)
    }
    /**
     * The search screen's result comes back through createLauncehr as a classObject extra.
     */
    private fun startClassSearchActivity() {
        val searchIntent = Intent(this@ScheduleReportActivity, SearchableClassActivity::class.java)
        searchIntent.putExtra("shouldReturnClassObj", true)
        searchIntent.putExtra("allClasses", true)
        createLauncehr.launch(searchIntent)
    }

    /**
     * Both branches format the picked day with DateUtil.getClassEventDateString and keep its first
     * ten characters as yyyy-MM-dd. That form is stored, while the field shows MM-dd-yyyy. An end
     * date is accepted only when a start date exists and the end date is strictly later.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        this.year = year
        this.month = month
        this.dayOfMonth = dayOfMonth

        date = DateUtil.getDate(year, month, dayOfMonth, 0, 0, 0)
        when (whichDateSelected) {
            0 -> {
                val formattedDate =
                    DateUtil.getClassEventDateString(date, 1).substring(0, 10)
                val inputDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                // Parsing the yyyy-MM-dd text back into a Date only serves to reformat it for
                // display. The stored value stays in yyyy-MM-dd form.
                val date = inputDateFormat.parse(formattedDate)

                val outputDateFormat = SimpleDateFormat("MM-dd-yyyy", Locale.getDefault())
                val dateString = date?.let { outputDateFormat.format(it) }
                binding.tvStartDate.text = dateString
                startDate = formattedDate
            }

            1 -> {
                if (!startDate.isNullOrEmpty()) {
                    val formattedDate =
                        DateUtil.getClassEventDateString(date, 1).substring(0, 10)
                    val inputDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    val startDateParsed = inputDateFormat.parse(startDate)
                    val endDateParsed = inputDateFormat.parse(formattedDate)

                    // after() is strict, so picking the start date itself as the end date shows
                    // the error toast and leaves endDate unchanged.
                    if (endDateParsed!!.after(startDateParsed)) {
                        val outputDateFormat = SimpleDateFormat("MM-dd-yyyy", Locale.getDefault())
                        val displayDate = outputDateFormat.format(endDateParsed)
                        binding.tvEndDate.text = displayDate
                        endDate = formattedDate
                    } else Toast.makeText(
                        this@ScheduleReportActivity,
                        "End date must be after start date",
                        Toast.LENGTH_SHORT
                    ).show()
                } else Toast.makeText(
                    this@ScheduleReportActivity,
                    "Please select a start date first",
                    Toast.LENGTH_SHORT
                ).show()

            }
        }
    }

    /**
     * Empty body, so this callback changes no state on this screen.
     */
    override fun onTimeSet(view: TimePickerDialog?, hourOfDay: Int, minute: Int, second: Int) {}
}
