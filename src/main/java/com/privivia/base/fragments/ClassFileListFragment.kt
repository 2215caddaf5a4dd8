/*
 * Shows a class's resources, hosted inside ClassDetailActivity, as one paged, category-filtered
 * list of documents, with a bottom sheet menu to view, edit, delete or download the selected one.
 * onResume decides whether to reload; getClassFile asks ClassFileApiClient for a page, and
 * classFileListener flattens each attachment into Document rows appended to classFileList, which
 * the adapter shows through its category filter. Paginate drives further pages through
 * paginateCallbacks, using the last Meta and the loadingInProgress and hasLoadedAllItems flags.
 * Opening the menu stores classFile and selectedResourceId, which every menu action then reads, so
 * the menu must be opened through onClickMoreOption first.
 */
package com.privivia.base.fragments

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.privivia.base.R
import com.privivia.base.activities.ClassDetailActivity
import com.privivia.base.activities.classFiles.ClassFileCreateEditActivity
import com.privivia.base.adapters.ClassFileListAdapter
import com.privivia.base.adapters.ResourceCategoryFilterAdapter
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.baseClasses.BaseFragment
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.databinding.BottomSheetClassFileMenuBinding
import com.privivia.base.databinding.FragmentClassFilesBinding
import com.privivia.base.enums.UserType
import com.privivia.base.extensions.hideView
import com.privivia.base.extensions.showViewIf
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.models.Document
import com.privivia.base.models.Meta
import com.privivia.base.models.User
import com.privivia.base.models.classFiles.ClassAttachment
import com.privivia.base.models.classFiles.ClassAttachmentResponse
import com.privivia.base.models.classFiles.DeleteClassAttachmentResponse
import com.privivia.base.models.classFiles.ResourceCategory
import com.privivia.base.retrofitClients.ClassFileApiClient
import com.privivia.base.utils.AppSharedPreference
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.FileUtil
import com.privivia.base.utils.PermissionManager
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.paginate.Paginate
import java.io.File
import java.util.Date

class ClassFileListFragment : BaseFragment(), View.OnClickListener {

    /**
     * Shared by every instance of this fragment, so these values outlive a single fragment and its
     * view.
     */
    companion object {

        /**
         * use this variable to tell fragment whether want to update list or not
         */
        var shouldUpdateList = false

        /**
         * Compared in onResume against the current time; a gap of more than 900 seconds forces a
         * reload from page 0.
         */
        var lastUpdated: Date? = null

        fun newInstance(): ClassFileListFragment {
            return ClassFileListFragment()
        }
    }


