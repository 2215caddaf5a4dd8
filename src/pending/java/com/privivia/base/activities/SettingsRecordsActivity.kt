/*
 * Lets the user request record exports for three report kinds (participants, announcements,
 * attendance), each a RecyclerView row from reportsList shown by ReportsAdapter. Adapter callbacks
 * reach onClickListen, which stores the row in selectedItem before opening SearchableClassActivity
 * or a DatePickerDialog. onActivityResult and dateListener then write the choice into the per-kind
 * fields and into reportsList[selectedItem]. Sending passes a kind's class id and dates to
 * DocumentApiClient.exportRecords, and exportRecordListener resets all state on success.
 * Expandable sections handled by onClick and toggleView use the same per-kind fields, and row
 * index 0 means participants, 1 announcements and any other attendance throughout.
 */
package com.privivia.base.activities

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.adapters.ReportsAdapter
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.customViews.PoppinsMediumTextView
import com.privivia.base.customViews.PoppinsRegularTextView
import com.privivia.base.customViews.PoppinsSemiBoldTextView
import com.privivia.base.enums.RecordType
import com.privivia.base.enums.ReportClickType
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnRecordItemClickInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.models.records.Reports
import com.privivia.base.retrofitClients.DocumentApiClient
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.DialogUtil
import net.cachapa.expandablelayout.ExpandableLayout
import java.util.Calendar
import java.util.Date

class SettingsRecordsActivity : BaseActivity(), View.OnClickListener {
    /**
     * Says which date field the next DatePickerDialog result writes. It is set just before
     * showDatePicker and put back to NONE once dateListener has handled a pick, so a result
     * arriving with NONE changes no date field.
     */
    enum class DateSelector {
        PARTICIPANT_START_DATE,
        PARTICIPANT_END_DATE,
        ANNOUNCEMENT_START_DATE,
        ANNOUNCEMENT_END_DATE,
        ATTENDANCE_START_DATE,
        ATTENDANCE_END_DATE,
        NONE
    }



    /**
     * Request code passed to startActivityForResult for the class search; onActivityResult ignores
     * results that carry any other code.
     */
    private val classRequestCode = 100
    /**
     * Chosen class per kind. While it is null, exportRecords gets a null class id and the label
     * shows the all-classes text.
     */
    private var participantClassObj: ClassModel? = null
    /**
     * Start and end dates per kind, parsed from the picker. They bound each other's picker range
     * in showDatePicker and reach exportRecords through DateUtil.stringFromDate; null means that
     * side puts no bound on the other.
     */
    private var participantStartDate: Date? = null
    private var participantEndDate: Date? = null
    private var announcementClassObj: ClassModel? = null
    private var announcementStartDate: Date? = null
    private var announcementEndDate: Date? = null
    private var attendanceClassObj: ClassModel? = null
    private var attendanceStartDate: Date? = null
    private var attendanceEndDate: Date? = null
    private var currentDateSelector = DateSelector.NONE
    /**
     * Chooses which per-kind class field onActivityResult fills. startClassSearchActivity sets it
     * before the search opens, so it still names the right kind when the result comes back.
     */
    private var classType = 1    //1= participant, 2=announcement, 3=attendance

    private var reportAdapter: ReportsAdapter? = null
    /**
     * Kind codes shared by toggleView, startClassSearchActivity and classType; the if/else chains
     * treat any value other than 1 or 2 as attendance.
     */
    private val PARTICIPANTS = 1
    private val ANNOUNCEMENT = 2
    private val ATTENDANCE = 3
    /**
     * Three Reports rows built by setReportList in kind order. A row's position is its kind, so
     * the list must keep that order and size.
     */
    private var reportsList = ArrayList<Reports>()
    /**
     * Position of the one expanded row, or -1 when none is expanded; onClickItem keeps at most one
     * row expanded.
     */
    private var expendedItem = -1
    /**
     * Row whose class or date is being chosen, -1 until onClickMoreOption sets it. dateListener
     * and onActivityResult index reportsList with it, so it must be set before they run.
     */
    private var selectedItem = -1
    private var selectedClassType = ""

