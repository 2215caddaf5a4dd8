/*
 * Shows the signed-in user's scheduled reports in a paged list with swipe-to-refresh, and lets the
 * user edit or delete a tapped report through a bottom sheet. Every list fetch goes through
 * getNextReports, which does nothing while a request is running and sends its answer to
 * scheduleResponse. That callback adds rows to scheduledList or replaces them, saves the paging
 * state in scheduledReport and hasLoadedAllItems, and clears loadingInProgress. The clear flag is
 * set by onStart and by the refresh gesture, and makes the next page-0 answer replace the list
 * instead of adding to it. Paginate reads isLoading and hasLoadedAllItems, and calls onLoadMore to
 * ask for the next page.
 */
package com.privivia.base.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.privivia.base.App
import com.privivia.base.activities.scheduleReport.ScheduleReportActivity
import com.privivia.base.adapters.ScheduledReportsAdapter
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.baseClasses.BaseFragment
import com.privivia.base.bottomSheetFragment.BasicActionBottomSheet
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.databinding.FragmentScheduledReportsBinding
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.DeleteResponse
import com.privivia.base.models.records.ScheduleReport
import com.privivia.base.models.records.ScheduledReport
import com.privivia.base.retrofitClients.DocumentApiClient
import com.privivia.base.utils.AppUtils
import com.paginate.Paginate
import java.io.Serializable

class ScheduledReportsFragment : BaseFragment() {

    private lateinit var binding: FragmentScheduledReportsBinding

    private lateinit var adapter: ScheduledReportsAdapter
    private val scheduledReports = ArrayList<ScheduleReport>()

