/*
 * Lists the documents attached to one class in a three-column grid, loads them page by page, and
 * lets the user pick one to hand back to the caller. onCreate reads the class from the launching
 * intent, sets up the empty view and adapter, then requests page 0. Each response adds its
 * documents to classFileList and stores meta, which decides whether Paginate's onLoadMore asks for
 * the next page. Tapping an item's option toggles it and clears every other item, with
 * classAttachment and previous tracking the choice. Done returns the selected document under
 * class_file with RESULT_OK.
 */
package com.privivia.base.chatActivities

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager

import com.privivia.base.R
import com.privivia.base.adapters.ClassFileListAdapter
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.databinding.ActivityClassFileAttachmentBinding
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.models.Document
import com.privivia.base.models.Meta
import com.privivia.base.models.classFiles.ClassAttachmentResponse
import com.privivia.base.retrofitClients.ClassFileApiClient
import com.privivia.base.utils.AppUtils
import com.paginate.Paginate

import java.util.Locale

class ClassFileAttachmentListingActivity : BaseActivity() {
    private lateinit var binding: ActivityClassFileAttachmentBinding

    /**
     * The document that Done returns. It is set and cleared together with previous in
     * onClickMoreOption.
     */
    private var classAttachment: Document? = null

    var isOwned: Boolean = false

