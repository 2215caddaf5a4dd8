/*
 * Shows a paged, searchable list of a user's classes, lets one row be picked, and returns that
 * pick as the activity result. onCreate builds the adapter, the Paginate helper and a synthetic
 * "all classes" entry, then loads page 0. Every load goes through getNextClasses, and every answer
 * arrives in classResponse, which rebuilds or extends classesList and stores meta for
 * paginateCallbacks to read. The search listener, swipe refresh, pagination and response handler
 * share the flags loadingInProgress, clear, querySubmitted and sentQuery, so only one request is
 * sent at a time. selectedItem indexes classesList and decides what the done button returns.
 */
package com.privivia.base.activities.reports.attendanceReport

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.privivia.base.R
import com.privivia.base.adapters.ClassListAdapter
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.databinding.ActivityClassesListingBinding
import com.privivia.base.enums.UserType
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.models.Classes
import com.privivia.base.models.Meta
import com.privivia.base.models.User
import com.privivia.base.retrofitClients.ClassApiClient
import com.privivia.base.utils.AppUtils
import com.paginate.Paginate
import java.util.Locale

class ClassesListingActivity : BaseActivity() {

    private lateinit var binding: ActivityClassesListingBinding
    private var meta: Meta? = null
    private var classAdapter: ClassListAdapter? = null
    private var mClassObject: ClassModel? = null
    private var mFirstClassObject: ClassModel? = null
    private var mPaginate: Paginate? = null
    private var mIsOwnedClass: Boolean = false
    private var user: User? = null
    private var ownedClassStatus: Int? = -1
    private var joinedClassStatus: Int? = -1
    private var loadingInProgress: Boolean = false
    /**
     * Starts true so Paginate asks for no further page until the first response has set meta.
     */
    private var hasLoadedAllItems: Boolean = true
    /**
     * With no search active, index 0 holds the "all classes" entry, followed by server classes in
     * arrival order, with repeated ids dropped.
     */
    private var classesList = arrayListOf<ClassModel>()
    /**
     * When true, the next successful response replaces classesList instead of appending to it, and
     * the flag is then reset to false.
     */
    private var clear = true
    /**
     * Index into classesList of the flagged row, or -1 (RecyclerView.NO_POSITION) when onSuccess
     * finds no flagged row.
     */
    private var selectedItem: Int = 0
    private var status: Int? = 1
    private var query: String = ""
    /**
     * Chooses which title and subtitle texts setEmptyView puts on the empty view.
     */
    private var isOwned = false
    /**
     * Set while a search or clear-search reload is pending, and blocks onLoadMore until onSuccess
     * resets it.
     */
    private var querySubmitted: Boolean = false
    /**
     * Query of the request in flight, compared with query in onSuccess to detect a search typed
     * meanwhile.
     */
    private var sentQuery: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityClassesListingBinding.inflate(layoutInflater)

        val contentView = binding.root
        val toolbar: Toolbar = binding.toolbarContainer.toolbar
        setLayout(contentView, toolbar, true)

        var classLabel: String? = AppTenantData.getClassLabel(false)
        // Capitalises only the first character, e.g. "class" becomes "Class".
        if (!classLabel.isNullOrEmpty()) {
            classLabel =
                classLabel.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        }
        setActivityTitle(classLabel)
        val buttonText: String = getString(R.string.done)
        setToolbarButtonText(buttonText)

        setClassAdapter()

