/*
 * Shows a user's message history for a date range as a paged, searchable list, grouped under date
 * header rows. onCreate sets the current-month range, wires the views and requests page 1 through
 * MessageApiClient. msgListener appends each page to msgDataHistory, sorts it newest first and
 * rebuilds msgDataHistoryHeaders, which is the list the adapter displays. Paginate loads further
 * pages through paginateCallbacks, which reads loadingInProgress, hasLoadedAllItems and the page
 * counters that the listener updates. Submitting or clearing a search restarts from page 1.
 */
package com.privivia.base.activities.messageHistory

import android.os.Bundle
import android.util.Log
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
import com.privivia.base.enums.MsgHistoryFilterType
import com.privivia.base.extensions.hideView
import com.privivia.base.extensions.showView
import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.User
import com.privivia.base.models.messagehistory.MessageHistoryData
import com.privivia.base.models.messagehistory.MessageHistoryResponse
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil
import com.paginate.Paginate

class MessageHistoryWithSearchActivity : BaseActivity() {
    private lateinit var binding: ActivityMessageHistoryBinding
    private lateinit var msgHistoryAdapter: MessageHistoryAdapter
    private var mPaginate: Paginate? = null
    private var loadingInProgress = false
    private var sectionItemDecoration: RecyclerSectionItemDecoration? = null
    private var user: User? = null
    /**
     * Raw rows from every page loaded for the current query, without header rows; cleared whenever
     * page 1 is requested.
     */
    private val msgDataHistory = ArrayList<MessageHistoryData>()
    /**
     * Display list handed to the adapter: msgDataHistory with a header row inserted before each
     * new day, rebuilt after every successful response.
     */
    private val msgDataHistoryHeaders = ArrayList<MessageHistoryData>()
    /**
     * Both counters start at 1, so onLoadMore requests nothing until a response sets totalPages
     * higher.
     */
    private var currentPage: Int? = 1
    private var totalPages: Int? = currentPage
    /**
     * Starts true so Paginate, built in setAdapter, asks for no more pages before the first one
     * arrives; every successful response sets it false again.
     */
    private var hasLoadedAllItems: Boolean = true
    private var startDate: String = ""
    private var endDate: String = ""
    private var monthOffset = 1
    /**
     * Query of the last request, reused by onLoadMore so that later pages stay within the same
     * search.
     */
    private var searchQuery: String? = ""

