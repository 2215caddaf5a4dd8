/*
 * Shows a paged list of calendar events sorted by start date, optionally filtered to one school,
 * and keeps it current with event bus updates. Pages come from MiscApiClient.getEvents through
 * calendarEventsListener, which merges them into eventDetailList by id and stores meta. Paginate's
 * callbacks and the swipe refresh read meta and loadingInProgress to decide whether another load
 * may start. Picking a school or pressing clear empties the list and reloads from page 0. Row taps
 * expand one row at a time, open attached files in WebActivity, or fetch and toggle translations,
 * with mIndex, isNote and translationEvent carrying the request to translateListener.
 */
package com.privivia.base.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.privivia.base.R
import com.privivia.base.adapters.CalendarListAdapter
import com.privivia.base.apis.AppTenantData
import com.privivia.base.apis.TranslationApiClient
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.chatModels.TranslationResponse
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.customViews.EmptyRecyclerView
import com.privivia.base.databinding.ActivityCalendarBinding
import com.privivia.base.enums.CalendarUpdateEventType
import com.privivia.base.events.CalendarUpdateEvent
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.MoreOptionClick
import com.privivia.base.models.CalendarEvent
import com.privivia.base.models.CalendarEvents
import com.privivia.base.models.Meta
import com.privivia.base.models.School
import com.privivia.base.retrofitClients.MiscApiClient
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.ImageUtil
import com.privivia.base.utils.LocaleUtil
import com.bumptech.glide.request.RequestOptions
import com.paginate.Paginate
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar
import java.util.Locale

class CalendarActivity : BaseActivity(), View.OnClickListener {
    /**
     * Kept sorted by start date with no duplicate ids. It is handed to the adapter with setData,
     * and rows are edited in place before notify calls.
     */
    val eventDetailList: ArrayList<CalendarEvent> = java.util.ArrayList()
    /**
     * Position of the one expanded row, or -1 for none. onClickItem recomputes it from the
     * isExpended flags before using it.
     */
    var expendedItem = -1