    private lateinit var binding: FragmentClassFilesBinding
    var isOwned = false
    /**
     * Read by Paginate through isLoading so that no second page is requested while one is in
     * flight; set in getClassFile and cleared by both outcomes of classFileListener.
     */
    private var loadingInProgress = false
    /**
     * Becomes true once Meta shows the last page was reached and stays true until a later page
     * response says more remain.
     */
    private var hasLoadedAllItems = false
    private lateinit var mBottomSheet: BottomSheetDialog
    private lateinit var mView: BottomSheetClassFileMenuBinding
    private var classFileListAdapter: ClassFileListAdapter? = null
    private var mPaginate: Paginate? = null
    private var user: User? = null
    /**
     * Never assigned here; the host activity is read directly by casting activity instead.
     */
    private var classObj: ClassDetailActivity? = null
    private var resources: ArrayList<ClassAttachment>? = null
    private var fileListFilterAdapter: ResourceCategoryFilterAdapter? = null
    /**
     * Document handed to downloadFile; copied from classFile only when the download action is
     * chosen.
     */
    private var currentDocument: Document? = null
    /**
     * Document whose menu is open, taken from the adapter's filtered list.
     */
    private var classFile: Document? = null
    /**
     * Resource id of the open document, used by delete, edit and the list removal after a delete.
     */
    private var selectedResourceId: Int? = null
    /**
     * Paging info of the most recent successful response; null until the first page arrives.
     */
    private var meta: Meta? = null
    /**
     * Holds every loaded document across pages; the adapter is given this list through setData.
     */
    private var classFileList = arrayListOf<Document>()
    private var clear = false
    private val writeReqCode = 106
    private var shareFile = false
    /**
     * Set to the public Downloads folder in downloadFile and reused on completion to rebuild the
     * saved file's path.
     */
    private var internalFileDir = ""
    /**
     * Cached documents folder; computed once by setFileDir and later passed to FileUtil.shareFile.
     */
    private var fileDir = ""
    private var currentFileName = ""
    private var requestCode = 100


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentClassFilesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bottom sheet and its binding are built before setListeners runs, because the
        // listeners are attached to mView's buttons.
        activity?.let { fragmentActivity ->
            mBottomSheet = BottomSheetDialog(fragmentActivity)
            mView = BottomSheetClassFileMenuBinding.inflate(layoutInflater)
            mBottomSheet.setContentView(mView.root)

            user = AppSharedPreference.getUser(fragmentActivity)
            // Share and copy options stay hidden for all users; edit and delete are shown for
            // non-students only when the host activity reports the class as owned, hidden for
            // students, and left at their layout default otherwise.
            activeUser?.let {
                // share and copy options are hidden for every user
                mView.shareFileBtn.hideView()
                mView.shareInMessageFileBtn.hideView()
                mView.copyFileLinkBtn.hideView()

                if (it.type != UserType.STUDENT.type) {
                    if ((fragmentActivity as ClassDetailActivity).isOwned) {
                        editDeleteVisibility(true)
                    }
                } else {
                    editDeleteVisibility(false)
                }
            }

        }

