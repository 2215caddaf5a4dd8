/*
 * Lets the user pick one class from a paged, searchable list and returns it to the caller through
 * setResult when the toolbar button is pressed. ClassApiClient fetches each page, and
 * classResponse merges it into classesList. classesList holds a synthetic "all classes" entry at
 * index 0 whenever no search query is active. The clear flag decides whether the next response
 * rebuilds the list or appends to it, and loadingInProgress lets only one request run at a time.
 * Paginate asks for further pages through paginateCallbacks, while search and swipe-refresh
 * restart from page 0.
 */
package com.privivia.base.activities.attendanceReport

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.privivia.base.R
import com.privivia.base.adapters.ClassListAdapter
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.customViews.EmptyRecyclerView
import com.privivia.base.customViews.PoppinsRegularTextView
import com.privivia.base.customViews.PoppinsSemiBoldTextView
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.models.Classes
import com.privivia.base.models.Meta
import com.privivia.base.retrofitClients.ClassApiClient
import com.privivia.base.utils.AppUtils
import com.paginate.Paginate
import java.io.Serializable

class ClassesListingActivity : BaseActivity() {

    private var classAdapter: ClassListAdapter? = null
    /**
     * Set before a request starts and reset by both onSuccess and onFailure; while true,
     * getNextClasses drops new calls and Paginate sees a load in progress.
     */
    private var loadingInProgress: Boolean = false
    private var mPaginate: Paginate? = null
    private var mClassObject: ClassModel? = null
    private var mFirstClassObject: ClassModel? = null
    private var mIsOwnedClass: Boolean = false
    /**
     * Paging info from the last successful response; currentPage is compared as zero-based against
     * totalPages.
     */
    private var meta: Meta? = null
    private var isOwned: Boolean = false
    /**
     * True from a search submit or clear until its response arrives, so onLoadMore cannot append
     * another page of the old results meanwhile.
     */
    private var querySubmitted = false
    /**
     * Index into classesList of the selected entry, or -1 when no entry is selected (from
     * indexOfFirst in onSuccess).
     */
    private var selectedItem: Int = 0

    private var ownedClassStatus: Int? = -1
    private var joinedClassStatus: Int? = ownedClassStatus
    private var hasLoadedAllItems: Boolean = true
    private var classesList = ArrayList<ClassModel>()
    /**
     * When true, the next successful response replaces classesList instead of appending to it; it
     * stays true after a failure, so the next success still rebuilds.
     */
    private var clear: Boolean = true
    private var status: Int? = 1
    private var query: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLayout(R.layout.activity_classes_listing, R.id.toolbar, true)
        setActivityTitle(AppTenantData.getClassLabel(false)?.capitalize())
        setToolbarButtonText(getString(R.string.done))

        // The class chosen earlier, if any; onSuccess marks the entry with the same id so it shows
        // as selected again.
        intent?.extras?.let {
            mClassObject = it.get("classObject") as ClassModel?
        }
        // Synthetic first row whose count is filled in from meta.totalClasses on each rebuild; its
        // boolean flag is true when no class was passed in or the passed class has no id.
        mFirstClassObject = ClassModel(
            null,
            getString(R.string.all_class).format(AppTenantData.getClassLabel(false)?.capitalize()),
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            mClassObject == null || mClassObject?.id == null,
            null,
            R.drawable.ic_all_classes
        )