    /**
     * Sets the layout and title, tints the three send buttons with the inherited accentColor and
     * builds the report list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLayout(R.layout.activity_settings_records, R.id.toolbar, true)
        setActivityTitle(getString(R.string.reports))
        findViewById<PoppinsMediumTextView>(R.id.participant_send_btn).setTextColor(accentColor)
        findViewById<PoppinsMediumTextView>(R.id.announcement_send_btn).setTextColor(accentColor)
        findViewById<PoppinsMediumTextView>(R.id.attendance_send_btn).setTextColor(accentColor)
        setAdapter()
    }


    /**
     * Creates a fresh adapter and appends the three default rows to reportsList. Callers that
     * rebuild must clear reportsList first, or setReportList adds three more rows after the old
     * ones.
     */
    private fun setAdapter() {
        reportAdapter = ReportsAdapter(onClickListen)
        setReportList()
        with(findViewById<RecyclerView>(R.id.rv_reports)) {
            layoutManager = LinearLayoutManager(this@SettingsRecordsActivity)
            reportAdapter?.setData(reportsList)
            adapter = reportAdapter
        }
    }

    /**
     * Handles the class picked in SearchableClassActivity. The ClassModel is read from the
     * "classObject" extra, its name replaces the classes text of the selected row, and the model
     * is stored for the kind named by classType. A cancelled result, another request code or a
     * missing extra leaves all state unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == classRequestCode && data != null) {
            val classModel = data.extras?.get("classObject") as ClassModel?
            classModel?.let {
                val className = it.name
                if (className != null) {
                    // Only a class with a name updates the row text, but the model below is stored
                    // even when its name is null.
                    reportsList[selectedItem].classes = className
                    reportAdapter?.notifyItemChanged(selectedItem)
                }

                if (classType == PARTICIPANTS) {
                    participantClassObj = it
                } else if (classType == ANNOUNCEMENT) {
                    announcementClassObj = it
                } else {
                    attendanceClassObj = it
                }
            }
        }
    }

    /**
     * Sets the title of each of the nine field views in the expandable sections through its
     * record_title_tv. It then resets all three kinds so every selected_items_tv shows its default
     * text.
     */
    private fun setViews() {
        // Participants
        val participantClassView: View = findViewById(R.id.participant_class)
        participantClassView.findViewById<PoppinsSemiBoldTextView>(R.id.record_title_tv).text = AppTenantData.getClassLabel(true)
        val participantStartDateView: View = findViewById(R.id.participant_start_date)
        participantStartDateView.findViewById<PoppinsSemiBoldTextView>(R.id.record_title_tv).setText(R.string.start_date)
        val participantEndDateView: View = findViewById(R.id.participant_end_date)
        participantEndDateView.findViewById<PoppinsSemiBoldTextView>(R.id.record_title_tv).setText(R.string.end_date)

        // Announcement
        val announcementClassView: View = findViewById(R.id.announcement_class)
        announcementClassView.findViewById<PoppinsSemiBoldTextView>(R.id.record_title_tv).text = AppTenantData.getClassLabel(true)
        val announcementStartDateView: View = findViewById(R.id.announcement_start_date)
        announcementStartDateView.findViewById<PoppinsSemiBoldTextView>(R.id.record_title_tv).setText(R.string.start_date)
        val announcementEndDateView: View = findViewById(R.id.announcement_end_date)
        announcementEndDateView.findViewById<PoppinsSemiBoldTextView>(R.id.record_title_tv).setText(R.string.end_date)


        // Attendance
        val attendanceClassView: View = findViewById(R.id.attendance_class)
        attendanceClassView.findViewById<PoppinsSemiBoldTextView>(R.id.record_title_tv).text = AppTenantData.getClassLabel(true)
        val attendanceStartDateView: View = findViewById(R.id.attendance_start_date)
        attendanceStartDateView.findViewById<PoppinsSemiBoldTextView>(R.id.record_title_tv).setText(R.string.start_date)
        val attendanceEndDateView: View = findViewById(R.id.attendance_end_date)
        attendanceEndDateView.findViewById<PoppinsSemiBoldTextView>(R.id.record_title_tv).setText(R.string.end_date)

        resetParticipantView()
        resetAnnouncementView()
        resetAttendanceView()
    }