    private val paginateCallbacks: Paginate.Callbacks = object : Paginate.Callbacks {
        override fun isLoading(): Boolean {
            return loadingInProgress
        }

        override fun hasLoadedAllItems(): Boolean {
            return hasLoadedAllItems
        }

        override fun onLoadMore() {
            // Requests the next page only while totalPages exceeds currentPage; for example,
            // currentPage 1 and totalPages 2 requests page 2, but totalPages 1 stops. Offline also
            // stops.
            if (isNetworkAvailable && currentPage != null && totalPages != null && totalPages!! > currentPage!!) {
                loadingInProgress = true
                getMsgHistoryData(currentPage!! + 1, query = searchQuery)
            } else {
                hasLoadedAllItems = true
                mPaginate?.setHasMoreDataToLoad(false)
            }
        }
    }
    private val listItemClickListener = ListItemClickListener()
    private val onHeaderItemClickListener = OnHeaderItemClickListener()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMessageHistoryBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)
        setActivityTitle(getString(R.string.message_history))
        val extras = intent.extras
        if (extras != null) {
            user = extras["userObject"] as User?
        }
        // Offset 0 is passed to DateUtil for both ends of the range, and nothing in this class
        // reassigns startDate or endDate afterwards.
        startDate = DateUtil.getFirstDateOfMonthInString(0, true)
        endDate = DateUtil.getLastDateOfMonthInString(0, true)
        // The adapter must exist before the request, because msgListener writes to the lateinit
        // msgHistoryAdapter.
        setViews()
        setAdapter()
        setListeners()
        getMsgHistoryData(1)
    }

    private fun setListeners() {
        binding.svMsgHistory.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // A submitted query restarts at page 1, and getMsgHistoryData stores it in searchQuery
            // for later pages; a null query is ignored.
            override fun onQueryTextSubmit(mQuery: String?): Boolean {
                mQuery?.let {
                    getMsgHistoryData(1, query = it)
                }
                return true
            }

            override fun onQueryTextChange(mQuery: String?): Boolean {
                // Clearing the text reloads page 1 with the default empty query, which also resets
                // searchQuery.
                if (mQuery.isNullOrEmpty()) getMsgHistoryData(1)
                return true
            }
        })
    }

    private fun setViews() {
        binding.toolbarContainer.apply {
            binding.toolbarContainer.filterBtn.showView()
            binding.toolbarContainer.searchBtn.hideView()
        }
    }

    private fun setAdapter() {
        msgHistoryAdapter =
            MessageHistoryAdapter(listItemClickListener, user)
        binding.rvMsgHistory.apply {
            layoutManager = LinearLayoutManager(this@MessageHistoryWithSearchActivity)
            adapter = msgHistoryAdapter
            // Paginate watches the list's scrolling and calls paginateCallbacks, showing
            // CustomLoadingListItemCreator's row while isLoading returns true.
            mPaginate =
                Paginate.with(this, paginateCallbacks).addLoadingListItem(true)
                    .setLoadingListItemCreator(CustomLoadingListItemCreator()).build()
            // The lambda indexes msgDataHistoryHeaders, the same list the adapter holds, so
            // positions match adapter rows; an empty list yields no headers.
            addItemDecoration(
                HeaderItemDecorationKt(
                    this,
                    true,
                    onHeaderItemClickListener
                ) { position ->
                    if (msgDataHistoryHeaders.isNotEmpty()) msgDataHistoryHeaders[position].isHeader else false
                }
            )
        }
    }

    private fun getMsgHistoryData(
        pageNumber: Int,
        filter: String? = MsgHistoryFilterType.ALL.filter,
        query: String? = ""
    ) {
        // Clearing here, before the response arrives, makes a new search or reset replace the
        // accumulated rows instead of extending them.
        if (pageNumber == 1) msgDataHistory.clear()
        searchQuery = query
        // The !! on the token throws if there is no active user or token; filter defaults to ALL,
        // and the response goes to msgListener.
        MessageApiClient.getMessagesHistory(
            activeUser?.apiToken!!,
            user?.id,
            startDate,
            endDate,
            filter,
            pageNumber,
            query,
            msgListener
        )
    }

    private val msgListener = object : IResponse<MessageHistoryResponse, ErrorModel> {
        override fun onSuccess(result: MessageHistoryResponse) {
            progressDialog.hide()
            loadingInProgress = false
            // A missing currentPage keeps the previous value; a null lastPage makes onLoadMore
            // stop, because it needs a non-null totalPages.
            currentPage = result.currentPage ?: currentPage
            totalPages = result.lastPage
            // Setting this false lets Paginate call onLoadMore again, which then decides from the
            // page counters whether more pages exist.
            hasLoadedAllItems = false
            result.messageHistoryData?.let {
                msgDataHistory.addAll(it)
            }
            // The whole accumulated list is re-sorted after each page, so rows from a later page
            // can land between earlier ones.
            if (msgDataHistory.size > 1) msgDataHistory.sortByDescending { it.createdAtDate } // sorting data by the latest data
            if (msgDataHistory.isNotEmpty()) addHeaders() else msgDataHistoryHeaders.clear()
            msgHistoryAdapter.setData(msgDataHistoryHeaders)
        }

        override fun onFailure(error: ErrorModel) {
            AppUtils.showError(
                this@MessageHistoryWithSearchActivity,
                error.errorString
            )
            progressDialog.hide()
            // Resetting the flag lets Paginate request again; hasLoadedAllItems and the page
            // counters keep their values.
            loadingInProgress = false
        }
    }

    /**
     * Rebuilds the display list by walking the sorted rows and inserting a header whenever a row's
     * month-day string of startDate differs from the previous row's. It requires a non-empty
     * msgDataHistory because it reads index 0. For example, rows dated A, A, B give header A, row,
     * row, header B, row. Only neighbours are compared, so a day that reappears after another day
     * gets a second header.
     */
    private fun addHeaders() {
        msgDataHistoryHeaders.clear()
        addRow(
            MessageHistoryData(
                messageText = DateUtil.getDayMonthYearHiphenString(
                    msgDataHistory[0].startDate
                ),
                isHeader = true
            )
        )
        addRow(msgDataHistory[0])
        for (i in 1 until msgDataHistory.size) {
            if (DateUtil.getMonthDayString(msgDataHistory[i - 1].startDate) != DateUtil.getMonthDayString(
                    msgDataHistory[i].startDate
                )
            ) {
                addRow(
                    MessageHistoryData(
                        messageText = DateUtil.getDayMonthYearHiphenString(
                            msgDataHistory[i].startDate
                        ),
                        isHeader = true
                    )
                )
                addRow(msgDataHistory[i])
            } else {
                addRow(msgDataHistory[i])
            }
        }
    }

    private fun addRow(messageDataHistoryData: MessageHistoryData) {
        msgDataHistoryHeaders.add(messageDataHistoryData)
    }

    /**
     * Builds a sticky-header decoration over msgDataHistory, the rows without headers, so its
     * positions count raw items rather than adapter rows.
     */
    private fun setStickyHeader() {
        val sectionCallback = object : RecyclerSectionItemDecoration.SectionCallback {

            override fun isSection(position: Int): Boolean {
                // True at position 0 and wherever a row's month-day string differs from the one
                // before it; out-of-range positions return false.
                return (position >= 0 && msgDataHistory.isNotEmpty() && position < msgDataHistory.size && (position == 0 ||
                        DateUtil.getMonthDayString(
                            msgDataHistory[position - 1].startDate
                        ) !=
                        DateUtil.getMonthDayString(
                            msgDataHistory[position].startDate
                        )))
            }

            override fun getSectionHeader(position: Int): String {
                // Position 0 and out-of-range positions return an empty string; any other position
                // gives DateUtil's date string for that row's startDate.
                return if (position > 0 && msgDataHistory.isNotEmpty() && position < msgDataHistory.size) {
                    DateUtil.getDateOnlyString(
                        msgDataHistory[position].startDate
                    )
                } else {
                    ""
                }
            }

            override fun onHeaderClick(month: String?) {
                Log.d("history", month.toString())
            }
        }

        val topMargin =
            resources.getDimensionPixelSize(R.dimen.margin_largest_smaller)
        sectionItemDecoration = RecyclerSectionItemDecoration(
            binding.rvMsgHistory,
            topMargin,
            true,
            false,
            sectionCallback
        )
        // The decoration is kept in sectionItemDecoration as well as being added to the
        // RecyclerView.
        binding.rvMsgHistory.addItemDecoration(sectionItemDecoration!!)
    }
}
