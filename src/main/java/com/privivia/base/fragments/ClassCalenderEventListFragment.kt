/*
 * Shows a class's calendar events as a paged list grouped by month, with a month calendar above it
 * that marks how many events fall on each day. Pages load through ClassEventClient into
 * eventListingListener. Its handler runs under eventsMutex, expands events with
 * buildExpandedEvents and appends them to classCalenderEventList, which both the adapter and the
 * sticky month headers read. Paging moves forward through meta.nextStartTime. Day clicks, filter
 * tabs, the class filter and deletes each reset startDate, endDate and meta before calling
 * getCalenderEventList again. Per-day counts come from getMonthEventCount and markEventCounts
 * draws them; the edit, delete and translation actions work on the event picked from the list.
 */
package com.privivia.base.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.activities.ClassDetailActivity
import com.privivia.base.activities.MainActivity
import com.privivia.base.activities.WebActivity
import com.privivia.base.activities.classCalender.CreateEditClassCalenderEvent
import com.privivia.base.activities.reports.attendanceReport.ClassesListingActivity
import com.privivia.base.adapters.ClassCalendarAdapter
import com.privivia.base.adapters.ClassCalendarListAdapter
import com.privivia.base.apis.AppTenantData
import com.privivia.base.apis.TranslationApiClient
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.baseClasses.BaseFragment
import com.privivia.base.chatModels.TranslationResponse
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.customViews.RecyclerSectionItemDecoration
import com.privivia.base.databinding.BottomSheetClassFileMenuBinding
import com.privivia.base.databinding.BottomSheetDeleteEventMenuBinding
import com.privivia.base.databinding.FragmentClassCalenderEventBinding
import com.privivia.base.enums.CalendarEventFilterType
import com.privivia.base.enums.MonthIndex
import com.privivia.base.enums.UserType
import com.privivia.base.extensions.hideView
import com.privivia.base.extensions.showView
import com.privivia.base.interfaces.EventCalendarListener
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.onlyWhile
import com.privivia.base.interfaces.MoreOptionClick
import com.privivia.base.interfaces.OnCalendarItemClickInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.models.classCalenderEvent.ClassEvent
import com.privivia.base.models.classCalenderEvent.ClassEventResponse
import com.privivia.base.models.classCalenderEvent.DeleteClassEventResponse
import com.privivia.base.models.classCalenderEvent.Meta
import com.privivia.base.models.classCalenderEvent.eventCount.EventCount
import com.privivia.base.retrofitClients.ClassEventClient
import com.privivia.base.utils.AppSharedPreference
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.EventUtils
import com.privivia.base.utils.LocaleUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.paginate.Paginate
import java.io.Serializable
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements View.OnClickListener, so one onClick serves the filter tabs, the clear button and
 * every button on both bottom sheets. Mutable state lives in fields that the listeners below
 * share, so each reload first resets startDate, endDate, meta and the lists.
 */