    /**
     * Each of these setters writes into the selected_items_tv of one field view; the nine setters
     * differ only in the container id.
     */
    private fun setParticipantSelectedClass(text: String) {
        val view: View = findViewById(R.id.participant_class)
        view.findViewById<PoppinsRegularTextView>(R.id.selected_items_tv).text = text
    }

    private fun setParticipantStartDate(text: String) {
        val view: View = findViewById(R.id.participant_start_date)
        view.findViewById<PoppinsRegularTextView>(R.id.selected_items_tv).text = text
    }

    private fun setParticipantEndDate(text: String) {
        val view: View = findViewById(R.id.participant_end_date)
        view.findViewById<PoppinsRegularTextView>(R.id.selected_items_tv).text = text
    }

    private fun setAnnouncementSelectedClass(text: String) {
        val view: View = findViewById(R.id.announcement_class)
        view.findViewById<PoppinsRegularTextView>(R.id.selected_items_tv).text = text
    }

    private fun setAnnouncementStartDate(text: String) {
        val view: View = findViewById(R.id.announcement_start_date)
        view.findViewById<PoppinsRegularTextView>(R.id.selected_items_tv).text = text
    }

    private fun setAnnouncementEndDate(text: String) {
        val view: View = findViewById(R.id.announcement_end_date)
        view.findViewById<PoppinsRegularTextView>(R.id.selected_items_tv).text = text
    }

    private fun setAttendanceSelectedClass(text: String) {
        val view: View = findViewById(R.id.attendance_class)
        view.findViewById<PoppinsRegularTextView>(R.id.selected_items_tv).text = text
    }

    private fun setAttendanceStartDate(text: String) {
        val view: View = findViewById(R.id.attendance_start_date)
        view.findViewById<PoppinsRegularTextView>(R.id.selected_items_tv).text = text
    }

    private fun setAttendanceEndDate(text: String) {
        val view: View = findViewById(R.id.attendance_end_date)
        view.findViewById<PoppinsRegularTextView>(R.id.selected_items_tv).text = text
    }

    /**
     * Clears the participant class and dates and restores the default labels. reportsList rows are
     * not touched, so row text keeps any earlier choice until the list is rebuilt.
     */
    private fun resetParticipantView() {
        participantClassObj = null
        participantStartDate = null
        participantEndDate = null
        setParticipantSelectedClass(String.format(getString(R.string.all_class), AppTenantData.getClassLabel(false)))
        setParticipantStartDate(getString(R.string.all_dates))
        setParticipantEndDate(getString(R.string.all_dates))
    }

    private fun resetAnnouncementView() {
        announcementClassObj = null
        announcementStartDate = null
        announcementEndDate = null
        setAnnouncementSelectedClass(String.format(getString(R.string.all_class), AppTenantData.getClassLabel(false)))
        setAnnouncementStartDate(getString(R.string.all_dates))
        setAnnouncementEndDate(getString(R.string.all_dates))
    }

    private fun resetAttendanceView() {
        attendanceClassObj = null
        attendanceStartDate = null
        attendanceEndDate = null
        setAttendanceSelectedClass(String.format(getString(R.string.all_class), AppTenantData.getClassLabel(false)))
        setAttendanceStartDate(getString(R.string.all_dates))
        setAttendanceEndDate(getString(R.string.all_dates))
    }

