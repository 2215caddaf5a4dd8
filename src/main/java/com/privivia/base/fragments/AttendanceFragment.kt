/*
 * Shows a class's attendance sessions in a list, lets students check in and out of a session, and
 * lets other users lock, unlock, view, inspect and delete sessions. The list is loaded for the
 * date range in startRDate and endRDate. onResume sets that range to the current month, and a
 * month picker or an inline range calendar can narrow it. The active user's type decides whether
 * the teacher or the student endpoint is called. A row tap stores the row in mIndex and
 * attendance, and the dialogs, bottom sheets, activity launchers and response listeners that
 * follow all read that shared index, so it must still point at the same row when a response
 * arrives. Student updates stage their times in utcTime, utcTime1 and makeupTime, plus a mode in
 * isCheckInOrBoth that updateStudentResponse uses to patch the row.
 */
package com.privivia.base.fragments

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.R
import com.privivia.base.activities.ClassDetailActivity
import com.privivia.base.activities.attendance.AttendanceDetailActivity
import com.privivia.base.activities.attendance.StudentAttendanceListing
import com.privivia.base.activities.attendance.TakeAttendanceActivity
import com.privivia.base.adapters.AttendanceAdapter
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.baseClasses.BaseFragment
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.databinding.BottomSheetAttendanceListBinding
import com.privivia.base.databinding.BottomSheetAttendancePersonVirtualBinding
import com.privivia.base.databinding.BottomSheetDateBinding
import com.privivia.base.databinding.FragmentAttendanceBinding
import com.privivia.base.enums.AttendanceType
import com.privivia.base.enums.UserType
import com.privivia.base.extensions.showToast
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.Meta
import com.privivia.base.models.attendance.Attendance
import com.privivia.base.models.attendance.AttendanceDeletePusherResponse
import com.privivia.base.models.attendance.AttendanceListingResponse
import com.privivia.base.models.attendance.AttendanceUser
import com.privivia.base.models.attendance.AttendanceUserRequest
import com.privivia.base.models.attendance.PusherResponse
import com.privivia.base.models.attendance.Success
import com.privivia.base.models.attendance.UpdateStudentResponse
import com.privivia.base.models.attendance.UpdateTeacherAttendanceResponse
import com.privivia.base.retrofitClients.AttendanceClient
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.LocaleUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.paginate.Paginate
import com.wisnu.datetimerangepickerandroid.CalendarPickerView

import java.io.Serializable
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as click listener for every button in its own layout and bottom sheets, and as date-set
 * listener for MonthYearPickerDialog, whose pick arrives in onDateSet.
 */
class AttendanceFragment : BaseFragment(), View.OnClickListener, DatePickerDialog.OnDateSetListener {

    private lateinit var binding: FragmentAttendanceBinding
    /**
     * Row options sheet (lock, unlock, view, detail, delete, cancel), shown from
     * onClickMoreOption.
     */
    private lateinit var mBottomSheet: BottomSheetDialog
    private lateinit var mView: BottomSheetAttendanceListBinding
    private lateinit var dateSheetView: BottomSheetDateBinding
    /**
     * Sheet that offers filtering by month or by date range.
     */
    private lateinit var dateBottomSheet: BottomSheetDialog
    private lateinit var mSheetView: BottomSheetAttendancePersonVirtualBinding
    /**
     * Sheet offering in-person or virtual check-in for hybrid sessions; both choices lead to the
     * same check-in dialog.
     */
    private lateinit var mAttendanceBottomSheet: BottomSheetDialog
    private var mPaginate: Paginate? = null
    private var hasLoadedAllItems = true
    private var loadingInProgress = false
    private var meta: Meta? = null
    /**
     * Rows currently shown. A successful listing replaces this reference, and push events add or
     * remove entries in place.
     */
    private var attendanceList = arrayListOf<Attendance>()
    private var attendanceAdapter: AttendanceAdapter? = null
    private var attendance: Attendance? = null
    /**
     * Session captured when Delete is tapped, so the delete response removes that session even if
     * mIndex has changed meanwhile.
     */
    private var deletingAttendance: Attendance? = null
    /**
     * Index of the last tapped row; -1 until a row is tapped, so every path that indexes
     * attendanceList with it needs a prior tap.
     */
    private var mIndex = -1
    private var startDate = ""
    private var endDate = ""
    /**
     * Range sent to the listing endpoints, as "date time" strings such as a first-of-month with
     * 00:00:00 and an end day with 23:59:59; null means no range has been chosen.
     */
    private var startRDate: String? = null
    private var endRDate: String? = null
    /**
     * Human-readable labels for the picked start and end, shown in tvFilterDates.
     */
    private var sDate: String? = null
    private var eDate: String? = null
    /**
     * Toggles which end of the range the next calendar tap sets: false means start, true means
     * end.
     */
    private var isStartDatedSelected: Boolean = false
    private var month: Int? = null
    private var year: Int? = null
    private var dayOfMonth: Int? = null
    private var clear: Boolean = false
    private var ATTENDANCE_REQUEST = 110
    private var EDIT_ATTENDANCE_REQUEST = 120
    /**
     * Months below this value get a leading zero in onDateSet, so month 3 becomes "-03-01
     * 00:00:00" after the year.
     */
    private var DOUBLE_DIGIT_MONTH = 10
    private var currentDate: Date? = null
    private var currentTime: String? = null
    private var utcTime: String? = null
    private var utcTime1: String? = null
    /**
     * Lock flag sent by lockUnlockAttendance and copied into the row's status on success: 1 locks,
     * 0 unlocks.
     */
    private var isLock = 0

