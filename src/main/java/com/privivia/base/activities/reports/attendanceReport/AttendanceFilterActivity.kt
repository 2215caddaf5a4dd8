/*
 * Lets the user pick a class and a date period for the attendance report, and returns both to the
 * caller as a BarChartFilter under the "barChartFilterObjy" key. A filter passed in under the same
 * key pre-fills the screen. Without one, the label reads this month and only a start bound of
 * today is set. Tapping the date label opens a sheet of preset periods, and each preset writes the
 * range strings, filter type and label directly. The custom-range entry opens a second sheet whose
 * calendar taps fill the bounds one at a time, and the toolbar action packages the current state
 * and finishes.
 */
package com.privivia.base.activities.reports.attendanceReport

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityAttendanceFilterBinding
import com.privivia.base.databinding.BottomSheetAttendanceReportBinding
import com.privivia.base.databinding.DateRangeBottomSheetLayoutBinding
import com.privivia.base.enums.AttendanceReportFilterType
import com.privivia.base.enums.UserType
import com.privivia.base.models.ClassModel
import com.privivia.base.models.User
import com.privivia.base.models.barChatFilter.BarChartFilter
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.DateUtil.appendDummyTime
import com.privivia.base.utils.DateUtil.currentDate
import com.privivia.base.utils.DateUtil.dateFromString
import com.privivia.base.utils.DateUtil.getDateOnlyString
import com.privivia.base.utils.DateUtil.getFirstDateOfMonthInString
import com.privivia.base.utils.DateUtil.getLastDayOfNextMonth
import com.privivia.base.utils.DateUtil.getNextDate
import com.privivia.base.utils.DateUtil.getSameStringDateFromDate
import com.privivia.base.utils.DateUtil.stringFromDate
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.wisnu.datetimerangepickerandroid.CalendarPickerView
import java.util.Calendar
import java.util.Date
import java.util.Locale

class AttendanceFilterActivity : BaseActivity(), View.OnClickListener {

    /**
     * Incoming filter from the caller; it is read once in onCreate and used only by iniUI to seed
     * the fields below.
     */
    private var barChartFilter: BarChartFilter? = null
    private val CLASS_SELECTION_REQUEST_CODE = 400
    private lateinit var binding: ActivityAttendanceFilterBinding
    private lateinit var mBottomSheet: BottomSheetDialog
    private lateinit var mFilterBottomSheet: BottomSheetDialog
    private lateinit var mView: DateRangeBottomSheetLayoutBinding
    private lateinit var mFilterView: BottomSheetAttendanceReportBinding
    /**
     * startDate and endDate record the raw tapped dates; the values sent back come from the string
     * fields below.
     */
    private var startDate: Date? = null
    private var endDate: Date? = null
    /**
     * sDate and eDate are display labels, each the month and day taken from Date.toString()
     * followed by the year; a custom range shows them as "start - end".
     */
    private var sDate: String? = null
    private var eDate: String? = null
    /**
     * startRDate and endRDate are the range bounds returned to the caller, each a date string with
     * a time appended; preset branches set both at once, while calendar taps set one at a time.
     */
    private var startRDate: String? = null
    private var endRDate: String? = null
    private var classObject: ClassModel? = null
    /**
     * Decides which bound the next calendar tap fills: true sends the tap to the end bound, false
     * starts a new range. It starts true, so the first tap after opening becomes the end, paired
     * with the start already set in iniUI.
     */
    private var isStartDatedSelected = true
    /**
     * Holds an AttendanceReportFilterType filter value; it is returned as filterType, and iniUI
     * compares a restored one to choose how to label the date.
     */
    private var mFilterType: String? = null
    /**
     * Passed on to the class list; students always use the signed-in user, and others use the
     * "userObject" extra.
     */
    private var user: User? = null