    /**
     * Makes the activity the click handler for each section's header, its three field views and
     * its two buttons; onClick tells them apart by view.
     */
    private fun setListeners() {
        findViewById<LinearLayout>(R.id.participant_top_layout).setOnClickListener(this)
        findViewById<View>(R.id.participant_class).setOnClickListener(this)
        findViewById<View>(R.id.participant_start_date).setOnClickListener(this)
        findViewById<View>(R.id.participant_end_date).setOnClickListener(this)
        findViewById<PoppinsMediumTextView>(R.id.participant_send_btn).setOnClickListener(this)
        findViewById<PoppinsMediumTextView>(R.id.participant_reset_btn).setOnClickListener(this)

        findViewById<LinearLayout>(R.id.announcement_top_layout).setOnClickListener(this)
        findViewById<View>(R.id.announcement_class).setOnClickListener(this)
        findViewById<View>(R.id.announcement_start_date).setOnClickListener(this)
        findViewById<View>(R.id.announcement_end_date).setOnClickListener(this)
        findViewById<PoppinsMediumTextView>(R.id.announcement_send_btn).setOnClickListener(this)
        findViewById<PoppinsMediumTextView>(R.id.announcement_reset_btn).setOnClickListener(this)

        findViewById<LinearLayout>(R.id.attendance_top_layout).setOnClickListener(this)
        findViewById<View>(R.id.attendance_class).setOnClickListener(this)
        findViewById<View>(R.id.attendance_start_date).setOnClickListener(this)
        findViewById<View>(R.id.attendance_end_date).setOnClickListener(this)
        findViewById<PoppinsMediumTextView>(R.id.attendance_send_btn).setOnClickListener(this)
        findViewById<PoppinsMediumTextView>(R.id.attendance_reset_btn).setOnClickListener(this)
    }

    /**
     * Expands the chosen section and collapses the other two, so at most one section is open.
     * While the chosen layout is still animating the call returns at once, so a tap during the
     * animation changes neither a header style nor a layout.
     */
    private fun toggleView(viewType: Int) {
        val topLayout: LinearLayout
        val expandableLayout: ExpandableLayout
        var topLayouts: List<LinearLayout>
        var expandableLayouts: List<ExpandableLayout>

        if (viewType == PARTICIPANTS) {
            topLayout = findViewById(R.id.participant_top_layout)
        } else if (viewType == ANNOUNCEMENT) {
            topLayout = findViewById(R.id.announcement_top_layout)
        } else {
            topLayout = findViewById(R.id.attendance_top_layout)
        }

        if (viewType == PARTICIPANTS) {
            expandableLayout = findViewById(R.id.participant_el)
        } else if (viewType == ANNOUNCEMENT) {
            expandableLayout = findViewById(R.id.announcement_el)
        } else {
            expandableLayout = findViewById(R.id.attendance_el)
        }

        if (expandableLayout.state == ExpandableLayout.State.EXPANDING || expandableLayout.state == ExpandableLayout.State.COLLAPSING) {
            return
        }

        if (viewType == PARTICIPANTS) {
            topLayouts = listOf(
                    findViewById(R.id.attendance_top_layout),
                    findViewById(R.id.announcement_top_layout)
            )
        } else if (viewType == ANNOUNCEMENT) {
            topLayouts = listOf(
                    findViewById(R.id.participant_top_layout),
                    findViewById(R.id.attendance_top_layout)
            )
        } else {
            topLayouts = listOf(
                    findViewById(R.id.participant_top_layout),
                    findViewById(R.id.announcement_top_layout)
            )
        }

        if (viewType == PARTICIPANTS) {
            expandableLayouts = listOf(
                    findViewById(R.id.announcement_el),
                    findViewById(R.id.attendance_el)
            )
        } else if (viewType == ANNOUNCEMENT) {
            expandableLayouts = listOf(
                    findViewById(R.id.participant_el),
                    findViewById(R.id.attendance_el)
            )
        } else {
            expandableLayouts = listOf(
                    findViewById(R.id.participant_el),
                    findViewById(R.id.announcement_el)
            )
        }

        // The style is picked from the state before toggle. An expanded section is about to close
        // and gets the white background and down icon; a collapsed one is about to open and gets
        // the background color and up icon.
        if (expandableLayout.state == ExpandableLayout.State.EXPANDED) {
            setTopLayout(topLayout, R.color.colorWhite, R.drawable.ic_record_down)
        } else {
            setTopLayout(topLayout, R.color.colorBackground, R.drawable.ic_record_up)
        }

        // The other headers always get the closed style and their layouts collapse, even when they
        // were already closed.
        for (layout in topLayouts) {
            setTopLayout(layout, R.color.colorWhite, R.drawable.ic_record_down)
        }

        for (layout in expandableLayouts) {
            layout.collapse()
        }

        expandableLayout.toggle()
    }

