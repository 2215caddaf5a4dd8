/*
 * Shows a paged, date-ordered list of calendar events starting from a chosen day, with a month
 * calendar above it that marks how many events fall on each day. getNextEvents asks MiscApiClient
 * for a page, and calendarEventsListener merges that page into eventDetailList. It then stores
 * meta for paging and calls getMonthEventCount, whose answer markEventCounts draws as one to three
 * circles per day. eventDetailList is shared with the adapter, the sticky month headers and the
 * EventBus handler, so each of them changes the list and then notifies the adapter.
 * loadingInProgress, clear, meta and hasLoadedAllItems connect the fetch path with
 * swipe-to-refresh and Paginate. The school filter, the month calendar's day and arrow clicks and
 * the month picker each reset this state and fetch again.
 */
package com.privivia.base.fragments

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.privivia.base.R
import com.privivia.base.activities.MainActivity
import com.privivia.base.activities.WebActivity
import com.privivia.base.adapters.ClassCalendarAdapter
import com.privivia.base.apis.AppTenantData
import com.privivia.base.apis.TranslationApiClient
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.baseClasses.BaseFragment
import com.privivia.base.chatModels.TranslationResponse
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.customViews.RecyclerSectionItemDecoration
import com.privivia.base.databinding.FragmentCalendarBinding
import com.privivia.base.enums.CalendarUpdateEventType
import com.privivia.base.events.CalendarUpdateEvent
import com.privivia.base.interfaces.EventCalendarListener
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.onlyWhile
import com.privivia.base.interfaces.MoreOptionClick
import com.privivia.base.interfaces.OnCalendarItemClickInterface
import com.privivia.base.models.CalendarEvent
import com.privivia.base.models.CalendarEvents
import com.privivia.base.models.Meta
import com.privivia.base.models.School
import com.privivia.base.models.classCalenderEvent.eventCount.EventCount
import com.privivia.base.retrofitClients.ClassEventClient
import com.privivia.base.retrofitClients.MiscApiClient
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.EventUtils
import com.privivia.base.utils.ImageUtil
import com.privivia.base.utils.LocaleUtil
import com.bumptech.glide.request.RequestOptions
import com.paginate.Paginate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar
import java.util.Date

class CalendarFragment : BaseFragment(), View.OnClickListener {

    /**
     * Set by newInstance. A fragment that the system re-creates from saved state has none.
     */
    private var onCalendarItemClickInterface: OnCalendarItemClickInterface? = null

    internal lateinit var binding: FragmentCalendarBinding

    /**
     * Gets eventDetailList itself through setData, not a copy, so any change to the list must be
     * followed by a notify call.
     */
    internal var classCalenderListAdapter: ClassCalendarAdapter? = null
    private var schoolObj: School? = null
    /**
     * True from the moment a page request starts until its answer is applied or fails. Paginate
     * and swipe-to-refresh both read it so that a second request does not start.
     */
    internal var loadingInProgress: Boolean = false
    /**
     * Raised by one on every page request. Only the answer whose id still equals this value is
     * applied.
     */
    private var listRequestId = 0
    /**
     * Set when the filter is tapped before the school list has loaded, so that schoolListAvailable
     * opens the dialog once the list arrives.
     */
    private var shouldShowSchoolDialog: Boolean = false
    internal var hasLoadedAllItems: Boolean = false
    internal var mPaginate: Paginate? = null
    /**
     * Paging info from the latest applied page. currentPage counts from zero here, because page
     * currentPage + 1 is compared against totalPages.
     */
    internal var meta: Meta? = null
    internal var eventCount: EventCount? = null
    /**
     * First day of the month whose per-day counts are fetched, including the time part added by
     * DateUtil.appendDummyTime.
     */
    internal var startCountDate: String? = null
    /**
     * Day the list starts from, as a date-only string. Events that began earlier are moved onto
     * this day when they are merged.
     */
    internal var startDate: String? = null
    private var endDate: String? = null
    private var month: Int? = null
    private var dayOfMonth: Int? = null
    private var year: Int? = null
    /**
     * Tells the next applied page to replace the list rather than add to it. The old rows stay on
     * screen until the new page arrives.
     */
    internal var clear: Boolean = false
    var sectionItemDecoration: RecyclerSectionItemDecoration? = null

    /**
     * Months below this value get a leading zero in startCountDate.
     */
    private var DOUBLE_DIGIT_MONTH = 10