    private lateinit var binding: ActivityCalendarBinding
    /**
     * True when the pending translation is for notes, false for the description. It is set on each
     * see-translation click and read both when building the request and when the reply arrives.
     */
    var isNote = false
    /**
     * True from getNextEvents until either listener callback runs. Paginate's isLoading and the
     * refresh listener read it so that a second load is not started.
     */
    private var loadingInProgress = false
    private var calendarAdapter: CalendarListAdapter? = null
    /**
     * Paging info from the last successful page. It is null until then, and onLoadMore treats a
     * null value as nothing more to load.
     */
    private var meta: Meta? = null
    private var hasLoadedAllItems = false
    /**
     * Set by pull-to-refresh so that the next successful page replaces the list instead of merging
     * into it. It is reset once applied.
     */
    private var clear = false
    private var startDate: String? = null
    private var endDate: String? = null
    /**
     * Remembers that the filter was tapped before the school list was available, so
     * schoolListAvailable opens the dialog.
     */
    private var shouldShowSchoolDialog = false
    /**
     * Current school filter. Null sends a null id to getEvents and lets onCalendarEvent accept
     * events from any school.
     */
    private var schoolObj: School?= null
    private var mPaginate: Paginate? = null
    /**
     * Index of the event whose translation was last requested. getTranslatedText reads this when
     * building the request.
     */
    var mIndex = -1
    /**
     * Event the pending translation belongs to; the reply is matched to it by id.
     */
    private var translationEvent: CalendarEvent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCalendarBinding.inflate(
            layoutInflater
        )
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)
        var label =
            AppTenantData.getCalendarLabel()
        // Capitalize the first letter of the tenant's calendar label
        if (label != null && label.isNotEmpty()) {
            label = label[0].let {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            } + label.substring(1)
        }
        setActivityTitle(label)
        // Registered here and unregistered in onDestroy, so onCalendarEvent receives updates only
        // while the activity exists.
        EventBus.getDefault().register(this)
        setEmptyView()
        setCalendarAdapter()
        setListener()
        showSchoolView(schoolObj)
        // Today's date without a time part, passed as startDate to every getEvents call. It must
        // be set before the first load below.
        startDate = DateUtil.getDateOnlyString(Calendar.getInstance().getTime())

        // A new activity starts with an empty list, so page 0 is requested. Otherwise the existing
        // rows are only redrawn.
        if (eventDetailList.isEmpty()) {
            getNextEvents(0)
        } else {
            calendarAdapter?.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun setListener() {
        binding.swipeRefreshLayout.setOnRefreshListener(this.refreshListener)
        binding.clearBtn.setOnClickListener(this)
    }

    /**
     * The flag is raised before the request so that Paginate and refresh won't start another load.
     * Page numbers start at 0 and follow meta.currentPage.
     */
    private fun getNextEvents(pageNumber: Int) {
        loadingInProgress = true
        MiscApiClient.getEvents(startDate, endDate, schoolObj?.id, pageNumber, calendarEventsListener)
    }

    /**
     * A null school does nothing, so clearing the filter must hide schoolLayout itself, as onClick
     * does. The old image is removed first so the previous school's picture doesn't linger. Center
     * crop is applied only after the real image loads, so the placeholder keeps its default
     * scaling.
     */
    private fun showSchoolView(school: School?) {
        if (school != null) {
            binding. schoolLayout.visibility = View.VISIBLE
            this.schoolObj = school
            binding.schoolNameTv.text = school.name
            binding.schoolImageView.setImageDrawable(null)
            ImageUtil.loadImageWithOnLoadAndOnFail(
                this,
                binding.schoolImageView,
                school.thumbUrl,
                RequestOptions().placeholder(R.drawable.placeholder_marker),
                { binding.schoolImageView.scaleType = ImageView.ScaleType.CENTER_CROP },
                {}
            )
        }
    }
    private val refreshListener: SwipeRefreshLayout.OnRefreshListener =
        SwipeRefreshLayout.OnRefreshListener {
            // This is set only when no load is running, so a running next-page load still appends
            // its page instead of replacing the list.
            if (!loadingInProgress) {
                clear = true
                getNextEvents(0)
            } else {
                binding.swipeRefreshLayout.isRefreshing = false
            }
        }

    private val calendarEventsListener: IResponse<CalendarEvents, String> = object :
        IResponse<CalendarEvents, String> {
        @SuppressLint("NotifyDataSetChanged")
        override fun onSuccess(calendarEvents: CalendarEvents) {
            // On refresh the old rows are dropped only once the new page has arrived, so the list
            // is not empty while waiting.
            if (clear) {
                eventDetailList.clear()
                clear = false
            }
            // Merge by id: a row already present is kept and the incoming copy is skipped. This
            // avoids duplicates from overlapping pages or from rows added through the event bus.
            for (event in calendarEvents.calendarEventsList) {
                if (eventDetailList.firstOrNull { it.id == event.id } == null) {
                    eventDetailList.add(event)
                }
            }
            if (eventDetailList.size > 1) {
                // Kotlin's sortBy is stable and places null start dates first.
                eventDetailList.sortBy { it.startDate }
            }
            meta = calendarEvents.meta
            // currentPage starts at 0. With totalPages 3, page 1 gives 2 < 3, so more pages
            // remain. Page 2 gives 3 < 3, which is false, so paging stops.
            if (meta!!.currentPage + 1 < meta!!.totalPages) {
                hasLoadedAllItems = false
            } else {
                hasLoadedAllItems = true
                mPaginate?.setHasMoreDataToLoad(false)
            }
            calendarAdapter?.setData(eventDetailList)
            calendarAdapter?.notifyDataSetChanged()
            loadingInProgress = false
            binding.swipeRefreshLayout.isRefreshing = false
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onFailure(error: String) {
            // The error string "401" makes AppUtils.invalidateUser run before the error is shown
            // as for any other failure.
            if (error == "401") {
                AppUtils.invalidateUser(this@CalendarActivity)
            }
            AppUtils.showError(this@CalendarActivity, error)
            // Clearing the flag allows a later scroll or refresh to start a new load. Without it
            // paging would stay blocked.
            loadingInProgress = false
            calendarAdapter?.notifyDataSetChanged()
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    private val paginateCallbacks: Paginate.Callbacks = object : Paginate.Callbacks {
        override fun onLoadMore() {
            // Read once into a local so the null check and the comparison see the same value.
            // Before the first page arrives, meta is null and the else branch runs.
            val tempMeta = meta
            if (tempMeta != null && tempMeta.totalPages > tempMeta.currentPage + 1) {
                getNextEvents(meta!!.currentPage + 1)
            } else {
                hasLoadedAllItems = true
                mPaginate?.setHasMoreDataToLoad(false)
            }
        }

        override fun isLoading(): Boolean {
            return loadingInProgress
        }

        override fun hasLoadedAllItems(): Boolean {
            return hasLoadedAllItems
        }
    }

    private fun setEmptyView() {
        binding.emptyView.emptyImageView.setImageDrawable(
            AppUtils.getDrawable(
                this@CalendarActivity,
                R.drawable.ic_date_light_grey
            )
        )
        binding.emptyView.emptySubtitle.text = getString(R.string.no_events)
        binding.emptyView.emptySpace.visibility = View.GONE
        binding.emptyView.emptyTitle.visibility = View.GONE
    }

    private fun setCalendarAdapter() {
        calendarAdapter =
            CalendarListAdapter(onClickInterface)
        val calendarRecyclerView: EmptyRecyclerView = binding.calendarRv
        calendarRecyclerView.layoutManager = LinearLayoutManager(this)
        calendarRecyclerView.itemAnimator = DefaultItemAnimator()
        // The no-events view set up in setEmptyView is given to the list here.
        calendarRecyclerView.setEmptyView(binding.emptyView.root)
        calendarRecyclerView.adapter = calendarAdapter
        calendarAdapter?.setData(eventDetailList)

        // Built after the adapter is attached. It adds a loading row and asks paginateCallbacks
        // when and whether to load more.
        mPaginate = Paginate.with(calendarRecyclerView, paginateCallbacks)
            .addLoadingListItem(true)
            .setLoadingListItemCreator(CustomLoadingListItemCreator())
            .build()
    }

    private val onClickInterface: MoreOptionClick = object : MoreOptionClick {
        override fun onClickAttachment(index: Int) {
            super.onClickAttachment(index)
        }

        override fun onClickMoreOption(index: Int) {
            // Rows without a file ignore the tap. The type is checked for "image" as a substring,
            // so a type such as image/png opens the original URL directly.
            if (eventDetailList[index].file == null) return
            val intent = Intent(this@CalendarActivity, WebActivity::class.java)
            val fileExtension: String? = eventDetailList[index].file?.type
            // Images open directly, other documents go through the Google Docs viewer
            val pageUrl: String? =
                if (fileExtension != null &&
                    fileExtension.contains("image")
                ) {
                    eventDetailList[index].file?.originalUrl()

                } else {
                    AppUtils.viewerUrl(eventDetailList[index].file?.originalUrl())
                }
            intent.putExtra("pageUrl", pageUrl)
            intent.putExtra(
                "pageName",
                if (eventDetailList[index].file?.name != null) eventDetailList[index].file?.name else null
            )
            startActivity(intent)
        }

        override fun onClickItem(index: Int) {
            // Only one row is expanded at a time. Example: if row 2 is open and row 5 is tapped, 2
            // collapses and 5 expands. Tapping 2 again collapses it and leaves expendedItem at -1.
            expendedItem = eventDetailList.indexOfFirst { it.isExpended }
            if (expendedItem != -1) {
                eventDetailList[expendedItem].isExpended = false
                calendarAdapter?.notifyItemChanged(expendedItem)
            }
            if (index != expendedItem) {
                eventDetailList[index].isExpended = true
                calendarAdapter?.notifyItemChanged(index)
                expendedItem = index
            } else {
                expendedItem = -1
            }
        }

        // The first tap with no cached text and the flag off requests a translation. Later taps
        // flip the flag between original and translated text, reusing the cached translation
        // without a new request.
        override fun onClickSeeTranslation(index: Int, isNote: Boolean) {
            val event: CalendarEvent = eventDetailList[index]

            this@CalendarActivity.isNote = isNote
            this@CalendarActivity.mIndex = index
            this@CalendarActivity.translationEvent = event

            if (isNote) {

                if (event.notesTranslatedText == null && !event.isNotesTranslated) {
                    getTranslatedText(eventDetailList[mIndex].notes)
                } else {
                    event.isNotesTranslated = !event.isNotesTranslated
                    calendarAdapter?.notifyDataSetChanged()
                }
            } else {

                if (event.descriptionTranslatedText == null && !event.isDescriptionTranslated) {
                    getTranslatedText(eventDetailList[mIndex].description)
                } else {
                    event.isDescriptionTranslated = !event.isDescriptionTranslated
                    calendarAdapter?.notifyDataSetChanged()
                }
            }

        }
    }

    private fun showSchoolListDialog() {
        val schoolNames: MutableList<String?> = ArrayList()
        // Names are built in schoolList order, so the dialog's index i1 maps straight back to
        // schoolList[i1].
        for (school in schoolList) {
            schoolNames.add(school.name)
        }
        MaterialDialog.Builder(this)
            .theme(Theme.LIGHT)
            .titleColor(accentColor)
            .contentColor(
                ContextCompat.getColor(
                    this, android.R.color.black
                )
            )
            .title(
                String.format(
                    getString(R.string.select_school),
                    AppTenantData.getSchoolLabel(true)
                )
            )
            .items(schoolNames)
            .itemsCallback { materialDialog: MaterialDialog?, view: View?, i1: Int, charSequence: CharSequence? ->
                showSchoolView(schoolList[i1])
                // Rows from the previous filter are discarded, and paging is re-enabled in case an
                // earlier last page turned it off. Then page 0 is loaded for the new school.
                eventDetailList.clear()
                calendarAdapter?.notifyDataSetChanged()
                mPaginate?.setHasMoreDataToLoad(true)
                getNextEvents(0)
            }
            .show()
        // Reset right after showing, so later schoolListAvailable calls don't reopen the dialog.
        shouldShowSchoolDialog = false
    }

    /**
     * If the schools are already loaded, the dialog opens at once. Otherwise the school list is
     * fetched, and schoolListAvailable opens the dialog once the flag is set.
     */
    fun onClickFilter() {
        if (schoolList.isNotEmpty()) {
            showSchoolListDialog()
        } else {
            shouldShowSchoolDialog = true
            progressDialog.show()
            getSchoolList()
        }
    }

    override fun schoolListAvailable() {
        if (shouldShowSchoolDialog) {
            showSchoolListDialog()
        }
    }

    override fun onClick(v: View?) {
        // Clearing the filter hides the school header and reloads page 0 for all schools, with
        // paging re-enabled.
        if (v === binding.clearBtn) {
            schoolObj = null
            binding.schoolLayout.visibility = View.GONE
            eventDetailList.clear()
            calendarAdapter?.notifyDataSetChanged()
            mPaginate?.setHasMoreDataToLoad(true)
            getNextEvents(0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCalendarEvent(event: CalendarUpdateEvent) {
        // With a filter set, updates for other schools are ignored. With no filter, every update
        // is applied.
        if (schoolObj != null && schoolObj!!.id != event.calendarEvent.schoolId) {
            return
        }
        val position = eventDetailList.indexOfFirst { it.id == event.calendarEvent.id }
        // An updated event keeps its row's expanded state. The old copy is removed, and the new
        // one is inserted before the first row that starts strictly later. Example: with rows
        // starting on the 1st, 5th and 9th, an event on the 6th goes in at index 2. An event on
        // the 5th lands after the existing 5th. If no later row exists, it is appended.
        if (event.type == CalendarUpdateEventType.ADD_UPDATE.type) {
            if (position != -1) {
                event.calendarEvent.isExpended = eventDetailList[position].isExpended
                eventDetailList.removeAt(position)
            }
            var isAdded = false
            for (i in eventDetailList.indices) {
                val itemDate = eventDetailList[i].startDate
                if (itemDate != null && itemDate.after(event.calendarEvent.startDate)) {
                    eventDetailList.add(i, event.calendarEvent)
                    isAdded = true
                    break
                }
            }
            if (!isAdded) {
                eventDetailList.add(event.calendarEvent)
            }
            calendarAdapter?.notifyDataSetChanged()
        } else if (event.type == CalendarUpdateEventType.DELETE.type && position != -1) {
            eventDetailList.removeAt(position)
            calendarAdapter?.notifyItemRemoved(position)
        }
    }

    private fun getTranslatedText(text: String?) {
        // Null text sends no request, so the progress dialog is shown only when a request is
        // actually made.
        if (text == null) return
        progressDialog.show()
        // Notes use the event's language, and descriptions use descriptionLanguage. The target is
        // the device's display language.
        val srcLang: String? = if (this@CalendarActivity.isNote)
            eventDetailList[mIndex].language else
            eventDetailList[mIndex].descriptionLanguage

        val destLang: String = LocaleUtil.getDeviceDisplayLanguage()
        TranslationApiClient.getTranslatedText(
            null,
            text!!,
            srcLang,
            destLang, translateListener
        )
    }

    private val translateListener = object : IResponse<TranslationResponse, String> {

        override fun onSuccess(result: TranslationResponse) {
            progressDialog.hide()
            // The reply is applied to the event whose translation was requested, wherever it now is.
            val position = eventDetailList.indexOfFirst { it.id == translationEvent?.id }
            if (position == -1) return
            val mCalendarEvent = eventDetailList[position]


            // isNote is read when the reply arrives, so it decides whether notes or the
            // description receive the text. The matching flag is set to true so the translation
            // shows straight away.
            if (this@CalendarActivity.isNote) {
                mCalendarEvent.notesTranslatedText = result.translatedText
                mCalendarEvent.isNotesTranslated = true
            } else {
                mCalendarEvent.descriptionTranslatedText = result.translatedText
                mCalendarEvent.isDescriptionTranslated = true
            }

            // Only the changed row is redrawn; its position was looked up again by id.
            calendarAdapter?.notifyItemChanged(position)
        }

        // On failure nothing is cached, so the next tap on the same text requests it again.
        override fun onFailure(error: String) {
            AppUtils.showError(this@CalendarActivity, error)
            progressDialog.hide()
        }
    }
}