    // Check if class selected from class list
    var createLauncehr: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A non-OK result, such as backing out of the list, clears the class and restores the
            // all-classes label, with the class label's first character title-cased.
            if (it.resultCode != Activity.RESULT_OK) {
                classObject = null
                binding.tvClass.text = String.format(
                    getString(R.string.all_class),
                    AppTenantData.getClassLabel(false)?.replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(
                            Locale.getDefault()
                        ) else it.toString()
                    }
                )
                return@registerForActivityResult
            }
            // On success the chosen class arrives as the "classObject" extra; with no extras the
            // previous selection is kept.
            if (it.data?.extras != null) {
                classObject = it.data!!.extras!!.get("classObject") as ClassModel?
                binding.tvClass.text = classObject?.name
            }
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAttendanceFilterBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)
        setActivityTitle(getString(R.string.filter))
        setToolbarButtonText(getString(R.string.apply))
        barChartFilter =
            intent.extras?.get("barChartFilterObjy") as BarChartFilter?
        user = if (activeUser?.type == UserType.STUDENT.type)
            activeUser
        else
            intent.extras?.get("userObject") as User?
        iniUI()
        setListeners()
    }

    private fun iniUI() {
        binding.tvClassTitle.text = AppTenantData.getClassLabel()?.lowercase(Locale.getDefault())
        binding.tvClass.hint =
            String.format(getString(R.string.select_class), AppTenantData.getClassLabel()?.lowercase(Locale.getDefault()))
        binding.tvClass.text = String.format(getString(R.string.all_class),
            AppTenantData.getClassLabel(false)?.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(
                    Locale.getDefault()
                ) else it.toString()
            })
        // Both sheets are built once here and reused; onClick only shows, hides or dismisses them.
        mBottomSheet = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
        mView = DateRangeBottomSheetLayoutBinding.inflate(layoutInflater)
        mBottomSheet.setContentView(mView.root)
        mFilterBottomSheet = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
        mFilterView = BottomSheetAttendanceReportBinding.inflate(layoutInflater)
        mFilterBottomSheet.setContentView(mFilterView.root)
        val calender = Calendar.getInstance()
        // Tomorrow is derived by passing today through strings and getNextDate(1, ...); it becomes
        // the calendar's upper limit, and buildMinimumDate supplies the lower one.
        calender.time = dateFromString(getNextDate(1, stringFromDate(calender.time)))
        val tomorrow = calender.time
        mView.filterCalendarView.init(buildMinimumDate(), tomorrow)
            .inMode(CalendarPickerView.SelectionMode.RANGE)
        mView.filterCalendarView.scrollToDate(tomorrow)
        // Today is preselected here, before setListeners attaches the selection listener.
        mView.filterCalendarView.selectDate(DateUtil.currentDate, true)
        if (barChartFilter != null) {
            if (barChartFilter?.barChartClassObject != null) {
                binding.tvClass.text = barChartFilter?.barChartClassObject?.name
                classObject = barChartFilter?.barChartClassObject
            }
            // Preset filters show their saved name, while a custom range is rebuilt from its two
            // display labels as "start - end".
            binding.tvDate.text =
                if (barChartFilter?.filterType != AttendanceReportFilterType.DATE_RANGE.filter) {
                    barChartFilter?.filterName
                } else {
                    "${barChartFilter?.bStartDate} - ${barChartFilter?.bEndDate}"
                }
            startRDate = barChartFilter?.barChartStartDate
            endRDate = barChartFilter?.barChartEndDate
            sDate = barChartFilter?.bStartDate
            eDate = barChartFilter?.bEndDate
            mFilterType = barChartFilter?.filterType
        } else {
            binding.tvDate.text = getString(R.string.this_month)
            // By default only the start is set, to today at 00:00:00, and the end stays null.
            endRDate = null
            // The default start is today shifted by zero days, in the string form that the
            // substring below cuts to its date part.
            startRDate = getNextDate(0, stringFromDate(currentDate))
            val lastDateCalendar: Calendar = Calendar.getInstance()
            lastDateCalendar.time = dateFromString(startRDate)

            // Built the same way as the labels in the calendar listener.
            sDate =
                "${lastDateCalendar.time.toString().substring(4, 11)} ${lastDateCalendar.get(Calendar.YEAR)}"
            // keep only the date part and append the start-of-day time
            startRDate = "${startRDate?.substring(0, 11)}"
            startRDate += "00:00:00"
        }
    }

    private fun setListeners() {
        binding.tvClass.setOnClickListener(this)
        binding.tvDate.setOnClickListener(this)
        binding.toolbarContainer.actionBtn.setOnClickListener(this)
        mView.tvCalendarCancel.setOnClickListener(this)
        mView.tvCalendarDone.setOnClickListener(this)
        mView.filterCalendarView.setOnDateSelectedListener(object :
            CalendarPickerView.OnDateSelectedListener {
            override fun onDateSelected(date: Date) {
                // Flag false: the tapped date starts a new range, so any previous end is cleared
                // and the next tap fills the end. For example, with the flag true on opening,
                // tapping the 10th sets the end; tapping the 5th then sets a new start with no
                // end; tapping the 8th then sets the end.
                if (!isStartDatedSelected) {
                    endRDate = null
                    startDate = date
                    startRDate = getSameStringDateFromDate(date)
                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    sDate = "${
                        calendar.time.toString().substring(4, 11)
                    } ${calendar.get(Calendar.YEAR)}"
                    // keep only the date part and append the start-of-day time
                    startRDate = "${startRDate?.substring(0, 11)}"
                    startRDate += "00:00:00"
                    isStartDatedSelected = true
                } else {
                    // Flag true: the tap closes the range as its end, and the flag flips so that a
                    // further tap starts over.
                    endDate = date
                    endRDate = getSameStringDateFromDate(date)
                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    eDate = "${
                        calendar.time.toString().substring(4, 11)
                    } ${calendar.get(Calendar.YEAR)}"
                    // keep only the date part and append the end-of-day time
                    endRDate = "${endRDate?.substring(0, 11)}"
                    endRDate += "23:59:59"
                    isStartDatedSelected = false
                }
            }

            override fun onDateUnselected(date: Date) {
                // An unselect tap makes the next selected date start a new range.
                isStartDatedSelected = false
            }
        })
        mView.filterCalendarView.setOnDateResolvedListener(object :
            CalendarPickerView.OnDateResolvedListener {
            override fun onMinDateResolved(date: Date) {

            }

            override fun onMaxDateResolved(date: Date) {

            }
        })

        mFilterView.tvToday.setOnClickListener(this)
        mFilterView.tvYesterday.setOnClickListener(this)
        mFilterView.tvLastWeek.setOnClickListener(this)
        mFilterView.tvThisWeek.setOnClickListener(this)
        mFilterView.tvThisMonth.setOnClickListener(this)
        mFilterView.tvLastMonth.setOnClickListener(this)
        mFilterView.tvDateRange.setOnClickListener(this)
        mFilterView.tvCancel.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // Every click hides the preset sheet first, so a choice made in it also closes it.
        mFilterBottomSheet.hide()
        if (view == binding.toolbarContainer.actionBtn) {
            val intent = Intent()
            val resultFilter = BarChartFilter()
            // Dates are copied only when both bounds exist. In the default state, with a start and
            // a null end, the result carries just the class, where null stands for all classes.
            if (startRDate != null && endRDate != null)
                resultFilter.apply {
                    barChartStartDate = startRDate
                    barChartEndDate = endRDate
                    bStartDate = sDate
                    bEndDate = eDate
                    filterType = mFilterType
                    filterName = binding.tvDate.text.toString()
                }
            resultFilter.barChartClassObject = classObject
            intent.putExtra("barChartFilterObjy", resultFilter)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else if (view == binding.tvClass) {
            // The current class and user are passed so the list can start from them; the answer
            // comes back through createLauncehr.
            val intent = Intent(this, ClassesListingActivity::class.java).apply {
                putExtra("classObject", classObject)
                putExtra("userObject", user)
            }
            createLauncehr.launch(intent)
        } else if (view == binding.tvDate) {
            mFilterBottomSheet.show()
        } else if (view == mFilterView.tvToday) {
            // Start bounds call appendDummyTime with false, and end bounds call it with true or
            // the default; here both come from today's date alone.
            startRDate = appendDummyTime(
                getDateOnlyString(DateUtil.currentDate),
                false
            )
            endRDate = appendDummyTime(getDateOnlyString(DateUtil.currentDate))
            mFilterType = AttendanceReportFilterType.TODAY.filter
            binding.tvDate.text = getString(R.string.today)
        } else if (view == mFilterView.tvYesterday) {
            val sDate =
                appendDummyTime(getDateOnlyString(DateUtil.currentDate), false)
            val eDate = appendDummyTime(getDateOnlyString(DateUtil.currentDate))
            // Yesterday shifts both of today's bounds back one day with getNextDate(-1, ...).
            startRDate = getNextDate(-1, sDate)
            endRDate = getNextDate(-1, eDate)
            mFilterType = AttendanceReportFilterType.YESTERDAY.filter
            binding.tvDate.text = getString(R.string.yesterday)
        } else if (view == mFilterView.tvLastWeek) {
            // The end is this week's last date from getLastDateOfWeek(0), moved back 7 days, and
            // the start is 6 days before that end, cut to its first 10 characters. For example, a
            // week ending on the 14th gives the 1st to the 7th.
            endRDate = getNextDate(-7, DateUtil.getLastDateOfWeek(0))
            val date = getNextDate(-6, endRDate).substring(0, 10)
            startRDate = appendDummyTime(date, false)
            mFilterType = AttendanceReportFilterType.LAST_WEEK.filter
            binding.tvDate.text = getString(R.string.last_week)
        } else if (view == mFilterView.tvThisWeek) {
            // Uses the same 6-day span as last week, but ending on this week's last date.
            endRDate = DateUtil.getLastDateOfWeek(0)
            val weekStart = getNextDate(-6, endRDate).substring(0, 10)
            startRDate = appendDummyTime(weekStart, false)
            mFilterType = AttendanceReportFilterType.THIS_WEEK.filter
            binding.tvDate.text = getString(R.string.this_week)
        } else if (view == mFilterView.tvThisMonth) {
            // The month's end is derived from its first date via getLastDayOfNextMonth, cut to its
            // first 10 characters, and given an end time.
            startRDate = getFirstDateOfMonthInString()
            val monthEnd = getLastDayOfNextMonth(startRDate!!).substring(0, 10)
            endRDate = appendDummyTime(monthEnd, true)
            mFilterType = AttendanceReportFilterType.THIS_MONTH.filter
            binding.tvDate.text = getString(R.string.this_month)
        } else if (view == mFilterView.tvLastMonth) {
            // Follows the same steps as this month, starting from the first date of the month one
            // step back.
            startRDate = getFirstDateOfMonthInString(-1)
            val monthEnd = getLastDayOfNextMonth(startRDate!!).substring(0, 10)
            endRDate = appendDummyTime(monthEnd, true)
            mFilterType = AttendanceReportFilterType.LAST_MONTH.filter
            binding.tvDate.text = getString(R.string.last_month)
        } else if (view == mFilterView.tvDateRange) {
            // The type is set when the calendar is confirmed; the bounds come from the calendar
            // taps.
            mFilterBottomSheet.hide()
            // The calendar sheet keeps its earlier taps and bound strings between openings.
            mBottomSheet.show()
        } else if (view == mView.tvCalendarCancel) {
            // Cancel clears only the display labels; startRDate and endRDate keep whatever the
            // taps set.
            sDate = null
            eDate = null
            mBottomSheet.dismiss()
        } else if (view == mView.tvCalendarDone) {
            // With only a start chosen, Done makes a single-day range: the end takes the start's
            // first 11 characters plus 23:59:59, and the end label copies the start label.
            if (endRDate == null && startRDate != null) {
                endRDate = "${startRDate?.substring(0, 11)}23:59:59"
                eDate = sDate
            }
            mFilterType = AttendanceReportFilterType.DATE_RANGE.filter
            binding.tvDate.text = "$sDate - $eDate"
            mBottomSheet.dismiss()
        }
    }

    /**
     * Sets the calendar's fixed lower limit to day 1 of 2020, keeping the current time of day.
     */
    private fun buildMinimumDate(): Date {
        val minCal = Calendar.getInstance()
        minCal[Calendar.DAY_OF_YEAR] = 1
        minCal[Calendar.YEAR] = 2020
        return minCal.time
    }
}