    var checkInTime: String? = null
    var checkOutTime: String? = null
    /**
     * Mode read by updateStudentResponse: 1 writes only check-in, 2 only check-out, any other
     * value (3 here) writes check-in, check-out and makeup time.
     */
    var isCheckInOrBoth: Int = 0
    private var makeupTime: String? = null

    private val onClickInterface = object : OnItemWithOptionClickInterface {
        // Only students act on a row tap. The chain below picks, in order: tenant refusal, locked
        // notice, full edit screen for ended or fully recorded sessions, check-out for checked-in
        // students, then check-in, via a mode sheet only for hybrid sessions.
        override fun onClickItem(index: Int) {
            if (BaseActivity.activeUser?.type != UserType.STUDENT.type) return
            val canStudentCheckIn = AppTenantData.canStudentCheckIn()
            // A null setting from the tenant data does not block; only an explicit 0 refuses.
            if (canStudentCheckIn != null && canStudentCheckIn == 0) {
                AppUtils.showError(requireActivity(), getString(R.string.you_are_not_allowed_to_edit_attendance))
            } else {
                mIndex = index
                attendance = attendanceList[mIndex]
                if (attendance?.status != null && attendance?.status == 1) {
                    showLockedDialogue()
                    return
                }
                // A row with no user records gets a blank one, since the check-in/out and edit
                // paths read attendanceUsers[0] as the student's own record.
                if (attendanceList[mIndex].attendanceUsers!!.isEmpty())
                    attendanceList[mIndex].attendanceUsers!!.add(AttendanceUser())
                val endTime = attendance?.endDate_2
                // Once the session's end is in the past, live check-in or check-out no longer
                // applies, so the student edits times on TakeAttendanceActivity instead.
                if (endTime!! < DateUtil.currentDate) {
                    startTakingAttendance()
                    return
                }
                if (attendanceList[mIndex].attendanceUsers!!.isNotEmpty()) {
                    if (!attendanceList[mIndex].attendanceUsers!![0].checkIn.isNullOrEmpty() && !attendanceList[mIndex].attendanceUsers!![0].checkOut.isNullOrEmpty()) {
                        startTakingAttendance()
                        return
                    }
                    if (!attendanceList[mIndex].attendanceUsers!![0].checkIn.isNullOrEmpty()) {
                        showCheckingOutDialogue()
                        return
                    }
                    if (activeUser?.type == UserType.STUDENT.type) {
                        if (attendance == null || attendance?.attendanceType != AttendanceType.HYBRID.type) {
                            showCheckingInDialogue()
                            return
                        }
                    }
                    mAttendanceBottomSheet.show()
                } else {
                    if (activeUser?.type == UserType.STUDENT.type) {
                        if (attendance == null || attendance?.attendanceType != AttendanceType.HYBRID.type) {
                            showCheckingInDialogue()
                            return
                        }
                    }
                    mAttendanceBottomSheet.show()
                }
            }
        }

        // Swaps the lock and unlock buttons so only the action that changes the current status is
        // offered, then opens the options sheet for this row.
        override fun onClickMoreOption(index: Int) {
            mIndex = index
            attendance = attendanceList[index]
            if (attendance?.status == 1) {
                mView.tvLockAttendanceBtn.visibility = View.GONE
                mView.tvUnlockAttendanceBtn.visibility = View.VISIBLE
            } else {
                mView.tvLockAttendanceBtn.visibility = View.VISIBLE
                mView.tvUnlockAttendanceBtn.visibility = View.GONE
            }
            mView.tvAttendanceTitle.text = attendance?.title
            mBottomSheet.show()
        }
    }

