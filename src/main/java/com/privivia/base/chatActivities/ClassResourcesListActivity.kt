/*
 * Shows a paged list of one class's attachments and lets the user pick one of them to return to
 * the calling screen. onCreate reads the class from the intent extras, wires the adapter and
 * Paginate, and requests page 0. The response listener flattens each attachment into Document rows
 * and appends them to the shared classFileList, then stores meta so the paging callbacks know
 * whether another page exists. Paginate polls loadingInProgress and hasLoadedAllItems to decide
 * when to call onLoadMore. Tapping a row's option toggles a single selection, held in
 * classAttachment and previous, which the toolbar button returns with RESULT_OK.
 */
package com.privivia.base.chatActivities

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.privivia.base.R
import com.privivia.base.adapters.ClassResourceListAdapter
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.databinding.ActivityClassResourcesListBinding
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.models.Document
import com.privivia.base.models.Meta
import com.privivia.base.models.classFiles.ClassAttachmentResponse
import com.privivia.base.retrofitClients.ClassFileApiClient
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.beGone
import com.privivia.base.utils.beVisible
import com.paginate.Paginate
import java.util.Locale

class ClassResourcesListActivity : BaseActivity() {

    private var classObject: ClassModel? = null
    private lateinit var binding: ActivityClassResourcesListBinding
    private var mPaginate: Paginate? = null
    private var loadingInProgress: Boolean = false
    var isOwned: Boolean = false
    /**
     * Starts true so Paginate asks for nothing before the first response arrives; only a response
     * whose meta reports further pages sets it to false.
     */
    private var hasLoadedAllItems = true
    private var classFileList: ArrayList<Document> = ArrayList()
    private var meta: Meta? = null
    private var classFileListAdapter: ClassResourceListAdapter? = null
    private var classAttachment: Document? = null
    /**
     * Index of the selected row, or -1 when nothing is selected; the toolbar button tests this
     * value rather than classAttachment.
     */
    var previous: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityClassResourcesListBinding.inflate(layoutInflater)
        setLayout(layoutView = binding.root, toolbar = binding.toolbar.toolbar, homeEnabled = true)