    /**
     * Tints the header and swaps its arrow icon. The header's third child (index 2) must be an
     * ImageView or the cast throws.
     */
    private fun setTopLayout(topLayout: LinearLayout, bgColorRes: Int, imageRes: Int) {
        topLayout.setBackgroundColor(ResourcesCompat.getColor(resources, bgColorRes, null))
        (topLayout.getChildAt(2) as ImageView).setImageDrawable(ResourcesCompat.getDrawable(resources, imageRes, null))
    }

    /**
     * Builds a zero-padded year-month-day string from the picked values and parses it with
     * DateUtil.dateFromDateOnlyString. The Date goes into the field named by currentDateSelector
     * and the string into the selected row. For example, monthOfYear 2 and dayOfMonth 7 give the
     * suffix "-03-07".
     */
    private val dateListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->

        // Calendar month starts from 0, that's why month + 1
        val dateString = StringBuilder()
        dateString.append(year)
        dateString.append("-");
        // A month or day below 10 gets a leading zero, so each is always written with two digits.
        if (monthOfYear + 1 < 10) {
            dateString.append("0");
        }
        dateString.append(monthOfYear + 1);
        dateString.append("-");
        if (dayOfMonth < 10) {
            dateString.append("0");
        }
        dateString.append(dayOfMonth);
        val formatedDate = DateUtil.dateFromDateOnlyString(dateString.toString())
        // Each branch updates three things: the Date used for bounds and export, the section
        // label, and the row's start or end string shown by the adapter.
        when (currentDateSelector) {
            DateSelector.PARTICIPANT_START_DATE -> {
                participantStartDate = formatedDate

                setParticipantStartDate(dateString.toString())

                val report = reportsList[selectedItem]
                report.startDate = dateString.toString()
            }
            DateSelector.PARTICIPANT_END_DATE -> {
                participantEndDate = formatedDate
                setParticipantEndDate(dateString.toString())

                val report = reportsList[selectedItem]
                report.endDate = dateString.toString()
            }
            DateSelector.ANNOUNCEMENT_START_DATE -> {

                announcementStartDate = formatedDate
                setAnnouncementStartDate(dateString.toString())


                val report = reportsList[selectedItem]
                report.startDate = dateString.toString()
            }
            DateSelector.ANNOUNCEMENT_END_DATE -> {
                announcementEndDate = formatedDate
                setAnnouncementEndDate(dateString.toString())
                val report = reportsList[selectedItem]
                report.endDate = dateString.toString()
            }
            DateSelector.ATTENDANCE_START_DATE -> {

                attendanceStartDate = formatedDate
                setAttendanceStartDate(dateString.toString())
                val report = reportsList[selectedItem]
                report.startDate = dateString.toString()
            }
            DateSelector.ATTENDANCE_END_DATE -> {
                attendanceEndDate = formatedDate
                setAttendanceEndDate(dateString.toString())
                val report = reportsList[selectedItem]
                report.endDate = dateString.toString()
            }
            else -> {
            }
        }

        //reload the spesific recycleview index if the date selected.

