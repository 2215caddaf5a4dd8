/*
 * Lets the user pick a date period and a class for an attendance report and returns the choice as
 * a BarChartFilter. onCreate reads any filter passed in, iniUI builds two bottom sheets (a list of
 * preset periods and a range calendar) and fills the fields from that filter or from a default,
 * and setListeners sends all clicks to onClick. onClick updates the shared start and end request
 * strings, the display strings, mFilterType and tv_date. The apply button packs them into a new
 * filter and finishes. iniUI must run before setListeners, because the listeners attach to views
 * that iniUI inflates.
 */
package com.privivia.base.activities.attendanceReport

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.enums.AttendanceReportFilterType
import com.privivia.base.models.ClassModel
import com.privivia.base.models.barChatFilter.BarChartFilter
import com.privivia.base.utils.DateUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.wisnu.datetimerangepickerandroid.CalendarPickerView
import kotlinx.android.synthetic.main.activity_attendance_filter.*
import kotlinx.android.synthetic.main.bottom_sheet_attendance_report.view.*
import kotlinx.android.synthetic.main.date_range_bottom_sheet_layout.view.*
import java.util.Calendar
import java.util.Date

class AttendanceFilterActivity : BaseActivity(),
    View.OnClickListener {
    private lateinit var mView: View
    private lateinit var mFilterView: View
    /**
     * Compared in onActivityResult so that only the class listing's result updates classObject.
     */
    private val CLASS_SELECTION_REQUEST_CODE = 400
    private lateinit var mBottomSheet: BottomSheetDialog
    private lateinit var mFilterBottomSheet: BottomSheetDialog
    /**
     * Tells the calendar listener where the next tapped date goes. When true, the tap fills the
     * end fields. When false, it fills the start fields. The flag starts true.
     */
    private var isStartDatedSelected = true
    private var startDate: Date? = null
    private var endDate: Date? = null
    /**
     * Start and end strings sent as barChartStartDate and barChartEndDate. In the calendar path
     * the start ends in 00:00:00 and the end in 23:59:59.
     */
    private var startRDate: String? = null
    private var endRDate: String? = null
    /**
     * Display strings: the month and day taken from Date.toString(), followed by the year. They
     * are shown in tv_date and returned as bStartDate and bEndDate.
     */
    private var sDate: String? = null
    private var eDate: String? = null
    private var classObject: ClassModel? = null
    private var barChartFilter : BarChartFilter ?= null
    private var mFilterType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLayout(R.layout.activity_attendance_filter, R.id.toolbar, true)
        setActivityTitle(getString(R.string.filter))
        setToolbarButtonText(getString(R.string.apply))
        // Uses the same extra key that apply writes, so a filter returned earlier can be passed
        // back in to reopen with the same choices. If the extra is missing, the cast to a nullable
        // type gives null.
        barChartFilter = intent?.extras?.get("barChartFilterObjy") as BarChartFilter?
        iniUI()
        setListeners()
    }

    private fun iniUI() {
        tv_class_title.text = AppTenantData.getClassLabel()?.toLowerCase()
        tv_class.hint = String.format(getString(R.string.select_class), AppTenantData.getClassLabel()?.toLowerCase())
        tv_class.text = String.format(getString(R.string.all_class),AppTenantData.getClassLabel(false)?.capitalize())
        //Init Bottom Sheet for date
        mBottomSheet = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
        mView = layoutInflater.inflate(R.layout.date_range_bottom_sheet_layout, null)
        mBottomSheet.setContentView(mView)

        mFilterBottomSheet = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
        mFilterView = layoutInflater.inflate(R.layout.bottom_sheet_attendance_report, null)
        mFilterBottomSheet.setContentView(mFilterView)

        // The upper bound is now, formatted, moved with getNextDate(1, …) and parsed back. It is
        // used both as the calendar's max date and as its scroll target.
        val nextYear = Calendar.getInstance()
        val nextnextYearString = DateUtil.stringFromDate(nextYear.getTime())
        val nextnextYearString1 = DateUtil.getNextDate(1, nextnextYearString)
        nextYear.setTime(DateUtil.dateFromString(nextnextYearString1))

        // The calendar runs in range mode, bounded below by buildMinimumDate.
        mView.filter_calendar_view
            .init(buildMinimumDate(), nextYear.getTime())
            .inMode(CalendarPickerView.SelectionMode.RANGE)
        mView.filter_calendar_view.scrollToDate(nextYear.getTime())
        // This preselection runs before setListeners registers the date listener, so it never
        // reaches onDateSelected.
        mView.filter_calendar_view.selectDate(DateUtil.getCurrentDate(), true)

        //Init components
        if (barChartFilter != null){
            val obj = barChartFilter as BarChartFilter?
            if (obj!!.barChartClassObject != null){
                tv_class.text = obj!!.barChartClassObject!!.name
                classObject = obj!!.barChartClassObject
            }
            // A DATE_RANGE filter shows its two display dates joined by " - ". Any other type
            // shows its stored filterName.
            tv_date.text = if (obj.filterType != AttendanceReportFilterType.DATE_RANGE.filter) obj!!.filterName else obj.bStartDate + " - " + obj.bEndDate
            val sDate12 = obj!!.barChartStartDate
            val endate = obj.barChartEndDate
            this.startRDate = sDate12
            this.endRDate = endate
            mFilterType = obj.filterType
            sDate = obj.bStartDate
            eDate = obj.bEndDate
        }else{
            tv_date.text = getString(R.string.this_month)
            endRDate = null
            startRDate = DateUtil.getNextDate(
                1,
                DateUtil.stringFromDate(DateUtil.getCurrentDate())
            )
            val calendar1 = Calendar.getInstance()
            calendar1.setTime(DateUtil.dateFromString(this.startRDate))
            sDate = calendar1.getTime().toString().substring(4, 11) + " " + calendar1.get(Calendar.YEAR)
            // Keeps the first 11 characters of the date string and appends 00:00:00, so the start
            // falls at the beginning of that day.
            this.startRDate = this.startRDate?.substring(0, 11)
            startRDate = this.startRDate + "00:00:00"
        }
    }

    private fun setListeners() {
        tv_date.setOnClickListener(this)
        tv_class.setOnClickListener(this)
        action_btn.setOnClickListener(this)

        mView.tv_calendar_cancel.setOnClickListener(this)
        mView.tv_calendar_done.setOnClickListener(this)
        // Taps alternate on the flag. An end tap flips it to false. A start tap flips it back and
        // clears endRDate, so apply sends no range until a new end is picked.
        mView.filter_calendar_view.setOnDateSelectedListener(object : CalendarPickerView.OnDateSelectedListener {
            override fun onDateSelected(date: Date?) {
                if (isStartDatedSelected) {
                    endDate = date!!
                    endRDate = DateUtil.getSameStringDateFromDate(endDate!!)

                    val instance = Calendar.getInstance()
                    instance.time = endDate
                    eDate = instance.time.toString().substring(4, 11) + " " + instance.get(Calendar.YEAR)
                    // Replaces the time part with 23:59:59 so the whole end day is included.
                    endRDate = endRDate?.substring(0, 11)
                    endRDate = endRDate + "23:59:59"
                    isStartDatedSelected = false
                } else {
                    startDate = date!!
                    endRDate = null
                    startRDate = DateUtil.getSameStringDateFromDate(startDate!!)

                    val instance = Calendar.getInstance()
                    instance.time = startDate
                    sDate = instance.time.toString().substring(4, 11) + " " + instance.get(Calendar.YEAR)
                    startRDate = startRDate?.substring(0, 11)
                    startRDate = startRDate + "00:00:00"
                    isStartDatedSelected = true
                }
            }

            // After an unselect, the next tap is stored as the start.
            override fun onDateUnselected(date: Date?) {
                isStartDatedSelected = false
            }

        })
        mView.filter_calendar_view.setOnDateResolvedListener(object : CalendarPickerView.OnDateResolvedListener {
            override fun onMinDateResolved(date: Date?) {

            }

            override fun onMaxDateResolved(date: Date?) {

            }

        })

        mFilterView.tv_today.setOnClickListener(this)
        mFilterView.tv_yesterday.setOnClickListener(this)
        mFilterView.tv_last_week.setOnClickListener(this)
        mFilterView.tv_this_month.setOnClickListener(this)
        mFilterView.tv_last_month.setOnClickListener(this)
        mFilterView.tv_date_range.setOnClickListener(this)
        mFilterView.tv_cancel.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Every click hides the preset sheet first, so picking a preset closes it. The tv_date
        // branch reopens it.
        mFilterBottomSheet.hide()
        when(v){
            action_btn -> {
                val output = Intent()
                val filterObj = BarChartFilter()
                // Dates, display strings, type and label are copied only when both request strings
                // exist. The class is always copied, even when null.
                if (startRDate != null && endRDate != null){
                    filterObj.barChartStartDate = startRDate
                    filterObj.barChartEndDate = endRDate
                    filterObj.bStartDate = sDate
                    filterObj.bEndDate = eDate
                    filterObj.filterType = mFilterType
                    filterObj.filterName = tv_date.text.toString()
                }
                filterObj.barChartClassObject = classObject

                output.putExtra("barChartFilterObjy", filterObj)
                setResult(Activity.RESULT_OK, output)
                finish()
            }

            tv_class -> {
                // Passes the current class so the listing receives it in its intent.
                val intent = Intent(this, ClassesListingActivity::class.java)
                intent.putExtra("classObject", classObject)
                startActivityForResult(intent, CLASS_SELECTION_REQUEST_CODE)
            }

            tv_date -> {
                mFilterBottomSheet.show()
            }
            mFilterView.tv_today -> {
                // Today: start and end come from the same day. appendDummyTime gets false for the
                // start and its default for the end.
                startRDate =
                    DateUtil.appendDummyTime(DateUtil.getDateOnlyString(DateUtil.getCurrentDate()), false)
                endRDate = DateUtil.appendDummyTime(DateUtil.getDateOnlyString(DateUtil.getCurrentDate()))
                mFilterType = AttendanceReportFilterType.TODAY.filter
                tv_date.text = getString(R.string.today)
            }

            mFilterView.tv_yesterday -> {
                var stDate = DateUtil.appendDummyTime(DateUtil.getDateOnlyString(DateUtil.getCurrentDate()), false)
                var edDate = DateUtil.appendDummyTime(DateUtil.getDateOnlyString(DateUtil.getCurrentDate()))
                // Yesterday builds the same pair as today and moves both back one day with
                // getNextDate(-1, …).
                startRDate = DateUtil.getNextDate(-1, stDate)
                endRDate = DateUtil.getNextDate(-1, edDate)
                mFilterType = AttendanceReportFilterType.YESTERDAY.filter
                tv_date.text = getString(R.string.yesterday)
            }

            mFilterView.tv_last_week -> {
                // The end comes from getLastDateOfWeek(1). The start is six days earlier, cut to
                // its first 10 characters and given a time with the false flag, like the other
                // starts.
                endRDate = DateUtil.getLastDateOfWeek(1)
                var stDate = DateUtil.getNextDate(-6, endRDate).substring(0, 10)
                startRDate = DateUtil.appendDummyTime(stDate, false)
                mFilterType = AttendanceReportFilterType.LAST_WEEK.filter
                tv_date.text = getString(R.string.last_week)
            }

            mFilterView.tv_this_month -> {
                // The end comes from getLastDayOfNextMonth applied to the start, cut to 10
                // characters and given a time with the true flag.
                startRDate = DateUtil.getFirstDateOfMonthInString()
                val edDate1 = DateUtil.getLastDayOfNextMonth(startRDate!!).substring(0, 10)
                endRDate =DateUtil.appendDummyTime(edDate1, true)
                mFilterType = AttendanceReportFilterType.THIS_MONTH.filter
                tv_date.text = getString(R.string.this_month)
            }

            mFilterView.tv_last_month -> {
                // Same as this month, with the month offset -1 passed to
                // getFirstDateOfMonthInString.
                startRDate = DateUtil.getFirstDateOfMonthInString(-1)
                val edDate1 = DateUtil.getLastDayOfNextMonth(startRDate!!).substring(0, 10)
                endRDate = DateUtil.appendDummyTime(edDate1, true)
                mFilterType = AttendanceReportFilterType.LAST_MONTH.filter
                tv_date.text = getString(R.string.last_month)
            }

            mFilterView.tv_date_range -> {
                // Swaps the preset sheet for the calendar sheet. The type is set only when the
                // calendar's done button is pressed.
                mFilterBottomSheet.hide()
                mBottomSheet.show()
            }

            //Click listeners for DATE ranges
            mView.tv_calendar_cancel -> {
                // Only the display strings are cleared. startRDate and endRDate keep whatever the
                // calendar last set, and mFilterType keeps its current value.
                sDate = null
                eDate = null
                mBottomSheet.dismiss()
            }

            mView.tv_calendar_done -> {
                // Marks the period as a custom range and labels tv_date with the two display
                // strings picked in the calendar.
                mFilterType = AttendanceReportFilterType.DATE_RANGE.filter
                tv_date.text = sDate+" - "+eDate
                mBottomSheet.dismiss()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than OK, for any request, resets the class to "all classes".
        if (resultCode != Activity.RESULT_OK) {
            classObject = null
            tv_class.text = String.format(getString(R.string.all_class),AppTenantData.getClassLabel(false)?.capitalize())
            return
        }else{
            // An OK result is used only for the class request and only when extras are present.
            // The label then shows the returned class name.
            if (requestCode == CLASS_SELECTION_REQUEST_CODE && data != null && data.extras != null) {
                classObject = data?.extras?.get("classObject") as ClassModel?
                tv_class.text = classObject?.name
            }
        }
    }

    /**
     * Gives the calendar's lower bound: the first day of the year 2020, at the current time of
     * day, since the time fields are never reset.
     */
    private fun buildMinimumDate(): Date? {
        val prevYear = Calendar.getInstance()
        prevYear.set(Calendar.DAY_OF_YEAR, 1)
        prevYear.set(Calendar.YEAR, 2020)
        return prevYear.time
    }
}
