/*
 * Shows a paged list of categorized documents from DocumentApiClient, either for the signed-in
 * user or for the id passed as the "student_id" extra, and lets the user search, filter by type,
 * open, create and remove them. onStart requests page 0, and Paginate's onLoadMore requests the
 * following pages. Every page arrives in documentsResponse, which appends it to newDocumentList,
 * stores its meta and decides whether more pages remain. The loadingInProgress flag keeps only one
 * list request running at a time, and clear makes the next successful page replace the list
 * instead of extending it. Tapping a category opens a sheet of its files, which open in
 * WebActivity, while the options sheet leads to a confirm dialog and a delete call. The companion
 * flag shouldUpdateList makes the next onStart reload from page 0.
 */
package com.privivia.base.activities

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.privivia.base.R
import com.privivia.base.adapters.DocumentListAdapter
import com.privivia.base.adapters.DocumentListResourcesAdapter
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.databinding.ActivityDocumentListBinding
import com.privivia.base.databinding.BottomSheetDocListBinding
import com.privivia.base.databinding.BottomSheetDocumentTypesBinding
import com.privivia.base.databinding.BottomSheetSimpleDocOptionsBinding
import com.privivia.base.extensions.showViewIf
import com.privivia.base.genericMultipleAttachments.AttachmentsListingActivity
import com.privivia.base.interfaces.AssignedFormsClickInterface
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.CategorizedDocuments
import com.privivia.base.models.CreateDocumentResponse
import com.privivia.base.models.Document
import com.privivia.base.models.Meta
import com.privivia.base.models.MultipleDocuments
import com.privivia.base.retrofitClients.DocumentApiClient
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.FileUtil
import com.privivia.base.utils.PermissionManager
import com.privivia.base.utils.beGone
import com.privivia.base.utils.beVisible
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.paginate.Paginate
import unnamed.createDocumentReqCode
import java.io.File

/**
 * Implements View.OnClickListener only for the add button, which onCreate registers with this
 * activity.
 */
class DocumentListActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityDocumentListBinding
    /**
     * When set, pages are requested for this id instead of the active user's, the add button is
     * hidden, and the adapter is built with false as its second argument.
     */
    private var userId: String? = null
    /**
     * Starts true and is read by Paginate through paginateCallbacks. Only a response that reports
     * further pages sets it to false.
     */
    private var hasLoadedAllItems = true
    /**
     * Metadata of the last loaded page. While it is null, onLoadMore treats the list as complete.
     */
    private var meta: Meta? = null
    /**
     * Set when a list request starts and cleared in both response callbacks. getNextDocuments
     * returns early while it is set.
     */
    private var loadingInProgress = false
    private var mPaginate: Paginate? = null
    /**
     * The activity's own list of categories. The adapter receives it through setData, and id
     * lookups, additions and removals all work on this list.
     */
    private var newDocumentList: ArrayList<CategorizedDocuments> = ArrayList()
    private var documentsAdapter: DocumentListAdapter? = null
    private var mIndex: Int = 0
    private var currentDocument: Document? = null
    /**
     * Set only by the swipe refresh. The next successful page clears the list before adding its
     * items and then resets this flag.
     */
    private var clear: Boolean = false
    private var isSearchVisible = false
    private lateinit var bottomSheetOptions: BottomSheetDialog
    private lateinit var bottomSheetFilter: BottomSheetDialog
    /**
     * The selected type filter: 0 all categories, 1 general, 2 assigned forms, 3 assignments. It
     * is kept so a newly opened filter sheet marks the current choice.
     */
    private var filterType = 0
    private lateinit var bottomSheetOptionsView: BottomSheetSimpleDocOptionsBinding
    private lateinit var bottomSheetFilterView: BottomSheetDocumentTypesBinding
    private var currentStepDialogID: Int? = null
    /**
     * Results are forwarded to onActivityResult only for RESULT_OK, so cancelled screens change
     * nothing.
     */
    var intentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) onActivityResult(it)
    }
    /**
     * The category whose files the steps sheet lists. The sheet's dismiss listener sets it back to
     * null.
     */
    private var documentClicked: CategorizedDocuments? = null

    /**
     * Set when a row's more option is tapped and used by the delete dialog, the delete call and
     * its retry. Only a successful delete clears it.
     */
    private var toDelete: CategorizedDocuments? = null
    /**
     * Filled in onCreate with the app files directory plus "/temp"; downloads are written here.
     */
    private var internalFileDir = ""
    /**
     * The public documents folder. setFileDir computes it at most once, and it is passed to
     * FileUtil.shareFile.
     */
    private var fileDir = ""
    /**
     * Compared with the request code in onRequestPermissionsResult to recognise the storage write
     * request.
     */
    private val writeReqCode = 106
    /**
     * Set by downloadFile and read back by downloadListener to locate the finished file.
     */
    private var currentFileName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDocumentListBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, homeEnabled = true)
        setActivityTitle(getString(R.string.documents))
        binding.toolbarContainer.run {
            searchBtn.beVisible()
            filterBtn.beVisible()
        }
        // The extra is copied only when it is present, so without it userId stays null and the
        // active user's list is shown.
        intent.extras?.getString("student_id")?.let {
            userId = it
        }
        // Viewing another user's documents hides the create button.
        if (!userId.isNullOrEmpty()) {
            binding.addNewBtn.beGone()
        }
        AppUtils.changeFloatingBtnColor(binding.addNewBtn, accentColor)
        // The adapter and Paginate must exist before onStart asks for the first page.
        setDocumentsAdapter()
        setEmptyView()
        setListener()
        setFileDir()
        internalFileDir = "${filesDir?.absolutePath}/temp"
        binding.addNewBtn.setOnClickListener(this)
    }

    override fun onStart() {
        super.onStart()
        // Clearing the list here makes the emptiness check below request page 0 again.
        // setHasMoreDataToLoad(true) lets Paginate resume after an earlier end of data.
        if (shouldUpdateList) {
            shouldUpdateList = false
            newDocumentList.clear()
            documentsAdapter?.notifyDataSetChanged()
            mPaginate?.setHasMoreDataToLoad(true)
        }
        // An empty list triggers a fresh request. Otherwise the cached list is handed back to the
        // adapter, so returning to this screen does not refetch.
        if (newDocumentList.isEmpty()) {
            getNextDocuments(0)
        } else {
            documentsAdapter?.setData(newDocumentList)
            documentsAdapter?.notifyDataSetChanged()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == writeReqCode) {
            // A grant resolves the public folder first and then starts the download.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setFileDir()
                downloadFile()
            } else {
                // The rationale is shown only on API 23 or newer.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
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

    fun onActivityResult(result: ActivityResult) {
        // A missing "requestCode" extra becomes 0, and only createDocumentReqCode is handled.
        when (result.data?.extras?.getInt("requestCode") ?: 0) {
            createDocumentReqCode -> {
                // A missing "documentObj" extra casts to null, and the apply block is then
                // skipped.
                val createdDocument = result.data?.extras?.get("documentObj") as CreateDocumentResponse?
                createdDocument?.apply {
                    // Each resource entry of the response is reduced to its Document, so the new
                    // category holds a plain document list.
                    val documentList = ArrayList<Document>()
                    resourcesHasDocuments.forEach {
                        documentList.add(it.document)
                    }
                    // The new category is appended locally and dated by DateUtil, without
                    // requesting the list again.
                    newDocumentList.add(
                        CategorizedDocuments(
                            id = this.id,
                            name = this.name,
                            created_at = DateUtil.getDocumentCreatetDate(),
                            documents = documentList
                        )
                    )
                    documentsAdapter?.setData(newDocumentList)
                }
            }
        }
    }

    private val onClickInterface = object : OnItemWithOptionClickInterface {
        override fun onClickItem(id: Int) {
            // Categories with a null id never match. With no match the sheet opens with an empty
            // list.
            documentClicked = newDocumentList.firstOrNull { it.id != null && it.id == id }
            showStepsDocsDialog()
        }

        override fun onClickMoreOption(id: Int) {
            toDelete = newDocumentList.firstOrNull { it1 -> it1.id != null && it1.id == id }
            showOptionsBottomSheet(toDelete?.name.toString())
        }
    }

    private fun showStepsDocsDialog() {
        val mBottomSheetDialog = BottomSheetDialog(this)
        val itemView = BottomSheetDocListBinding.inflate(layoutInflater)
        mBottomSheetDialog.setContentView(itemView.root)
        itemView.tvCanel.setOnClickListener {
            mBottomSheetDialog.dismiss()
            // Only the cancel button resets currentStepDialogID.
            currentStepDialogID = null
        }

        val rvStepsDocs = itemView.rvStepsDocs
        rvStepsDocs.layoutManager = LinearLayoutManager(this)
        val adapter = DocumentListResourcesAdapter(onItemClick)
        // A null category yields an empty list, so the sheet still opens.
        adapter.setData(documentClicked?.documents ?: ArrayList())
        rvStepsDocs.adapter = adapter
        // Clearing the category on dismiss means onItemClick can resolve an index only while the
        // sheet is open.
        mBottomSheetDialog.setOnDismissListener {
            documentClicked = null
        }
        mBottomSheetDialog.show()
    }

    private val onItemClick = object : AssignedFormsClickInterface {
        override fun onClickItemDocs(index: Int) {
            // The index comes from DocumentListResourcesAdapter and is looked up in the clicked
            // category's documents.
            documentClicked?.documents?.get(index)?.apply {
                Intent(this@DocumentListActivity, WebActivity::class.java).also {
                    // Image types open their URL directly. Any other type, or a null type, goes
                    // through AppUtils.viewerUrl.
                    if (type?.contains("image") == true) {
                        it.putExtra(
                            "pageUrl",
                            this.originalUrl
                        )
                    } else {
                        it.putExtra(
                            "pageUrl",
                            AppUtils.viewerUrl(this.originalUrl)
                        )
                    }
                    // WebActivity also receives a download flag and the document name as its page
                    // title.
                    it.putExtra("download", true)
                    it.putExtra("pageName", this.name)
                }.run { startActivity(this) }
            }
        }
    }

    internal fun setFileDir(): Boolean {
        // If FileUtil throws, fileDir stays empty and the method returns false; otherwise the
        // folder path is cached and reused.
        return try {
            if (fileDir == "") fileDir = FileUtil.getPublicFolderDir(
                getString(R.string.app_name),
                Environment.DIRECTORY_DOCUMENTS
            ).absolutePath
            true
        } catch (e: Exception) {
            false
        }
    }

    private fun setListener() {
        binding.swipeRefreshLayout.setOnRefreshListener(refreshListener)
        binding.toolbarContainer.searchBtn.setOnClickListener {
            // Each tap flips the search field between shown and hidden.
            isSearchVisible = !isSearchVisible
            binding.svSearchDoc.showViewIf(isSearchVisible)
        }
        binding.toolbarContainer.filterBtn.setOnClickListener {
            // The filter sheet opens only when there is at least one category.
            if (newDocumentList.isNotEmpty()) showFilterBottomSheet()
        }

        binding.svSearchDoc.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Submitting filters with the raw query and returns false, so SearchView still
                // runs its default action.
                documentsAdapter?.filter?.filter(query)
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Every text change filters with the trimmed text, and a null text is treated as
                // empty.
                documentsAdapter?.filter?.filter(newText?.trim() ?: "")
                return true
            }
        })
    }

    private fun showFilterBottomSheet() {
        // Each call builds a new dialog and binding and stores them in the lateinit fields, so
        // setFilterType dismisses the one currently shown.
        bottomSheetFilter = BottomSheetDialog(this)
        bottomSheetFilterView = BottomSheetDocumentTypesBinding.inflate(layoutInflater)
        bottomSheetFilter.setContentView(bottomSheetFilterView.root)
        // The current filterType gets a visible tick and a bold label.
        when (filterType) {
            0 -> {
                bottomSheetFilterView.tickAllCategories.beVisible()
                bottomSheetFilterView.tvAllCategories.setTypeface(
                    bottomSheetFilterView.tvAllCategories.typeface, Typeface.BOLD
                )
            }
            1 -> {
                bottomSheetFilterView.tickGeneralDocuments.beVisible()
                bottomSheetFilterView.tvGeneral.setTypeface(
                    bottomSheetFilterView.tvAllCategories.typeface,
                    Typeface.BOLD
                )
            }
            2 -> {
                bottomSheetFilterView.tickAssignedForms.beVisible()
                bottomSheetFilterView.tvAssignedForms.setTypeface(
                    bottomSheetFilterView.tvAssignedForms.typeface, Typeface.BOLD
                )
            }
            3 -> {
                bottomSheetFilterView.tickAssignments.beVisible()
                bottomSheetFilterView.tvAssignments.setTypeface(
                    bottomSheetFilterView.tvAssignments.typeface, Typeface.BOLD
                )
            }
        }
        bottomSheetFilterView.run {
            tvCancel.setOnClickListener {
                bottomSheetFilter.dismiss()
            }
            tvAssignments.setOnClickListener {
                setFilterType(3)
            }
            tvAssignedForms.setOnClickListener {
                setFilterType(2)
            }
            tvGeneral.setOnClickListener {
                setFilterType(1)
            }
            tvAllCategories.setOnClickListener {
                setFilterType(0)
            }
        }
        bottomSheetFilter.show()
    }

    /**
     * Must run only after showFilterBottomSheet has set bottomSheetFilter, because it dismisses
     * that dialog.
     */
    private fun setFilterType(type: Int) {
        filterType = type
        documentsAdapter?.filterByType(type)
        bottomSheetFilter.dismiss()
    }

    private fun setEmptyView() {
        // The placeholder shown by the RecyclerView when the adapter has no rows.
        binding.emptyView.run {
            emptyImageView.setImageDrawable(
                AppUtils.getDrawable(
                    this@DocumentListActivity,
                    R.drawable.class_empty
                )
            )
            emptyTitle.text = getString(R.string.no_document)
            emptySubtitle.text = getString(R.string.first_you_have_to_add_document_then_they_will_appear_here)
        }
    }

    private var refreshListener = SwipeRefreshLayout.OnRefreshListener {
        // The flag is set only when a new first-page request is started here, so a request
        // already in flight does not clear the list.
        if (!loadingInProgress) {
            clear = true
            getNextDocuments(0)
        } else {
            // No new request is started, so the spinner is stopped right away.
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    private fun setDocumentsAdapter() {
        binding.documentsRv.run {
            documentsAdapter = DocumentListAdapter(
                onClickInterface, userId.isNullOrEmpty()
            )
            layoutManager = LinearLayoutManager(this@DocumentListActivity)
            setEmptyView(binding.emptyView.root)
            setHasFixedSize(true)
            itemAnimator = DefaultItemAnimator()
            adapter = documentsAdapter
            // Paginate drives onLoadMore from scrolling, using paginateCallbacks for its loading
            // and end-of-data checks.
            mPaginate = Paginate.with(this, paginateCallbacks).build()
            adapter = documentsAdapter
            mPaginate = Paginate.with(this, paginateCallbacks)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(CustomLoadingListItemCreator())
                .build()
        }
    }

    private val documentsResponse = object : IResponse<MultipleDocuments, String> {
        override fun onSuccess(result: MultipleDocuments) {
            progressDialog.dismiss()
            // After a refresh, the first page replaces the old list instead of being added to it.
            if (clear) {
                newDocumentList.clear()
                clear = false
            }
            newDocumentList.addAll(result.documents)
            meta = result.meta
            // Pages are counted from 0. With totalPages 3, currentPage 0 leaves more to load (1 <
            // 3), while currentPage 2 ends paging (3 < 3 is false). A null meta gives 0 + 1 < 1,
            // which also ends paging.
            if ((meta?.currentPage ?: 0) + 1 < (meta?.totalPages ?: 1)) {
                hasLoadedAllItems = false
            } else {
                hasLoadedAllItems = true
                mPaginate?.setHasMoreDataToLoad(false)
            }
            documentsAdapter?.setData(newDocumentList)
            documentsAdapter?.notifyDataSetChanged()
            loadingInProgress = false
            binding.swipeRefreshLayout.isRefreshing = false
        }

        // The list and clear are left as they were, so after a failed refresh the next successful
        // page still replaces the list.
        override fun onFailure(error: String) {
            progressDialog.dismiss()
            AppUtils.showError(this@DocumentListActivity, error)
            loadingInProgress = false
            documentsAdapter?.notifyDataSetChanged()
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    private var paginateCallbacks: Paginate.Callbacks = object : Paginate.Callbacks {

        override fun onLoadMore() {
            // When offline it returns without changing any state, so Paginate can call it again
            // later.
            if (!isNetworkAvailable) return
            meta?.let {
                // Example: with totalPages 3 and currentPage 1, page 2 is requested and pagination
                // stays active.
                if (it.totalPages > it.currentPage + 1) {
                    getNextDocuments(it.currentPage + 1)
                    return
                }
            }
            // Reached when meta is null or the last page has been loaded, and it stops further
            // onLoadMore calls.
            hasLoadedAllItems = true
            mPaginate?.setHasMoreDataToLoad(false)
        }

        override fun isLoading(): Boolean {
            return loadingInProgress
        }

        override fun hasLoadedAllItems(): Boolean {
            return hasLoadedAllItems
        }
    }

    private fun getNextDocuments(pageNumber: Int) {
        // Nothing is sent without an API token and user id, or while another list request is
        // running.
        if (
            getActiveUser()?.apiToken == null ||
            getActiveUser()?.id == null ||
            loadingInProgress
        ) return
        // The flag is set before the call, so a scroll or refresh that arrives meanwhile cannot
        // start a second request.
        loadingInProgress = true
        progressDialog.show()
        // A userId from the extras takes priority over the active user's own id.
        if (!userId.isNullOrEmpty()) {
            DocumentApiClient.getDocumentsList(
                getActiveUser()?.apiToken!!,
                userId!!,
                pageNumber,
                documentsResponse
            )
        } else {
            DocumentApiClient.getDocumentsList(
                getActiveUser()?.apiToken!!,
                getActiveUser()?.id!!,
                pageNumber,
                documentsResponse
            )
        }
    }

    private fun showDeleteDocumentDialog() {
        DialogUtil.showDialogWithCallBack(
            this,
            getString(R.string.remove_document),
            getString(R.string.are_you_sure_you_want_to_remove_this_document),
            getString(R.string.remove),
            getString(R.string.cancel)
        ) { _, _ ->
            if (getActiveUser()?.apiToken == null ||
                getActiveUser()?.id == null
            ) return@showDialogWithCallBack
            progressDialog.show()
            DocumentApiClient.deleteDocument(
                getActiveUser()?.apiToken.toString(),
                toDelete?.id.toString(),
                deleteDocumentListener
            )
        }
    }

    private val deleteDocumentListener = object : IResponse<HashMap<String, Any>, String> {
        override fun onSuccess(result: HashMap<String, Any>) {
            progressDialog.dismiss()
            toDelete?.apply {
                // The removal uses the same object the more option found, so only that category is
                // dropped.
                newDocumentList.remove(this)
            }
            documentsAdapter?.setData(newDocumentList) // the adapter shows its own copy of the list
            toDelete = null
            DialogUtil.showOkDialog(
                this@DocumentListActivity,
                getString(R.string.successfully_removed_the_document)
            )
        }

        override fun onFailure(error: String) {
            progressDialog.dismiss()
            // The retry dialog sends the same request with this same listener, so a repeated
            // failure returns here again.
            DialogUtil.showDialogWithCallBackNoTitle(
                this@DocumentListActivity,
                getString(R.string.could_not_remove_the_document, error),
                getString(R.string.try_again),
                getString(R.string.cancel)
            ) { _, _ ->
                progressDialog.show()
                DocumentApiClient.deleteDocument(
                    getActiveUser()?.apiToken!!,
                    toDelete?.id.toString(),
                    this
                )
            }
        }
    }

    fun downloadFile() {
        val downloadUrl = currentDocument?.originalUrl()
        // The file name is name + id + the text from the last dot of the URL's last path
        // segment. For example, name "Report", id 12 and ".../a.pdf" give "Report12.pdf".
        // Without a dot there, the extension is left off.
        val lastSegment = Uri.parse(downloadUrl ?: "").lastPathSegment ?: ""
        currentFileName = if (!downloadUrl.isNullOrEmpty() && lastSegment.contains(".")) {
            val extension =
                lastSegment.substring(lastSegment.lastIndexOf("."), lastSegment.length)
            "${currentDocument?.name}${currentDocument?.id}$extension"
        } else {
            "${currentDocument?.name}${currentDocument?.id}"
        }
        // The progress dialog stays up until downloadListener reports completion or an error.
        progressDialog.show()
        PRDownloader.download(
            downloadUrl,
            internalFileDir,
            currentFileName
        )
            .build()
            .start(downloadListener)
    }

    private val downloadListener = object : OnDownloadListener {
        override fun onDownloadComplete() {
            progressDialog.dismiss()
            // The file is read from the internal temp folder under currentFileName and shared
            // together with the public folder path.
            showFileAvailableDialog(File(internalFileDir, currentFileName))
        }

        override fun onError(error: com.downloader.Error?) {
            progressDialog.dismiss()
            // Every download error shows the same fixed message, whatever its cause.
            AppUtils.showError(
                this@DocumentListActivity,
                "Unable to connect to server, Try Again"
            )
        }
    }

    private fun showFileAvailableDialog(file: File) {
        // Sharing and any copying into fileDir are left to FileUtil.shareFile.
        FileUtil.shareFile(this, file, fileDir)
    }

    private fun viewDocument() {
        Intent(this, AttachmentsListingActivity::class.java).apply {
            putExtra("attachment_document", newDocumentList[mIndex])
        }.run {
            startActivity(this)
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.addNewBtn -> {
                // Launched through intentLauncher, so a successful creation comes back through
                // onActivityResult.
                intentLauncher.launch(Intent(this, CreateDocumentActivity::class.java))
            }
        }
    }

    private fun showOptionsBottomSheet(name: String) {
        // A new options sheet is built for each tap, and its title shows the chosen category's
        // name.
        bottomSheetOptions = BottomSheetDialog(this)
        bottomSheetOptionsView = BottomSheetSimpleDocOptionsBinding.inflate(layoutInflater)
        bottomSheetOptions.setContentView(bottomSheetOptionsView.root)
        bottomSheetOptionsView.run {
            documentTitleTv.text = name
            tvCancel.setOnClickListener {
                bottomSheetOptions.dismiss()
            }
            tvRemove.setOnClickListener {
                // The options sheet closes before the confirm dialog opens, and toDelete stays set
                // for that dialog.
                bottomSheetOptions.dismiss()
                showDeleteDocumentDialog()
            }
        }
        bottomSheetOptions.show()
    }

    companion object {
        /**
         * A static flag any code can set. The next onStart of this activity consumes it by
         * resetting it and reloading from page 0.
         */
        var shouldUpdateList = false
    }
}