@SuppressLint("CheckResult", "NotifyDataSetChanged")
class ClassCalenderEventListFragment : BaseFragment(), View.OnClickListener {
    private lateinit var binding: FragmentClassCalenderEventBinding
    private lateinit var mBottomSheet: BottomSheetDialog
    private lateinit var mDeleteBottomSheet: BottomSheetDialog
    /**
     * Menu sheet opened by onClickMoreOption. setListeners hides its view, share and message
     * buttons and relabels delete, so only edit, remove and cancel remain.
     */
    private lateinit var mView: BottomSheetClassFileMenuBinding
    /**
     * Choice sheet for recurring events: delete all, delete this one, or delete this and
     * following.
     */
    private lateinit var mDeleteView: BottomSheetDeleteEventMenuBinding
    /**
     * Event picked from the list for the bottom sheet actions. Edit and delete read it, and
     * deleteClassEvent needs its id and isSubEvent to be set.
     */
    private var classCalenderEvent: ClassEvent? = null
    var isOwned: Boolean = false
    private var classCalenderAdapter: ClassCalendarListAdapter? = null
    internal var classCalenderListAdapter: ClassCalendarAdapter? = null
    private var mPaginate: Paginate? = null
    /**
     * True from the start of getCalenderEventList until a response or failure arrives. Paginate's
     * isLoading returns it, and onResume and the filter tabs check it so they do not start a
     * second load.
     */
    private var loadingInProgress = false
    /**
     * Raised by each getCalenderEventList call. A response is handled only while its captured
     * request number still equals this value, so a slower, older response cannot append to a newer
     * list.
     */
    @Volatile
    private var listRequestId = 0
    /**
     * Read by Paginate's hasLoadedAllItems. A next-page request sets it false and onLoadedAllData
     * sets it true.
     */
    private var hasLoadedAllItems = true
    var expendedItem: Int = -1
    var mIndex = -1
    /**
     * When true, the next successful list response empties the lists before appending, so old rows
     * stay visible until new data arrives.
     */
    internal var clear = false
    /**
     * Paging cursor from the last response. Null means there is no further page, and every reset
     * sets it back to null.
     */
    private var meta: Meta? = null
    /**
     * Rows shown by the adapter and read by the sticky headers; they are already expanded and
     * sorted by start date.
     */
    internal var classCalenderEventList: ArrayList<ClassEvent> = ArrayList()
    /**
     * Raw events read by addEvents; cleared together with the other lists.
     */
    private var mClassCalenderEventList: ArrayList<ClassEvent> = ArrayList()
    var mClassEventList: ArrayList<ClassEvent> = ArrayList()
    var mClassEventWithHeadersList: ArrayList<ClassEvent> = ArrayList()
    internal var eventCount: EventCount? = null
    /**
     * Start of the requested range. It is also the cutoff in buildExpandedEvents, so events that
     * begin before it are moved onto today.
     */
    internal var startDate = ""
    private var endDate = ""
    /**
     * First day of the month whose per-day counts are requested. It is derived from monthOffset or
     * from the month-year picker.
     */
    private var eventCountStartDate = ""
    /**
     * Passed to ClassEventClient.deleteClassEvent. The delete-all button sets 1 and delete-this
     * sets 2. Delete-this-and-following sets 3, as does the direct delete of a non-recurring
     * event.
     */
    private var deleteType = 2
    /**
     * Filter sent with both the list request and the count request; the tabs in onClick change it.
     */
    private var filterType = CalendarEventFilterType.ALL.type
    private var previousDate: Date? = null
    private var sectionItemDecoration: RecyclerSectionItemDecoration? = null
    /**
     * Last vertical scroll delta, compared with hideThreshHold. controlsVisible stops the filter
     * bar from being animated again when it is already in the wanted state.
     */
    private var scrolledDistance = 0
    private val hideThreshHold = 20
    private var controlsVisible = true
    /**
     * Month offset passed to DateUtil.getFirstDayOfMonth. The arrows move it by one and the
     * month-year picker recomputes it.
     */
    private var monthOffset: Int = 1
    private var year: Int? = null
    private var month: Int? = null
    /**
     * Months below this value get a leading zero in eventCountStartDate.
     */
    private var DOUBLE_DIGIT_MONTH: Int = 10
    private var dayOfMonth: Int? = null
    internal var isFirstTimeLoading = true
    private var onCalendarItemClickInterface: OnCalendarItemClickInterface? = null
    private var classObject: ClassModel ?= null
    private var classFilterRequestCode = 100
    /**
     * Serialises the handling of list responses, which suspends inside buildExpandedEvents, so two
     * responses never interleave their clearing and appending.
     */
    internal val eventsMutex = Mutex()
    /**
     * Receives the result of the class filter screen opened from the section header. On OK it
     * takes the chosen class, shows its strip and reloads from today to the end of the month; the
     * clear flag makes the response replace the list.
     */
    var intentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                clear = true
                meta = null
                classObject = result.data?.extras?.get("classObject") as? ClassModel
                setClassLayout(classObject)
                startDate = DateUtil.appendDummyTime(DateUtil.currentUtcDate, false)
                endDate = DateUtil.appendDummyTime(DateUtil.lastDayOfMonth)
                EventUtils.setApiCallDate(startDate, endDate)
                getCalenderEventList()
            }
        }
    /**
     * Launches the edit screen. Its result is ignored, and onResume decides whether to reload.
     */
    var intentLauncher2: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    /**
     * Row callbacks from ClassCalendarAdapter. Each checks the index against
     * classCalenderEventList first, so a stale index after a reload does nothing.
     */
    private val onClickInterface = object : MoreOptionClick {
        override fun onClickMoreOption(index: Int) {
            if (index in classCalenderEventList.indices) {
                classCalenderEvent = classCalenderEventList[index]
                mView.tvFileName.text = classCalenderEvent?.title
                mView.deleteFileBtn.visibility = View.VISIBLE
                mView.editFileBtn.visibility = View.VISIBLE
                mView.deleteFileBtn.visibility = View.VISIBLE
                mBottomSheet.show()
            }
        }

        override fun onClickAttachment(index: Int) {
            if (index in classCalenderEventList.indices) {
                classCalenderEvent = classCalenderEventList[index]
                // Without a document there is nothing to open.
                if (classCalenderEvent?.document == null) {
                    return
                }
                activity?.let {
                    val intent = Intent(it, WebActivity::class.java)
                    // Image documents open at their original URL. Every other type is wrapped by
                    // AppUtils.viewerUrl so WebActivity shows it in a viewer.
                    if (classCalenderEvent?.document != null && classCalenderEvent?.document?.type?.contains(
                            "image"
                        ) == true
                    ) {
                        intent.putExtra("pageUrl", classCalenderEvent?.document?.originalUrl())
                    } else {
                        intent.putExtra(
                            "pageUrl",
                            AppUtils.viewerUrl(classCalenderEvent?.document?.originalUrl())
                        )
                    }
                    intent.putExtra("pageName", classCalenderEvent?.document?.name)
                    startActivity(intent)
                }
            }
        }

        override fun onClickSeeTranslation(index: Int, isNotes: Boolean) {
            if (index in classCalenderEventList.indices) {
                val event = classCalenderEventList[index]
                // mIndex tells translateListener which row to update when its response arrives.
                mIndex = index
                // The first tap requests a translation, which translateListener stores on the
                // event. Later taps only flip isTranslated to switch between original and
                // translated notes, with no new request.
                if (event.translatedText == null && !event.isTranslated) {
                    getTranslatedText(classCalenderEventList[mIndex].notes)
                } else {
                    event.isTranslated = !event.isTranslated
                    classCalenderListAdapter?.notifyDataSetChanged()
                }
            }
        }

        override fun onClickItem(index: Int) {
            if (index in classCalenderEventList.indices) {
                // Passes the tapped event to the host through OnCalendarItemClickInterface.
                onCalendarItemClickInterface?.onSetVisibility(classCalenderEventList[index])
            }
        }
    }

    /**
     * Receives per-day counts and draws them on the calendar on the main thread.
     */
    private val eventCountListener = object : IResponse<EventCount, String> {
        override fun onSuccess(result: EventCount) {
            lifecycleScope.launch(Dispatchers.Main) {
                eventCount = result
                markEventCounts()
                (activity as? BaseActivity)?.progressDialog?.hide()
            }
        }

        override fun onFailure(error: String) {
            lifecycleScope.launch(Dispatchers.Main) {
                activity?.let {
                    (it as BaseActivity).progressDialog.hide()
                    AppUtils.showError(it, error)
                }
            }
        }
    }
    /**
     * Handles one page of events. The progress dialog is hidden at once; the rest runs in a
     * coroutine under eventsMutex.
     */
    private val eventListingListener = object : IResponse<ClassEventResponse, String> {
        override fun onSuccess(result: ClassEventResponse) {
            (activity as? BaseActivity)?.progressDialog?.hide()
            lifecycleScope.launch {
                eventsMutex.withLock {
                    loadingInProgress = false
                    // A reset the caller asked for happens here, not when the request was sent.
                    if (clear) {
                        clear = false
                        clearUpdateLists()
                    }
                    meta = result.meta
                    // Timestamp read by onResume for its 900-second freshness check. It lives in
                    // the companion, so a new fragment instance still sees it.
                    lastUpdated = DateUtil.currentDate
                    // The cutoff is the range start and the shift target is today's UTC date, so
                    // earlier occurrences reappear on today with their length kept.
                    val expandedEvents = buildExpandedEvents(
                        result.classEvents ?: emptyList(),
                        startDate,
                        DateUtil.appendDummyTime(DateUtil.currentUtcDate, false)
                    )
                    classCalenderEventList.addAll(expandedEvents)
                    classCalenderListAdapter?.let {
                        it.setData(classCalenderEventList, arrayListOf())
                        it.notifyDataSetChanged()
                    }
                    // No meta means the server sent no further page, so Paginate stops showing its
                    // loading row.
                    if (meta == null) {
                        onLoadedAllData()
                    }
                    // Only the first page of a load also fetches the month counts; later pages
                    // leave the calendar alone.
                    if (isFirstTimeLoading) {
                        isFirstTimeLoading = false
                        getMonthEventCount()
                    }
                }
            }
        }

        override fun onFailure(error: String) {
            // Clearing the flag lets Paginate and onResume start a new load after a failure.
            loadingInProgress = false
            activity?.let {
                (it as BaseActivity).progressDialog.hide()
                AppUtils.showError(it, error)
            }
        }
    }
    /**
     * After a delete the list is rebuilt from scratch. Paging and all lists are reset, the range
     * goes back to today through month end, and a fresh load starts.
     */
    private val deleteClassEventListener = object : IResponse<DeleteClassEventResponse, String> {
        override fun onSuccess(result: DeleteClassEventResponse) {
            meta = null
            classCalenderEventList.clear()
            mClassEventList.clear()
            mClassCalenderEventList.clear()
            classCalenderListAdapter?.notifyDataSetChanged()
            (activity as BaseActivity).progressDialog.hide()
            startDate = DateUtil.appendDummyTime(DateUtil.currentUtcDate, false)
            endDate = DateUtil.appendDummyTime(DateUtil.lastDayOfMonth)
            EventUtils.setApiCallDate(startDate, endDate)

            getCalenderEventList()
            // The server's success message is shown through the error display helper.
            activity?.let { act ->
                result.success?.message?.let { AppUtils.showError(act, it) }
            }
            (activity as BaseActivity).progressDialog.hide()
            // Calls the host with no event, as the edit path also does before opening the edit
            // screen.
            onCalendarItemClickInterface?.onSetVisibility()

        }

        override fun onFailure(error: String) {
            activity?.let {
                (it as BaseActivity).progressDialog.hide()
                AppUtils.showError(it, error)
            }
        }
    }
    /**
     * Paginate asks for more rows as the list nears its end. isLoading stops it from asking again
     * while loadingInProgress is set.
     */
    private var paginateCallbacks: Paginate.Callbacks = object : Paginate.Callbacks {

        override fun onLoadMore() {
            (activity as BaseActivity?)?.let {
                // Without a network connection the call does nothing.
                if (it.isNetworkAvailable){
                    if (meta == null) {
                        onLoadedAllData()
                    } else if (meta?.nextStartTime != null) {
                        hasLoadedAllItems = false
                        startDate = meta?.nextStartTime!!
                        endDate = meta?.nextStartTime?.let { it1 ->
                            DateUtil.getLastDayOfNextMonth(
                                it1
                            )
                        }!!
                        EventUtils.setApiCallDate(startDate, endDate)
                        getCalenderEventList()
                    }
                }
            }
        }

        override fun isLoading(): Boolean {
            return loadingInProgress
        }

        override fun hasLoadedAllItems(): Boolean {
            return hasLoadedAllItems
        }
    }
    /**
     * Stores the translation on the row at mIndex and redraws only that row. If the list has
     * changed so that mIndex is out of range, the result is dropped.
     */
    private val translateListener = object : IResponse<TranslationResponse, String> {
        override fun onSuccess(result: TranslationResponse) {
            activity?.let {
                (it as BaseActivity).progressDialog.hide()
                if (classCalenderEventList.isNotEmpty() && mIndex in classCalenderEventList.indices) {
                    val e = classCalenderEventList[mIndex]
                    e.translatedText = result.translatedText
                    e.isTranslated = true
                    classCalenderListAdapter?.notifyItemChanged(mIndex)
                }

            }
        }

        override fun onFailure(error: String) {
            activity?.let {
                AppUtils.showError(it, error)
                (it as BaseActivity).progressDialog.hide()
            }
        }
    }
    private var eventCalendarListener: EventCalendarListener = object : EventCalendarListener {
        override fun onDayClick(date: Date) {
            sectionItemDecoration?.resetDropDownIcon()
            // A tapped day lists events from that day to the date from
            // DateUtil.getLastDayOfNextMonth, and hides the calendar so the list shows.
            filterData(
                DateUtil.getDateAndTimeString(date),
                DateUtil.getLastDayOfNextMonth(DateUtil.getDateAndTimeString(date))
            )
            showFilterViews()
            binding.eventCalender.visibility = View.GONE
            (activity as? ClassDetailActivity)?.progressDialog?.show()
        }

        override fun onRightButtonClick() {
            (activity as? ClassDetailActivity)?.progressDialog?.show()
            // The arrows step one month and fetch only that month's counts; the list itself is not
            // reloaded.
            monthOffset += 1
            eventCountStartDate =
                DateUtil.appendDummyTime(DateUtil.getFirstDayOfMonth(monthOffset), false)
            getMonthEventCount()
        }

        override fun onLeftButtonClick() {
            (activity as? ClassDetailActivity)?.progressDialog?.show()
            monthOffset -= 1
            eventCountStartDate =
                DateUtil.appendDummyTime(DateUtil.getFirstDayOfMonth(monthOffset), false)
            getMonthEventCount()
        }

        override fun onDayLongClick(date: Date) {
        }

        override fun onYearTextClick() {
            val dialog = MonthYearPickerDialog()
            dialog.setListener(dateFilterListener)
            // fragmentManager must be non-null, which holds while the fragment is attached.
            dialog.show(fragmentManager!!, "MonthYearPickerDialog")
        }
    }

    /**
     * Month-year picker result: p1 is the year, p2 the month and p3 the day.
     */
    val dateFilterListener =
        DatePickerDialog.OnDateSetListener { p0, p1, p2, p3 ->
            year = p1
            month = p2
            dayOfMonth = p3
            // The picker's months run from 1 to 12; monthOffset 1 is the current month.
            val now = Calendar.getInstance()
            // Example: if the current Calendar month index is 4 and the same year is picked with
            // p2 = 5, the offset is 0 * 12 + 5 - 4 = 1. Picking p2 = 5 in the next year gives 13.
            monthOffset = (p1 - now.get(Calendar.YEAR)) * 12 + p2 - now.get(Calendar.MONTH)
            // Builds the first-day string by hand after the year: p2 = 3 gives "-03-01 00:00:00"
            // and p2 = 11 gives "-11-01 00:00:00".
            eventCountStartDate = if (p2 < DOUBLE_DIGIT_MONTH) {
                p1.toString() + "-0" + p2 + "-01" + " 00:00:00"
            } else {
                p1.toString() + "-" + p2 + "-01" + " 00:00:00"
            }

            // Moves the calendar view to the picked date before the counts arrive.
            val calendar = Calendar.getInstance()
            calendar.set(year ?: Calendar.YEAR, month ?: Calendar.MONTH, dayOfMonth ?: Calendar.DATE)
            binding.eventCalender.date = calendar.time
            (activity as? ClassDetailActivity)?.progressDialog?.show()
            getMonthEventCount()
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentClassCalenderEventBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters here. The bottom sheets and their bindings are created before setListeners
     * reads mView and mDeleteView, and the adapter exists before setStickyHeader attaches to the
     * list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            classObject = (it as? ClassDetailActivity)?.classObject
            // Reloads the user from shared preferences. When one is stored, DateUtil switches to
            // that user's timezone, so later date strings use it.
            BaseActivity.activeUser = AppSharedPreference.getUser(it)
            if (BaseActivity.activeUser != null) {
                DateUtil.setUserTimeZone(TimeZone.getTimeZone(AppSharedPreference.getUser(it)?.timezone))
                DateUtil.updateDefaultTimezone()
            }
            mBottomSheet = BottomSheetDialog(it)
            mDeleteBottomSheet = BottomSheetDialog(it)
            mView = BottomSheetClassFileMenuBinding.inflate(layoutInflater)
            mDeleteView = BottomSheetDeleteEventMenuBinding.inflate(layoutInflater)
            mBottomSheet.setContentView(mView.root)
            mDeleteBottomSheet.setContentView(mDeleteView.root)
            // The tab labels combine the tenant's class label with the localized event and meeting
            // strings.
            binding.tvEventItems.text = String.format(
                getString(R.string.c_event),
                AppTenantData.getClassLabel()?.capitalize()
            )
            binding.tvMeetingItems.text = String.format(
                getString(R.string.c_meeting),
                AppTenantData.getClassLabel()?.capitalize()
            )
        }
        setClassEventListAdapter()
        setListeners()
        setEmptyView()
    }

    /**
     * Registers for EventBus events, guarded so repeated onStart calls do not register twice.
     * Unregistering happens only in onDestroy, so events also arrive while the fragment is
     * stopped.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun setListeners() {
        binding.tvAllItems.setOnClickListener(this)
        binding.tvEventItems.setOnClickListener(this)
        binding.tvMeetingItems.setOnClickListener(this)
        binding.clearBtn.setOnClickListener(this)
        // The file menu sheet is reused for events, so its file-only buttons are hidden.
        mView.viewFileBtn.visibility = View.GONE
        mView.shareFileBtn.visibility = View.GONE
        mView.shareInMessageFileBtn.visibility = View.GONE
        mView.deleteFileBtn.text = getString(R.string.remove)
        mView.editFileBtn.setOnClickListener(this)
        mView.deleteFileBtn.setOnClickListener(this)
        mView.cancelFileBtn.setOnClickListener(this)
        mDeleteView.deleteAllEventsBtn.setOnClickListener(this)
        mDeleteView.deleteThisBtn.setOnClickListener(this)
        mDeleteView.deleteThisFollowingBtn.setOnClickListener(this)
        // The scroll-driven filter bar applies only inside ClassDetailActivity; under any other
        // host the bar is hidden.
        if (activity is ClassDetailActivity) {
            binding.rvClassCalenderEvent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    scrolledDistance = dy
                    // Example: dy = 25 hides the bar and dy = -25 shows it again. Any dy from -20
                    // to 19 changes nothing.
                    if (scrolledDistance >= hideThreshHold && controlsVisible) {
                        hideFilterViews()
                        controlsVisible = false
                    } else if (scrolledDistance < -hideThreshHold && !controlsVisible) {
                        showFilterViews()
                        this@ClassCalenderEventListFragment.controlsVisible = true
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }
            })
        } else
            hideFilterViews()
        // Returning true while the calendar is shown consumes touches, so the list under it does
        // not scroll.
        binding.rvClassCalenderEvent.setOnTouchListener { v: View?, event: MotionEvent? ->
            binding.eventCalender.visibility == View.VISIBLE
        }
        binding.eventCalender.setEventCalendarListener(eventCalendarListener)
        binding.eventCalender.showDateTitle(true)
    }

    /**
     * Slides the bar up by its own height. The visibility is set when the animation starts.
     */
    private fun hideFilterViews() {
        binding.filterContainer?.let {
            it.animate().translationY(-it.height.toFloat())
                .setInterpolator(AccelerateInterpolator(2f)).apply {
                    it.visibility = View.GONE
                }
        }
    }

    internal fun showFilterViews() {
        binding.filterContainer?.let {
            it.animate().translationY(0f).setInterpolator(DecelerateInterpolator(2f)).apply {
                it.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Empties the displayed, raw and helper lists together and redraws; callers also reset meta so
     * paging starts over.
     */
    fun clearUpdateLists()
    {
        classCalenderEventList.clear()
        mClassCalenderEventList.clear()
        mClassEventList.clear()
        classCalenderListAdapter?.notifyDataSetChanged()
    }

    /**
     * Runs in a main-thread coroutine. shouldUpdateList, set through the companion, first drops
     * the list and reopens paging.
     */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch(Dispatchers.Main)
        {
            if(shouldUpdateList)
            {
                shouldUpdateList = false
                meta = null
                clearUpdateLists()
                mPaginate?.setHasMoreDataToLoad(true)
            }

            // The list is reloaded when it is empty, has never loaded, or is more than 900 seconds
            // (15 minutes) old, unless a load is already on its way: the calendar's tab selection
            // calls onResume again while the first load runs, and both responses would append.
            // Otherwise the cached list is rebound to the adapter.
            if(!loadingInProgress && (classCalenderEventList.isEmpty() ||
                lastUpdated == null ||
                DateUtil.getTimeDifferenceInSec(lastUpdated, DateUtil.currentDate) > 900L))
            {
                clear = true
                isFirstTimeLoading = true
                meta = null
                clearUpdateLists()
                // The count month follows monthOffset while the list range restarts at today.
                // isFirstTimeLoading makes the response fetch the counts as well.
                eventCountStartDate =
                    DateUtil.appendDummyTime(DateUtil.getFirstDayOfMonth(monthOffset), false)
                startDate = DateUtil.appendDummyTime(DateUtil.currentUtcDate, false)
                endDate = DateUtil.appendDummyTime(DateUtil.lastDayOfMonth)
                EventUtils.setApiCallDate(startDate, endDate)
                getCalenderEventList()
            }
            else
            {
                // The cached data is still fresh, so the list is only rebound and no request is
                // made.
                classCalenderListAdapter?.let {
                    it.setData(classCalenderEventList, arrayListOf())
                    it.notifyDataSetChanged()
                }

            }
        }


    }


    /**
     * Shows the selected-class strip only for a model with an id; a null model or one without an
     * id hides it.
     */
    private fun setClassLayout(m: ClassModel?) {
        binding.apply {
            if (m != null) {
                if (m.id != null) {
                    classLayout.showView()
                    classNameTv?.text = m.name
                    classImageView.setImageDrawable(null)
                    val icon = AppUtils.getIcon(m.iconId)
                    classImageView.setImageDrawable(AppUtils.getIconDrawable(requireContext(), icon))
                } else {
                    classLayout.hideView()
                }
            } else {
                classLayout.hideView()
            }
        }
    }

    /**
     * Requests the list for the current startDate, endDate, filterType and classObject, so callers
     * set those fields first. Without a token and user id it does nothing and leaves
     * loadingInProgress unchanged.
     */
    private fun getCalenderEventList() {
        if (activeUser?.apiToken == null || activeUser?.id == null)
            return
        // Set before the coroutine starts, so Paginate and onResume see the load at once.
        loadingInProgress = true
        val requestId = ++listRequestId
        mPaginate?.setHasMoreDataToLoad(true)
        (activity as BaseActivity).progressDialog.show()
        // Runs on IO. The listener is wrapped by onlyWhile with a check that no newer request has
        // been made since this one.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                ClassEventClient.getClassEventList(
                    activeUser?.apiToken!!,
                    classObject?.id,
                    startDate,
                    endDate,
                    filterType,
                    eventListingListener.onlyWhile { requestId == listRequestId }
                )
            } catch (e: Exception) {
                // Exceptions thrown by the client call itself are reported on the main thread and
                // release the loading flag.
                withContext(Dispatchers.Main) {
                    loadingInProgress = false
                    (activity as? BaseActivity)?.progressDialog?.hide()
                    activity?.let { AppUtils.showError(it, e.message ?: e.toString()) }
                }
            }
        }
    }

    /**
     * Fetches per-day counts for the month starting at eventCountStartDate, and markEventCounts
     * draws them through eventCountListener. The class id comes from the hosting
     * ClassDetailActivity and is null under any other host.
     */
    internal fun getMonthEventCount() {
        (activity as BaseActivity).progressDialog.show()
        val classObject = (activity as? ClassDetailActivity)?.classObject
        lifecycleScope.launch(Dispatchers.IO) {
            ClassEventClient.getClassEventCount(activeUser?.apiToken!!,
                classObject?.id,
                filterType.toInt(),
                eventCountStartDate,
                eventCountListener
            )
        }
    }

    /**
     * Deletes classCalenderEvent with the chosen deleteType. It runs only inside
     * ClassDetailActivity with a logged-in user, and needs the class id, the event id and
     * isSubEvent to be non-null.
     */
    private fun deleteClassEvent() {
        (activity as? ClassDetailActivity)?.let { classDetailActivity ->
            if (activeUser?.apiToken == null || activeUser?.id == null)
                return
            // The lists are emptied before the request; deleteClassEventListener reloads them on
            // success.
            classCalenderEventList.clear()
            mClassEventList.clear()

            (activity as BaseActivity).progressDialog.show()
            mDeleteBottomSheet.hide()
            ClassEventClient.deleteClassEvent(
                activeUser?.apiToken!!,
                classDetailActivity.classObject?.id!!,
                classCalenderEvent?.id!!,
                deleteType,
                classCalenderEvent?.startTime,
                classCalenderEvent?.endTime,
                (classCalenderEvent?.isSubEvent)!!,
                deleteClassEventListener
            )
        }
    }

    /**
     * Uses a context set to the user's language when a user exists, otherwise the plain context.
     */
    private fun setEmptyView() {
        val context = activeUser?.let {
            LocaleUtil.setLocale(
                requireContext(),
                activeUser?.language
            )
        } ?: requireContext()
        binding.emptyView.emptyImageView.setImageDrawable(
            AppUtils.getDrawable(
                requireActivity(),
                R.drawable.ic_date_light_grey
            )
        )
        binding.emptyView.emptyTitle.text = context.getString(R.string.no_event)
    }

    private fun setClassEventListAdapter() {
        val isEditable = activeUser?.type == UserType.TEACHER.type
        classCalenderListAdapter = ClassCalendarAdapter(onClickInterface)
        val layoutManager = LinearLayoutManager(activity)
        binding.rvClassCalenderEvent.apply {
            this.layoutManager = layoutManager
            setEmptyView(binding.emptyView.root)
            itemAnimator = DefaultItemAnimator()
            adapter = classCalenderListAdapter
        }
        // Paginate calls onLoadMore based on the scroll position and appends its own loading row.
        mPaginate =
            Paginate.with(binding.rvClassCalenderEvent, paginateCallbacks)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(CustomLoadingListItemCreator()).build()
        setStickyHeader()
    }

    /**
     * Ends paging: Paginate stops calling onLoadMore until setHasMoreDataToLoad(true) reopens it.
     */
    private fun onLoadedAllData() {
        hasLoadedAllItems = true
        mPaginate?.setHasMoreDataToLoad(false)
    }

    /*
        Description: Filter Data based on start Date And End Date
     */
    private fun filterData(mStartDate: String = "", mEndDate: String = "") {

        (activity as BaseActivity).progressDialog.show()
        // Resets paging and lists, and marks the load as the first one so the counts are refreshed
        // too. Empty arguments mean today through the end of the current month. Given strings keep
        // their first ten characters, which appendDummyTime extends with a time.
        meta = null
        classCalenderEventList.clear()
        mClassCalenderEventList.clear()
        mClassEventList.clear()
        classCalenderListAdapter?.notifyDataSetChanged()
        isFirstTimeLoading = true
        startDate = when {
            mStartDate.isEmpty() -> {
                DateUtil.appendDummyTime(DateUtil.currentUtcDate, false)
            }
            else -> {
                DateUtil.appendDummyTime(mStartDate.substring(0, 10), false)
            }
        }

        endDate = when {
            mEndDate.isEmpty() -> {
                DateUtil.appendDummyTime(DateUtil.lastDayOfMonth)
            }
            else -> {
                DateUtil.appendDummyTime(mEndDate.substring(0, 10))
            }
        }
        EventUtils.setApiCallDate(startDate, endDate)
        getCalenderEventList()
    }

    /**
     * Every click first hides the menu sheet. The edit intent is built on each call, but only the
     * edit button uses it.
     */
    override fun onClick(p0: View?) {
        mBottomSheet.hide()
        val intent = Intent(context, CreateEditClassCalenderEvent::class.java)
        binding.run {
            when (p0?.id) {
                R.id.tv_all_items -> {
                    // A tab reloads unless it is already selected and a load is running. When it
                    // reloads, it highlights itself, resets the other two tabs and refilters from
                    // today.
                    if (filterType != CalendarEventFilterType.ALL.type || !loadingInProgress) {
                        filterType = (CalendarEventFilterType.ALL.type)
                        AppUtils.setBackgroundDrawable(
                            requireContext(),
                            tvAllItems,
                            R.drawable.round_edges_semi_circle_selected
                        )
                        AppUtils.setBackgroundDrawable(
                            requireContext(),
                            tvEventItems,
                            R.drawable.round_edges_semi_circle_white
                        )
                        AppUtils.setBackgroundDrawable(
                            requireContext(),
                            tvMeetingItems,
                            R.drawable.round_edges_semi_circle_white
                        )
                        filterData()
                    }
                }
                R.id.tv_event_items -> {
                    if (filterType != CalendarEventFilterType.EVENT.type || !loadingInProgress) {
                        filterType = (CalendarEventFilterType.EVENT.type)
                        AppUtils.setBackgroundDrawable(
                            requireContext(),
                            tvEventItems,
                            R.drawable.round_edges_semi_circle_selected
                        )
                        AppUtils.setBackgroundDrawable(
                            requireContext(),
                            tvAllItems,
                            R.drawable.round_edges_semi_circle_white
                        )
                        AppUtils.setBackgroundDrawable(
                            requireContext(),
                            tvMeetingItems,
                            R.drawable.round_edges_semi_circle_white
                        )
                        filterData()
                    }
                }
                R.id.tv_meeting_items -> {
                    if (filterType != CalendarEventFilterType.MEETING.type || !loadingInProgress) {
                        filterType = (CalendarEventFilterType.MEETING.type)
                        AppUtils.setBackgroundDrawable(
                            requireContext(),
                            tvMeetingItems,
                            R.drawable.round_edges_semi_circle_selected
                        )
                        AppUtils.setBackgroundDrawable(
                            requireContext(),
                            tvEventItems,
                            R.drawable.round_edges_semi_circle_white
                        )
                        AppUtils.setBackgroundDrawable(
                            requireContext(),
                            tvAllItems,
                            R.drawable.round_edges_semi_circle_white
                        )
                        filterData()
                    }
                }
                R.id.edit_file_btn -> {
                    onCalendarItemClickInterface?.onSetVisibility()
                    intent.putExtra("eventObj", classCalenderEvent as Serializable?)
                    intentLauncher2.launch(intent)
                }

                R.id.delete_file_btn -> {
                    mDeleteView.tvFileName.text = classCalenderEvent?.title
                    // Events whose recurType equals the localized none string are deleted at once
                    // with deleteType 3; recurring events get the choice sheet instead.
                    if (classCalenderEvent?.recurType == getString(R.string.none)) {
                        mDeleteView.deleteAllEventsBtn.visibility = View.GONE
                        mDeleteView.deleteThisFollowingBtn.visibility = View.GONE
                        deleteType = 3
                        deleteClassEvent()
                    } else {
                        mDeleteView.deleteAllEventsBtn.visibility = View.VISIBLE
                        mDeleteView.deleteThisFollowingBtn.visibility = View.VISIBLE
                        mDeleteBottomSheet.show()
                    }
                }

                R.id.delete_all_events_btn -> {
                    deleteType = 1
                    deleteClassEvent()
                }

                R.id.delete_this_btn -> {
                    deleteType = 2
                    deleteClassEvent()
                }

                R.id.delete_this_following_btn -> {
                    deleteType = 3
                    deleteClassEvent()
                }
                // Removes the class filter and reloads from today; the response clears the list.
                R.id.clear_btn -> {
                    clear = true
                    meta = null
                    classObject = null
                    setClassLayout(null)
                    startDate = DateUtil.appendDummyTime(DateUtil.currentUtcDate, false)
                    endDate = DateUtil.appendDummyTime(DateUtil.lastDayOfMonth)
                    EventUtils.setApiCallDate(startDate, endDate)
                    getCalenderEventList()
                }

            }
        }
    }

    /**
     * Draws count markers for each day in eventCount. A count of 0 hides the circle, 1 and 2 draw
     * that many, and anything higher draws three, so a day with 5 events shows three circles.
     * Dates that fail to parse are skipped.
     */
    @SuppressLint("CheckResult")
    internal fun markEventCounts() {
        eventCount?.countArray?.let {

             for(item in it)
            {
                DateUtil.dateFromString(DateUtil.appendDummyTime(item.date)).let { date ->
                    if (date != null) {
                        when (item.count) {
                            0 -> binding.eventCalender?.hidetCircle(date)
                            1 -> {
                                binding.eventCalender?.markCircleImage1(date)
                            }
                            2 -> {
                                binding.eventCalender?.markCircleImage1(date)
                                binding.eventCalender?.markCircleImage2(date)
                            }
                            else -> {
                                binding.eventCalender?.markCircleImage1(date)
                                binding.eventCalender?.markCircleImage2(date)
                                binding.eventCalender?.markCircleImage3(date)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Translates from the event's language into the device display language. It needs non-null
     * text and a valid mIndex, and the event's language must be set.
     */
    private fun getTranslatedText(text: String?) {
        if (text != null && classCalenderEventList.isNotEmpty() && mIndex in classCalenderEventList.indices) {
            (activity as BaseActivity).progressDialog.show()
            TranslationApiClient.getTranslatedText(
                activeUser?.apiToken!!,
                text!!,
                classCalenderEventList[mIndex].language!!,
                LocaleUtil.getDeviceDisplayLanguage(),
                translateListener
            )
        }
    }

    /**
     * Runs on Dispatchers.Default and returns the expanded list sorted by start; the caller
     * appends it.
     */
    internal suspend fun buildExpandedEvents(
        raw: List<ClassEvent>,
        cutoffStart: String,
        nowUtcString: String
    ): List<ClassEvent> = withContext(Dispatchers.Default) {
        // Events that started before the cutoff are moved to the current day before being expanded
        val expandedEvents = ArrayList<ClassEvent>()
        val cutoffDate = DateUtil.dateFromString(cutoffStart)
        for (e in raw) {
            // The duration is read before startTime changes, then endTime is rebuilt from the new
            // start, so the length is kept. Example: an event from 09:00 to 11:00 on an earlier
            // day takes today's first ten characters with its own time part, and ends two hours
            // later.
            if (e.getStartDate()?.before(cutoffDate) == true) {
                val diffInMillis = EventUtils.getDateDifference(e)
                e.startTime = nowUtcString.substring(0, 10) + e.startTime?.substring(10)
                e.endTime = DateUtil.addMillisInDateString(e.startTime, diffInMillis)
            }
            // Events are skipped while the fragment has no activity, since EventUtils.createEvent
            // needs it.
            activity?.let { act ->
                expandedEvents.addAll(EventUtils.createEvent(act, e).filterNotNull())
            }
        }
        // Sorting by start keeps the rows in order, so the month headers group correctly.
        expandedEvents.sortBy { it.getStartDate() }
        expandedEvents
    }

    /**
     * Does the same shifting and expansion as buildExpandedEvents, but reads
     * mClassCalenderEventList and uses startDate as the cutoff. It appends straight to
     * classCalenderEventList on the calling thread, then hides the progress dialog.
     */
    private fun addEvents() {

        if (activity != null) {
            for (e in mClassCalenderEventList) {
                activity?.let { act ->
                    if (e.getStartDate() != null && e.getStartDate()?.before(DateUtil.dateFromString(startDate)) == true) {
                        val diffInMillis = EventUtils.getDateDifference(e)
                        val currentDate =
                            DateUtil.appendDummyTime(DateUtil.currentUtcDate, false).substring(0, 10)
                        e.startTime = currentDate + e.startTime?.substring(10)
                        e.endTime = DateUtil.addMillisInDateString(e.startTime, diffInMillis)
                    }
                    val classCalenderEventItem = EventUtils.createEvent(act, e)
                    if (classCalenderEventItem.isNotEmpty())
                        classCalenderEventList.addAll(classCalenderEventItem.filterNotNull())
                }
            }

            if (classCalenderEventList.size > 1) {
                classCalenderEventList.sortBy { it.getStartDate() }
            }
            (activity as? ClassDetailActivity)?.progressDialog?.hide()
        }
    }

    /**
     * Adds month headers drawn by RecyclerSectionItemDecoration from classCalenderEventList. A
     * header click toggles the calendar, and the filter callback opens the class list.
     */
    private fun setStickyHeader() {
        sectionItemDecoration = RecyclerSectionItemDecoration(
            binding.rvClassCalenderEvent,
            resources.getDimensionPixelSize(R.dimen.margin_largest_small),
            true,
            (activity is MainActivity),
            object :
                RecyclerSectionItemDecoration.SectionCallback {
                // A row starts a section when it is the first row or its month string differs from
                // the row before. Example: rows in months A, A, B get headers at positions 0 and
                // 2.
                override fun isSection(position: Int): Boolean {
                    return if (position >= 0 && classCalenderEventList != null && classCalenderEventList.isNotEmpty()
                        && position < classCalenderEventList.size
                    ) {
                        (position == 0 || DateUtil.getMonthString(classCalenderEventList[position - 1].getStartDate()) != DateUtil.getMonthString(
                            classCalenderEventList[position].getStartDate()
                        ))
                    } else false
                }

                override fun getSectionHeader(position: Int): String {
                    // Positions -1 and -2 and any out-of-range position give an empty header.
                    return if (position == -1 || position == -2 || classCalenderEventList == null || classCalenderEventList.isEmpty() || position >= classCalenderEventList.size) {
                        ""
                    } else {
                        DateUtil.getMonthFullNameString(classCalenderEventList[position].getStartDate())
                    }
                }

                // Toggles the calendar; the filter bar shows only while the calendar is hidden.
                override fun onHeaderClick(month: String?) {
                    binding.apply {
                        if (eventCalender.visibility == View.GONE) {
                            eventCalender.visibility = View.VISIBLE
                            hideFilterViews()
                        } else {
                            eventCalender.visibility = View.GONE
                            showFilterViews()
                        }
                    }
                }

                // The chosen class comes back through intentLauncher.
                override fun onFilterClick() {
                    intentLauncher.launch(
                        Intent(requireContext(), ClassesListingActivity::class.java)
                    )
                }
            })
        binding.rvClassCalenderEvent.addItemDecoration(sectionItemDecoration!!)
    }

    /**
     * Returns the type of the first MonthIndex whose name equals month. An unmatched name makes
     * the [0] lookup throw.
     */
    private fun getMonthIndex(month: String): Int {
        return MonthIndex.values().filter { it.name == month }[0].type
    }

    /**
     * EventBus delivers this on the main thread. indexOf relies on ClassEvent equality, and an
     * event not in the list is ignored; a found event opens the same options sheet as its row
     * menu.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deleteEventCallFromDetailActivity(classEvent: ClassEvent) {
        val index = classCalenderEventList.indexOf(classEvent)
        if (index in classCalenderEventList.indices)
            onClickInterface.onClickMoreOption(index)
    }

    companion object {
        /**
         * Companion state is shared by all instances. shouldUpdateList forces a reload on the next
         * onResume, and lastUpdated feeds the freshness check.
         */
        var shouldUpdateList : Boolean = false
        var classEvent: ClassEvent? = null
        var lastUpdated: Date? = null

        /**
         * The interface is stored in a field. Every use goes through a safe call, so without it
         * the host notifications are skipped.
         */
        fun newInstance(onCalendarItemClickInterface: OnCalendarItemClickInterface): ClassCalenderEventListFragment {
            val classCalendarListFragment = ClassCalenderEventListFragment()
            classCalendarListFragment.onCalendarItemClickInterface = onCalendarItemClickInterface
            return classCalendarListFragment
        }
    }
}
