/*
 * Shows one class assignment in two tabs, one listing students' submissions and one showing the
 * assignment's details. onCreate reads the assignment from the intent, wires the views, and
 * requests page 1 of submissions. Each request goes through callApi, whose response listener
 * updates the paging fields that Paginate reads to decide whether to load more. Search, the filter
 * sheet and the options sheet all call back into callApi or into the download path. A download
 * passes through a permission check, runs with PRDownloader into the public Downloads folder, and
 * then offers to open the saved file.
 */
package com.privivia.base.activities.assignments

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import com.privivia.base.R
import com.privivia.base.activities.WebActivity
import com.privivia.base.adapters.ClassStudentsSubmittedAssignmentListAdapter
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.bottomSheetFragment.AssignmentsFilterBottomSheet
import com.privivia.base.bottomSheetFragment.SubmittedAssignmentOptionsBottomSheet
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.databinding.ActivityAssignmentDetailBinding
import com.privivia.base.extensions.hideViewIf
import com.privivia.base.extensions.showToast
import com.privivia.base.extensions.showView
import com.privivia.base.extensions.showViewIf
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.classAssignment.AssignmentDocument
import com.privivia.base.models.classAssignment.ClassAssignment
import com.privivia.base.models.classAssignment.SubmittedAssignmentsModel
import com.privivia.base.retrofitClients.ClassApiClient
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.FileUtil
import com.privivia.base.utils.PermissionManager
import com.privivia.base.utils.TextUtil
import com.privivia.base.utils.TextUtil.removeHtmlTags
import com.privivia.base.utils.TextUtil.setTextOrDash
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.google.android.material.tabs.TabLayout
import com.paginate.Paginate
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Also acts as the adapter's more-options callback, so a row's index comes back through
 * onClickMoreOption.
 */
class AssignmentDetailActivity : BaseActivity(), OnItemWithOptionClickInterface {

    private lateinit var binding: ActivityAssignmentDetailBinding
    /**
     * Holds only the latest response, and is unset until the first successful call, which is why
     * readers check isInitialized first.
     */
    private lateinit var assignmentsData: SubmittedAssignmentsModel
    private lateinit var assignmentAdapter: ClassStudentsSubmittedAssignmentListAdapter
    /**
     * Comes from the intent and stays null if the extra is missing or is not a ClassAssignment;
     * every use goes through a safe call.
     */
    private var assignment: ClassAssignment? = null
    private lateinit var assignmentFilterBottomSheet: AssignmentsFilterBottomSheet
    private var mPaginate: Paginate? = null
    /**
     * Next page to request: starts at 1, then becomes the returned page plus one after each
     * response.
     */
    private var currentPage = 1
    /**
     * Last page number from the server, compared with currentPage in onLoadMore.
     */
    private var totalPages = 1
    /**
     * True from callApi until a response or failure arrives; Paginate reads it through isLoading.
     */
    private var loadingInProgress = false
    private var hasLoadedAllItems = false
    /**
     * Search and status of the last request, reused when Paginate asks for the next page.
     */
    private var currentSearch: String? = ""
    private var currentStatus: String? = ""
    /**
     * Document of the submission whose options sheet was opened last; the download path reads it.
     */
    private var currentDocument: AssignmentDocument? = null
    private lateinit var submittedAssignmentOptionsBottomSheet: SubmittedAssignmentOptionsBottomSheet
    private var internalFileDir = ""
    private var fileDir = ""
    private var currentFileName: String = ""
    /**
     * Index into assignmentsData.data, set by onClickMoreOption and read by openAssignmentsDetail.
     */
    private var selectedAssignmentPostion = 0
    /**
     * Request code shared by askWritePermission and the check in onRequestPermissionsResult.
     */
    private val writeReqCode = 106