        reportAdapter?.notifyItemChanged(selectedItem)
        // Cleared so a later picker result changes no date field unless a selector has been set
        // again.
        currentDateSelector = DateSelector.NONE
    }

    /**
     * Opens a picker on today's date and bounds it by currentDateSelector. A start date may not
     * pass the chosen end date, or today when there is none. An end date may not precede the
     * chosen start date and may not pass today. A pair chosen this way keeps start ≤ end ≤ today.
     */
    private fun showDatePicker() {
        val calendar = Calendar.getInstance()
        val dpd = DatePickerDialog(this, dateListener,
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH])

        when (currentDateSelector) {
            DateSelector.PARTICIPANT_START_DATE -> {
                val datePicker = dpd.datePicker
                if (participantEndDate != null) datePicker.maxDate = participantEndDate?.time!!
                else datePicker.maxDate = calendar.timeInMillis
            }
            DateSelector.PARTICIPANT_END_DATE -> {
                val datePicker = dpd.datePicker
                if (participantStartDate != null) datePicker.minDate = participantStartDate?.time!!
                datePicker.maxDate = calendar.timeInMillis
            }
            DateSelector.ANNOUNCEMENT_START_DATE -> {
                val datePicker = dpd.datePicker
                if (announcementEndDate != null) datePicker.maxDate = announcementEndDate?.time!!
                else datePicker.maxDate = calendar.timeInMillis
            }
            DateSelector.ANNOUNCEMENT_END_DATE -> {
                val datePicker = dpd.datePicker
                if (announcementStartDate != null) datePicker.minDate = announcementStartDate?.time!!
                datePicker.maxDate = calendar.timeInMillis
            }
            DateSelector.ATTENDANCE_START_DATE -> {
                val datePicker = dpd.datePicker
                if (attendanceEndDate != null) datePicker.maxDate = attendanceEndDate?.time!!
                else datePicker.maxDate = calendar.timeInMillis
            }
            DateSelector.ATTENDANCE_END_DATE -> {
                val datePicker = dpd.datePicker
                if (attendanceStartDate != null) datePicker.minDate = attendanceStartDate?.time!!
                datePicker.maxDate = calendar.timeInMillis
            }
            // With no selector the picker is only capped at today.
            DateSelector.NONE -> {
                val datePicker = dpd.datePicker
                datePicker.maxDate = calendar.timeInMillis
            }
            else -> {
            }
        }
        dpd.show()
    }

    /**
     * Stores the kind in classType, then opens SearchableClassActivity with extras asking for a
     * returned class object and all classes. The result comes back through onActivityResult under
     * classRequestCode.
     */
    private fun startClassSearchActivity(viewType: Int) {
        classType = viewType
        val searchableClassesActivityIntent = Intent(this, SearchableClassActivity::class.java)
        searchableClassesActivityIntent.putExtra("shouldReturnClassObj", true)
        searchableClassesActivityIntent.putExtra("allClasses", true)
        startActivityForResult(searchableClassesActivityIntent, classRequestCode)
    }

    /**
     * Returns with no message when the user id or token is missing. Otherwise it shows the
     * progress dialog, which exportRecordListener dismisses on both success and failure. The class
     * id and dates are null for anything not chosen.
     */
    private fun sendParticipantExport() {
        if (activeUser?.id == null || activeUser?.apiToken == null) {
            return
        }
        progressDialog!!.show()
        DocumentApiClient.exportRecords(activeUser?.apiToken!!, activeUser?.id!!,
                RecordType.PARTICIPANT, participantClassObj?.id,
                DateUtil.stringFromDate(participantStartDate),
                DateUtil.stringFromDate(participantEndDate),
                exportRecordListener)
    }

    /**
     * Announcement counterpart, using announcementClassObj, its two dates and
     * RecordType.ANNOUNCEMENT.
     */
    private fun sendAnnouncementExport() {
        if (activeUser?.id == null || activeUser?.apiToken == null) {
            return
        }
        progressDialog!!.show()
        DocumentApiClient.exportRecords(activeUser?.apiToken!!, activeUser?.id!!,
                RecordType.ANNOUNCEMENT, announcementClassObj?.id,
                DateUtil.stringFromDate(announcementStartDate),
                DateUtil.stringFromDate(announcementEndDate),
                exportRecordListener)
    }

    /**
     * Attendance counterpart, using attendanceClassObj, its two dates and RecordType.ATTENDANCE.
     */
    private fun sendAttendanceExport() {
        if (activeUser?.id == null || activeUser?.apiToken == null) {
            return
        }
        progressDialog!!.show()
        DocumentApiClient.exportRecords(activeUser?.apiToken!!, activeUser?.id!!,
                RecordType.ATTENDANCE, attendanceClassObj?.id,
                DateUtil.stringFromDate(attendanceStartDate),
                DateUtil.stringFromDate(attendanceEndDate),
                exportRecordListener)
    }

    /**
     * Callback shared by all three exports. On success every kind is reset, selection and
     * expansion are cleared, and the list is rebuilt with default rows before a confirmation
     * dialog. On failure only the dialog is dismissed and the error shown, so the choices stay in
     * place for another attempt.
     */
    private val exportRecordListener = object : IResponse<HashMap<String?, Any?>, String> {
        override fun onSuccess(result: HashMap<String?, Any?>) {
            progressDialog!!.dismiss()
            resetParticipantView()
            resetAnnouncementView()
            resetAttendanceView()
            currentDateSelector = DateSelector.NONE
            selectedItem = -1
            expendedItem = -1
            // The list has to be cleared before setAdapter because setReportList appends to it;
            // the old adapter is then told its data changed.
            reportsList.clear()
            reportAdapter?.notifyDataSetChanged()
            setAdapter()
            DialogUtil.showOkDialogWithTitle(this@SettingsRecordsActivity, getString(R.string.sent), getString(R.string.email_with_exel_files_has_been_sent_to_you))
        }

        override fun onFailure(error: String) {
            progressDialog!!.dismiss()
            AppUtils.showError(this@SettingsRecordsActivity, error)
        }
    }

    /**
     * Matches the clicked view against each section view in turn. when compares with equals, which
     * for a View means the same object, so the first matching lookup wins. The date branches set
     * currentDateSelector before showDatePicker because dateListener reads it later.
     */
    override fun onClick(view: View) {


        when (view) {
            findViewById<LinearLayout>(R.id.participant_top_layout) -> {
                toggleView(PARTICIPANTS)
            }
            findViewById<LinearLayout>(R.id.announcement_top_layout) -> {
                toggleView(ANNOUNCEMENT)
            }
            findViewById<LinearLayout>(R.id.attendance_top_layout) -> {
                toggleView(ATTENDANCE)
            }
            findViewById<View>(R.id.participant_class) -> {
                startClassSearchActivity(PARTICIPANTS)
            }
            findViewById<View>(R.id.announcement_class) -> {
                startClassSearchActivity(ANNOUNCEMENT)
            }
            findViewById<View>(R.id.attendance_class) -> {
                startClassSearchActivity(ATTENDANCE)
            }
            findViewById<PoppinsMediumTextView>(R.id.participant_send_btn) -> {
                sendParticipantExport()
            }
            findViewById<PoppinsMediumTextView>(R.id.announcement_send_btn) -> {
                sendAnnouncementExport()
            }
            findViewById<PoppinsMediumTextView>(R.id.attendance_send_btn) -> {
                sendAttendanceExport()
            }
            findViewById<PoppinsMediumTextView>(R.id.participant_reset_btn) -> {
                resetParticipantView()
            }
            findViewById<PoppinsMediumTextView>(R.id.announcement_reset_btn) -> {
                resetAnnouncementView()
            }
            findViewById<PoppinsMediumTextView>(R.id.attendance_reset_btn) -> {
                resetAttendanceView()
            }
            findViewById<View>(R.id.participant_start_date) -> {
                currentDateSelector = DateSelector.PARTICIPANT_START_DATE
                showDatePicker()
            }
            findViewById<View>(R.id.participant_end_date) -> {
                currentDateSelector = DateSelector.PARTICIPANT_END_DATE
                showDatePicker()
            }
            findViewById<View>(R.id.announcement_start_date) -> {
                currentDateSelector = DateSelector.ANNOUNCEMENT_START_DATE
                showDatePicker()
            }
            findViewById<View>(R.id.announcement_end_date) -> {
                currentDateSelector = DateSelector.ANNOUNCEMENT_END_DATE
                showDatePicker()
            }
            findViewById<View>(R.id.attendance_start_date) -> {
                currentDateSelector = DateSelector.ATTENDANCE_START_DATE
                showDatePicker()
            }
            findViewById<View>(R.id.attendance_end_date) -> {
                currentDateSelector = DateSelector.ATTENDANCE_END_DATE
                showDatePicker()
            }
        }
    }

    /**
     * Callbacks from ReportsAdapter, each carrying a row index.
     */
    private val onClickListen = object : OnRecordItemClickInterface {
        // The previously expanded row is closed, and the tapped row opens unless it was that row.
        // For example, with row 1 open, tapping 2 closes 1 and opens 2 (expendedItem 2); tapping 2
        // again closes it and sets -1. Unit is passed as a payload to notifyItemChanged.
        override fun onClickItem(index: Int, ) {
            if (expendedItem != -1) {
                reportsList[expendedItem].expanded = false
                reportAdapter?.notifyItemChanged(expendedItem, Unit)
            }
            if (index != expendedItem) {
                reportsList[index].expanded = true
                reportAdapter?.notifyItemChanged(index, Unit)
                expendedItem = index

            } else expendedItem = -1
        }

        // selectedItem is stored first because the class search and date picker report back later
        // and write into that row. The kind comes from the row position (0, 1 or anything else),
        // matching setReportList order.
        override fun onClickMoreOption(index: Int, clickType: String) {
            selectedItem = index

            when {
                clickType == ReportClickType.CLASSES.type -> {
                    // The kind set here is set again, with the same value, inside
                    // startClassSearchActivity.
                    classType = when (index) {
                        0 -> PARTICIPANTS
                        1 -> ANNOUNCEMENT
                        else -> ATTENDANCE
                    }
                    startClassSearchActivity(classType)
                }
                clickType == ReportClickType.START_DATE.type -> {
                    currentDateSelector = when (index) {
                        0 -> DateSelector.PARTICIPANT_START_DATE
                        1 -> DateSelector.ANNOUNCEMENT_START_DATE
                        else -> DateSelector.ATTENDANCE_START_DATE
                    }
                    showDatePicker()
                }
                clickType == ReportClickType.END_DATE.type -> {
                    currentDateSelector = when (index) {
                        0 -> DateSelector.PARTICIPANT_END_DATE
                        1 -> DateSelector.ANNOUNCEMENT_END_DATE
                        else -> DateSelector.ATTENDANCE_END_DATE
                    }
                    showDatePicker()
                }
                clickType == ReportClickType.SEND_REPORT.type -> {
                    when (index) {
                        0 -> sendParticipantExport()
                        1 -> sendAnnouncementExport()
                        else -> sendAttendanceExport()
                    }
                }
                // A reset from any row clears all three kinds, not only that row, and then
                // rebuilds the default rows. selectedItem and currentDateSelector keep their
                // values.
                clickType == ReportClickType.RESET_REPORT.type -> {
                    resetParticipantView()
                    resetAnnouncementView()
                    resetAttendanceView()
                    expendedItem = -1
                    reportsList.clear()
                    reportAdapter?.notifyDataSetChanged()
                    setAdapter()
                }
            }
        }
    }

    /**
     * Appends one Reports row per kind in the fixed order participants, announcements, attendance;
     * that order is the index mapping the click handlers use. Each row starts with the lowercased
     * class label, the all-classes text with the capitalized label, the all-dates text for both
     * dates, and false as the last argument.
     */
    private fun setReportList() {
        reportsList.add(
                Reports(getString(R.string.participants), AppTenantData.getClassLabel()?.toLowerCase(), getString(R.string.start_date),
                        getString(R.string.end_date), String.format(getString(R.string.all_class), AppTenantData.getClassLabel(false)?.capitalize()),
                        getString(R.string.all_dates), getString(R.string.all_dates),
                        getString(R.string.send_export_to_my_email), getString(R.string.reset),false))


        reportsList.add(
                Reports(getString(R.string.bannerAnnouncements), AppTenantData.getClassLabel()?.toLowerCase(), getString(R.string.start_date),
                        getString(R.string.end_date), String.format(getString(R.string.all_class), AppTenantData.getClassLabel(false)?.capitalize()),
                        getString(R.string.all_dates), getString(R.string.all_dates),
                        getString(R.string.send_export_to_my_email), getString(R.string.reset),false))

        reportsList.add(
                Reports(getString(R.string.attendance), AppTenantData.getClassLabel()?.toLowerCase(), getString(R.string.start_date),
                        getString(R.string.end_date), String.format(getString(R.string.all_class), AppTenantData.getClassLabel(false)?.capitalize()),
                        getString(R.string.all_dates), getString(R.string.all_dates),
                        getString(R.string.send_export_to_my_email), getString(R.string.reset),false))

    }
}
