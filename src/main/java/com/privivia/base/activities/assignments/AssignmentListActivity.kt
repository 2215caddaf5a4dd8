/*
 * Shows a paged, searchable and filterable list of assignments for the user passed in the intent,
 * and lets the user open one for review or download its document. Each page request goes through
 * getAssignments, which marks a request as busy and calls ClassApiClient on the IO dispatcher;
 * getAssignmentsListener then merges the page into assignmentList and the adapter, and
 * setPagingData moves currentPage forward and clears the busy flag. Scrolling asks for the next
 * page through paginateCallbacks, while search, the filter sheet and onResume restart from page 1
 * with shouldClear set. A row's more-option button stores selectIndex, which the bottom-sheet
 * actions then use to open a review or to start a download.
 */
package com.privivia.base.activities.assignments

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.privivia.base.R
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.adapters.StudentAssignmentsListAdapter
import com.privivia.base.bottomSheetFragment.AssignmentBottomSheet
import com.privivia.base.bottomSheetFragment.AssignmentsFilterBottomSheet
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.databinding.ActivityAssignmentListBinding
import com.privivia.base.enums.UserType
import com.privivia.base.extensions.hideViewIf
import com.privivia.base.extensions.showView
import com.privivia.base.extensions.showViewIf
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.models.Document
import com.privivia.base.models.User
import com.privivia.base.models.classAssignment.AssignmentListingResponse
import com.privivia.base.models.classAssignment.ClassAssignment
import com.privivia.base.retrofitClients.ClassApiClient
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.FileUtil
import com.privivia.base.utils.PermissionManager
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.paginate.Paginate
import java.io.File
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AssignmentListActivity : BaseActivity() {

    private lateinit var binding: ActivityAssignmentListBinding
    private lateinit var assignmentAdapter: StudentAssignmentsListAdapter
    private lateinit var assignmentBottomSheet: AssignmentBottomSheet
    private lateinit var assignmentFilterBottomSheet: AssignmentsFilterBottomSheet
    private lateinit var mPaginate: Paginate

    /**
     * When true, the next successful page replaces the list and the adapter data instead of being
     * appended to them; search, filter and onResume set it, and paging resets it.
     */
    private var shouldClear = false
    /**
     * Whose assignments are fetched; without an id in it, getAssignments never sends a request.
     */
    private var user: User? = null
    var classObj: ClassModel? = null
    var apiToken: String = ""
        set(value) {
            field = value
        }
    var userId: String = ""
        set(value) {
            field = value
        }
    var classId: String = ""
        set(value) {
            field = value
        }
    var classCode: String = ""
        set(value) {
            field = value
        }
    /**
     * Derived from the active user's type in onCreate and passed to the adapter with every page.
     */
    var isTeacherOrAdmin: Boolean = false
    /**
     * Busy flag for one request in flight; getAssignments does nothing while it is set.
     */
    private var loadingInProgress: Boolean = false
    private var hasLoadedAllItems: Boolean = false
    /**
     * The next page to request, not the last one loaded; setPagingData sets it to the loaded page
     * plus one.
     */
    private var currentPage = 1
    private var totalPages = 1
    /**
     * The last query and filter are kept so that scrolling requests more pages of the same search.
     */
    private var currentQuery: String? = ""
    private var currentFilter: String? = null
    private var assignmentList = arrayListOf<ClassAssignment>()
    /**
     * Stays -1 until a row's more option is tapped; downloadFile and
     * launchReviewAssignmentActivity index assignmentList with it.
     */
    private var selectIndex = -1
    private var internalFileDir: String = ""
    private var fileDir: String = ""
    private var currentFileName: String = ""
    private var currentDocument: Document? = null
    private val writeReqCode = 106

    companion object {
        /**
         * Shared by every instance; onViewAssignment sets it so that the next onResume reloads
         * from page 1.
         */
        var shouldUpdateList: Boolean = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAssignmentListBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, false)
        // The safe cast gives null for a missing or mismatched extra, which leaves the list
        // unloaded.
        user = intent.extras?.get("userObject") as? User
        classObj = intent.extras?.get("classObject") as ClassModel?
        setActivityTitle(getString(R.string.assignments))
        binding.toolbarContainer.apply {
            ivBackArrow.showView()
            searchBtn.showView()
            moreOptionBtn.showView()
        }
        // Both the token and the id fall back to empty strings when there is no active user, and
        // an empty token stops every request.
        BaseActivity.activeUser.let { activeUser ->
            apiToken = activeUser?.apiToken.orEmpty()
            userId = activeUser?.id.orEmpty()
            isTeacherOrAdmin = activeUser?.type == UserType.TEACHER.type ||
                    activeUser?.type == UserType.SCHOOL_ADMIN.type
        }
        // onCreate sends no request itself; pages are requested by paginateCallbacks, search, the
        // filter sheet or onResume.
        setViews()
        setSearchListener()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, and EventBus throws if the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Every String posted to the default bus arrives here on the main thread; the query text is
     * ignored, and the search view is only revealed when it is GONE.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setSearchView(searchQuery: String) {
        binding.svSubmittedAssignments.showViewIf(binding.svSubmittedAssignments.visibility == View.GONE)
    }

    private val onClickItemListener = object : OnItemWithOptionClickInterface {
        override fun onClickItem(index: Int) {}

        // The index is stored before the sheet opens, because the sheet's actions read selectIndex
        // rather than taking a parameter.
        override fun onClickMoreOption(index: Int) {
            selectIndex = index
            assignmentBottomSheet.show(
                this@AssignmentListActivity.supportFragmentManager, TAG
            )
        }
    }

    /**
     * Requests a page of 25. It is skipped when the token or user id is missing or a request is
     * already running. If it is skipped while nothing is loading, it dismisses the progress dialog
     * the caller showed. If it is skipped because a request is running, the dialog stays open
     * until that request ends.
     */
    private fun getAssignments(
        pageNumber: Int, filter: String? = null, query: String? = ""
    ) {
        if (apiToken.isNotEmpty() &&
            user?.id.isNullOrEmpty().not() &&
            loadingInProgress.not()
        ) {
            loadingInProgress = true
            currentQuery = query
            currentFilter = filter
            // The request runs in lifecycleScope, so it is cancelled if the activity is destroyed;
            // its result comes back through getAssignmentsListener.
            lifecycleScope.launch(Dispatchers.IO) {
                ClassApiClient.getStudentClassAssignments(
                    apiToken = apiToken,
                    userId = user?.id!!,
                    pageNumber = pageNumber,
                    perPage = 25,
                    query = query,
                    filter = filter,
                    listener = getAssignmentsListener
                )
            }
        } else if (loadingInProgress.not()) {
            progressDialog.dismiss()
        }
    }

    /**
     * Looks up the public Documents folder once and caches it; it returns false if the lookup
     * throws, which stops the download in checkPermission.
     */
    private fun setFileDir(): Boolean {
        if (fileDir == "") {
            try {
                fileDir = FileUtil.getPublicFolderDir(
                    getString(R.string.app_name), "Documents"
                ).absolutePath
            } catch (e: Exception) {
                return false
            }
        }
        return true
    }

    /**
     * Saves the selected assignment's document into the public Downloads folder; for example, name
     * "Essay", id "42" and a URL ending "a.pdf" give "Essay42.pdf".
     */
    private fun downloadFile() {
        val originalUrl = assignmentList[selectIndex].document?.originalUrl
        currentDocument = assignmentList[selectIndex].document
        internalFileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
        // The extension is everything from the last "." in the URL's file name, so ".../a.pdf" adds ".pdf"
        // after the document name and id.
        currentFileName = "${currentDocument?.name}${currentDocument?.id}${FileUtil.urlExtension(originalUrl)}"

        // The dialog stays open until downloadListener reports completion or an error.
        progressDialog.show()
        PRDownloader.download(originalUrl, internalFileDir, currentFileName).build()
            .start(downloadListener)
    }

    /**
     * onLoadMore asks for currentPage while it does not exceed totalPages. The start values 1 and
     * 1 fetch page 1. After page 3 of a lastPage of 3, currentPage 4 is greater than 3, so loading
     * stops. Nothing is requested while offline.
     */
    private val paginateCallbacks = object : Paginate.Callbacks {
        override fun onLoadMore() {
            if (loadingInProgress.not() && isNetworkAvailable) {
                if (totalPages >= currentPage) {
                    shouldClear = false
                    getAssignments(currentPage, currentFilter, currentQuery)
                } else {
                    hasLoadedAllItems = true
                    mPaginate.setHasMoreDataToLoad(false)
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
     * Reloads from page 1 after a review screen sets shouldUpdateList; getAssignments is called
     * directly, so the totalPages of 0 set here does not block it.
     */
    override fun onResume() {
        super.onResume()
        if (shouldUpdateList) {
            progressDialog.show()
            shouldUpdateList = false
            assignmentList.clear()
            currentPage = 1
            totalPages = 0
            shouldClear = true
            getAssignments(currentPage)
        }
    }

    private val getAssignmentsListener = object :
        IResponse<AssignmentListingResponse, String> {
        // The order matters: updateAssignmentList reads shouldClear, and setPagingData then clears
        // the busy flag. The empty view depends only on the assignments in this response.
        override fun onSuccess(result: AssignmentListingResponse) {
            progressDialog.dismiss()
            updateAssignmentList(result.assignments)
            setPagingData(result.page, result.lastPage)
            setViewsVisibility(result.assignments.isNullOrEmpty())
        }

        // Only the busy flag is reset, so the next onLoadMore asks for the same page again.
        override fun onFailure(error: String) {
            loadingInProgress = false
            progressDialog.dismiss()
            AppUtils.showError(this@AssignmentListActivity, error)
        }
    }

    private val downloadListener = object : OnDownloadListener {
        // The saved path is rebuilt from internalFileDir and currentFileName, so those fields must
        // not change while a download runs.
        override fun onDownloadComplete() {
            progressDialog.dismiss()
            showDownloadedFileDialog(File(internalFileDir, currentFileName))
        }

        override fun onError(error: com.downloader.Error?) {
            progressDialog.dismiss()
            AppUtils.showError(this@AssignmentListActivity, "Unable to connect to server, Try Again")
        }

    }

    private fun setSearchListener() {
        binding.svSubmittedAssignments.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // A submitted search restarts at page 1 and drops the current filter, because filter
            // keeps its null default.
            override fun onQueryTextSubmit(query: String?): Boolean {
                progressDialog.show()
                shouldClear = true
                getAssignments(1, query = query)
                return true
            }

            // Only a cleared query triggers a reload, which brings back the unsearched list;
            // returning false leaves further handling to the SearchView.
            override fun onQueryTextChange(newText: String?): Boolean {
                if (newText.isNullOrEmpty()) {
                    progressDialog.show()
                    shouldClear = true
                    getAssignments(1, query = newText)
                }
                return false
            }
        })
    }


    /**
     * setAdapter creates mPaginate, which setPagingData needs, and the bottom sheets must exist
     * before the toolbar buttons or rows can open them.
     */
    private fun setViews() {
        setListeners()
        setBottomSheet()
        setEmptyView()
        setAdapter()
    }

    private fun setListeners() {
        binding.toolbarContainer.apply {
            searchBtn.setOnClickListener {
                binding.svSubmittedAssignments.showViewIf(binding.svSubmittedAssignments.visibility != View.VISIBLE)
            }
            ivBackArrow.setOnClickListener { finish() }
            moreOptionBtn.setOnClickListener {
                assignmentFilterBottomSheet.show(
                    this@AssignmentListActivity.supportFragmentManager,
                    TAG
                )
            }
        }
    }

    private fun setBottomSheet() {
        assignmentFilterBottomSheet = AssignmentsFilterBottomSheet().apply {
            setActionListener(filterBottomSheetActionListener)
        }
        assignmentBottomSheet = AssignmentBottomSheet(true).apply {
            setActionListener(actionListener)
        }
    }

    private val filterBottomSheetActionListener =
        object : AssignmentsFilterBottomSheet.AssignmentFilterBottomSheetListener {
            // A status of -1 is ignored and 0 sends an empty filter; any other value is sent as
            // text, so 2 becomes "2". The search query is reset to "".
            override fun onOptionClicked(status: Int) {
                if (status == -1) return
                shouldClear = true
                progressDialog.show()
                getAssignments(
                    pageNumber = 1, filter = if (status != 0) status.toString() else ""
                )
            }
        }

    private val actionListener = object : AssignmentBottomSheet.AssignmentBottomSheetListener {
        override fun onEditAssignment() {}
        // Sets the shared flag before leaving, so returning to this screen reloads the list.
        override fun onViewAssignment() {
            shouldUpdateList = true
            launchReviewAssignmentActivity()
        }

        override fun onDeleteAssignment() {}
        override fun onDownloadAssignment() {
            checkPermission()
        }

        override fun onBottomSheetClose() {}
    }


    /**
     * Paginate starts loading when the list scrolls to within 5 items of its end, and shows a
     * loading row from CustomLoadingListItemCreator.
     */
    private fun setAdapter() {
        assignmentAdapter = StudentAssignmentsListAdapter(
            onClickInterface = onClickItemListener, true
        )
        binding.rvClassAssignment.apply {
            adapter = assignmentAdapter
            layoutManager =
                LinearLayoutManager(this@AssignmentListActivity, LinearLayoutManager.VERTICAL, false)
            mPaginate = Paginate.with(this, paginateCallbacks).setLoadingTriggerThreshold(5)
                .addLoadingListItem(true).setLoadingListItemCreator(CustomLoadingListItemCreator())
                .build()
        }

    }

    private fun setEmptyView() {
        binding.assignmentEmptyView.apply {
            emptyImageView.setImageDrawable(AppUtils.getDrawable(this@AssignmentListActivity, R.drawable.ic_no_submissions))
            emptyTitle.text = getString(R.string.no_assignemts)
            emptySubtitle.text = getString(R.string.no_resources_content)
        }
    }

    /**
     * The download starts only when write permission is granted, storage is writable and the
     * folder lookup succeeds; otherwise it asks for permission with request code 106.
     */
    private fun checkPermission() {
        if (PermissionManager.checkWritePermission(this)) {
            if (FileUtil.isExternalStorageWritable && setFileDir()) {
                downloadFile()
            }
        } else {
            PermissionManager.askWritePermission(this, writeReqCode)
        }
    }

    private fun setViewsVisibility(shouldShowEmptyView: Boolean) {
        // Any exception thrown while toggling visibility is printed and not rethrown.
        try {
            binding.rvClassAssignment.hideViewIf(shouldShowEmptyView)
            binding.assignmentEmptyView.root.showViewIf(shouldShowEmptyView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The activity list builds up every page, but the adapter gets only this page together with
     * shouldClear, which decides between replacing and appending; a null list counts as empty.
     */
    private fun updateAssignmentList(list: ArrayList<ClassAssignment>?) {
        if (shouldClear) assignmentList.clear()
        assignmentList.addAll(list.orEmpty())
        assignmentAdapter.updateData(list ?: arrayListOf(), isTeacherOrAdmin, shouldClear)
    }

    /**
     * A page of 1 with a lastPage of 4 gives currentPage 2, so more pages remain. A null page
     * gives Int.MAX_VALUE and a null lastPage gives Int.MIN_VALUE, and either one marks everything
     * as loaded.
     */
    private fun setPagingData(page: Int?, lastPage: Int?) {
        currentPage = page?.plus(1) ?: Int.MAX_VALUE
        totalPages = lastPage ?: Int.MIN_VALUE
        // The busy flag is cleared here and on failure, so a new request can follow.
        loadingInProgress = false
        if (currentPage <= totalPages) {
            hasLoadedAllItems = false
        } else {
            hasLoadedAllItems = true
            mPaginate.setHasMoreDataToLoad(false)
        }
    }

    /**
     * Passes the selected assignment's id to the review screen under the key it reads.
     */
    private fun launchReviewAssignmentActivity() {
        val intent = Intent(this, TeacherAssignmentReviewActivity::class.java)
        intent.putExtra(
            "teacherAssignmentReviewIntentKey",
            assignmentList[selectIndex].id as Serializable?
        )
        startActivity(intent)
    }

    /**
     * The extension is the last dot-separated part of the document name, so "notes.final.docx"
     * gives "docx"; a name without a dot gives null and the file is not opened.
     */
    private fun showDownloadedFileDialog(downloadedFile: File) {
        progressDialog.dismiss()
        DialogUtil.showDialogWithCallBackNoTitle(
            this,
            getString(R.string.file_download_complete_open_file),
            getString(R.string.yes),
            getString(R.string.cancel),
        ) { _, _ ->
            val ext = currentDocument?.name?.split(".")?.takeIf { it.size > 1 }?.last()
            if (ext != null) {
                FileUtil.viewFile(
                    context = this,
                    file = downloadedFile,
                    mime = FileUtil.getMimeType(ext),
                )
            }
        }
    }

}