        // Upper-cases only the first character of the tenant's class label before putting it into
        // the title format, so "class" becomes "Class".
        val toolbarTitle = String.format(getString(R.string.class_resources_title), AppTenantData.getClassLabel()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() })
        setActivityTitle(String.format(toolbarTitle))
        setToolbarButtonText(getString(R.string.done))

        if (intent.extras != null) {
            classObject = intent.extras!!.get("classObject") as ClassModel?
        }

        setView()
        setClassFileAdapter()

        // Pages are zero-based, which the currentPage + 1 arithmetic in the paging callbacks and
        // the listener relies on.
        getClassFile(0)

        binding.toolbar.actionBtn.setOnClickListener {
            // Without a selection the screen stays open and shows an error instead of returning an
            // empty result.
            if (previous != -1) {
                val intent = Intent()
                intent.putExtra("class_file", classAttachment)
                setResult(RESULT_OK, intent)
                finish()
            } else {
                AppUtils.showError(this, getString(R.string.select_attachment))
            }
        }
    }

    private fun setView() {
        binding.emptyView.emptyImageView.setImageDrawable(
            AppUtils.getDrawable(
                this,
                R.drawable.class_empty
            )
        )
        binding.emptyView.emptyTitle.text =
            getString(R.string.no_resources)
        binding.emptyView.emptySubtitle.text =
            getString(R.string.no_files_msg)

        binding.emptyView.emptySpace.beVisible()
        binding.emptyView.emptyTitle.beVisible()
        // Hidden at first; the list receives this view through setEmptyView below and again before
        // each request.
        binding.emptyView.root.beGone()
    }

    private fun setClassFileAdapter() {
        classFileListAdapter = ClassResourceListAdapter(onClickInterface, false)
        binding.rvClassAttachments.layoutManager = LinearLayoutManager(this)
        binding.rvClassAttachments.setHasFixedSize(true)
        binding.rvClassAttachments.setEmptyView(binding.emptyView.root)
        binding.rvClassAttachments.itemAnimator =
            DefaultItemAnimator()
        binding.rvClassAttachments.adapter = classFileListAdapter

        // Paginate adds a loading row from CustomLoadingListItemCreator and calls
        // paginateCallbacks as the user scrolls toward the end of the list.
        mPaginate =
            Paginate.with(binding.rvClassAttachments, paginateCallbacks) //paginate with recyclerview
                .addLoadingListItem(true).setLoadingListItemCreator(CustomLoadingListItemCreator())
                .build()

        // The listener later appends to this same classFileList and only calls
        // notifyDataSetChanged, without passing the list in again.
        classFileListAdapter?.setData(classFileList)
    }

    private val paginateCallbacks = object : Paginate.Callbacks {
        override fun onLoadMore() {
            // When offline, nothing happens and no state changes, so Paginate may call again on a
            // later scroll.
            if (isNetworkAvailable) {
                // With currentPage 0 and totalPages 3, 3 > 1 holds and page 1 is requested; with
                // currentPage 2, 3 > 3 fails and paging stops.
                if (meta != null && meta?.totalPages!! > meta?.currentPage!! + 1) {
                    getClassFile(meta?.currentPage!! + 1)
                } else {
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

    private fun getClassFile(pageNumber: Int) {
        // Without a token and user id no request is sent, and loadingInProgress stays false.
        if (getActiveUser()?.apiToken != null && getActiveUser()?.id != null) {
            // Set before the call so that isLoading blocks a second onLoadMore while this page is
            // still pending.
            loadingInProgress = true
            mPaginate?.setHasMoreDataToLoad(true)
            binding.rvClassAttachments.setEmptyView(binding.emptyView.root)

            ClassFileApiClient.getClassAttachments(
                token = getActiveUser()?.apiToken!!,
                pageNumber = pageNumber,
                ClassId = classObject?.id!!,
                listener = classFileListener
            )
        }
    }

    private val classFileListener: IResponse<ClassAttachmentResponse, String> =
        object : IResponse<ClassAttachmentResponse, String> {
            override fun onSuccess(result: ClassAttachmentResponse) {
                loadingInProgress = false
                progressDialog.hide()

                if (result.classAttachments != null) {
                    if (result.classAttachments!!.isNotEmpty()) {

                        // A link becomes one synthetic Document of type "link". Any other type
                        // adds one row per attached document, and each row carries the parent
                        // attachment's id, so several rows can share one id.
                        for (classAttachment in result.classAttachments!!) {

                            if (classAttachment.type == "link") {
                                val document = Document().apply {
                                    this.id = classAttachment.id.toString()
                                    this.name = classAttachment.title
                                    this.createdAt = classAttachment.createdAt
                                    this.description = classAttachment.title
                                    this.originalUrl = classAttachment.url
                                    this.type = "link"
                                }
                                classFileList.add(document)
                            } else {
                                for (attachment in classAttachment.class_attachment_has_documents) {

                                    if (attachment.document != null) {
                                        // These lines change the Document objects from the
                                        // response in place, copying the parent's title,
                                        // description and type onto them.
                                        attachment.document!!.id = classAttachment.id.toString()
                                        attachment.document!!.resourceName = classAttachment.title
                                        attachment.document!!.description = classAttachment.description
                                        attachment.document!!.type = classAttachment.type
                                        classFileList.add(attachment.document!!)
                                    }
                                }
                            }

                        }

                        classFileListAdapter?.notifyDataSetChanged()
                    } else {
                        // An empty first page clears the list; an empty later page keeps the
                        // rows from earlier pages.
                        if (meta == null) {
                            classFileList.clear()
                            classFileListAdapter?.setData(classFileList)
                            classFileListAdapter?.notifyDataSetChanged()
                        }
                    }
                }

                // Meta is replaced on every success, even when classAttachments is null; a null
                // meta leaves hasLoadedAllItems as it was.
                meta = result.meta
                if (meta != null) {
                    // With currentPage 1 and totalPages 3, 2 < 3 holds and more pages remain; with
                    // currentPage 2 the check fails and loading is switched off.
                    if (meta?.currentPage!! + 1 < meta?.totalPages!!) {
                        hasLoadedAllItems = false
                    } else {
                        hasLoadedAllItems = true
                        mPaginate?.setHasMoreDataToLoad(false)
                    }
                }
            }

            override fun onFailure(error: String) {
                // Only the loading flag is cleared, so a later scroll can ask for the same page
                // again; meta and the list stay unchanged.
                loadingInProgress = false
                progressDialog.hide()
                AppUtils.showError(this@ClassResourcesListActivity, error)
            }

        }

    private val onClickInterface: OnItemWithOptionClickInterface =
        object : OnItemWithOptionClickInterface {
            override fun onClickItem(index: Int) {
            }

            override fun onClickMoreOption(index: Int) {
                // With index -1 the toggle is skipped, but the loop below still deselects every
                // row.
                if (index != -1) {
                    classFileList[index].isSelected = !classFileList[index].isSelected
                    classFileListAdapter?.notifyItemChanged(index, Unit)
                    if (classFileList[index].isSelected) {
                        classAttachment = classFileList[index]
                        previous = index
                    } else {
                        classAttachment = null
                        previous = -1
                    }
                }
                // Keeps at most one row selected: picking row 2 after row 0 leaves only row 2
                // selected and previous at 2. The loop variable hides the classAttachment field.
                for ((i, classAttachment) in classFileList.withIndex()) {
                    if (index != i) {
                        classAttachment.isSelected = false
                    }
                }
                classFileListAdapter?.notifyDataSetChanged()
            }
        }
}