    lateinit var mContext: Context
    /**
     * StudentAttendanceListing returning RESULT_OK marks the selected row as locked (status 1).
     */
    var attendanceRequestLaincher: ActivityResultLauncher<Intent> = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            attendanceList[mIndex].status = 1
            attendanceAdapter?.notifyDataSetChanged()
        }
    }
    /**
     * Receives the AttendanceUser edited on TakeAttendanceActivity under the "attendanceStudent"
     * extra.
     */
    var attendanceRequestEditLaincher: ActivityResultLauncher<Intent> = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val attStu = result.data?.extras?.get("attendanceStudent") as AttendanceUser
            // Non-students only replace or add the row's first user record locally; students send
            // the edited times to the server.
            if (BaseActivity.activeUser?.type != UserType.STUDENT.type) {
                if (attendanceList[mIndex].attendanceUsers!!.isNotEmpty()) {
                    attendanceList[mIndex].attendanceUsers!![0] = attStu
                } else {
                    attendanceList[mIndex].attendanceUsers!!.add(attStu)
                }
                attendanceAdapter?.notifyItemChanged(mIndex)
            } else {
                val checkIn = DateUtil.dateFromString(attStu.checkIn)
                val checkOut = DateUtil.dateFromString(attStu.checkOut)
                checkInTime = DateUtil.getDateAndTimeString(checkIn)
                checkOutTime = DateUtil.getDateAndTimeString(checkOut)
                utcTime = DateUtil.getClassEventDateString(checkIn, 2)
                utcTime1 = DateUtil.getClassEventDateString(checkOut, 2)
                makeupTime = attStu.makeUpTime
                // Mode 3 makes updateStudentResponse copy check-in, check-out and makeup time into
                // the row once the server accepts them.
                isCheckInOrBoth = 3
                (activity as BaseActivity).progressDialog.show()
                AttendanceClient.updateStudentAttendance(activeUser?.apiToken!!, attendance?.id, utcTime, utcTime1, makeupTime, attendance?.attendanceType, updateStudentResponse)
            }
        }
    }
    /**
     * Handles the delete request started from the options sheet; it assumes the host is
     * ClassDetailActivity, whose progress dialog was shown before the call.
     */
    private val attendanceDeleteListener = object : IResponse<Success, String> {
        override fun onSuccess(data: Success) {
            val activity = requireActivity() as ClassDetailActivity
            data.message?.let {
                activity.showToast(it)
            }
            activity.progressDialog.dismiss()
            // The row is removed by the id of the session captured when Delete was tapped.
            deletingAttendance?.let { deleted -> attendanceList.removeAll { it.id == deleted.id } }
            attendanceAdapter?.notifyDataSetChanged()
        }

        override fun onFailure(error: String) {
            val activity = requireActivity() as ClassDetailActivity
            activity.showToast(error)
            activity.progressDialog.dismiss()
        }
    }
    private val attendanceListingListener = object : IResponse<AttendanceListingResponse, String> {
        // A response arriving after the fragment has left its activity is dropped.
        override fun onSuccess(data: AttendanceListingResponse) {
            if (activity == null) {
                return
            }
            // Stored in the companion, so the timestamp is shared by every instance of this
            // fragment.
            lastUpdated = DateUtil.currentDate
            attendanceList = data.attendances
            // Newest session end first; onNewAttendanceEvent keeps the same order.
            attendanceList.sortByDescending { it.endDate_2 }
            attendanceAdapter?.setData(attendanceList)
            loadingInProgress = false
            attendanceAdapter?.notifyItemChanged(mIndex)
            // Clearing the range means tv_calendar_done refuses to run again until both ends are
            // picked anew.
            startRDate = null
            endRDate = null
        }

        override fun onFailure(error: String) {
            (activity as BaseActivity?)?.progressDialog?.hide()
            loadingInProgress = false
            activity?.let { AppUtils.showError(it, error) }
        }
    }
    /**
     * Applies the lock or unlock sent by lockUnlockAttendance to the selected row.
     */
    private val updateTeahcerAttendanceListener =
            object : IResponse<UpdateTeacherAttendanceResponse, String> {
                override fun onSuccess(data: UpdateTeacherAttendanceResponse) {
                    (activity as BaseActivity).progressDialog.hide()
                    attendanceList[mIndex].status = isLock
                    attendanceAdapter?.notifyDataSetChanged()
                    Toast.makeText(requireContext(), data.success?.message, Toast.LENGTH_LONG).show()
                }

                override fun onFailure(error: String) {
                    activity?.let {
                        (activity as BaseActivity?)?.progressDialog?.hide()
                        AppUtils.showError(it, error)
                    }
                }
            }
    private val updateStudentResponse = object : IResponse<UpdateStudentResponse, String> {
        // Patches the first user record of the selected row according to isCheckInOrBoth, using
        // the times staged before the request.
        override fun onSuccess(data: UpdateStudentResponse) {
            if (attendanceList.isNotEmpty()) {
                when (isCheckInOrBoth) {
                    1 -> {
                        attendanceList[mIndex].attendanceUsers!![0].checkIn = utcTime
                    }
                    2 -> {
                        attendanceList[mIndex].attendanceUsers!![0].checkOut = utcTime1
                    }
                    else -> {
                        attendanceList[mIndex].attendanceUsers!![0].checkIn = utcTime
                        attendanceList[mIndex].attendanceUsers!![0].checkOut = utcTime1
                        attendanceList[mIndex].attendanceUsers!![0].makeUpTime = makeupTime
                    }
                }
            }
            attendanceAdapter?.notifyItemChanged(mIndex)
            attendanceAdapter?.setData(attendanceList)
            (activity as BaseActivity).progressDialog.hide()
        }

        override fun onFailure(error: String) {
            activity?.let {
                (activity as BaseActivity?)?.progressDialog?.hide()
                AppUtils.showError(it, error)
            }
        }
    }
    /**
     * Paginate asks these callbacks whether a load is running and whether the end is reached;
     * loadingInProgress is set by the list requests and cleared by the listing response.
     */
    private var paginateCallbacks: Paginate.Callbacks = object : Paginate.Callbacks {
        override fun onLoadMore() {
        }

        override fun isLoading(): Boolean {
            return loadingInProgress
        }

        override fun hasLoadedAllItems(): Boolean {
            return hasLoadedAllItems
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAttendanceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Localized context from the active user's language; setViews reads strings through it, so
        // it must be set before that call.
        mContext = LocaleUtil.setLocale(requireContext(), activeUser?.language)

        // All three sheets and their bindings must exist before setViews and setListeners below,
        // which touch their views; lateinit fields would throw otherwise.
        activity?.let {
            mBottomSheet = BottomSheetDialog(it)
            mView = BottomSheetAttendanceListBinding.inflate(layoutInflater)
            mBottomSheet.setContentView(mView.root)
            mAttendanceBottomSheet = BottomSheetDialog(it)
            mSheetView = BottomSheetAttendancePersonVirtualBinding.inflate(layoutInflater)
            mAttendanceBottomSheet.setContentView(mSheetView.root)
            dateBottomSheet = BottomSheetDialog(it)
            dateSheetView = BottomSheetDateBinding.inflate(layoutInflater)
            dateBottomSheet.setContentView(dateSheetView.root)
        }

        setViews()
        setAdapter()
        setEmptyView()
        setListeners()
        val calendar = Calendar.getInstance()
        val currentDate = DateUtil.stringFromDate(calendar.time)
        // The calendar's last selectable day is tomorrow, one day after today, and it starts with
        // that day selected.
        val nextDate = DateUtil.getNextDate(1, currentDate)
        calendar.time = DateUtil.dateFromString(nextDate)
        binding.calendarView.let {
            // Range mode with a UTC time zone; the first selectable date comes from
            // buildMinimumDate.
            it.init(buildMinimumDate(), calendar.time, TimeZone.getTimeZone("UTC"))
                    .inMode(CalendarPickerView.SelectionMode.RANGE)
                    .withSelectedDate(calendar.time)
            it.scrollToDate(calendar.time)
            it.selectDate(calendar.time, true)
            it.setOnDateSelectedListener(object : CalendarPickerView.OnDateSelectedListener {
                override fun onDateSelected(date: Date?) {
                    // Taps alternate between setting the start and the end. A new start drops any
                    // old end, so tv_calendar_done needs a second tap before it accepts the range.
                    if (!isStartDatedSelected) {
                        endRDate = null
                        startRDate = DateUtil.getNextDate(0, DateUtil.stringFromDate(date!!))
                        val calendar = Calendar.getInstance()
                        calendar.time = DateUtil.dateFromString(startRDate, 0)
                        // Label from Date.toString: characters 4 to 10 are the month abbreviation
                        // and day, followed by the year.
                        sDate = calendar.time.toString().substring(4, 11) + " " + calendar.get(Calendar.YEAR).toString()
                        // Keeps the first 11 characters (the date and its separator) and replaces
                        // the time with start of day.
                        startRDate = startRDate?.substring(0, 11)
                        startRDate += "00:00:00"
                        isStartDatedSelected = true
                    } else {
                        endRDate = DateUtil.getNextDate(0, DateUtil.stringFromDate(date!!))
                        val calendar = Calendar.getInstance()
                        calendar.time = DateUtil.dateFromString(endRDate, 0)
                        eDate = calendar.time.toString().substring(4, 11) + " " + calendar.get(Calendar.YEAR).toString()
                        // Same trimming as for the start, but with end of day so the whole last
                        // day is included.
                        endRDate = endRDate?.substring(0, 11)
                        endRDate += "23:59:59"
                        isStartDatedSelected = false
                    }
                }
                override fun onDateUnselected(date: Date?) {
                    isStartDatedSelected = false
                }
            })
            it.setOnDateResolvedListener(object : CalendarPickerView.OnDateResolvedListener {
                override fun onDateResolved(startDate: Date?, endDate: Date?) {
                }
            })
        }
    }

    /**
     * Sets labels from mContext so they follow the user's language rather than the device locale.
     */
    private fun setViews() = mContext.let {
        binding.tvFilterTitle.text = it.getString(R.string.filter_by)
        dateSheetView.tvMonth.text = it.getString(R.string.select_by_month)
        dateSheetView.tvDateRange.text = it.getString(R.string.select_by_date_range)
        dateSheetView.tvDateCancel.text = it.getString(R.string.cancel)
    }

    /**
     * Routes every tappable view of the fragment and its sheets to onClick.
     */
    private fun setListeners() = mContext.let {
        mView.tvLockAttendanceBtn.setOnClickListener(this)
        mView.tvUnlockAttendanceBtn.setOnClickListener(this)
        mView.tvViewAttendanceBtn.setOnClickListener(this)
        mView.tvDetailBtn.setOnClickListener(this)
        mView.tvCancelAttendanceBtn.setOnClickListener(this)
        mView.tvDeleteBtn.setOnClickListener(this)

        mSheetView.tvAttendanceTitle.text = context?.getString(R.string.checkin)
        mSheetView.tvInPerson.setOnClickListener(this)
        mSheetView.tvVirtual.setOnClickListener(this)
        mSheetView.tvCancel.setOnClickListener(this)

        dateSheetView.tvMonth.setOnClickListener(this)
        dateSheetView.tvDateRange.setOnClickListener(this)
        dateSheetView.tvDateCancel.setOnClickListener(this)

        binding.ivFilterBy.setOnClickListener(this)
        binding.ivFilterCancel.setOnClickListener(this)
        binding.filterContainer.setOnClickListener(this)
        binding.tvCalendarCancel.setOnClickListener(this)
        binding.tvCalendarDone.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Registers only while resumed, so pushed events reach the list only while it is visible;
        // the check avoids EventBus rejecting a second registration.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        shouldUpdateList = false
        attendanceList.clear()
        attendanceAdapter?.notifyDataSetChanged()
        // Empties the list and tells Paginate more data may come before the reload below.
        mPaginate?.setHasMoreDataToLoad(true)
        if (!attendanceList.isNullOrEmpty() && lastUpdated != null &&
                DateUtil.getTimeDifferenceInSec(lastUpdated, DateUtil.currentDate) <= 15 * 60
        ) {
            // Show the cached attendance list
            attendanceAdapter?.setData(attendanceList)
            attendanceAdapter?.notifyDataSetChanged()
        } else {
            // Resets the range to the whole current month and reloads.
            clear = true
            startRDate = DateUtil.getFirstDateOfMonthInString()
            endRDate = DateUtil.appendDummyTime(DateUtil.lastDayOfMonth)
            getAttendance()
            // Attendance for the current month is loaded from the server
        }
    }

    override fun onPause() {
        super.onPause()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    private fun getAttendance() {
        // Non-students get the date filter and the teacher endpoint; students get neither and use
        // the student endpoint.
        if (BaseActivity.activeUser?.type != UserType.STUDENT.type) {
            binding.filterContainer.visibility = View.VISIBLE
            getAttendanceList()
        } else {
            binding.filterContainer.visibility = View.GONE
            getStudentAttendanceList()
        }
    }

    private fun setEmptyView() {
        binding.emptyView.emptyImageView.setImageDrawable(AppUtils.getDrawable(requireActivity(), R.drawable.class_empty))
        binding.emptyView.emptyTitle.text = getString(R.string.no_attendance)
        binding.emptyView.emptySubtitle.text = String.format(getString(R.string.no_attendance_content), AppTenantData.getClassLabel()?.lowercase(Locale.getDefault()))
        //changes mean when no data found in view then empty image with title and subtitle are showed
    }

    private fun setAdapter() {
        // The third argument is true for every user type except student.
        attendanceAdapter = AttendanceAdapter(onClickInterface, true, BaseActivity.activeUser?.type != UserType.STUDENT.type)
        val rvAttendance = binding.rvAttendance
        rvAttendance.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        rvAttendance.setEmptyView(binding.emptyView.root)
        rvAttendance.setHasFixedSize(true)
        rvAttendance.itemAnimator = DefaultItemAnimator()
        rvAttendance.adapter = attendanceAdapter
        // Attaches Paginate to the list with a loading row from CustomLoadingListItemCreator; its
        // state comes from paginateCallbacks.
        mPaginate = Paginate.with(rvAttendance, paginateCallbacks)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(CustomLoadingListItemCreator())
                .build()
    }

    private fun getAttendanceList() {
        // Without a ClassDetailActivity host, token and user id, nothing is requested and
        // loadingInProgress keeps its old value.
        val classDetailActivity = activity as ClassDetailActivity?
        if (classDetailActivity != null && activeUser?.apiToken != null && activeUser?.id != null) {
            loadingInProgress = true
            mPaginate?.setHasMoreDataToLoad(true)
            // Needs a class on the host and a non-null range; every caller sets startRDate and
            // endRDate first.
            AttendanceClient.getTeacherAttendanceList(
                    activeUser?.apiToken!!,
                    classDetailActivity.classObject?.id!!,
                    startRDate!!,
                    endRDate!!,
                    attendanceListingListener
            )
        }
    }

    private fun getStudentAttendanceList() {
        val classDetailActivity = activity as ClassDetailActivity?
        if (classDetailActivity != null && activeUser?.apiToken != null && activeUser?.id != null) {
            loadingInProgress = true
            mPaginate?.setHasMoreDataToLoad(true)
            AttendanceClient.getStudentAttendanceList(
                    activeUser?.apiToken!!,
                    classDetailActivity.classObject?.id!!,
                    startRDate!!,
                    endRDate!!,
                    attendanceListingListener
            )
        }
    }

    /**
     * Called by MonthYearPickerDialog. The range starts on the 1st of the picked month at
     * midnight, and the label shows the month abbreviation and year.
     */
    override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        attendanceList.clear()
        attendanceAdapter?.notifyDataSetChanged()
        this.year = year
        month = monthOfYear
        this.dayOfMonth = dayOfMonth
        startRDate = if (monthOfYear < DOUBLE_DIGIT_MONTH)
            year.toString() + "-0" + monthOfYear + "-01 00:00:00"
        else
            "$year-$monthOfYear-01 00:00:00"
        val calendar = Calendar.getInstance()
        calendar.set(year, monthOfYear, dayOfMonth)
        sDate = calendar.time.toString().substring(4, 7) + " " + calendar.get(Calendar.YEAR)
        binding.tvFilterDates.text = sDate
        binding.ivFilterBy.visibility = View.GONE
        binding.ivFilterCancel.visibility = View.VISIBLE
        // Takes the date part of getLastDayOfNextMonth's result for the start and pads it to end
        // of day.
        endRDate = DateUtil.getLastDayOfNextMonth(startRDate!!).substring(0, 11)
        endRDate += "23:59:59"
        getAttendance()
    }

    /**
     * Opens the full attendance editor for the selected row; it needs attendanceUsers[0], which
     * the tap handler adds if missing, and its result arrives in attendanceRequestEditLaincher.
     */
    private fun startTakingAttendance() {
        activity?.let {
            val dataIntent = Intent(it, TakeAttendanceActivity::class.java)
            dataIntent.putExtra("attendanceStudent", attendanceList[mIndex].attendanceUsers!![0] as Serializable)
            dataIntent.putExtra("attendanceObj", attendanceList[mIndex])
            dataIntent.putExtra("studentAttTitle", attendanceList[mIndex].startDate)
            dataIntent.putExtra("make_up_time_enable", attendanceList[mIndex].makeupTimeEnabled as Serializable)
            attendanceRequestEditLaincher.launch(dataIntent)
        }
    }

    companion object {
        /**
         * Shared by all instances through the companion; onResume resets shouldUpdateList, and
         * lastUpdated records the last successful listing.
         */
        var shouldUpdateList = false
        var lastUpdated: Date? = null
        fun newInstance(): AttendanceFragment {
            return AttendanceFragment()
        }
    }

    override fun onClick(view: View?) {
        // The options sheet is hidden on every click, whichever view was tapped.
        mBottomSheet.hide()
        when (view?.id) {
            R.id.tv_view_attendance_btn -> {
                activity?.let {
                    val dataIntent = Intent(it, StudentAttendanceListing::class.java)
                    dataIntent.putExtra("attendanceObj", attendanceList[mIndex])
                    // Listing screen gets edit rights when the class is owned by the user or the
                    // user is a school admin; its OK result locks the row.
                    dataIntent.putExtra("isOwned", (activity as ClassDetailActivity).isOwned
                            || activeUser?.type == UserType.SCHOOL_ADMIN.type)
                    dataIntent.putExtra("classObject", (activity as ClassDetailActivity).classObject as Serializable)
                    attendanceRequestLaincher.launch(dataIntent)
                }
            }
            R.id.tv_unlock_attendance_btn -> {
                showUnlockAttendanceDialogue()
            }
            R.id.tv_lock_attendance_btn -> {
                showLockAttendanceDialogue()
            }
            R.id.tv_detail_btn -> {
                val intent = Intent(requireContext(), AttendanceDetailActivity::class.java)
                intent.putExtra("attendanceObj", attendanceList[mIndex])
                startActivity(intent)
            }
            R.id.tv_delete_btn -> {
                (requireActivity() as ClassDetailActivity).progressDialog.show()
                // Captured before the request so attendanceDeleteListener removes this session by
                // id.
                deletingAttendance = attendanceList[mIndex]
                AttendanceClient.deleteAttendence(BaseActivity.activeUser?.apiToken!!, attendanceList[mIndex].id, attendanceDeleteListener)
            }
            R.id.filter_container -> {
                // Both filter entry points clear any range already marked on the inline calendar
                // before offering month or range filtering.
                binding.calendarView.clearSelectedDates()
                dateBottomSheet.show()
            }
            R.id.iv_filter_by -> {
                binding.calendarView.clearSelectedDates()
                dateBottomSheet.show()
            }
            R.id.tv_month -> {
                dateBottomSheet.dismiss()
                val dialog = MonthYearPickerDialog()
                // This fragment receives the pick through onDateSet.
                dialog.setListener(this)
                dialog.show(requireFragmentManager(), "MonthYearPickerDialog")
            }
            R.id.tv_date_range -> {
                dateBottomSheet.dismiss()
                binding.calendarViewContainer.visibility = View.VISIBLE
            }
            R.id.tv_date_cancel -> {
                dateBottomSheet.dismiss()
            }
            R.id.iv_filter_cancel -> {
                // Clearing the filter restores the current-month range and the filter icon, then
                // reloads.
                binding.ivFilterBy.visibility = View.VISIBLE
                binding.ivFilterCancel.visibility = View.GONE
                binding.tvFilterDates.text = null
                startRDate = DateUtil.getFirstDateOfMonthInString()
                endRDate = DateUtil.appendDummyTime(DateUtil.lastDayOfMonth)
                getAttendance()
            }
            R.id.tv_calendar_cancel -> {
                // Dropping both ends makes the next Done require a full new selection.
                startRDate = null
                endRDate = null
                binding.calendarViewContainer.visibility = View.GONE
            }
            R.id.tv_calendar_done -> {
                // Both ends must have been tapped on the calendar; a start alone is refused.
                if (startRDate == null || endRDate == null) {
                    AppUtils.showError(requireActivity(), getString(R.string.select_start_end_date))
                    return
                }
                binding.tvFilterDates.text = "$sDate-$eDate"
                binding.ivFilterBy.visibility = View.GONE
                binding.ivFilterCancel.visibility = View.VISIBLE
                binding.calendarViewContainer.visibility = View.GONE
                getAttendance()
            }
            // In-person and virtual both lead to the same check-in dialog; the choice is not
            // stored here.
            R.id.tv_in_person -> {
                mAttendanceBottomSheet.hide()
                showCheckingInDialogue()
            }
            R.id.tv_virtual -> {
                mAttendanceBottomSheet.hide()
                showCheckingInDialogue()
            }
            R.id.tv_cancel -> {
                mAttendanceBottomSheet.hide()
            }
        }
    }

    private fun showCheckingInDialogue() {
        // Stages a check-in at the current time with no check-out in mode 1. If the session has
        // already ended, the editor opens instead and no request is sent.
        activity?.let { act ->
            var content = String.format(getString(R.string.checking_in_content), getString(R.string.into),
                    AppTenantData.getClassLabel()?.lowercase(Locale.getDefault()), "\"${attendanceList[mIndex].title}\"")
            val endTime = attendanceList[mIndex].endDate_2
            currentDate = DateUtil.currentDate
            checkInTime = DateUtil.getDateAndTimeString(currentDate)
            utcTime = DateUtil.getClassEventDateString(currentDate, 2)
            utcTime1 = null
            isCheckInOrBoth = 1
            if (endTime!! < currentDate!!) {
                startTakingAttendance()
            } else {
                DialogUtil.showDialogWithCallBack(act, getString(R.string.checking_in_title), content, getString(R.string.check_in_btn), getString(R.string.not_now_btn))
                { _, _ ->
                    (activity as BaseActivity).progressDialog.show()
                    // Sends the session's own makeup time and type; updateStudentResponse then
                    // writes utcTime into the row's check-in.
                    AttendanceClient.updateStudentAttendance(activeUser?.apiToken!!, attendance?.id, utcTime, utcTime1, attendance?.makeupTime, attendance?.attendanceType, updateStudentResponse)
                }
            }
        }
    }

    private fun showCheckingOutDialogue() {
        // Stages a check-out at the current time, or at the session's end when that has passed,
        // then asks for confirmation.
        activity?.let { act ->
            var content = String.format(getString(R.string.checking_in_content), getString(R.string.out_of),
                    AppTenantData.getClassLabel()?.lowercase(Locale.getDefault()), "\"${attendanceList[mIndex].title}\"")
            currentDate = DateUtil.currentDate
            checkOutTime = DateUtil.getDateAndTimeString(currentDate)
            utcTime1 = DateUtil.getClassEventDateString(currentDate, 2)
            // A session that has already ended is checked out at its end time
            val endTime = attendanceList[mIndex].endDate_2
            if (endTime!! < currentDate!!) {
                checkOutTime = DateUtil.getClassEventDateString(endTime, 2)
                utcTime1 = DateUtil.getClassEventDateString(endTime, 2)
            }
            DialogUtil.showDialogWithCallBack(act, getString(R.string.checking_out_title), content, getString(R.string.check_out_btn), getString(R.string.not_now_btn))
            { _, _ ->
                isCheckInOrBoth = 2
                // The existing check-in is sent again with the new check-out, and mode 2 makes the
                // response handler update only the check-out.
                utcTime = attendanceList[mIndex].attendanceUsers!![0].checkIn
                (activity as BaseActivity).progressDialog.show()
                AttendanceClient.updateStudentAttendance(activeUser?.apiToken!!, attendance?.id, utcTime, utcTime1, attendance?.makeupTime, attendance?.attendanceType, updateStudentResponse)
            }
        }
    }

    /**
     * Shown when a student taps a session whose status is 1.
     */
    private fun showLockedDialogue() {
        activity?.let {
            DialogUtil.showOkDialogWithTitle(
                    it,
                    getString(R.string.attendance_locked),
                    String.format(getString(R.string.attendance_locked_content), AppTenantData.getClassLabel()?.lowercase(Locale.getDefault()))
            )
        }
    }

    private fun showLockAttendanceDialogue() {
        activity?.let {
            // Confirming sets isLock to 1 before the request; the options sheet is dismissed at
            // once, whatever the answer.
            DialogUtil.showLockAttendanceDialog(it, R.string.lock_attendance_title) { _, _ ->
                isLock = 1
                lockUnlockAttendance()
            }
            mBottomSheet.dismiss()
        }
    }

    private fun showUnlockAttendanceDialogue() {
        activity?.let {
            val title = getString(R.string.unlock_attendance_title)
            val content = getString(R.string.unlocking_content, AppTenantData.getStudentLabel(false)?.lowercase(Locale.getDefault()))
            val positiveButtonTitle = getString(R.string.yes)
            val negativeButtonTitle = getString(R.string.no)
            // Confirming sets isLock to 0 before the request, so a success marks the row unlocked.
            DialogUtil.showDialogWithCallBack(it, title, content, positiveButtonTitle, negativeButtonTitle) { _, _ ->
                isLock = 0
                lockUnlockAttendance()
            }
            mBottomSheet.dismiss()
        }
    }

    /**
     * Sends the lock flag together with a copy of each user record of the selected row. userId is
     * only filled when the record has a user, and the two trailing lists are sent empty.
     */
    private fun lockUnlockAttendance() {
        (activity as BaseActivity).progressDialog.show()
        val attendanceUserList: ArrayList<AttendanceUserRequest> = ArrayList()
        for (attendanceUser in attendanceList[mIndex].attendanceUsers!!) {
            var userId: String? = null
            if (attendanceUser.user != null)
                userId = attendanceUser.user!!.id
            attendanceUserList.add(
                AttendanceUserRequest(
                    attendanceUser.id,
                    attendanceUser.checkIn,
                    attendanceUser.checkOut,
                    attendanceUser.attendanceType,
                    attendanceUser.notes,
                    userId
                )
            )
        }
        AttendanceClient.updateTeacherAttendance(
            activeUser?.apiToken!!,
            attendanceList[mIndex].id,
            isLock,
            attendanceUserList,
            ArrayList(),
            ArrayList(),
            updateTeahcerAttendanceListener
        )
    }

    /* Earliest selectable date in the calendar: 1 January 2017. */
    private fun buildMinimumDate(): Date {
        // Only the day of year and year are set, so the time of day stays at the moment of the
        // call.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.DAY_OF_YEAR, 1)
        calendar.set(Calendar.YEAR, 2017)
        return calendar.time
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteAttendanceEvent(attendanceDeletePuhseResponse: AttendanceDeletePusherResponse) {
        val templist: List<Attendance> = attendanceList.filter {
            it.id == attendanceDeletePuhseResponse.attendanceId?.toInt()
        }
        if (templist.isNotEmpty()) {
            attendanceList.remove(templist[0])
            attendanceAdapter?.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewAttendanceEvent(attendanceNewPuhseResponse: PusherResponse) {
        if (attendanceNewPuhseResponse.`attendance` != null) {
            if (activeUser?.type == UserType.STUDENT.type)
                attendanceNewPuhseResponse.attendance?.attendanceUsers?.add(AttendanceUser())
            attendanceList.add(attendanceNewPuhseResponse.`attendance`!!)
            attendanceList.sortByDescending { it.endDate_2 }
            attendanceAdapter?.notifyDataSetChanged()
        }
    }
}