    /**
     * isNote and mIndex record which field of which row a translation was requested for.
     * translateListener writes its answer to that row, so the two must not change before the
     * answer arrives.
     */
    var isNote: Boolean = false
    var mIndex: Int = -1

    /**
     * Lives as long as the fragment instance does, not the view. That is why onViewCreated can
     * find it already filled.
     */
    val eventDetailList: ArrayList<CalendarEvent> = ArrayList()

    /**
     * Month shown by the calendar, counted relative to now. The value 1 means the current month;
     * the arrows move it by one and the picker sets it directly.
     */
    private var monthOffset: Int = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view may be created more than once while the fragment lives, so registering is
        // guarded here and undone only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        binding = FragmentCalendarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setEmptyView()
        setCalendarAdapter()
        setListener()
        showSchoolView(schoolObj)
        startDate = DateUtil.getDateOnlyString(Calendar.getInstance().time)
        startCountDate = DateUtil.appendDummyTime(DateUtil.getFirstDayOfMonth(monthOffset), false)
        // A fresh instance starts at page 0. A re-created view keeps the list it already has, so
        // only the month counts are fetched again.
        if (eventDetailList.isEmpty())
            getNextEvents(0)
        else {
            classCalenderListAdapter?.notifyDataSetChanged()
            getMonthEventCount()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Must run after binding is inflated, because every listener here is attached to a view in it.
     */
    private fun setListener() {
        binding.swipeRefreshLayout.setOnRefreshListener(refreshListener)
        binding.clearBtn.setOnClickListener(this)
        // Swallow list touches while the month calendar is shown
        binding.calendarRv.setOnTouchListener { v, event ->
            binding.eventCalender.visibility == View.VISIBLE
        }
        binding.eventCalender.setEventCalendarListener(eventCalendarListener)
        binding.eventCalender.showDateTitle(true)
    }

    /**
     * clear is set only when no load is running. A refresh during a running load is ignored, and
     * only the spinner is stopped here.
     */
    private var refreshListener = SwipeRefreshLayout.OnRefreshListener {
        if (!loadingInProgress) {
            clear = true
            getNextEvents(0)
        } else
            binding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Every call sets loadingInProgress. Both the success and the failure callbacks clear it
     * again.
     */
    private fun getNextEvents(pageNumber: Int) {
        loadingInProgress = true
        // Only the latest request's answer is applied, so a page still on its way when a day or
        // school is chosen does not mix into the new list.
        val requestId = ++listRequestId
        lifecycleScope.launch(Dispatchers.IO) {
            MiscApiClient.getEvents(
                startDate,
                endDate,
                schoolObj?.id,
                pageNumber,
                calendarEventsListener.onlyWhile { requestId == listRequestId }
            )
        }
    }

    /**
     * Counts are asked for in the signed-in user's time zone when there is one. Otherwise the
     * device zone is used.
     */
    internal fun getMonthEventCount() {
        var timeZone = AppUtils.getCurrentTimeZone(true)
        BaseActivity.activeUser?.let { timeZone = it.timezone!! }
        lifecycleScope.launch(Dispatchers.IO) {
            ClassEventClient.getSchoolEventCount(timeZone, startCountDate, eventCountListener)
        }
    }

    private var paginateCallbacks: Paginate.Callbacks = object : Paginate.Callbacks {
        // Does nothing when the activity reports no network, so Paginate may call it again later.
        override fun onLoadMore() {
            val activity = activity as BaseActivity?
            if (activity?.isNetworkAvailable == true) {
                // Example: totalPages 3 and currentPage 1 gives 3 <= 2, which is false, so page 2
                // is loaded. With currentPage 2 the check is 3 <= 3, so paging stops. A null meta
                // also stops paging.
                if (meta == null || meta!!.totalPages <= meta!!.currentPage + 1) {
                    hasLoadedAllItems = true
                    mPaginate?.setHasMoreDataToLoad(false)
                } else
                    getNextEvents(meta!!.currentPage + 1)
            }
        }

        override fun isLoading(): Boolean {
            return loadingInProgress
        }

        override fun hasLoadedAllItems(): Boolean {
            return hasLoadedAllItems
        }
    }


    private val onClickInterface = object : MoreOptionClick {
        override fun onClickItem(index: Int) {
            // Passes the tapped event to the host's callback, if newInstance supplied one.
            onCalendarItemClickInterface?.onSetVisibility(calenderEvent = eventDetailList[index])
        }

        // Rows without a file do nothing. Image files open their original URL directly, and any
        // other file type is opened through AppUtils.viewerUrl.
        override fun onClickMoreOption(index: Int) {
            if (eventDetailList[index].file == null) return
            val intent = Intent(activity, WebActivity::class.java)
            if (eventDetailList[index].file?.type != null && eventDetailList[index].file?.type?.contains(
                    "image"
                )!!
            ) {
                intent.putExtra("pageUrl", eventDetailList[index].file?.originalUrl())
            } else {
                intent.putExtra(
                    "pageUrl",
                    AppUtils.viewerUrl(eventDetailList[index].file?.originalUrl())
                )
            }
            intent.putExtra("pageName", eventDetailList[index].file?.name ?: null)
            startActivity(intent)
        }

        // The first tap on a field that has no translation fetches one. Each later tap only flips
        // between the original and the translated text, without another request.
        override fun onClickSeeTranslation(index: Int, isNotes: Boolean) {

            val event: CalendarEvent = eventDetailList[index]
            isNote = isNotes
            mIndex = index
            if (isNote) {
                if (event.notesTranslatedText == null && !event.isNotesTranslated
                ) {
                    getTranslatedText(eventDetailList[mIndex].notes)
                } else {
                    event.isNotesTranslated = !event.isNotesTranslated
                    classCalenderListAdapter?.notifyDataSetChanged()
                }
            } else {

                if (event.descriptionTranslatedText == null && !event.isDescriptionTranslated
                ) {
                    getTranslatedText(eventDetailList[mIndex].description)
                } else {
                    event.isDescriptionTranslated = !event.isDescriptionTranslated
                    classCalenderListAdapter?.notifyDataSetChanged()
                }

            }

        }
    }

    private val translateListener = object : IResponse<TranslationResponse, String> {
        // Stores the translated text on the requested field and switches that field to show it,
        // then redraws only that row.
        override fun onSuccess(result: TranslationResponse) {

            activity?.let {
                (it as BaseActivity).progressDialog.hide()

                val event: CalendarEvent = eventDetailList[mIndex]
                if (isNote) {
                    event.notesTranslatedText = result.translatedText
                    event.isNotesTranslated = true
                } else {
                    event.descriptionTranslatedText = result.translatedText
                    event.isDescriptionTranslated = true
                }
                classCalenderListAdapter?.notifyItemChanged(mIndex)
            }
        }

        // Shows the error text and closes the progress dialog opened by getTranslatedText. The row
        // is left unchanged, so the next tap tries the fetch again.
        override fun onFailure(error: String) {

            activity?.let {
                AppUtils.showError(it, error)
                (it as BaseActivity).progressDialog.hide()
            }
        }
    }

    private val calendarEventsListener: IResponse<CalendarEvents, String> =
        object : IResponse<CalendarEvents, String> {
            override fun onSuccess(result: CalendarEvents) {
                // Results are applied on the main thread, because they change the list and the
                // views.
                lifecycleScope.launch(Dispatchers.Main) {

                    // Refresh clears the list here, only once the new first page has arrived.
                    if (clear) {
                        eventDetailList.clear()
                        clear = false
                    }

                    for (calendarEvent in result.calendarEventsList) {
                        // Events whose id is already in the list are skipped, so pages that
                        // overlap do not add duplicate rows.
                        if (!eventDetailList.any { existing -> existing.id == calendarEvent.id }) {
                            // Events that began before the selected day are shifted onto it, keeping their duration
                            if (calendarEvent.startDate != null && calendarEvent.startDate!!.before(
                                    DateUtil.dateFromString(
                                        DateUtil.appendDummyTime(startDate, false)
                                    )
                                )
                            ) {
                                // Measures the event's span before startTime is rewritten, so
                                // endTime can be placed the same span after the new start.
                                val diffInMillis =
                                    EventUtils.getSchoolEventDateDifference(calendarEvent)

                                // startTime keeps everything from its eleventh character on, which
                                // is the part after a ten-character date, and puts startDate in
                                // front of it.
                                calendarEvent.startTime =
                                    startDate + calendarEvent.startTime?.substring(10)

                                calendarEvent.endTime = DateUtil.addMillisInDateString(
                                    calendarEvent.startTime, diffInMillis
                                )
                            }
                            eventDetailList.add(calendarEvent)
                        }
                    }
                    // Sorting after every page keeps the month headers correct, because isSection
                    // compares each row only with the one before it.
                    eventDetailList.sortBy { it.startDate }
                    meta = result.meta
                    // Example: currentPage 0 of totalPages 2 leaves paging on. currentPage 1 of 2
                    // turns it off.
                    if (meta!!.currentPage + 1 < meta!!.totalPages) {
                        hasLoadedAllItems = false
                    } else {
                        hasLoadedAllItems = true
                        mPaginate?.setHasMoreDataToLoad(false)
                    }
                    classCalenderListAdapter?.setData(ArrayList(), eventDetailList)
                    classCalenderListAdapter?.notifyDataSetChanged()
                    loadingInProgress = false
                    binding.swipeRefreshLayout?.isRefreshing = false
                    // Each applied page also refreshes the counts for the month in startCountDate.
                    getMonthEventCount()
                }
            }

            override fun onFailure(error: String) {
                activity?.run {
                    // A "401" error invalidates the signed-in user before the error is shown.
                    if (error == "401")
                        AppUtils.invalidateUser(this)
                    AppUtils.showError(this, error)
                }
                loadingInProgress = false
                (activity as MainActivity?)?.progressDialog?.hide()
                classCalenderListAdapter?.notifyDataSetChanged()
                binding.swipeRefreshLayout?.isRefreshing = false
            }
        }

    internal val eventCountListener: IResponse<EventCount, String> =
        object : IResponse<EventCount, String> {
            // Stores the counts and draws them on the calendar on the main thread, then closes the
            // progress dialog opened by the month or day actions.
            override fun onSuccess(result: EventCount) {
                lifecycleScope.launch(Dispatchers.Main) {
                    eventCount = result
                    markEventCounts()
                    (activity as MainActivity?)?.progressDialog?.hide()
                }
            }

            override fun onFailure(error: String) {
                lifecycleScope.launch(Dispatchers.Main) {
                    (activity as MainActivity?)?.progressDialog?.hide()
                    activity?.let { AppUtils.showError(it, error) }
                }
            }
        }

    private val eventCalendarListener = object : EventCalendarListener {
        override fun onDayLongClick(date: Date) {
        }

        // Starting from the tapped day replaces the whole list with a fresh page 0 and hides the
        // calendar so the list can be used again.
        override fun onDayClick(date: Date) {
            (activity as MainActivity?)?.progressDialog?.show()
            sectionItemDecoration?.resetDropDownIcon()
            startDate = DateUtil.getDateOnlyString(date)
            eventDetailList.clear()
            classCalenderListAdapter?.notifyDataSetChanged()
            getNextEvents(0)
            binding.eventCalender.visibility = View.GONE
        }

        // Moves the calendar one month forward and asks for that month's counts. onLeftButtonClick
        // does the same one month back.
        override fun onRightButtonClick() {
            (activity as MainActivity?)?.progressDialog?.show()
            ++monthOffset
            startCountDate =
                DateUtil.appendDummyTime(DateUtil.getFirstDayOfMonth(monthOffset), false)
            getMonthEventCount()
        }

        override fun onLeftButtonClick() {
            (activity as MainActivity?)?.progressDialog?.show()
            --monthOffset
            startCountDate =
                DateUtil.appendDummyTime(DateUtil.getFirstDayOfMonth(monthOffset), false)
            getMonthEventCount()
        }

        override fun onYearTextClick() {
            val pickerDialog = MonthYearPickerDialog().apply {
                setListener(dateFilterListener)
            }
            pickerDialog.show(fragmentManager!!, "MonthYearPickerDialog")
        }
    }

    val dateFilterListener =
        DatePickerDialog.OnDateSetListener { view, mYear, mMonth, mDayOfMonth ->
            year = mYear
            month = mMonth
            dayOfMonth = mDayOfMonth
            // The picker's months run from 1 to 12; monthOffset 1 is the current month.
            val now = Calendar.getInstance()
            // Example: choosing this year's March gives mMonth 3 against a Calendar.MONTH of 2, so
            // monthOffset is 1, the current month.
            monthOffset = (mYear - now.get(Calendar.YEAR)) * 12 + mMonth - now.get(Calendar.MONTH)

            startCountDate =
                if (mMonth < DOUBLE_DIGIT_MONTH) "$mYear-0$mMonth-01 00:00:00" else "$mYear-$mMonth-01 00:00:00"

            val cal = Calendar.getInstance()
            cal.set(mYear, mMonth, mDayOfMonth)
            binding.eventCalender.setDate(cal.time)
            (activity as MainActivity?)?.progressDialog?.show()
            // Only the counts are fetched here. The event list keeps its current startDate.
            getMonthEventCount()
        }

    private fun showSchoolView(school: School?) {
        // A null school leaves the current filter and its layout as they are.
        school ?: return
        binding.schoolLayout.visibility = View.VISIBLE
        // Setting schoolObj makes the next getNextEvents and onCalendarEvent use this school's id.
        schoolObj = school

        binding.schoolNameTv.text = school.name
        binding.schoolImageView.setImageDrawable(null)
        ImageUtil.loadImageWithOnLoadAndOnFail(
            requireContext(),
            binding.schoolImageView,
            school.thumbUrl,
            RequestOptions().placeholder(R.drawable.placeholder_marker),
            {binding.schoolImageView?.scaleType = ImageView.ScaleType.CENTER_CROP},
            {})
    }

    private fun setEmptyView() {
        binding.emptyView.emptyImageView.setImageDrawable(
            AppUtils.getDrawable(requireContext(), R.drawable.ic_date_light_grey)
        )
        binding.emptyView.emptySubtitle.text = getString(R.string.no_events)
        binding.emptyView.emptySpace.visibility = View.GONE
        binding.emptyView.emptyTitle.visibility = View.GONE
    }

    private fun setCalendarAdapter() {
        // Paginate is set up after the adapter is attached, because it wraps the RecyclerView's
        // adapter to add its loading row.
        classCalenderListAdapter = ClassCalendarAdapter(onClickInterface, false)
        val layoutManager1 = LinearLayoutManager(activity)
        binding.calendarRv.layoutManager = layoutManager1
        binding.calendarRv.itemAnimator = DefaultItemAnimator()
        binding.calendarRv.setEmptyView(binding.emptyView.root)
        binding.calendarRv.adapter = classCalenderListAdapter
        classCalenderListAdapter?.setData(ArrayList(), eventDetailList)
        // Paginate calls paginateCallbacks.onLoadMore as the list nears its end, unless isLoading
        // or hasLoadedAllItems returns true.
        mPaginate = Paginate.with(binding.calendarRv, paginateCallbacks)
            .addLoadingListItem(true).setLoadingListItemCreator(CustomLoadingListItemCreator())
            .build()
        setStickyHeader()
    }

    private fun showSchoolListDialog() {
        val schoolStringList: ArrayList<String?> = ArrayList()
        BaseActivity.schoolList.forEach { schoolStringList.add(it.name) }
        val builder = MaterialDialog.Builder(requireContext())
            .theme(Theme.LIGHT)
            .titleColor(accentColor)
            .contentColor(ContextCompat.getColor(requireContext(), android.R.color.black))
            .title(String.format(getString(R.string.select_school), AppTenantData.getSchoolLabel(true)))
            .items(schoolStringList)
            .itemsCallback { _, _, index, _ ->
                showSchoolView(BaseActivity.schoolList[index])
                eventDetailList.clear()
                classCalenderListAdapter?.notifyDataSetChanged()
                mPaginate?.setHasMoreDataToLoad(true)
                getNextEvents(0)
            }
        builder.show()
        shouldShowSchoolDialog = false
    }

    /**
     * If the school list has not loaded yet, it is requested and the dialog waits for
     * schoolListAvailable.
     */
    fun onClickFilter() {
        if (BaseActivity.schoolList.isNotEmpty())
            showSchoolListDialog()
        else {
            shouldShowSchoolDialog = true
            (activity as BaseActivity).progressDialog.show()
            (activity as BaseActivity).getSchoolList()
        }
    }

    /**
     * Days with a count of 1 or 2 get that many circles, and days with 3 or more get three. For
     * example, a count of 5 marks all three, while a count of 0 or a date that cannot be parsed
     * marks nothing.
     */
    internal fun markEventCounts() {
        if (eventCount == null || eventCount!!.countArray == null)
            return

        eventCount!!.countArray!!.forEach {
            val calendarDate: Date? =
                DateUtil.dateFromString(DateUtil.appendDummyTime(it.date, true), 1)
            if (calendarDate != null) {

                when (it.count) {
                    0 -> {
                    }
                    1 -> {
                        binding.eventCalender.markCircleImage1(calendarDate)
                    }
                    2 -> {
                        binding.eventCalender.markCircleImage1(calendarDate)
                        binding.eventCalender.markCircleImage2(calendarDate)
                    }
                    else -> {
                        binding.eventCalender.markCircleImage1(calendarDate)
                        binding.eventCalender.markCircleImage2(calendarDate)
                        binding.eventCalender.markCircleImage3(calendarDate)
                    }
                }
            }
        }
    }

    /**
     * Called by the base class when the school list arrives. The dialog opens only if
     * onClickFilter was waiting for it.
     */
    override fun schoolListAvailable() {
        if (shouldShowSchoolDialog) {
            showSchoolListDialog()
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.clearBtn -> {
                // Drops the school filter and reloads from page 0 with paging turned back on, the
                // same way a school choice does.
                schoolObj = null
                binding.schoolLayout.visibility = View.GONE
                eventDetailList.clear()
                classCalenderListAdapter?.notifyDataSetChanged()
                mPaginate?.setHasMoreDataToLoad(true)
                getNextEvents(0)
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCalendarEvent(event: CalendarUpdateEvent) {
        // Updates are applied only when no school is selected, or when the event belongs to the
        // selected school.
        if ((schoolObj == null || schoolObj!!.id == event.calendarEvent.schoolId)) {
            val calendarEventIndex =
                eventDetailList.indexOfFirst { calenderEvent -> calenderEvent.id == event.calendarEvent.id }

            if (event.type == CalendarUpdateEventType.ADD_UPDATE.type) {
                if (calendarEventIndex != -1) {
                    // An updated event keeps its row's expanded state. The old copy is removed so
                    // the event is not listed twice.
                    event.calendarEvent.isExpended =
                        eventDetailList[calendarEventIndex].isExpended
                    eventDetailList.removeAt(calendarEventIndex)
                }

                // Keep the list ordered by start date
                val insertIndex =
                    eventDetailList.indexOfFirst { it.startDate?.after(event.calendarEvent.startDate) == true }
                // The event goes before the first event that starts later, or at the end if none
                // does. Example: with starts 1, 3, 5, an event starting at 4 goes in at index 2.
                if (insertIndex != -1)
                    eventDetailList.add(insertIndex, event.calendarEvent)
                else
                    eventDetailList.add(event.calendarEvent)
                classCalenderListAdapter?.notifyDataSetChanged()

            } else if (event.type == CalendarUpdateEventType.DELETE.type && calendarEventIndex != -1) {
                eventDetailList.removeAt(calendarEventIndex)
                classCalenderListAdapter?.notifyItemRemoved(calendarEventIndex)
            }
        }
    }

    /**
     * Translates from the language stored for the chosen field into the device's display language.
     * A null text shows no dialog and sends no request.
     */
    private fun getTranslatedText(text: String?) {
        if (text == null) return
        (activity as BaseActivity).progressDialog.show()
        var language: String? =
            if (isNote) eventDetailList[mIndex].language else eventDetailList[mIndex].descriptionLanguage
        TranslationApiClient.getTranslatedText(
            null,
            text!!,
            language,
            LocaleUtil.getDeviceDisplayLanguage(),
            translateListener
        )
    }

    private fun setStickyHeader() {
        sectionItemDecoration = RecyclerSectionItemDecoration(
            binding.calendarRv,
            resources.getDimensionPixelSize(R.dimen.margin_largest_small),
            true,
            true,
            object : RecyclerSectionItemDecoration.SectionCallback {
                // A header is drawn at row 0 and wherever a row's month differs from the row
                // before it, which relies on the list being sorted by startDate.
                override fun isSection(position: Int): Boolean {
                    if (eventDetailList.isEmpty() || position >= eventDetailList.size)
                        return false

                    return position == 0 || DateUtil.getMonthString(eventDetailList[position - 1].startDate) != DateUtil.getMonthString(
                        eventDetailList[position].startDate
                    )
                }

                // Gives an empty header for positions outside the list, such as Paginate's loading
                // row.
                override fun getSectionHeader(position: Int): String {
                    if (eventDetailList.isNotEmpty() && position < eventDetailList.size)
                        return DateUtil.getMonthFullNameString(eventDetailList[position].startDate).orEmpty()

                    return ""
                }

                // Tapping a month header shows or hides the month calendar.
                override fun onHeaderClick(month: String?) {
                    if (binding.eventCalender.visibility == View.GONE)
                        binding.eventCalender.visibility = View.VISIBLE
                    else binding.eventCalender.visibility = View.GONE
                }

                // The filter control in the header opens the dialog straight away, without the
                // loaded-list check that onClickFilter does.
                override fun onFilterClick() {
                    showSchoolListDialog()
                }
            })
        binding.calendarRv.addItemDecoration(sectionItemDecoration!!)
    }

    companion object {
        fun newInstance(onCalendarItemClickInterface: OnCalendarItemClickInterface) =
            CalendarFragment().apply { this.onCalendarItemClickInterface = onCalendarItemClickInterface }
    }
}