        initUI()
        setListeners()
        getNextClasses(0)
    }

    private fun initUI() {
        setClassAdapter()
        setEmptyView()
    }

    private fun setEmptyView() {
        val emptyView = findViewById<View>(R.id.empty_view)
        val iv = emptyView.findViewById<AppCompatImageView>(R.id.empty_image_view)
        iv.setImageDrawable(AppUtils.getDrawable(this, R.drawable.class_empty))
        // isOwned is never assigned in this class, so as written the else branch supplies the
        // empty-state texts.
        if (isOwned) {
            val ptv = emptyView.findViewById<PoppinsRegularTextView>(R.id.empty_subtitle)
            ptv.visibility = View.GONE
            emptyView.findViewById<PoppinsSemiBoldTextView>(R.id.empty_title).text =
                getString(R.string.no_classes).format(
                    AppTenantData.getClassLabel(true)?.toUpperCase()
                )
            emptyView.findViewById<PoppinsRegularTextView>(R.id.empty_subtitle).text =
                getString(R.string.first_you_have_to_own_class_then_your_classes_appear_here)
                    .format(
                        AppTenantData.getClassLabel(true),
                        AppTenantData.getClassLabel(false)
                    )
        } else {
            emptyView.findViewById<PoppinsSemiBoldTextView>(R.id.empty_title).text = getString(
                R.string.no_joined_class
            ).format(AppTenantData.getClassLabel(true)?.toUpperCase())
            emptyView.findViewById<PoppinsRegularTextView>(R.id.empty_subtitle).text =
                getString(R.string.first_you_have_to_joined_class_then_your_classes_appear_here)
                    .format(
                        AppTenantData.getClassLabel(true),
                        AppTenantData.getClassLabel(false)
                    )
        }
    }

    private fun setClassAdapter() {

        classAdapter = ClassListAdapter(onClickInterface, true)
        val classRV = findViewById<EmptyRecyclerView>(R.id.class_rv)
        classRV.layoutManager = LinearLayoutManager(this)
        classRV.setEmptyView(findViewById(R.id.empty_view))
        classRV.setHasFixedSize(true)
        classRV.itemAnimator = DefaultItemAnimator()
        classRV.adapter = classAdapter
        // Paginate calls onLoadMore as the list nears its end, unless isLoading or
        // hasLoadedAllItems in paginateCallbacks reports true.
        mPaginate = Paginate.with(classRV, paginateCallbacks)
            .addLoadingListItem(true)
            .setLoadingListItemCreator(CustomLoadingListItemCreator())
            .build()
    }

    private fun setListeners() {
        findViewById<AppCompatTextView>(R.id.action_btn).setOnClickListener {
            // With -1 nothing is selected, so the caller gets RESULT_CANCELED instead of a class.
            if (selectedItem != -1){
                setResult(
                    RESULT_OK, Intent().putExtra("classObject", classesList[selectedItem] as Serializable)
                )
            }else{
                setResult(RESULT_CANCELED)
            }
            finish()
        }
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener(
            refreshListener
        )

        findViewById<SearchView>(R.id.sv_classes).setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(p0: String?): Boolean {
                querySubmitted = true
                clear = true
                query = p0 ?: ""
                progressDialog.show()
                getNextClasses(0, query)

                return true
            }

            // Reacts only when the text is emptied: it reloads page 0 without a filter. Returning
            // false lets SearchView handle the change as usual.
            override fun onQueryTextChange(p0: String?): Boolean {
                if (p0.isNullOrEmpty()) {
                    query = ""
                    querySubmitted = true
                    clear = true
                    progressDialog.show()
                    getNextClasses(0)
                }
                return false
            }
        })

    }

    /**
     * Requests one page and returns the result asynchronously through classResponse. The call is
     * silently skipped when there is no user with a token and id, or when another load is running.
     */
    private fun getNextClasses(pageNumber: Int, query: String? = "") {
        val activeUser = activeUser
        if (activeUser != null && activeUser.apiToken != null && activeUser.id != null && !loadingInProgress) {
            AppUtils.hideKeyboard(findViewById(R.id.sv_classes))
            loadingInProgress = true

            ClassApiClient.getClassesList(
                activeUser.apiToken!!,
                activeUser.id!!,
                mIsOwnedClass,
                status,
                pageNumber,
                classResponse,
                query
            )
        }

    }

    private val onClickInterface = object : OnItemClickInterface {
        override fun onClickItem(index: Int) {
            // toggling selected items
            if (selectedItem != -1) {
                classesList[selectedItem].isSelected = false
                classAdapter?.notifyItemChanged(selectedItem, Unit)
            }
            if (index != selectedItem) {
                selectedItem = index
                classesList[selectedItem].isSelected = true
                classAdapter?.notifyItemChanged(selectedItem, Unit)
                mClassObject = classesList[selectedItem]

            } else {
                selectedItem = 0
                classesList[selectedItem].isSelected = true
                mClassObject = classesList[selectedItem]
                classAdapter?.notifyItemChanged(selectedItem, Unit)
            }
        }
    }

    /**
     * Handles every page response, whether the trigger was the first load, a search, a refresh or
     * pagination.
     */
    private val classResponse: IResponse<Classes, String> = object :
        IResponse<Classes, String> {
        override fun onSuccess(result: Classes) {
            progressDialog.hide()
            querySubmitted = false
            if (clear) {
                classesList.clear()
                // The "all classes" row is added only for unfiltered lists, so during a search
                // index 0 is a real class.
                if (query.isEmpty()) {
                    mFirstClassObject?.let {
                        it.count = result.meta.totalClasses
                        classesList.add(it)
                    }
                }
                clear = false
            }

            for (item in result.classesList) {
                // Skips ids already in the list, so overlapping pages or a repeated page add no
                // duplicate rows.
                if (!classesList.any { it.id == item.id }) {
                    if (item.id == mClassObject?.id) {
                        item.isSelected = true
                    }
                    classesList.add(item)
                }
            }

            // Recomputed after each merge because a rebuild can move or drop the selected row; the
            // result is -1 if no row is marked.
            selectedItem = classesList.indexOfFirst { it.isSelected }

            meta = result.meta

            // Zero-based check: currentPage 0 with totalPages 3 leaves more to load; currentPage 2
            // with totalPages 3 is the last page.
            if (meta!!.currentPage + 1 < meta!!.totalPages) {
                hasLoadedAllItems = false
            } else {
                hasLoadedAllItems = true
                mPaginate?.setHasMoreDataToLoad(false)
            }
            classAdapter?.setData(classesList)
            classAdapter?.notifyDataSetChanged()
            loadingInProgress = false

            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.isRefreshing = false
        }

        // Keeps the current list and paging state and only resets the flags, so the user can retry
        // by searching or refreshing.
        override fun onFailure(error: String) {
            AppUtils.showError(this@ClassesListingActivity, error)
            progressDialog.hide()
            querySubmitted = false
            loadingInProgress = false

            classAdapter?.notifyDataSetChanged()

            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.isRefreshing = false
        }
    }

    private val paginateCallbacks = object : Paginate.Callbacks {
        override fun onLoadMore() {

            // Also skipped while a fresh search is pending, because meta still describes the
            // previous result set.
            if (!isNetworkAvailable() || querySubmitted) {
                return
            }
            meta?.let {
                if (it.totalPages > it.currentPage + 1) {
                    // Passes the current query so later pages keep the same filter.
                    getNextClasses(it.currentPage + 1, query)
                    mPaginate?.setHasMoreDataToLoad(true)
                } else {
                    hasLoadedAllItems = true
                    mPaginate?.setHasMoreDataToLoad(false)
                }
            } ?: run {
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

    private val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        clear = true
        // If a load is already running, the spinner stops at once, but clear stays set so that
        // load's response still rebuilds the list.
        if (!loadingInProgress) {
            getNextClasses(0, query)
        } else {
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
        }
    }
}
