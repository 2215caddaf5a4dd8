/*
 * Shows a paged list of job board entries from MiscApiClient, narrowed by an optional school, a
 * search query and a category chip. onViewCreated sets up the list, Paginate and listeners, then
 * calls getJobBoardLink. Every request's result reaches jobBoardLinkListener, which appends a page
 * or replaces the list, depending on the isSeachRequest and isCategoryFilterRequest flags that the
 * search bar and chip taps set first. The loadingInProgress and hasLoadedAllItems fields feed the
 * Paginate callbacks. EventBus job events, received between onCreateView and onDestroy, patch
 * jobBoardList in place.
 */
package com.privivia.base.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.privivia.base.R
import com.privivia.base.activities.MainActivity
import com.privivia.base.activities.ResourceActivity
import com.privivia.base.adapters.JobBoardListAdapter
import com.privivia.base.adapters.ResourceCategoryFilterAdapter
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.baseClasses.BaseFragment
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.databinding.FragmentJobsBinding
import com.privivia.base.enums.JobBoardUpdateEventType
import com.privivia.base.events.JobBoardUpdateEvent
import com.privivia.base.extensions.hideView
import com.privivia.base.extensions.showView
import com.privivia.base.extensions.showViewIf
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.JobBoard
import com.privivia.base.models.JobBoards
import com.privivia.base.models.Meta
import com.privivia.base.models.School
import com.privivia.base.models.classFiles.ResourceCategory
import com.privivia.base.retrofitClients.MiscApiClient
import com.privivia.base.utils.AppUtils
import com.paginate.Paginate
import java.io.Serializable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class JobBoardFragment : BaseFragment(), View.OnClickListener {

    /**
     * Reported to Paginate through paginateCallbacks. It starts true and becomes false only when a
     * response's meta shows further pages.
     */
    private var hasLoadedAllItems = true
    private var mPaginate: Paginate? = null
    private lateinit var binding: FragmentJobsBinding
    /**
     * Set by getJobBoardLink and cleared by either listener outcome, so Paginate does not ask for
     * another page while a request is in flight.
     */
    private var loadingInProgress = false
    private var schoolObj: School? = null
    private var jobBoardListAdapter: JobBoardListAdapter? = null
    private val jobBoardList = ArrayList<JobBoard>()
    private val jobCategoryList = ArrayList<ResourceCategory>()
    private var meta: Meta? = null
    /**
     * Set when onClickFilter has to wait for the school list. schoolListAvailable then opens the
     * dialog only if this is still set.
     */
    private var shouldShowSchoolDialog = false
    /**
     * Marks the next response as a search result: it replaces the list and selects the "not found"
     * empty view.
     */
    private var isSeachRequest = false
    /**
     * Lets onQueryTextChange ignore the empty text that onPause writes into the search view.
     */
    private var isFragmentPaused = false
    private var query = ""
    private var categoryFilterAdapter: ResourceCategoryFilterAdapter? = null
    /**
     * Null stands for the first chip (index 0). It is reapplied to the freshly received categories
     * after any response that was not a chip tap.
     */
    private var selectedCategoryId: Int? = null
    private var isCategoryFilterRequest = false

    private val onClickItemInterface: OnItemWithOptionClickInterface = object : OnItemWithOptionClickInterface {
        override fun onClickItem(index: Int) {
            activity?.let {
                // Entries with neither a description nor an attachment have nothing to show in
                // ResourceActivity, so their link opens directly instead.
                if (jobBoardList[index].description
                        .isNullOrEmpty() && jobBoardList[index].attachment == null
                ) {
                    AppUtils.openWebApp(it, jobBoardList[index].link)
                    return
                }

                val intent = Intent(it, ResourceActivity::class.java)
                intent.putExtra("jobObj", jobBoardList[index] as Serializable)
                startActivity(intent)
            }
        }

        override fun onClickMoreOption(index: Int) {
            activity?.let {
                AppUtils.openWebApp(it, jobBoardList[index].link)
            }
        }

        override fun onClickTextLinkOption(index: Int) {
            // The clip label falls back to "jobObj" when the entry has no title.
            AppUtils.copyTextToClipboard(
                requireActivity(),
                jobBoardList[index].title ?: "jobObj",
                jobBoardList[index].link
            )
            Toast.makeText(requireContext(), getString(R.string.link_copied), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * A pull with items already shown only stops the spinner. Data is refetched only when the list
     * is empty.
     */
    private val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        if (jobBoardList.isNotEmpty())
            binding.swipeRefreshLayout.isRefreshing = false
        else
            getJobBoardLink()
    }

    private val jobBoardLinkListener: IResponse<JobBoards, String> =
        object : IResponse<JobBoards, String> {
            override fun onSuccess(result: JobBoards) {
                (activity as BaseActivity?)?.progressDialog?.hide()
                // Runs before isSeachRequest is reset below, so the empty view matches the kind of
                // request that just finished.
                setEmptyView(isSeachRequest)
                // Search and filter results replace the list. Page loads and plain reloads append
                // to it. Categories are always replaced by the latest response.
                if (isSeachRequest || isCategoryFilterRequest) {
                    jobBoardList.clear()
                    jobCategoryList.clear()
                }
                jobCategoryList.clear()
                jobBoardList.addAll(result.jobBoardList)
                jobCategoryList.addAll(result.categories)
                jobBoardListAdapter?.notifyDataSetChanged()
                meta = result.meta
                meta?.let {
                    // currentPage is treated as zero-based. With totalPages 3, currentPage 0 gives
                    // 1 < 3, so more pages remain. currentPage 2 gives 3 < 3, which is false, so
                    // paging stops.
                    if (it.currentPage + 1 < it.totalPages) {
                        hasLoadedAllItems = false
                    } else {
                        hasLoadedAllItems = true
                        mPaginate?.setHasMoreDataToLoad(false)
                    }
                }
                loadingInProgress = false
                binding.swipeRefreshLayout?.isRefreshing = false
                isSeachRequest = false
                // A chip tap already updated the chip adapter itself. Any other response brings
                // new category objects, so the stored selection is marked again and the chip list
                // is rebuilt.
                if (!isCategoryFilterRequest) {
                    selectedCategoryId?.let { id -> jobCategoryList.find { it.id == id }?.isSelected = true }
                    setCategoryFilterAdapter()
                }
                isCategoryFilterRequest = false
            }

            // Clears every request flag so the next request starts cleanly. The list is left as it
            // was.
            override fun onFailure(error: String) {
                (activity as BaseActivity?)?.progressDialog?.hide()
                loadingInProgress = false
                binding.swipeRefreshLayout.isRefreshing = false
                isSeachRequest = false
                isCategoryFilterRequest = false
                activity?.let {
                    AppUtils.showError(it, error)
                }
            }
        }
    private val onClickResourceFilterInterface = object : OnItemClickInterface {
        override fun onClickItem(index: Int) {
            // Index 0 is taken as "all categories", so its id is not sent. The flag set here makes
            // the page-0 response replace the list instead of appending to it.
            isCategoryFilterRequest = true
            for (category in jobCategoryList) {
                category.isSelected = false
            }
            jobCategoryList[index].isSelected = true
            selectedCategoryId = if (index == 0) {
                null
            } else
                jobCategoryList[index].id
            categoryFilterAdapter?.setData(jobCategoryList)
            getJobBoardLink()
        }

    }

    private val paginateCallbacks: Paginate.Callbacks = object : Paginate.Callbacks {
        // Without a network, nothing happens, and Paginate may ask again later. With no meta yet,
        // paging is switched off.
        override fun onLoadMore() {
            if ((activity as BaseActivity?)?.isNetworkAvailable == true) {
                meta?.let {
                    if (it.totalPages > it.currentPage + 1) {
                        getJobBoardLink(it.currentPage + 1)
                    } else {
                        hasLoadedAllItems = true
                        mPaginate?.setHasMoreDataToLoad(false)
                    }
                } ?: run {
                    hasLoadedAllItems = true
                    mPaginate?.setHasMoreDataToLoad(false)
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

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The fragment instance can outlive its view, so onCreateView may run more than once. The
        // check avoids a second registration, and unregistering waits until onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        binding = FragmentJobsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setJobBoardAdapter()
        setListener()
        // The shared flag is consumed once: the active user's school applies only if no school was
        // chosen, and the reset keeps later instances from doing the same.
        if (shouldUseUserSchool && schoolObj == null) {
            shouldUseUserSchool = false
            schoolObj = activeUser?.schoolObject
        }
        showSchoolView(schoolObj)
        setEmptyView()
        // When the list survived a view recreation, it is redrawn instead of refetched.
        if (jobBoardList.isNotEmpty()) {
            jobBoardListAdapter?.notifyDataSetChanged()
        } else {
            getJobBoardLink()
        }
    }

    override fun onResume() {
        isFragmentPaused = false
        super.onResume()
    }

    override fun onPause() {
        // The flag must be set before the query is cleared, or onQueryTextChange would see the
        // empty text and start a reload.
        isFragmentPaused = true
        binding.svSearchJob.setQuery("", false)
        AppUtils.hideKeyboard(binding.svSearchJob)
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun setEmptyView(isSearch: Boolean = false) {
        // Guards the requireContext calls below once the fragment is detached.
        if (context == null) return
        val jobEmptyView = binding.jobEmptyView
        if (!isSearch) {
            jobEmptyView.emptyImageView.setImageDrawable(
                AppUtils.getDrawable(
                    requireContext(),
                    R.drawable.class_empty
                )
            )
            jobEmptyView.emptyTitle
                .setText(getString(R.string.no_jobs_available))
            jobEmptyView.emptySubtitle.setText("")
        } else {
            jobEmptyView.emptyImageView.setImageDrawable(
                AppUtils.getDrawable(
                    requireContext(),
                    R.drawable.ic_search_not_found
                )
            )
            jobEmptyView.emptyTitle
                .setText(getString(R.string.result_not_found))
            jobEmptyView.emptySubtitle
                .setText(getString(R.string.no_match_were_found))
        }
    }

    private fun setListener() {
        binding.swipeRefreshLayout.setOnRefreshListener(refreshListener)
        binding.clearBtn.setOnClickListener(this)

        val searchView = binding.svSearchJob
        searchView.setOnQueryTextFocusChangeListener { vv, hasFocus ->
            run {
                if (hasFocus) AppUtils.showKeyboard(vv.findFocus(), 200)
            }
        }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(mQuery: String?): Boolean {
                // A submitted query resets to page 0 and replaces the list through isSeachRequest.
                mQuery?.let {
                    isSeachRequest = true
                    query = it
                    getJobBoardLink(0)
                    AppUtils.hideKeyboard(searchView)
                }
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                if (isFragmentPaused) return true
                // Only emptied text triggers a reload, returning to the unfiltered list. Other
                // text changes wait for a submit.
                if (newText.isNullOrEmpty()) {
                    isSeachRequest = true
                    query = ""
                    getJobBoardLink(0)
                }
                return true
            }
        })
    }

    private fun showSchoolView(school: School?) {
        // A null school changes nothing. Hiding the school row is done by the clear button in
        // onClick.
        if (school != null) {
            binding.schoolLayout.showView()
            schoolObj = school
            binding.schoolNameTv.text = school.name
            (activity as? MainActivity)?.showFiltersDot(true)
        } else
            return
    }

    /**
     * Sends the current school id (null when none), page, query and category. The result arrives
     * in jobBoardLinkListener. A page-0 call without a search or filter flag appends, so callers
     * clear jobBoardList first when they need a fresh list.
     */
    private fun getJobBoardLink(pageNumber: Int = 0) {
        loadingInProgress = true
        (activity as MainActivity?)?.progressDialog?.show()
        binding.jobEmptyView.root.hideView()
        MiscApiClient.getJobBoardUrl(
            schoolObj?.id, pageNumber, query,
            jobBoardLinkListener, selectedCategoryId
        )
    }

    private fun setJobBoardAdapter() {
        jobBoardListAdapter = JobBoardListAdapter(onClickItemInterface)
        val linearLayoutManager = LinearLayoutManager(activity)
        val rv = binding.jobBoardsRv
        rv.layoutManager = linearLayoutManager
        rv.setEmptyView(binding.jobEmptyView.root)
        rv.adapter = jobBoardListAdapter
        // Paginate watches rv and calls paginateCallbacks.onLoadMore near the end of the list.
        // hasLoadedAllItems decides when it stops.
        mPaginate = Paginate.with(rv, paginateCallbacks)
            .addLoadingListItem(false)
            .setLoadingListItemCreator(CustomLoadingListItemCreator())
            .build()
        jobBoardListAdapter?.setData(jobBoardList)
    }

    private fun showSchoolListDialog() {
        val schoolNameList = ArrayList<String?>()
        // Names are listed in BaseActivity.schoolList order, so the dialog's index "which" selects
        // the matching School.
        for (school in BaseActivity.schoolList)
            schoolNameList.add(school.name)
        activity?.let { appContext ->
            MaterialDialog.Builder(appContext).theme(Theme.LIGHT)
                .titleColor(accentColor)
                .contentColor(ContextCompat.getColor(appContext, android.R.color.black))
                .title(
                    String.format(
                        getString(R.string.select_school),
                        AppTenantData.getSchoolLabel(true)
                    )
                )
                .items(schoolNameList)
                .itemsCallback { _, _, which, _ ->
                    mPaginate?.setHasMoreDataToLoad(true)
                    // Paging is re-enabled and the old school's entries are dropped before page 0
                    // is fetched for the new school.
                    showSchoolView(BaseActivity.schoolList[which])
                    jobBoardList.clear()
                    jobBoardListAdapter?.notifyDataSetChanged()
                    getJobBoardLink()
                }.show()
            shouldShowSchoolDialog = false
        }
    }

    /**
     * Fetches the school list first when it is empty. The dialog then opens from
     * schoolListAvailable once the list arrives.
     */
    fun onClickFilter() {
        if (BaseActivity.schoolList.isNotEmpty()) {
            showSchoolListDialog()
        } else {
            shouldShowSchoolDialog = true
            (activity as BaseActivity).progressDialog.show()
            (activity as BaseActivity).getSchoolList()
        }
    }

    override fun schoolListAvailable() {
        if (shouldShowSchoolDialog)
            showSchoolListDialog()
    }

    override fun onClick(v: View) {
        val activity = activity as? MainActivity
        // Removes the school filter, empties the list and fetches unfiltered entries from page 0.
        if (v == binding.clearBtn) {
            schoolObj = null
            binding.schoolLayout.visibility = View.GONE
            jobBoardList.clear()
            jobBoardListAdapter?.notifyDataSetChanged()
            getJobBoardLink()
            activity?.showFiltersDot(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJobEvent(event: JobBoardUpdateEvent) {
        // index is -1 when the entry is not currently shown.
        val index = jobBoardList.indexOfFirst { it.id == event.job.id }
        // Expired entries are removed only if present. Other event types fall through to the
        // checks below.
        if (event.type == JobBoardUpdateEventType.EXPIRE.type) {
            if (index != -1) {
                jobBoardList.removeAt(index)
                jobBoardListAdapter?.notifyItemRemoved(index)
            }
        } else if (event.type == JobBoardUpdateEventType.DELETE.type ||
            // a job that no longer belongs to the selected school is dropped from the list
            schoolObj?.let { event.job.jobBoardHasSchools.find { v -> v.schoolId == it.id } == null } == true
        ) {
            // Because this branch comes before ADD/UPDATE, an added or updated job that is not
            // linked to the selected school is removed, or ignored, rather than shown.
            if (index != -1) {
                jobBoardList.removeAt(index)
                jobBoardListAdapter?.notifyItemRemoved(index)
            }
        } else if (event.type == JobBoardUpdateEventType.ADD.type ||
            event.type == JobBoardUpdateEventType.UPDATE.type
        ) {
            // Known entries are replaced in place. New ones are appended at the end of the list.
            if (index != -1) {
                jobBoardList[index] = event.job
            } else {
                jobBoardList.add(event.job)
            }
            jobBoardListAdapter?.notifyDataSetChanged()
        }
    }

    fun setSearchBarVisibility(show: Boolean) {
        // Focus is requested even when the bar is being hidden.
        binding.svSearchJob.showViewIf(show)
        binding.svSearchJob.requestFocus()
    }

    private fun setCategoryFilterAdapter() {
        // A new adapter and layout manager are made on each call, so stale chip objects are never
        // kept.
        categoryFilterAdapter = ResourceCategoryFilterAdapter(onClickResourceFilterInterface)
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        val rv = binding.rvFilters
        rv.layoutManager = layoutManager
        rv.adapter = categoryFilterAdapter
        categoryFilterAdapter?.setData(jobCategoryList)
    }

    companion object {
        /**
         * Shared by all instances. onViewCreated reads it and resets it.
         */
        var shouldUseUserSchool = false
        fun newInstance(): JobBoardFragment {
            return JobBoardFragment()
        }
    }
}