        // Class preselected by the caller; its id decides which row starts flagged in onSuccess.
        mClassObject = intent?.extras?.get("classObject") as ClassModel?
        user =
            if (activeUser?.type == UserType.STUDENT.type) activeUser else intent?.extras?.get(
                "userObject"
            ) as User?
        val s: String = String.format(
            getString(R.string.all_class),
            AppTenantData.getClassLabel(false)
                ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        )
        // The null id stands for every class, so this entry starts selected when the caller passed
        // no class or one without an id.
        mFirstClassObject = ClassModel(
            id = null,
            name = s,
            isSelected = mClassObject?.id == null,
            drawable = R.drawable.ic_all_classes
        )
        initUI()
        setListeners()
        // First load of page 0 with an empty query; its response fills the list and meta.
        getNextClasses(0)
    }

    private fun initUI() {
        setEmptyView()
    }

    private fun setEmptyView() {
        val emptyView = binding.emptyView
        emptyView.emptyImageView.setImageDrawable(
            AppUtils.getDrawable(
                this, R.drawable.class_empty
            )
        )
        if (isOwned) {
            // The subtitle is hidden in this branch, so only the title shows even though its text
            // is set below.
            emptyView.emptySubtitle.visibility = View.GONE
            emptyView.emptyTitle.text = String.format(
                getString(R.string.no_classes),
                AppTenantData.getClassLabel(true)?.uppercase(Locale.getDefault())
            )
            emptyView.emptySubtitle.text = String.format(
                getString(R.string.first_you_have_to_own_class_then_your_classes_appear_here),
                AppTenantData.getClassLabel(true),
                AppTenantData.getClassLabel(false)
            )
        } else {
            emptyView.emptyTitle.text = String.format(
                getString(R.string.no_joined_class),
                AppTenantData.getClassLabel(true)?.uppercase(Locale.getDefault())
            )
            emptyView.emptySubtitle.text = String.format(
                getString(R.string.first_you_have_to_joined_class_then_your_classes_appear_here),
                AppTenantData.getClassLabel(true),
                AppTenantData.getClassLabel(false)
            )
        }
    }

    private fun setClassAdapter() {
        classAdapter = ClassListAdapter(onClickInterface, true)
        binding.classRv.layoutManager = LinearLayoutManager(this)
        binding.classRv.setEmptyView(binding.emptyView.root)
        binding.classRv.setHasFixedSize(true)
        binding.classRv.itemAnimator = DefaultItemAnimator()
        binding.classRv.adapter = classAdapter
        // Paginate watches scrolling and drives further loads through paginateCallbacks.
        mPaginate = Paginate.with(binding.classRv, paginateCallbacks)
            .addLoadingListItem(true)
            .setLoadingListItemCreator(CustomLoadingListItemCreator())
            .build()
    }

    private fun setListeners() {
        binding.toolbarContainer.actionBtn.setOnClickListener {
            // A -1 index or an empty list gives RESULT_CANCELED; index 0 with no search returns
            // the "all classes" entry, whose id is null.
            if (selectedItem != RecyclerView.NO_POSITION && classesList.isNotEmpty()) {
                val intent = Intent()
                intent.putExtra(
                    "classObject",
                    classesList[selectedItem]
                )
                setResult(RESULT_OK, intent)
            } else {
                setResult(RESULT_CANCELED)
            }
            finish()
        }
        binding.swipeRefreshLayout.setOnRefreshListener(refreshListener)
        binding.svClasses.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                querySubmitted = true
                clear = true
                // The parameter shadows the field, so the field is named through the activity.
                this@ClassesListingActivity.query = query ?: ""
                progressDialog.show()
                // If a request is still running, getNextClasses ignores this call, and onSuccess
                // then resends because sentQuery differs from query.
                getNextClasses(0, this@ClassesListingActivity.query)
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Emptying the search box reloads page 0 unfiltered; returning false leaves the
                // SearchView's default handling in place.
                if (newText.isNullOrEmpty()) {
                    querySubmitted = true
                    clear = true
                    this@ClassesListingActivity.query = ""
                    progressDialog.show()
                    getNextClasses(
                        0,
                        ""
                    )
                }
                return false
            }
        })
    }

    private val paginateCallbacks: Paginate.Callbacks = object : Paginate.Callbacks {
        override fun onLoadMore() {
            // Pages are counted from zero: with currentPage 0 and totalPages 3, page 1 is
            // requested; at currentPage 2, 3 > 3 fails and loading is marked finished.
            if (isNetworkAvailable && !querySubmitted) {
                meta?.let {
                    if (it.totalPages > it.currentPage + 1) {
                        getNextClasses(it.currentPage + 1, query)
                        mPaginate?.setHasMoreDataToLoad(true)
                        return
                    }
                }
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
        // While a load is running, the spinner is just stopped; clear stays true, so the running
        // response replaces the list.
        if (!loadingInProgress) getNextClasses(0) else binding.swipeRefreshLayout.isRefreshing =
            false
    }

    private val onClickInterface = object : OnItemClickInterface {
        override fun onClickItem(index: Int) {
            // Unflags the previous row first, so at most one row stays flagged.
            if (selectedItem != RecyclerView.NO_POSITION) {
                classesList[selectedItem].isSelected = false
                classAdapter?.notifyItemChanged(selectedItem, Unit)
            }

            // Tapping the already selected row falls back to row 0, the "all classes" entry when
            // no search is active; mClassObject is left unchanged in that case.
            if (index != selectedItem) {
                selectedItem = index
                classesList[index].isSelected = true
                classAdapter?.notifyItemChanged(index, Unit)
                // Kept so the selection is flagged again when later pages or reloads arrive.
                mClassObject = classesList[index]
            } else {
                selectedItem = 0
                classesList[selectedItem].isSelected = true
                classAdapter?.notifyItemChanged(selectedItem, Unit)
            }
        }
    }

    private val classResponse: IResponse<Classes, String> = object : IResponse<Classes, String> {
        override fun onSuccess(response: Classes) {
            // A search typed while this request was running is sent now, in place of this answer.
            if (sentQuery != query) { loadingInProgress = false; getNextClasses(0, query); return }
            progressDialog.hide()
            querySubmitted = false
            // A refresh, search or clear-search reload starts the list over.
            if (clear) {
                classesList.clear()
                // The "all classes" entry heads the list only when no search is active
                if (query.isEmpty()) mFirstClassObject?.let {
                    it.count = response.meta.totalClasses
                    classesList.add(it)
                }
                clear = false
            }
            for (classes: ClassModel in response.classesList) {
                // Skips ids already listed, so overlapping pages add no duplicate rows.
                if (classesList.none { it.id == classes.id }) {
                    if (classes.id == mClassObject?.id) classes.isSelected = true
                    classesList.add(classes)
                }
            }
            // Recomputed after every merge because clearing and prepending shift positions; it is
            // -1 if no row is flagged, for example in search results that lack the chosen class.
            selectedItem = classesList.indexOfFirst { it.isSelected }
            meta = response.meta
            // With currentPage 1 and totalPages 2, 2 < 2 fails, so Paginate is told no more data
            // remains.
            if (meta!!.currentPage + 1 < meta!!.totalPages) hasLoadedAllItems = false else {
                hasLoadedAllItems = true
                mPaginate?.setHasMoreDataToLoad(false)
            }
            classAdapter?.setData(classesList)
            classAdapter?.notifyDataSetChanged()
            loadingInProgress = false
            binding.swipeRefreshLayout.isRefreshing = false
        }

        // The list and the clear flag stay as they were, so the next successful load still
        // replaces the list if a reload was requested.
        override fun onFailure(response: String) {
            AppUtils.showError(this@ClassesListingActivity, response)
            progressDialog.hide()
            // Reset so the next getNextClasses call is sent again.
            loadingInProgress = false
            classAdapter?.notifyDataSetChanged()
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    private fun getNextClasses(pageNumber: Int, query: String = "") {
        // The student's own id, or the user passed by the caller, falling back to the active user.
        val id: String? = user?.id ?: activeUser?.id
        activeUser?.let {
            // Without a token, an id, or while a request is pending, the call is dropped silently
            // and no progress dialog is shown.
            if (it.apiToken != null && id != null && !loadingInProgress) {
                AppUtils.hideKeyboard(binding.svClasses)
                loadingInProgress = true
                sentQuery = query
                progressDialog.show()
                ClassApiClient.getUserClassesList(it.apiToken!!, id, pageNumber, classResponse, query)
            }
        }
    }
}