    private var classFileListAdapter: ClassFileListAdapter? = null
    private var mPaginate: Paginate? = null
    private var loadingInProgress: Boolean = false
    /**
     * Starts true, so Paginate reports nothing more to load until a response's meta shows that
     * further pages exist.
     */
    private var hasLoadedAllItems: Boolean = true
    /**
     * Paging info from the latest response. It stays null until the first response arrives, and
     * onSuccess uses that null to recognise the first page.
     */
    private var meta: Meta? = null
    private var classFileList: ArrayList<Document> = ArrayList()
    var previous: Int = -1
    private var classObject: ClassModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityClassFileAttachmentBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)
        val title = getString(R.string.class_resources_title)
        // The class label's first character is title-cased for the default locale before it fills
        // the title format, so a label of "class" shows as "Class".
        val format = String.format(title, AppTenantData.getClassLabel()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(
            Locale.getDefault()
        ) else it.toString() })

        setActivityTitle(String.format(format))
        setToolbarButtonText(getString(R.string.done))
        val bundle = intent?.extras
        bundle?.let {
            // The caller must supply a ClassModel under classObject, because getClassFile sends
            // its id with every request.
            classObject = bundle.get("classObject") as ClassModel?
        }
        setView()
        setClassFileAdapter()
        // Pages are counted from zero, so the first request asks for page 0.
        getClassFile(0)
        binding.toolbarContainer.actionBtn.setOnClickListener {
            // A value of -1 means no file is selected, so Done needs one selected first.
            if (previous != -1){
                val returnIntent = Intent()
                returnIntent.putExtra("class_file", classAttachment)
                setResult(RESULT_OK, returnIntent)
                finish()
            } else {
                AppUtils.showError(this, getString(R.string.select_attachment))
            }
        }
    }

    private fun setView() {
        binding.emptyView.emptyImageView.setImageDrawable(
            AppUtils.getDrawable(this, R.drawable.class_empty)
        )
        binding.emptyView.emptyTitle.text = getString(R.string.no_resources)
        binding.emptyView.emptySubtitle.text = getString(R.string.no_files_msg)
        binding.emptyView.emptySpace.visibility = View.VISIBLE
        binding.emptyView.emptyTitle.visibility = View.VISIBLE
        binding.emptyView.root.visibility = View.GONE
    }

    private fun setClassFileAdapter() {
        classFileListAdapter = ClassFileListAdapter(onClickInterface, false)

        val rv = binding.rvClassAttachments
        rv.layoutManager = GridLayoutManager(this, 3)
        rv.setHasFixedSize(true)
        rv.setEmptyView(binding.emptyView.root)
        rv.itemAnimator = DefaultItemAnimator()
        rv.adapter = classFileListAdapter

        // Paginate adds a loading row built by CustomLoadingListItemCreator at the end of the grid
        // and calls paginateCallbacks as the user scrolls toward it.
        mPaginate = Paginate.with(rv, paginateCallbacks)
            .addLoadingListItem(true)
            .setLoadingListItemCreator(CustomLoadingListItemCreator())
            .build()
        // classFileList is still empty here; rows appear only after onSuccess fills it.
        classFileListAdapter?.setData(classFileList)
    }

    private val onClickInterface = object : OnItemWithOptionClickInterface {
        override fun onClickMoreOption(position: Int) {
            if (position != -1) {
                // Example: with item 2 selected, tapping item 5 selects 5 and sets previous to 5,
                // and the loop below clears item 2. Tapping item 5 again deselects it, sets
                // previous back to -1 and clears classAttachment.
                classFileList[position].isSelected = !classFileList[position].isSelected
                classFileListAdapter?.notifyItemChanged(position, Unit)
                classAttachment = if (classFileList[position].isSelected) classFileList[position] else null
                previous = if (classFileList[position].isSelected) position else -1
            }

            // Only one file can stay selected at a time
            classFileList.forEachIndexed { index, _ ->
                if (position != index) {
                    classFileList[index].isSelected = false
                }
            }
            classFileListAdapter?.notifyDataSetChanged()
        }

        override fun onClickItem(position: Int) {}
    }

    private val paginateCallbacks: Paginate.Callbacks = object : Paginate.Callbacks {
        override fun onLoadMore() {
            if (!isNetworkAvailable) {
                return
            }
            when {
                (meta != null && meta!!.totalPages > meta!!.currentPage + 1) -> {
                    getClassFile(meta!!.currentPage + 1)
                }
                else -> {
                    onLoadedAllData()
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

    private fun onLoadedAllData() {
        hasLoadedAllItems = true
        mPaginate?.setHasMoreDataToLoad(false)
    }

    private fun getClassFile(currentPage: Int) {
        // If the token or the user id is missing, no request is sent, loadingInProgress stays
        // false and the list stays as it is.
        if (activeUser?.apiToken != null && activeUser?.id != null) {
            loadingInProgress = true
            // Shows the loading row again while this request runs; onSuccess hides it once the
            // last page is reached.
            mPaginate?.setHasMoreDataToLoad(true)
            val rv = binding.rvClassAttachments
            rv.setEmptyView(binding.emptyView.root)
            ClassFileApiClient.getClassAttachments(
                activeUser!!.apiToken!!,
                currentPage,
                classObject?.id!!,"file",  classFileListener
            )
        }
    }

    private var classFileListener = object : IResponse<ClassAttachmentResponse, String> {
        override fun onSuccess(value: ClassAttachmentResponse) {
            progressDialog.hide()
            loadingInProgress = false
            value.classAttachments?.let {
                if (it.isNotEmpty()) {
                    // One attachment can hold several documents, and each document becomes its own
                    // grid cell labelled with the attachment's title. For example, two attachments
                    // with three documents each add six cells.
                    value.classAttachments?.forEach { attachment ->
                        attachment.class_attachment_has_documents.forEach { attachments ->
                            attachments.document?.let { document ->
                                document.resourceName = attachment.title
                                classFileList.add(document)
                            }
                        }
                    }
                    classFileListAdapter?.notifyDataSetChanged()
                } else if (meta == null) {
                    // An empty first page clears the list and hands it to the adapter again; an
                    // empty later page keeps the rows from earlier pages.
                    classFileList.clear()
                    classFileListAdapter?.apply {
                        setData(classFileList)
                        notifyDataSetChanged()
                    }
                }
            }
            // meta is replaced on every response, so the next onLoadMore works from this page's
            // numbers.
            meta = value.meta
            meta?.let {
                // Example: currentPage 0 with totalPages 3 leaves more to load, while currentPage
                // 2 with totalPages 3 marks the list complete and removes the loading row.
                if (it.currentPage + 1 < it.totalPages) {
                    hasLoadedAllItems = false
                } else {
                    hasLoadedAllItems = true
                    mPaginate?.setHasMoreDataToLoad(false)
                }
            }
        }

        override fun onFailure(error: String) {
            progressDialog.hide()
            // Clearing the flag lets Paginate call onLoadMore again. Since meta is unchanged, a
            // retry asks for the same page.
            loadingInProgress = false
            AppUtils.showError(this@ClassFileAttachmentListingActivity, error)
        }
    }
}
