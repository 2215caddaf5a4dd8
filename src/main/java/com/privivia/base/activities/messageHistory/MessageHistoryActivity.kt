/*
 * Shows one user's message history as a paged list grouped under day headers. The list can be
 * narrowed by month, by a calendar date range, by sent or received status and by a search query.
 * Each narrowing step clears msgDataHistory and asks MessageApiClient for page 1, which bumps
 * requestGeneration; the paginator then asks for further pages through onLoadMore. msgListener
 * appends each page, re-sorts all rows, and addHeaders rebuilds msgDataHistoryHeaders, the list
 * that both the adapter and the header decoration index into. startDate, endDate, status and
 * mQuery are shared state read by every request, so each handler sets them before calling
 * getMsgHistoryData.
 */
package com.privivia.base.activities.messageHistory

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.DatePicker

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager

import com.privivia.base.R
import com.privivia.base.adapters.MessageHistoryAdapter
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.chatApis.MessageApiClient
import com.privivia.base.chatModels.ErrorModel
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.customViews.HeaderItemDecorationKt
import com.privivia.base.customViews.RecyclerSectionItemDecoration
import com.privivia.base.databinding.ActivityMessageHistoryBinding
import com.privivia.base.databinding.BottomSheetDateBinding
import com.privivia.base.databinding.BottomSheetMsgStatusBinding
import com.privivia.base.enums.MsgHistoryFilterType
import com.privivia.base.extensions.hideView
import com.privivia.base.extensions.showView
import com.privivia.base.extensions.showViewIf
import com.privivia.base.fragments.MonthYearPickerDialog
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.onlyWhile
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.User
import com.privivia.base.models.messagehistory.MessageHistoryData
import com.privivia.base.models.messagehistory.MessageHistoryResponse
import com.privivia.base.utils.AppSharedPreference
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.DateUtil.appendDummyTime
import com.privivia.base.utils.DateUtil.dateFromString
import com.privivia.base.utils.DateUtil.getDateAndTimeString
import com.privivia.base.utils.DateUtil.getDayMonthYearHiphenString
import com.privivia.base.utils.DateUtil.getLastDateOfMonthInString
import com.privivia.base.utils.DateUtil.getLastDayOfNextMonth
import com.privivia.base.utils.DateUtil.getMonthDayString
import com.privivia.base.utils.DateUtil.getNextDate
import com.privivia.base.utils.DateUtil.stringFromDate
import com.privivia.base.utils.DateUtil.updateDefaultTimezone
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.paginate.Paginate
import com.wisnu.datetimerangepickerandroid.CalendarPickerView

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class MessageHistoryActivity : BaseActivity(), View.OnClickListener,
    DatePickerDialog.OnDateSetListener {

    /**
     * Read from the intent extras, passed to the adapter, and its id is sent with every request;
     * it stays null when the activity starts without extras.
     */
    private var user: User? = null
    private var sectionItemDecoration: RecyclerSectionItemDecoration? = null
    private var msgHistoryAdapter: MessageHistoryAdapter? = null

    private lateinit var binding: ActivityMessageHistoryBinding
    private lateinit var dateBottomSheet: BottomSheetDialog
    private lateinit var filterStatusBottomSheet: BottomSheetDialog
    private lateinit var dateSheetView: BottomSheetDateBinding
    private lateinit var filterStatusSheetView: BottomSheetMsgStatusBinding

    /**
     * False means the next calendar tap sets the start of the range, and true means it sets the
     * end.
     */
    private var isStartDatedSelected = false
    /**
     * Display labels built from picked dates: range taps give month, day and year, while the month
     * picker gives month and year only.
     */
    private var sDate: String? = null
    private var eDate: String? = null
    private var year: Int? = null
    private var month: Int? = null
    private var dayOfMonth: Int? = null
    /**
     * The pending range endpoints with times attached; Done accepts the range only when both are
     * non-null.
     */
    private var startRDate: String? = null
    private var endRDate: String? = null
    /**
     * Months below this value get a leading zero in onDateSet.
     */
    private var DOUBLE_DIGIT_MONTH = 10

    /**
     * Every row fetched for the current request across all its pages. msgDataHistoryHeaders is the
     * same rows with header rows interleaved, and it is what the adapter shows.
     */
    private var msgDataHistory = ArrayList<MessageHistoryData?>()
    private var msgDataHistoryHeaders = ArrayList<MessageHistoryData>()
    /**
     * The last page received and the page count from the server; onLoadMore compares them to
     * decide whether another page exists.
     */
    private var currentPage: Int = 1
    private var totalPages: Int? = 1
    private var loadingInProgress: Boolean? = false
    /**
     * Starts true so the paginator asks for nothing before the first page arrives; each successful
     * reply sets it back to false.
     */
    private var hasLoadedAllItems: Boolean? = true
    /**
     * Date bounds sent with every request, set first to the current month in onCreate, then by
     * calendar taps or the month picker.
     */
    private var startDate: String = ""
    private var endDate: String = ""
    private var monthOffset: Int = 1
    private var mPaginate: Paginate? = null
    private var mQuery: String = ""
    /**
     * Counts page-1 requests; a reply is delivered only while its captured count still equals this
     * value.
     */
    private var requestGeneration = 0
    /**
     * Bounds in effect when the calendar was opened, so cancelling can restore them.
     */
    private var confirmedStartDate: String = ""
    private var confirmedEndDate: String = ""
    /**
     * filter is only the label stamped on header rows, and status is the value sent to the API;
     * both start at ALL.filter.
     */
    private var filter: String = MsgHistoryFilterType.ALL.filter
    private var status: String = MsgHistoryFilterType.ALL.filter

    private val paginateCallbacks: Paginate.Callbacks = object : Paginate.Callbacks {
        override fun onLoadMore() {
            // Example: with currentPage 2 and totalPages 3 this fetches page 3; after that, 3 > 3
            // is false and the else branch stops paging.
            if (isNetworkAvailable && totalPages != null && totalPages!! > currentPage) {
                loadingInProgress = true
                getMsgHistoryData(currentPage + 1)
            } else {
                // A null totalPages or a lost connection also lands here, and the paginator stops
                // asking for more.
                hasLoadedAllItems = true
                mPaginate?.setHasMoreDataToLoad(false)
            }
        }

        override fun isLoading(): Boolean {
            return loadingInProgress!!
        }

        override fun hasLoadedAllItems(): Boolean {
            return hasLoadedAllItems!!
        }
    }

    private val listItemClickListener: OnItemClickInterface = object : OnItemClickInterface {
        override fun onClickItem(index: Int) {
        }
    }
    private val onHeaderItemClickListener: OnItemClickInterface = object : OnItemClickInterface {
        override fun onClickItem(index: Int) {
            // Tapping a day header is the only way the status sheet is opened.
            filterStatusBottomSheet.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMessageHistoryBinding.inflate(layoutInflater)
        setLayout(
            layoutView = binding.root,
            toolbar = binding.toolbarContainer.toolbar,
            homeEnabled = true
        )

        setActivityTitle(getString(R.string.message_history))

        if (intent.extras != null) {
            val extras = intent.extras
            // A missing key leaves user null, while a value of another type makes the cast throw.
            val userObject = extras?.get("userObject")
            user = userObject as User?
        }

        // DateUtil's timezone comes from the stored user's timezone before any date below is
        // computed.
        DateUtil.setUserTimeZone(
            TimeZone.getTimeZone(
                AppSharedPreference.getUser(
                    this
                )?.timezone
            )
        )
        updateDefaultTimezone()
        // The initial range is the current month's first and last dates, computed after the
        // timezone steps above.
        startDate = DateUtil.getFirstDateOfMonthInString(0, true)
        endDate = getLastDateOfMonthInString(0, true)

        // Order matters: setViews creates the lateinit sheet bindings that setListeners reads, and
        // setAdapter builds the paginator before the first fetch.
        setViews()
        setAdapter()
        setListeners()
        getMsgHistoryData(currentPage)
    }

    private fun setViews() {
        binding.apply {

            // The search bar stays hidden until the toolbar search button toggles it.
            svMsgHistory.hideView()
            toolbarContainer.filterBtn.showView()
            toolbarContainer.searchBtn.showView()

            setCalender()

            dateBottomSheet = BottomSheetDialog(this@MessageHistoryActivity)
            dateSheetView = BottomSheetDateBinding.inflate(layoutInflater)
            dateBottomSheet.setContentView(dateSheetView.root)

            filterStatusBottomSheet = BottomSheetDialog(this@MessageHistoryActivity)
            filterStatusSheetView = BottomSheetMsgStatusBinding.inflate(layoutInflater)
            filterStatusBottomSheet.setContentView(filterStatusSheetView.root)

        }
    }

    private fun setCalender() {
        val today: Date
        val todayCalendar: Calendar = Calendar.getInstance()
        today = todayCalendar.time
        // Tomorrow is found by turning today into a string and back through DateUtil; it becomes
        // the calendar's upper bound.
        val tomorrow = getNextDate(1, stringFromDate(todayCalendar.time))
        todayCalendar.time = dateFromString(tomorrow)

        binding.apply {
            // Selectable dates run from buildMinimumDate to tomorrow in range mode, with today
            // preselected and scrolled into view.
            calendarView.init(buildMinimumDate(), todayCalendar.time)
                .inMode(CalendarPickerView.SelectionMode.RANGE)
                .withSelectedDate(today)
            calendarView.scrollToDate(today)
            calendarView.selectDate(today, true)
            calendarView.setOnDateSelectedListener(object :
                CalendarPickerView.OnDateSelectedListener {
                override fun onDateSelected(date: Date?) {
                    date?.let {
                        if (!isStartDatedSelected) {
                            // A first tap clears the old end, so Done needs a fresh second tap
                            // before it accepts the range.
                            endRDate = null
                            startRDate = appendDummyTime(
                                getDateAndTimeString(date).substring(0, 10),
                                false
                            )
                            // The first 10 characters of the date string become the start bound
                            // sent to the API.
                            startDate = getDateAndTimeString(date).substring(0, 10)
                            val c = Calendar.getInstance()
                            c.time = dateFromString(startRDate)
                            // Date.toString() starts with "EEE MMM dd"; characters 4..10 are the
                            // month abbreviation and day, and the year is appended.
                            val sDateStr = c.time.toString()
                            val sDateStr2 = sDateStr.substring(4, 11)
                            val calendarYear = c.get(Calendar.YEAR)
                            sDate = "$sDateStr2 $calendarYear"
                            // Keeps the first 11 characters, the date and its separator, and sets
                            // the time to midnight; a shorter string would make substring throw.
                            startRDate = startRDate?.substring(0, 11)
                            startRDate += "00:00:00"
                            isStartDatedSelected = true
                        } else {
                            // Second tap: the same steps build the end of the range.
                            endRDate = appendDummyTime(
                                getDateAndTimeString(date).substring(0, 10),
                                true
                            )
                            endDate = getDateAndTimeString(date).substring(0, 10)
                            val c = Calendar.getInstance()
                            c.time = dateFromString(endRDate)
                            val sDateStr = c.time.toString()
                            val sDateStr2 = sDateStr.substring(4, 11)
                            val calendarYear = c.get(Calendar.YEAR)
                            eDate = "$sDateStr2 $calendarYear"
                            endRDate = endRDate?.substring(0, 11)
                            // The end time is the last second of the day, so the whole end day
                            // falls inside the range.
                            endRDate += "23:59:59"
                            isStartDatedSelected = false
                        }
                    }
                }

                override fun onDateUnselected(date: Date?) {
                    // Any unselect returns to first-tap state, so the next tap starts a new range.
                    isStartDatedSelected = false
                }
            })
            calendarView.setOnDateResolvedListener(object :
                CalendarPickerView.OnDateResolvedListener {
                override fun onMaxDateResolved(date: Date?) {
                }

                override fun onMinDateResolved(date: Date?) {
                }
            })
        }
    }

    private fun setListeners() {
        binding.apply {

            toolbarContainer.searchBtn.setOnClickListener(this@MessageHistoryActivity)
            toolbarContainer.filterBtn.setOnClickListener(this@MessageHistoryActivity)

            tvCalendarDone.setOnClickListener(this@MessageHistoryActivity)
            tvCalendarCancel.setOnClickListener(this@MessageHistoryActivity)

            dateSheetView.tvMonth.setOnClickListener(this@MessageHistoryActivity)
            dateSheetView.tvDateRange.setOnClickListener(this@MessageHistoryActivity)
            dateSheetView.tvDateCancel.setOnClickListener(this@MessageHistoryActivity)

            filterStatusSheetView.tvAll.setOnClickListener(this@MessageHistoryActivity)
            filterStatusSheetView.tvSent.setOnClickListener(this@MessageHistoryActivity)
            filterStatusSheetView.tvReceived.setOnClickListener(this@MessageHistoryActivity)
            filterStatusSheetView.tvCancel.setOnClickListener(this@MessageHistoryActivity)

            svMsgHistory.setOnQueryTextListener(object :
                SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    query?.let {
                        // A submitted query replaces the old one, drops all rows and reloads from
                        // page 1.
                        mQuery = it
                        msgDataHistory.clear()
                        getMsgHistoryData(1)
                    }
                    return true
                }

                override fun onQueryTextChange(query: String?): Boolean {
                    // Only clearing the text reloads; typing alone does not search until the query
                    // is submitted.
                    if (query.isNullOrEmpty()) {
                        mQuery = ""
                        msgDataHistory.clear()
                        getMsgHistoryData(1)
                    }
                    return true
                }

            })


        }
    }

    private fun setAdapter() {
        msgHistoryAdapter = MessageHistoryAdapter(listItemClickListener, user)

        binding.apply {
            rvMsgHistory.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = msgHistoryAdapter
            }

            // The paginator appends a loading row made by CustomLoadingListItemCreator and drives
            // paging through paginateCallbacks.
            mPaginate = Paginate.with(rvMsgHistory, paginateCallbacks)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(CustomLoadingListItemCreator())
                .build()

            rvMsgHistory.apply {
                // The decoration decides which positions are headers by reading the same list the
                // adapter shows, so positions must line up; it reports no header while that list
                // is empty.
                addItemDecoration(
                    HeaderItemDecorationKt(rvMsgHistory, true, onHeaderItemClickListener, { i ->
                        if (msgDataHistoryHeaders.isNotEmpty())
                            msgDataHistoryHeaders[i]!!.isHeader
                        else false
                    })
                )

            }
        }

    }

    /**
     * The parameter shadows the filter field of the same name, which only labels headers. Calls
     * that omit it send the status last chosen.
     */
    private fun getMsgHistoryData(
        pageNumber: Int,
        filter: String = status
    ) {
        // Stored so later pages and reloads that omit the argument reuse the same status.
        status = filter
        // Only page 1 starts a new generation; later pages share the current one, so their replies
        // still pass.
        if (pageNumber == 1) requestGeneration++
        val generation = requestGeneration
        // The non-null assertion throws if there is no active user or no API token.
        MessageApiClient.getMessagesHistory(
            activeUser?.apiToken!!,
            user?.id,
            startDate,
            endDate,
            filter,
            pageNumber,
            mQuery,
            listenerFor(generation)
        )

    }

    /**
     * Example: a page-1 request captures generation 4; if another page-1 request bumps it to 5
     * first, the reply for 4 no longer meets the predicate.
     */
    private fun listenerFor(generation: Int): IResponse<MessageHistoryResponse, ErrorModel> =
        msgListener.onlyWhile { generation == requestGeneration }

    private val msgListener = object : IResponse<MessageHistoryResponse, ErrorModel> {

        override fun onSuccess(result: MessageHistoryResponse) {
            progressDialog.hide()
            loadingInProgress = false
            // The page that came and the number of pages there are, which the paginator reads.
            currentPage = result.currentPage ?: currentPage
            // A null lastPage ends paging at the next onLoadMore call.
            totalPages = result.lastPage

            result.messageHistoryData?.let {
                // Pages are appended and never cleared here; every caller clears msgDataHistory
                // before asking for page 1.
                msgDataHistory.addAll(it)
            }

            // Lets the paginator call onLoadMore again, and onLoadMore then decides whether
            // another page exists.
            hasLoadedAllItems = false
            if (msgDataHistory.size > 1)
                // Newest first by createdAtDate; rows with a null date compare as smallest and so
                // sort last.
                msgDataHistory.sortByDescending { input -> input?.createdAtDate }

            // Headers are rebuilt from all fetched rows, and cleared when there are none. This
            // guard also keeps addHeaders from reading index 0 of an empty list.
            if (msgDataHistory.isNotEmpty())
                addHeaders()
            else
                msgDataHistoryHeaders.clear()
            msgHistoryAdapter?.setData(msgDataHistoryHeaders)
        }

        override fun onFailure(error: ErrorModel) {
            progressDialog.hide()
            loadingInProgress = false
            // The rows stay as they were, and loadingInProgress is false, so the paginator may ask
            // again.
            AppUtils.showError(this@MessageHistoryActivity, error.errorString)
        }
    }

    /**
     * Rebuilds the shown list from scratch. Example: if rows A and B give the same
     * getMonthDayString and C gives another, the result is header(A), A, B, header(C), C.
     */
    private fun addHeaders() {
        msgDataHistoryHeaders.clear()
        addRow(
            MessageHistoryData(
                messageText = getDayMonthYearHiphenString(msgDataHistory[0]?.startDate),
                isHeader = true,
                headerFilter = filter
            )
        )
        // The first row always follows the first header.
        addRow(msgDataHistory[0]!!)

        for (index in 1 until msgDataHistory.size) {
            val prev = msgDataHistory[index - 1]
            val curr = msgDataHistory[index]

            // A new header starts whenever the day string of startDate changes between
            // neighbouring rows in sorted order.
            if (getMonthDayString(prev?.startDate)
                != getMonthDayString(
                    curr?.startDate
                )
            ) {
                addRow(
                    MessageHistoryData(
                        messageText = getDayMonthYearHiphenString(msgDataHistory[index]?.startDate),
                        isHeader = true,
                        headerFilter = filter
                    )
                )
                addRow(curr!!)
            } else {
                addRow(curr!!)
            }
        }


    }

    private fun addRow(messageDataHistoryData: MessageHistoryData) {
        msgDataHistoryHeaders.add(
            messageDataHistoryData
        )
    }

    override fun onClick(v: View?) {
        binding.apply {
            when (v) {
                toolbarContainer.searchBtn -> {
                    // Toggles the search bar and forgets the query, reloading if one was applied.
                    svMsgHistory.showViewIf(svMsgHistory.visibility != View.VISIBLE)
                    if (mQuery.isNotEmpty()) {
                        mQuery = ""
                        msgDataHistory.clear()
                        getMsgHistoryData(1)
                    }
                }

                toolbarContainer.filterBtn -> {
                    // The filter button opens the date sheet; the status sheet is opened from a
                    // header tap instead.
                    dateBottomSheet.show()
                }

                dateSheetView.tvMonth -> {
                    dateBottomSheet.dismiss()
                    val dialog = MonthYearPickerDialog()
                    // The picker reports the chosen month back through onDateSet.
                    dialog.setListener(this@MessageHistoryActivity)
                    dialog.show(supportFragmentManager, "MonthYearPickerDialog")

                }

                dateSheetView.tvDateRange -> {
                    dateBottomSheet.dismiss()
                    // Snapshot taken on opening, because calendar taps change startDate and
                    // endDate right away.
                    confirmedStartDate = startDate
                    confirmedEndDate = endDate
                    calendarViewContainer.showView()
                }

                dateSheetView.tvDateCancel -> {
                    dateBottomSheet.dismiss()
                }

                // Drops the pending range. startDate and endDate set by taps are restored to
                // the values in effect when the calendar opened.
                tvCalendarCancel -> {
                    startRDate = null
                    endRDate = null
                    startDate = confirmedStartDate
                    endDate = confirmedEndDate
                    binding.calendarViewContainer.visibility = View.GONE
                }

                tvCalendarDone -> {
                    // Example: after only one tap endRDate is null, so an error is shown and the
                    // calendar stays open.
                    if (startRDate != null && endRDate != null) {
                        progressDialog.show()

                        msgDataHistory.clear()
                        msgHistoryAdapter?.notifyDataSetChanged()

                        calendarViewContainer.hideView()
                        // The request sends startDate and endDate set by the taps; startRDate and
                        // endRDate are not sent.
                        getMsgHistoryData(1)
                    } else {
                        AppUtils.showError(
                            this@MessageHistoryActivity,
                            getString(R.string.select_start_end_date)
                        )
                    }

                }

                filterStatusSheetView.tvAll -> {
                    filterStatusBottomSheet.hide()

                    progressDialog.show()
                    msgDataHistory.clear()
                    msgHistoryAdapter?.notifyDataSetChanged()

                    // The label is set before the request so headers built from the reply carry
                    // it.
                    filter = getString(R.string.all).uppercase()
                    // The enum value passed here is stored into status by getMsgHistoryData, so
                    // later pages keep it.
                    getMsgHistoryData(1, MsgHistoryFilterType.ALL.filter)
                }

                filterStatusSheetView.tvSent -> {
                    filterStatusBottomSheet.hide()

                    progressDialog.show()
                    msgDataHistory.clear()
                    msgHistoryAdapter?.notifyDataSetChanged()

                    filter = getString(R.string.sent).uppercase()
                    getMsgHistoryData(1, MsgHistoryFilterType.SENT.filter)
                }

                filterStatusSheetView.tvReceived -> {
                    filterStatusBottomSheet.hide()

                    progressDialog.show()
                    msgDataHistory.clear()
                    msgHistoryAdapter?.notifyDataSetChanged()

                    filter = getString(R.string.received_status).uppercase()
                    getMsgHistoryData(1, MsgHistoryFilterType.RECEIVED.filter)
                }

                filterStatusSheetView.tvCancel -> {
                    filterStatusBottomSheet.hide()
                }
            }
        }

    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        this.year = year
        this.month = month
        this.dayOfMonth = dayOfMonth

        // Example: year 2024 and month 3 give "2024-03-01", and month 11 gives "2024-11-01".
        startDate = if (month < DOUBLE_DIGIT_MONTH)
            "$year-" + "0" + "$month-01"
        else "$year-$month-01"

        val c = Calendar.getInstance()
        c.set(year, month, dayOfMonth)
        val sDateStr = c.time.toString()
        // Characters 4 to 6 of Date.toString() are the month abbreviation, so the label is month
        // and year only.
        val sDateStr2 = sDateStr.substring(4, 7)
        val calendarYear = c.get(Calendar.YEAR)
        sDate = "$sDateStr2 $calendarYear"

        // The end bound is the first 10 characters of what getLastDayOfNextMonth returns for
        // startDate with a time appended.
        endDate =
            getLastDayOfNextMonth(DateUtil.appendDummyTime(startDate, false))
                .substring(0, 10)

        progressDialog.show()
        msgDataHistory.clear()
        msgHistoryAdapter?.notifyDataSetChanged()

        getMsgHistoryData(1)
    }

    private fun buildMinimumDate(): Date {
        val minCal: Calendar = Calendar.getInstance()
        // January 1, 2017, keeping the current time of day, is the earliest date the calendar
        // offers.
        minCal[Calendar.DAY_OF_YEAR] = 1
        minCal[Calendar.YEAR] = 2017
        return minCal.time
    }
}