    /**
     * Starts true, so the paging callbacks report nothing more to load until a response shows that
     * a later page exists.
     */
    private var hasLoadedAllItems: Boolean = true
    /**
     * Set when a list request starts and cleared in both response callbacks; getNextReports does
     * nothing while it is true, so only one list request runs at a time.
     */
    private var loadingInProgress: Boolean = false
    private var mPaginate: Paginate? = null
    /**
     * When true, the next accepted page-0 response replaces scheduledList instead of being added
     * to it.
     */
    private var clear = false;
    /**
     * Page number of the request in flight, checked together with clear to decide whether an
     * arriving answer may rebuild the list.
     */
    private var requestedPage = 0
    private var scheduledList = ArrayList<ScheduleReport>()
    /**
     * Holds the last successful response; onLoadMore reads its page and lastPage to choose the
     * next page.
     */
    private var scheduledReport = ScheduledReport()
    /**
     * Row index of the last tapped report, read later by the edit and delete actions; it is -1
     * until a row is tapped.
     */
    private var clickedItem: Int = -1
    private lateinit var actionBottomSheet: BasicActionBottomSheet


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding= FragmentScheduledReportsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setAdapter()
        setListener()


    }

    override fun onStart() {
        super.onStart()
        // Each start empties the list and reloads from page 0. If a request is still running,
        // getNextReports skips this call, and the clear flag makes that request's answer rebuild
        // the list instead.
        scheduledList.clear()
        clear = true
        getNextReports(0)
    }


    private fun setListener() {
        binding.swipeRefreshLayout.setOnRefreshListener(refreshListener)

    }
    private fun setAdapter() {

        adapter = ScheduledReportsAdapter(onReportItemClickListener)
        binding.rvReports.layoutManager = LinearLayoutManager(activity)
        binding.rvReports.adapter = adapter
        binding.rvReports.setHasFixedSize(true)

        binding.rvReports.itemAnimator = DefaultItemAnimator()

        // Adds paging to the list, with a loading row built by CustomLoadingListItemCreator;
        // paginateCallbacks decides when the next page is requested.
        mPaginate = Paginate.with(binding.rvReports, paginateCallbacks)
            .addLoadingListItem(true)
            .setLoadingListItemCreator(CustomLoadingListItemCreator())
            .build()
    }

    private fun setActionBottomSheet() {

        // The sheet is built and linked to actionListener on the first tap only, then reused.
        if (!::actionBottomSheet.isInitialized) {

            actionBottomSheet = BasicActionBottomSheet(false, true, true, false)
            actionBottomSheet.setActionListener(actionListener)


        }
    }

    private val onReportItemClickListener = object : OnItemWithOptionClickInterface {
        override fun onClickItem(index: Int) {
            setActionBottomSheet()
            actionBottomSheet.show(childFragmentManager, App.TAG)
            // The index is stored for the edit and delete actions, which run later when the user
            // picks one in the sheet.
            clickedItem = index
        }

        override fun onClickMoreOption(index: Int) {
        }
    }
    private val refreshListener: SwipeRefreshLayout.OnRefreshListener =
        SwipeRefreshLayout.OnRefreshListener {

            // clear is set even while a load is running, so that load's answer resets the list; in
            // that case only the spinner is stopped here.
            clear = true
            if (!loadingInProgress) {
                getNextReports(0)

            } else {
                binding.swipeRefreshLayout.isRefreshing = false
            }
        }
    private val deleteListener = object : IResponse<DeleteResponse, String> {
        override fun onSuccess(result: DeleteResponse) {
            (activity as BaseActivity).progressDialog.hide()
            Toast.makeText(activity as BaseActivity, result.success?.message, Toast.LENGTH_SHORT)
                .show()

            // The list is emptied at once and page 0 is fetched again without setting clear, so
            // the new rows are added to the empty list.
            scheduledList.clear()
            getNextReports(0);

        }

        override fun onFailure(error: String) {
            (activity as BaseActivity).progressDialog.hide()
            AppUtils.showError(activity as BaseActivity, error)
        }

    }
    private val actionListener = object : BasicActionBottomSheet.BottomSheetListener {
        override fun onView() {

        }

        override fun onEdit() {

            val intent = Intent(context, ScheduleReportActivity::class.java)
            intent.putExtra("is_from_edit", true)
            // The tapped report is passed whole under scheduled_report_data, and is_from_edit
            // tells the screen it is editing.
            intent.putExtra(
                "scheduled_report_data",
                scheduledList.get(clickedItem) as Serializable
            )
            startActivity(intent)
        }

        override fun onDelete() {
            (activity as BaseActivity).progressDialog.show()
            // The report id is sent as a string; deleteListener hides the progress dialog and
            // reloads the list on success.
            DocumentApiClient.deleteScheduleReport(
                activeUser?.apiToken!!,
                scheduledList.get(clickedItem).id.toString(),
                deleteListener
            )
        }

        override fun onBottomSheetClose() {
        }
    }

    private val scheduleResponse = object : IResponse<ScheduledReport, String> {
        override fun onSuccess(result: ScheduledReport) {
            (activity as? BaseActivity)?.progressDialog?.dismiss()
            // A later page that arrives after a reload was asked for is dropped, and page 0 is
            // fetched.
            if (clear && requestedPage != 0 && activity != null) {
                loadingInProgress = false
                getNextReports(0)
                return
            }
            // A page-0 answer after a reload request replaces the old rows; any other accepted
            // answer adds its rows.
            if (clear) {
                scheduledList.clear()
                clear = false
            }
            scheduledReport = result
            result.data?.let {
                scheduledList.addAll(it)
            }
            // Pages count from 0, and more remain while page + 1 is below lastPage. Page 0 of
            // lastPage 3 gives 1 < 3, so there is more to load; page 2 gives 3 < 3, so loading is
            // done. A missing page counts as 0 and a missing lastPage as 1, which means done.
            if ((result.page ?: 0) + 1 < (result.lastPage
                    ?: 1)
            ) {
                hasLoadedAllItems = false
            } else {
                hasLoadedAllItems = true
                mPaginate?.setHasMoreDataToLoad(false)
            }
            // The adapter gets the whole accumulated list and redraws all rows, not only the new
            // ones.
            adapter.setData(scheduledList)
            adapter.notifyDataSetChanged()
            loadingInProgress = false
            binding.swipeRefreshLayout?.isRefreshing = false
        }

        override fun onFailure(error: String) {
            (activity as? BaseActivity)?.progressDialog?.dismiss()
            activity?.let { AppUtils.showError(it, error) }
            // On failure the rows and paging state stay as they were; only the loading flag and
            // spinner are reset, so another request can start.
            loadingInProgress = false
            adapter.notifyDataSetChanged()
            binding.swipeRefreshLayout?.isRefreshing = false
        }
    }

    private val paginateCallbacks: Paginate.Callbacks = object : Paginate.Callbacks {
        override fun onLoadMore() {
            // Uses the same test as scheduleResponse: the next page is page + 1, and it is fetched
            // only while it is below lastPage.
            val lastPage = scheduledReport.lastPage!!
            val page = scheduledReport.page!!
            if (lastPage > page + 1) {
                getNextReports(scheduledReport.page!! + 1)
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

    private fun getNextReports(pageNumber: Int) {
        // Nothing is fetched without the signed-in user's token and id, or while another request
        // is running; in those cases requestedPage and the loading flag stay unchanged.
        if (BaseActivity.activeUser?.apiToken != null && BaseActivity.activeUser?.id != null && !loadingInProgress) {
            loadingInProgress = true
            requestedPage = pageNumber
            (activity as BaseActivity).progressDialog.show()

            DocumentApiClient.getScheduleReportList(
                BaseActivity.activeUser?.apiToken!!,
                activeUser?.id!!,
                pageNumber,
                scheduleResponse
            )
        }
    }

}