    /**
     * Order matters: getIntentData must run before setAdapter and setUpToolbar, which read
     * assignment, and setBottomSheets must run before the filter button can show its sheet. The
     * first request uses currentPage, which is still 1 here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAssignmentDetailBinding.inflate(layoutInflater)
        setLayout(binding.root, toolbar = binding.toolbar1.toolbar, true)
        getIntentData()
        setUpToolbar()
        setToolbarElevation(0f, binding.toolbar1.root)
        setAdapter()
        setBottomSheets()
        setAssignmentDetailView()
        setFileOpenClickListener()
        setTabSelectionListener()
        setFilterClickListener()
        setSearchClickListener()
        setTextSearchListener()
        setupEmptyView()
        callApi(currentPage)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the shared progress dialog so it is not left showing as the activity goes away.
        progressDialog.hide()
    }

    private fun getIntentData() {
        intent?.extras?.let {
            assignment = it["assignment_obj"] as? ClassAssignment
        }
    }

    private fun setAdapter() {
        binding.rvSubmissions.apply {
            // The adapter gets the assignment itself, so it must be loaded from the intent first.
            assignmentAdapter = ClassStudentsSubmittedAssignmentListAdapter(this@AssignmentDetailActivity, assignment)
            layoutManager = LinearLayoutManager(this@AssignmentDetailActivity)
            setHasFixedSize(true)
            adapter = assignmentAdapter
            // paginateCallbacks is a property initialised when the object is built, so it exists
            // before onCreate reaches this call. Paginate starts loading more when the user
            // scrolls within 5 items of the end, and adds a loading row built by
            // CustomLoadingListItemCreator.
            mPaginate = Paginate.with(this, paginateCallbacks)
                    .setLoadingTriggerThreshold(5)
                    .addLoadingListItem(true)
                    .setLoadingListItemCreator(CustomLoadingListItemCreator())
                    .build()
        }

    }

    private fun setUpToolbar() {
        setActivityTitle(assignment?.title)
        binding.toolbar1.filterBtn.showView()
        binding.toolbar1.searchBtn.showView()
        binding.tabLayout.setBackgroundColor(this@AssignmentDetailActivity.primaryColor)
    }

    private fun setBottomSheets() {
        assignmentFilterBottomSheet = AssignmentsFilterBottomSheet()
        submittedAssignmentOptionsBottomSheet = SubmittedAssignmentOptionsBottomSheet()
        assignmentFilterBottomSheet.setActionListener(filterBottomSheetActionListener)
        // Both sheets are created once and shown again on each tap, and their listeners are the
        // property objects defined further down.
        submittedAssignmentOptionsBottomSheet.setActionListener(OptionsBottomSheetActionListener)
    }

    private fun setAssignmentDetailView() {
        binding.tabLayout.setBackgroundColor(this@AssignmentDetailActivity.primaryColor)

        // The labels stay untouched when no assignment was passed.
        assignment?.let { dto ->
            //Title
            binding.tvAssignmentTitle.setTextOrDash(dto.title)
            //Instruction
            if (dto.instruction.isNullOrEmpty()) {
                binding.tvAssignmentInst.text = " -"
            } else {
                binding.tvAssignmentInst.removeHtmlTags(dto.instruction)
            }
            //Topics
            if ((dto.assignmentTopics.isNullOrEmpty())) {
                binding.tvAssignmentTopic.setTextOrDash(" -")
            } else {
                // Topic titles are joined with dashes, so topics Algebra and Geometry show as
                // Algebra-Geometry.
                binding.tvAssignmentTopic.text =
                        dto.assignmentTopics?.map { it.title }?.joinToString("-")
            }
            //Attachment
            if (dto.document == null && dto.classResource == null) {
                binding.tvAssignmentAttachment.setTextOrDash(" -")
            } else if (dto.document != null) {
                binding.tvAssignmentAttachment.setTextOrDash(dto.document?.name)
                TextUtil.underlineText(binding.tvAssignmentAttachment)
            } else if (dto.classResource?.type == "link") {
                binding.tvAttachment.text = getString(R.string.resource)
                binding.tvAssignmentAttachment.setTextOrDash(dto.classResource?.url)
            }
            //Description
            if (dto.classResource?.description.isNullOrEmpty()) {
                binding.tvResourceDescription.setTextOrDash(" -")
            } else {
                binding.tvResourceDescription.setTextOrDash(
                        dto.classResource?.description
                )
            }

            //Due Date
            if (dto.dateType == 1) {
                val dateString = dto.dueDate?.let {
                    DateUtil.getDateOnlyString(DateUtil.dateFromDateOnlyString(it), true)
                } ?: ""
                val time = dto.dueTime?.let {
                    // The UTC time is first converted to the user's time as text, then parsed back
                    // as HH:mm:ss so it can be formatted as hours and minutes.
                    val timeString = DateUtil.convertUTCToUserTime(it)
                    val date = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
                        .parse(timeString)
                    DateUtil.hourMinStringFromDate(date)
                } ?: ""

                binding.tvAssignmentDueDateTime.setTextOrDash(
                    " $dateString ${resources.getString(R.string.at)} $time",
                    true
                )
            } else {
                // For other date types, a duration with its unit, such as 3 days, is preferred
                // over a due date. If neither pair matches, the label keeps its earlier text.
                when {
                    (dto.duration != null && dto.durationType != null) -> {
                        binding.tvAssignmentDueDateTime.setTextOrDash(
                            "${dto.duration} ${dto.durationType}",
                            true
                        )
                    }
                    dto.dueDate != null -> {
                        binding.tvAssignmentDueDateTime.setTextOrDash(
                            DateUtil.dateOfUserDateTimeZone(dto.dueDate),
                            true
                        )
                    }
                }
            }

            // This runs after both branches, so an assignment with neither a due date nor a
            // duration always ends with the null text, whatever dateType is.
            if (dto.dueDate == null && dto.duration == null) {
                binding.tvAssignmentDueDateTime.setTextOrDash(null)
            }

        }
    }

    private fun setFileOpenClickListener() {
        binding.tvAssignmentAttachment.setOnClickListener { openDocument() }
    }

    private fun setTabSelectionListener() {
        binding.tabLayout.addOnTabSelectedListener(onTabSelectedListener)
    }

    private fun setSearchClickListener() {
        binding.toolbar1.searchBtn.setOnClickListener {
            // Passes true only while the search view is GONE, so a tap on the button while it is
            // hidden reveals it.
            binding.svSubmittedAssignments.showViewIf(binding.svSubmittedAssignments.visibility == View.GONE)
        }
    }

    private fun setTextSearchListener() {
        binding.svSubmittedAssignments.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // A submitted query restarts at page 1, and the status argument falls back to its
                // empty default, which drops any filter chosen earlier.
                callApi(1, searchString = query)
                return true
            }

            override fun onQueryTextChange(typedText: String?): Boolean {
                // Clearing the text reloads page 1 with no search. Returning false leaves the
                // change to the SearchView's own handling.
                if (typedText.isNullOrEmpty()) {
                    callApi(1)
                }
                return false
            }

        })
    }

    private fun setFilterClickListener() {
        binding.toolbar1.filterBtn.setOnClickListener {
            assignmentFilterBottomSheet.show(supportFragmentManager, TAG)
        }
    }

    /**
     * Tab 0 holds submissions and tab 1 holds details. In tab 0, exactly one of the list and the
     * empty view is visible, and the empty view wins until a non-empty response has arrived.
     * Filter and search apply only to the list, so they are hidden on tab 1.
     */
    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {}
        override fun onTabUnselected(tab: TabLayout.Tab?) {}

        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.let {
                binding.assignmentSubmissions.showViewIf(
                    it.position == 0 && ::assignmentsData.isInitialized && assignmentsData.data.isNotEmpty()
                )
                binding.assignmentDetail.showViewIf(it.position == 1)
                binding.viewNoSubmissions.root.showViewIf(
                    it.position == 0 && (!::assignmentsData.isInitialized || assignmentsData.data.isEmpty())
                )
                binding.toolbar1.filterBtn.hideViewIf(it.position == 1)
                binding.toolbar1.searchBtn.hideViewIf(it.position == 1)
            }
        }
    }

    private val paginateCallbacks = object : Paginate.Callbacks {
        override fun onLoadMore() {
            // Nothing happens while a request is running or when no network is available, so
            // repeated scroll triggers do not stack requests.
            if (!loadingInProgress && isNetworkAvailable) {
                // After the last page has loaded, currentPage has passed lastPage. For example,
                // with lastPage 3, loading page 3 sets currentPage to 4, and 3 < 4 marks
                // everything loaded.
                if (totalPages < currentPage) {
                    onLoadedAllData()
                } else {
                    callApi(pageNo = currentPage, searchString = currentSearch, status = currentStatus)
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
     * The index and document are saved here because the sheet's callbacks arrive later, with no
     * row passed to them.
     */
    override fun onClickMoreOption(index: Int) {
        selectedAssignmentPostion = index
        currentDocument = assignmentsData.data[index].assignmentDocument
        submittedAssignmentOptionsBottomSheet.show(supportFragmentManager, TAG)
    }

    /**
     * Defaults make a call without a search or status request the unfiltered list. Storing them
     * lets onLoadMore repeat the same query for the next page. Each page asks for 100 rows.
     */
    private fun callApi(pageNo: Int, searchString: String? = "", status: String? = "") {
        progressDialog.show()
        loadingInProgress = true
        currentSearch = searchString
        currentStatus = status
        ClassApiClient.getSubmittedAssignments(
            apiToken = activeUser?.apiToken.toString(),
            assignmentId = assignment?.id.toString(),
            pageNumber = pageNo,
            perPage = 100,
            query = searchString,
            listener = assignmentResponseListener,
            status = status
        )
    }

    private val assignmentResponseListener =
        object : IResponse<SubmittedAssignmentsModel, String> {
            override fun onSuccess(result: SubmittedAssignmentsModel) {
                progressDialog.hide()
                // A missing page number becomes Int.MAX_VALUE and a missing lastPage becomes
                // Int.MIN_VALUE, so in either case onLoadMore's check treats the list as finished.
                currentPage = result.page?.plus(1) ?: Int.MAX_VALUE
                totalPages = result.lastPage ?: Int.MIN_VALUE
                loadingInProgress = false
                // Compares the next page number with result.total. For example, page 1 with total
                // 250 gives 2 < 250, which keeps loading open. A null total becomes Int.MIN_VALUE,
                // which ends loading at once.
                if (currentPage < (result.total ?: Int.MIN_VALUE)) {
                    hasLoadedAllItems = false
                } else {
                    onLoadedAllData()
                }
                // The stored model and the adapter's data are both replaced with this response,
                // and the empty view is chosen from this page's list.
                assignmentsData = result
                assignmentAdapter.setData(assignmentsData.data)
                setViewsVisibility(assignmentsData.data.isEmpty())
            }

            // A failure also clears loadingInProgress, which callApi set, so loading can resume.
            override fun onFailure(error: String) {
                progressDialog.hide()
                loadingInProgress = false
                setViewsVisibility(true)
                AppUtils.showError(this@AssignmentDetailActivity, error)
            }
        }

    private val filterBottomSheetActionListener =
        object : AssignmentsFilterBottomSheet.AssignmentFilterBottomSheetListener {
            override fun onOptionClicked(status: Int) {
                // -1 means nothing was chosen, so no request is made. 0 maps to an empty status,
                // which means all. Any other value is sent as its number in text, and the search
                // resets to its default.
                if (status == -1) {
                    return
                }
                val selectedStatus = if (status == 0) {
                    ""
                } else {
                    status.toString()
                }
                callApi(1, status = selectedStatus)
            }
        }

    private val OptionsBottomSheetActionListener =
        object : SubmittedAssignmentOptionsBottomSheet.SubmittedAssignmentsOptionsBottomSheetListener {
            override fun onDownloadAssigment() {
                // A download needs a document on the chosen submission; otherwise only a toast is
                // shown.
                if (currentDocument != null) checkPermission()
                else {
                    showToast("This assignment has no files to download yet.")
                }
            }

            override fun onViewAssignment() {
                openAssignmentsDetail()
            }
        }

    /**
     * Sets the flag Paginate polls and also tells Paginate directly, so the loading row and
     * further onLoadMore calls stop.
     */
    private fun onLoadedAllData() {
        hasLoadedAllItems = true
        mPaginate?.setHasMoreDataToLoad(false)
    }

    //View assignment data only
    private fun openAssignmentsDetail() {
        val intent = Intent(this, TeacherAssignmentReviewActivity::class.java)
        intent.putExtra(
            "teacherAssignmentReviewIntentKey",
            assignmentsData.data[selectedAssignmentPostion].id
        )
        startActivity(intent)
    }

    /**
     * With permission, the download starts only if external storage is writable and the folder was
     * resolved. Without it, the request goes to the system, and onRequestPermissionsResult
     * continues the flow.
     */
    private fun checkPermission() {
        if (PermissionManager.checkWritePermission(this@AssignmentDetailActivity)) {
            if (FileUtil.isExternalStorageWritable) {
                if (setFileDir()) {
                    downloadFile()
                }
            }
        } else {
            PermissionManager.askWritePermission(this@AssignmentDetailActivity, writeReqCode)
        }
    }

    /**
     * Resolves the app's public Documents folder once and caches it in fileDir. It returns false
     * only when resolving throws, and later calls return true straight away.
     */
    private fun setFileDir(): Boolean {
        if (fileDir == "") {
            try {
                fileDir = FileUtil.getPublicFolderDir(
                    getString(R.string.app_name),
                    "Documents"
                ).absolutePath
            } catch (e: Exception) {
                return false
            }
        }
        return true
    }

    private fun downloadFile() {
        val resourceUrl = currentDocument?.awsUrlOriginal
        // The file is saved to the public Downloads folder. internalFileDir and currentFileName
        // are stored so the completion listener can rebuild the same path.
        internalFileDir = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS
        ).absolutePath
        // The extension is everything from the last dot of the URL's file name, dot included. For a document
        // named Essay with id 42 and a URL ending in file.pdf, the saved name is Essay42.pdf.
        currentFileName = "${currentDocument?.name}${currentDocument?.id}${FileUtil.urlExtension(resourceUrl)}"
        progressDialog.show()
        PRDownloader.download(resourceUrl, internalFileDir, currentFileName)
            .build()
            .start(downloadListener)
    }

    /**
     * Both outcomes dismiss the progress dialog shown by downloadFile. Only success opens the
     * follow-up dialog, with the file built from the saved folder and name.
     */
    private val downloadListener = object : OnDownloadListener {
        override fun onDownloadComplete() {
            progressDialog.dismiss()
            showDownloadedFileDialog(File(internalFileDir, currentFileName))
        }

        override fun onError(error: Error?) {
            progressDialog.dismiss()
            AppUtils.showError(this@AssignmentDetailActivity, "Unable to connect to server, Try Again")
        }
    }

    private fun showDownloadedFileDialog(downloadedFile: File) {
        progressDialog.dismiss()
        // The lambda runs when the positive button is chosen, and the file is opened only with a
        // MIME type taken from the document name.
        DialogUtil.showDialogWithCallBackNoTitle(
            this,
            getString(R.string.file_download_complete_open_file),
            getString(R.string.yes),
            getString(R.string.cancel)
        ) { _, _ ->
            currentDocument?.let {
                // Splitting on dots means report.final.docx gives docx as the extension, while a
                // name with no dot gives one part and opens nothing.
                val name = it.name?.split(".")
                // The extension is the part after the last dot of the document name
                name?.takeIf { parts -> parts.size > 1 }?.last()?.let { extension ->
                    FileUtil
                        .viewFile(
                            this,
                            downloadedFile,
                            FileUtil.getMimeType(extension)
                        )
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Make sure it's the write request
        if (requestCode == writeReqCode) {
            // Check if the only required permission has been granted
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Once granted, the folder is resolved and the download starts directly, for the
                // document saved in currentDocument before the request.
                setFileDir()
                downloadFile()

            } else {
                // A denial shows a rationale only on API 23 and above, where runtime permissions
                // exist.
                if (Build.VERSION.SDK_INT >= 23) {
                    PermissionManager.showPermissionRationale(
                        this,
                        grantResults,
                        permissions,
                        getString(R.string.storage_write_permission_rationale)
                    )
                }
            }
        }
    }

    /**
     * A document always takes priority, and the return stops the class resource from being opened
     * as well. A resource is opened only when its type is link; any other type does nothing.
     */
    private fun openDocument() {
        assignment?.document?.let { dto ->
            val intent = Intent(this, WebActivity::class.java)
            // Images and PDFs load their URL directly. Any other type goes through the Google Docs
            // viewer, with the original URL appended encoded.
            when {
                // Type checks are substring matches, so a type such as image/png or
                // application/pdf selects the direct URL.
                dto.type?.contains("image") == true -> {
                    intent.putExtra("pageUrl", dto.originalUrl)
                }
                dto.type?.contains("pdf") == true -> {
                    intent.putExtra("pageUrl", dto.originalUrl)
                }
                else -> {
                    intent.putExtra(
                            "pageUrl",
                            "https://docs.google.com/gview?embedded=true&url=${Uri.encode(dto.originalUrl)}"
                    )
                }
            }
            // The document name becomes the page title in WebActivity for all three URL choices.
            intent.putExtra("pageName", dto.name)
            startActivity(intent)
            return
        }

        // This runs only when no document was opened above.
        assignment?.classResource?.let { dto ->
            if (dto.type == "link") {

                val intent = Intent(this, WebActivity::class.java)
                intent.putExtra("pageUrl", dto.url)
                intent.putExtra("pageName", dto.title)
                startActivity(intent)
            }
        }
    }

    /**
     * Sets the image and texts of the shared empty view once. setViewsVisibility and the tab
     * listener only toggle whether it is visible.
     */
    private fun setupEmptyView() {
        binding.viewNoSubmissions.run {
            emptyImageView.setImageDrawable(
                AppUtils.getDrawable(
                    this@AssignmentDetailActivity,
                    R.drawable.ic_no_submissions
                )
            )
            emptyTitle.text = resources.getString(R.string.no_submissions)
            emptySubtitle.text = resources.getString(R.string.no_submissions_subtitle)
        }
    }

    /**
     * Keeps the list and the empty view mutually exclusive. A failed request passes true, so the
     * empty view replaces any list already shown.
     */
    private fun setViewsVisibility(shouldShowEmptyView: Boolean) {
        binding.assignmentSubmissions.hideViewIf(shouldShowEmptyView)
        binding.viewNoSubmissions.root.showViewIf(shouldShowEmptyView)
    }
}