        // Adapters are created before onResume, which relies on classFileListAdapter and mPaginate
        // existing when it clears or reloads the list.
        setClassFileAdapter()
        setClassFileFilterAdapter()
        setView()
        setListeners()
    }

    private fun setListeners() {
        mView.deleteFileBtn.text = getString(R.string.delete)

        mView.viewFileBtn.setOnClickListener(this)
        mView.deleteFileBtn.setOnClickListener(this)
        mView.editFileBtn.setOnClickListener(this)
        mView.downloadFileBtn.setOnClickListener(this)
        mView.copyFileLinkBtn.setOnClickListener(this)
        mView.cancelFileBtn.setOnClickListener(this)
    }

    /**
     * Fills the empty-state view once and hides it; the RecyclerView's setEmptyView decides later
     * when it appears.
     */
    private fun setView() {
        activity?.let {
            binding.emptyView.emptyImageView.setImageDrawable(
                AppUtils.getDrawable(
                    it,
                    R.drawable.class_empty
                )
            )
        }

        binding.emptyView.apply {
            emptyTitle.text = getString(R.string.no_resources)
            emptySubtitle.text = getString(R.string.no_files_msg)
            emptySpace.visibility = View.VISIBLE
            emptyTitle.visibility = View.VISIBLE
        }.root.visibility = View.GONE
    }

    /**
     * The category filter is rebuilt on every resume, so selection always returns to the first
     * entry.
     */
    override fun onResume() {
        super.onResume()
        setClassFileFilterAdapter()
        // The shared update flag is consumed here: the list is emptied and paging re-enabled,
        // which then also triggers the reload below because the list is empty.
        if (shouldUpdateList) {
            shouldUpdateList = false
            classFileList.clear()
            classFileListAdapter?.notifyDataSetChanged()
            mPaginate?.setHasMoreDataToLoad(true)
        }

        // Reloads from page 0 when nothing is loaded, no update time is known, or the last update
        // is older than 900 seconds; otherwise the kept list is shown again without a request.
        if (classFileList.isEmpty() || lastUpdated == null || DateUtil.getTimeDifferenceInSec(
                lastUpdated,
                DateUtil.currentDate
            ) > 900
        ) {
            clear = true
            getClassFile(0)
        } else {
            classFileListAdapter?.setData(classFileList)
            classFileListAdapter?.notifyDataSetChanged()
        }

    }

    /**
     * Requests one page of attachments; nothing is sent unless the host is ClassDetailActivity,
     * the active user has a token and id, and the class has an id.
     */
    private fun getClassFile(pageNumber: Int) {

        // Page 0 starts a fresh list, so responses for later pages only ever append.
        if (pageNumber == 0) {
            classFileList.clear()
            classFileListAdapter?.notifyDataSetChanged()
        }

        (activity as ClassDetailActivity?)?.let {
            if (activeUser?.apiToken != null) {
                if (activeUser?.id != null && it.classObject != null) {
                    if (it.classObject?.id != null) {
                        // Marked as loading before the call so Paginate does not request the same
                        // page again meanwhile.
                        loadingInProgress = true
                        mPaginate?.let {
                            it.setHasMoreDataToLoad(true)
                        }
                        binding.rvClassFiles.setEmptyView(binding.emptyView.root)
                        user?.let { user ->
                            if (it.classObject?.id != null) {
                                // The request uses the token of the user read from shared
                                // preferences, while the checks above read activeUser; the
                                // response arrives in classFileListener.
                                ClassFileApiClient.getClassAttachments(
                                    user.apiToken!!,
                                    pageNumber,
                                    it.classObject?.id!!,
                                    listener = classFileListener
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Deletes the whole resource behind the open menu, identified by the class id and
     * selectedResourceId; the progress dialog shown here is hidden by deleteClassFileListener.
     */
    private fun deleteClassFile() {

        (activity as ClassDetailActivity?)?.let {
            if (activeUser?.apiToken != null) {
                if (activeUser?.id != null && selectedResourceId != null) {
                    (activity as BaseActivity).progressDialog.show()
                    user?.let { user ->
                        ClassFileApiClient.deleteClassFile(
                            user.apiToken!!,
                            it.classObject?.id!!,
                            selectedResourceId!!,
                            deleteClassFileListener
                        )
                    }
                }
            }
        }
    }

    /**
     * The delete request is sent only when the user confirms with the positive button.
     */
    private fun showDeleteDialogue() {
        DialogUtil.showDialogWithCallBack(
            requireContext(),
            getString(R.string.delete_resource),
            getString(R.string.delete_resource_message),
            getString(R.string.yes),
            getString(R.string.cancel),
            { _: MaterialDialog, _: DialogAction ->
                deleteClassFile()
            })
    }

    /**
     * The adapter is given classFileList itself, and Paginate adds its custom loading row below
     * the list and calls paginateCallbacks as the user scrolls.
     */
    private fun setClassFileAdapter() {
        classFileListAdapter = ClassFileListAdapter(onClickInterface, true)
        val llm = LinearLayoutManager(activity)

        binding.rvClassFiles.apply {
            layoutManager = llm
            setHasFixedSize(true)
            setEmptyView(binding.emptyView.root)
            itemAnimator = DefaultItemAnimator()
            adapter = classFileListAdapter
        }
        mPaginate = Paginate.with(binding.rvClassFiles, paginateCallbacks)
            .addLoadingListItem(true)
            .setLoadingListItemCreator(CustomLoadingListItemCreator())
            .build()
        classFileListAdapter?.setData(classFileList)
    }

    /**
     * Creates a new filter adapter each time and works directly on the activity's
     * resourceCategories list, so changes made here are seen by every other reader of that list.
     */
    private fun setClassFileFilterAdapter() {
        fileListFilterAdapter =
            ResourceCategoryFilterAdapter(onClickResourceFilterInterface)
        val llm = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)

        binding.rvFilters.apply {
            layoutManager = llm
            adapter = fileListFilterAdapter
        }

        (activity as ClassDetailActivity?)?.let {
            it.classObject?.resourceCategories?.let {
                // All selections are cleared first so that exactly one entry is selected
                // afterwards.
                it.forEach { it.isSelected = false }
                fileListFilterAdapter?.notifyDataSetChanged()


                // An entry with a null id stands for "All"; if none exists an "All" entry is
                // inserted first and selected, otherwise index 0 is selected, which relies on that
                // entry already sitting first.
                if (it.none { it.id == null }) {
                    it.add(
                        0, ResourceCategory(
                            title = getString(R.string.all), isSelected = true
                        )
                    )

                } else {
                    it[0].isSelected = true
                }
                fileListFilterAdapter?.setData(it)
                // The file list starts filtered by the first category, the one just selected.
                classFileListAdapter?.setCategoryFilter(it.get(0))
            }
        }
    }

    private val onClickInterface = object : OnItemWithOptionClickInterface {
        override fun onClickMoreOption(index: Int) {
            // The index counts positions in the filtered list, not in classFileList, so the
            // document is taken from getFilteredList.
            classFile = classFileListAdapter?.getFilteredList()?.get(index)
            mView.tvFileName.text = classFile?.name
            selectedResourceId = classFile?.resourceId
            // classFile and selectedResourceId are set before the sheet shows, because every menu
            // action reads them.
            mBottomSheet.show()
        }

        override fun onClickItem(index: Int) {
        }
    }

    private val onClickResourceFilterInterface = object : OnItemClickInterface {
        // The index is used against the activity's resourceCategories list, the same list passed
        // to the filter adapter in setClassFileFilterAdapter.
        override fun onClickItem(index: Int) {
            (activity as ClassDetailActivity).classObject?.resourceCategories.let {
                it?.forEach {
                    it.isSelected = false
                }
            }

            (activity as ClassDetailActivity).classObject?.resourceCategories?.get(index)?.let {
                it.isSelected = true
                classFileListAdapter?.setCategoryFilter(it)
            }
            fileListFilterAdapter?.notifyDataSetChanged()
        }
    }

    private var classFileListener = object : IResponse<ClassAttachmentResponse, String> {
        // Each attachment becomes rows: every non-null document it holds, tagged with the
        // attachment's title, description, categories and id, or, if it has no documents, a single
        // "link" Document built from its URL.
        override fun onSuccess(result: ClassAttachmentResponse) {
            (activity as BaseActivity?)?.progressDialog?.hide()
            // A null attachments list leaves the current list untouched; only Meta is still
            // processed.
            result.classAttachments?.let { it ->
                resources = it
                if (it.isNotEmpty()) {
                    // Rows are appended; clearing happened in getClassFile for page 0.
                    for (classFileData in result.classAttachments.orEmpty()) {
                        if (classFileData.class_attachment_has_documents.size != 0) {
                            for (document in classFileData.class_attachment_has_documents) {
                                val doc = document.document

                                if (doc != null) {
                                    doc.resourceName = classFileData.title
                                    doc.description = classFileData.description
                                    doc.categories = classFileData.categories
                                    doc.resourceId = classFileData.id
                                    classFileList.add(doc)
                                }
                            }
                        } else {
                            val categories: ArrayList<ResourceCategory>

                            // Only an empty, non-null category list takes this branch and gets the
                            // single "link" category with id 674. A null list becomes an empty
                            // one.
                            if (classFileData.categories?.size == 0) {
                                val resourceCategory = ResourceCategory()
                                resourceCategory.title = "link"
                                resourceCategory.id = 674
                                categories = arrayListOf()
                                categories.add(resourceCategory)
                            }
                            else{
                                categories = classFileData.categories ?: arrayListOf()
                            }

                            classFileData.let {
                                classFileList.add(
                                    Document(
                                        type = "link",
                                        createdAt = classFileData.createdAt,
                                        resourceName = classFileData.title,
                                        name = classFileData.title,
                                        originalUrl = classFileData.url,
                                        description = classFileData.description,
                                        categories = categories,
                                        resourceId = classFileData.id
                                    )
                                )
                            }
                        }
                    }
                    // Only a notify is needed here because the adapter already holds
                    // classFileList.
                    classFileListAdapter?.notifyDataSetChanged()
                } else {
                    // An empty attachments list in any page empties the whole list.
                    classFileList.clear()
                    classFileListAdapter?.setData(classFileList)
                    classFileListAdapter?.notifyDataSetChanged()
                }
            }

            meta = result.meta
            loadingInProgress = false
            meta?.let {
                // Pages count from 0, so with 3 pages in total, page 2 gives 2 + 1 >= 3 and stops
                // paging, while page 0 gives 1 < 3 and keeps paging on.
                if (it.currentPage + 1 >= it.totalPages) {
                    onLoadedAllData()
                } else {
                    hasLoadedAllItems = false
                }
            }
        }

        // Clearing the loading flag lets Paginate ask for the page again on a later scroll.
        override fun onFailure(error: String) {
            (activity as BaseActivity?)?.progressDialog?.hide()
            loadingInProgress = false

            activity?.let { AppUtils.showError(it, error) }

        }
    }

    /**
     * On success the server's message, when present, is shown through AppUtils.showError and the
     * resource's rows are removed locally without reloading.
     */
    private val deleteClassFileListener = object : IResponse<DeleteClassAttachmentResponse, String> {
        override fun onSuccess(result: DeleteClassAttachmentResponse) {
            (activity as BaseActivity).progressDialog.hide()

            activity?.let { fragmentActivity ->
                result.success?.message?.let { message ->
                    AppUtils.showError(fragmentActivity, message)
                }
            }

            // Every document of the deleted resource leaves the full list and the filtered one,
            // which may be a separate list.
            classFileList.removeAll { it.resourceId == selectedResourceId }
            classFileListAdapter?.getFilteredList()?.removeAll { it.resourceId == selectedResourceId }
            classFileListAdapter?.notifyDataSetChanged()
        }

        override fun onFailure(error: String) {
            (activity as BaseActivity).progressDialog.hide()
            activity?.let { AppUtils.showError(it, error) }
        }
    }

    /**
     * Bridges Paginate to this fragment: it reads the two flags and asks for the page after Meta's
     * current one.
     */
    private var paginateCallbacks: Paginate.Callbacks = object : Paginate.Callbacks {
        override fun onLoadMore() {
            (activity as BaseActivity?)?.let { baseActivity ->
                if (baseActivity.isNetworkAvailable) {
                    // Without Meta, that is before any page has arrived, paging stops; nothing
                    // happens at all while offline.
                    meta?.let {
                        if (it.totalPages > it.currentPage + 1) {
                            getClassFile(it.currentPage + 1)
                        } else {
                            onLoadedAllData()
                        }
                    } ?: onLoadedAllData()
                }
            }
        }

        // Paginate skips onLoadMore while this is true.
        override fun isLoading(): Boolean {
            return loadingInProgress
        }

        override fun hasLoadedAllItems(): Boolean {
            return hasLoadedAllItems
        }
    }

    /**
     * Stops Paginate from calling onLoadMore and from showing its loading row.
     */
    private fun onLoadedAllData() {
        hasLoadedAllItems = true
        mPaginate?.setHasMoreDataToLoad(false)
    }

    /**
     * Handles the bottom sheet buttons; the sheet is dismissed first for every button, Cancel
     * included.
     */
    override fun onClick(p0: View?) {
        mBottomSheet.dismiss()
        // One intent is built for both view and edit, and the extras choose the mode of
        // ClassFileCreateEditActivity.
        val intent = Intent(context, ClassFileCreateEditActivity::class.java)

        when (p0?.id) {
            R.id.view_file_btn -> {
                intent.putExtra("classFileViewObj", true)
                intent.putExtra("classFileObj", classFile)
                startActivity(intent)
            }

            // Edit is started through intentLauncher, so a returned class object can refresh the
            // category filter.
            R.id.edit_file_btn -> {
                intent.putExtra(
                    "classModelObj",
                    (activity as ClassDetailActivity).classObject
                )
                intent.putExtra("classFileEditObj", true)
                intent.putExtra("classFileObj", classFile)
                intent.putExtra("selectedResourceId", selectedResourceId)
                intentLauncher.launch(intent)
            }

            R.id.delete_file_btn -> {
                showDeleteDialogue()

            }

            // Download goes through checkPermission, which may defer downloadFile until the
            // permission result arrives.
            R.id.download_file_btn -> {
                currentDocument = classFile
                checkPermission()
            }

            R.id.cancel_file_btn -> {
            }
        }
    }

    /**
     * Saves the current document into the public Downloads folder and shows a progress dialog that
     * downloadListener dismisses.
     */
    private fun downloadFile() {
        val url = currentDocument?.originalUrl()
        internalFileDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
        // The file name is the document name, then its id, then everything from the last "." of
        // the URL's file name. For example, name "notes", id 12 and a URL ending "notes.pdf" give
        // "notes12.pdf".
        currentFileName = "${currentDocument?.name}${currentDocument?.id}${FileUtil.urlExtension(url)}"

        (activity as ClassDetailActivity).progressDialog.show()
        // The outcome arrives in downloadListener, which rebuilds the file path from
        // internalFileDir and currentFileName.
        PRDownloader.download(url, internalFileDir, currentFileName).build().start(downloadListener)
    }

    private val downloadListener = object : OnDownloadListener {
        override fun onDownloadComplete() {

            activity?.let {
                (it as ClassDetailActivity).progressDialog.dismiss()

                // The shareFile flag picks between sharing the saved file and the downloaded-file
                // dialog.
                if (shareFile) {
                    showFileAvailableDialog(File(internalFileDir, currentFileName))
                } else {
                    showDownloadedFileDialog(File(internalFileDir, currentFileName))
                }
            }
        }

        // Any download error shows the same fixed message.
        override fun onError(error: Error?) {
            activity?.let {
                (activity as ClassDetailActivity).progressDialog.dismiss()
                AppUtils.showError(it, "Unable to connect to server, Try Again")
            }
        }
    }

    private fun showDownloadedFileDialog(downloadedFile: File) {
    }

    /**
     * Shares the saved file through FileUtil, passing the cached documents folder.
     */
    private fun showFileAvailableDialog(file: File) {
        activity?.let {
            FileUtil.shareFile(it, file, fileDir)
        }
    }

    /**
     * Downloads only when write permission is held, external storage is writable and the documents
     * folder could be set; without permission it asks for it with writeReqCode.
     */
    private fun checkPermission() {
        activity?.let {
            if (PermissionManager.checkWritePermission(it)) {
                if (FileUtil.isExternalStorageWritable) {
                    if (setFileDir()) {
                        downloadFile()
                    }
                }
            } else {
                PermissionManager.askWritePermission(it, writeReqCode)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only results for writeReqCode are handled; a grant starts the download directly.
        if (requestCode == writeReqCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The result of setFileDir is not checked on this path, so the download starts
                // even if the folder could not be set.
                setFileDir()
                downloadFile()
            } else {
                // A denial shows a rationale only on API 23 and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    activity?.let {
                        PermissionManager.showPermissionRationale(
                            it, grantResults, permissions,
                            getString(R.string.storage_write_permission_rationale)
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns false only when resolving the documents folder throws; once set, the cached folder
     * is reused and true is returned.
     */
    private fun setFileDir(): Boolean {
        if (fileDir == "")
            try {
                fileDir = FileUtil.getPublicFolderDir(
                    getString(R.string.app_name),
                    Environment.DIRECTORY_DOCUMENTS
                ).absolutePath
            } catch (e: Exception) {
                return false
            }
        return true
    }

    /**
     * Edit and delete are always shown or hidden together.
     */
    private fun editDeleteVisibility(shouldShow: Boolean) {
        mView.editFileBtn.showViewIf(shouldShow)
        mView.deleteFileBtn.showViewIf(shouldShow)
    }

    /**
     * Registered while the fragment is being constructed, which the activity result API requires
     * before the fragment starts.
     */
    var intentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A result without a "classObject" extra changes nothing; with one, the activity's
                // class is replaced and the category filter rebuilt from its categories, while the
                // file list itself is not reloaded.
                var updatedClass = result.data?.extras?.get("classObject")

                if (updatedClass != null) {
                    (activity as ClassDetailActivity).classObject =
                        updatedClass as ClassModel

                    setClassFileFilterAdapter()
                }
            }
        }
}
