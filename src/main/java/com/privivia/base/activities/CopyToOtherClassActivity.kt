/*
 * Shows a paged list of classes for a chosen user, and on a tap either moves that user from the
 * current class into the tapped one or adds them to it by joining with the class code. onCreate
 * reads the user, the mode flag and the source class from the intent extras, sets the text for
 * that mode, builds the adapter and Paginate, then requests page 0. Each page response appends to
 * classList and uses meta to tell Paginate whether more pages remain; onLoadMore then asks for
 * currentPage + 1. loadingInProgress and hasLoadedAllItems are shared by the response listener,
 * the Paginate callbacks and networkAvailable. A tap shows a progress dialog, which either result
 * listener dismisses; on success, OK in the confirmation dialog finishes the activity.
 */
package com.privivia.base.activities

import android.os.Bundle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.privivia.base.R
import com.privivia.base.adapters.OtherClassListAdapter
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.databinding.ActivityCopyToOtherClassBinding
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.IResponseWithExtra
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.models.Classes
import com.privivia.base.models.Meta
import com.privivia.base.models.User
import com.privivia.base.retrofitClients.ClassApiClient
import com.privivia.base.retrofitClients.ClassMemberApiClient
import com.privivia.base.utils.AppConstants
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.TextUtil
import com.paginate.Paginate
import java.util.ArrayList
import java.util.Locale

class CopyToOtherClassActivity : BaseActivity() {
    /**
     * Holds every page fetched so far, in arrival order; the adapter is given this whole list
     * after each page, and click indexes point into it.
     */
    private val classList = ArrayList<ClassModel>()
    private var copyToOtherClassAdapter: OtherClassListAdapter? = null
    private var user: User? = null
    private var classObject: ClassModel? = null
    /**
     * True means move, false means copy; it comes from the intent extras and stays false when they
     * are absent.
     */
    private var isMoveToClass: Boolean = false
    private var mPaginate: Paginate? = null
    private var meta: Meta? = null
    /**
     * Set before each request and cleared on success or failure; Paginate reads it through
     * isLoading, and networkAvailable checks it so a second first-page request is not started.
     */
    private var loadingInProgress: Boolean = false
    private var hasLoadedAllItems: Boolean = true
    private lateinit var binding: ActivityCopyToOtherClassBinding
    /**
     * Row click handler; index is a position in classList.
     */
    private val onClickInterface = object : OnItemClickInterface {
        override fun onClickItem(index: Int) {
            // Move mode sends the source class id, the tapped class id and a one-element list
            // holding the user's id.
            if (isMoveToClass) {
                val idList: MutableList<String> = mutableListOf()
                idList.add(user?.id.toString())
                progressDialog.show()
                val userIds: MutableList<String> = mutableListOf()
                userIds.add(user!!.id.toString())
                ClassMemberApiClient.moveMembersToClass(
                    activeUser?.apiToken!!,
                    classObject?.id!!,
                    classList[index].id!!,
                    idList,
                    moveListener
                )
            } else {
                // Copy mode joins the tapped class by its code for the user; if the token or user
                // id is null nothing happens and no dialog appears.
                if (activeUser?.apiToken != null && user?.id != null) {
                    progressDialog.show()
                    ClassApiClient.joinClass(
                        activeUser!!.apiToken!!,
                        user!!.id!!,
                        classList[index].code!!,
                        joinClassListener
                    )
                }
            }
        }
    }
    /**
     * The success text names the user and the class from result.name, both placed into the format
     * string.
     */
    private val joinClassListener = object : IResponseWithExtra<ClassModel, String> {
        override fun onSuccess(result: ClassModel) {
            progressDialog.dismiss()
            DialogUtil.showOkDialogWithCallBack(
                this@CopyToOtherClassActivity,
                String.format(
                    getString(R.string.param1_is_successfully_added_in_class_param2),
                    TextUtil.capitalizeName(user!!),
                    result.name,
                    AppTenantData.getClassLabel()?.lowercase(Locale.getDefault()),
                ),
                getString(R.string.ok)
            ) { _, _ ->
                finish()
            }
        }

        override fun onFailure(error: String, extra: String) {
            progressDialog.dismiss()
            AppUtils.showError(this@CopyToOtherClassActivity, error)
        }
    }
    /**
     * Only a String comes back from the move call, so this message uses a format without the class
     * name.
     */
    private val moveListener = object : IResponse<String, String> {
        override fun onSuccess(result: String) {
            progressDialog.dismiss()
            DialogUtil.showOkDialogWithCallBack(
                this@CopyToOtherClassActivity,
                String.format(
                    getString(R.string.param1_is_successfully_added_in_class),
                    TextUtil.capitalizeName(user!!),
                    AppTenantData.getClassLabel()?.lowercase(Locale.getDefault())
                ),
                getString(R.string.ok)
            ) { _, _ ->
                finish()
            }
        }

        override fun onFailure(error: String) {
            progressDialog.dismiss()
            AppUtils.showError(this@CopyToOtherClassActivity, error)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCopyToOtherClassBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)
        // The user must be present in the extras, because the heading text below dereferences it
        // with !!.
        intent.extras?.let {
            user = it["userObject"] as User?
            isMoveToClass = it.getBoolean(AppConstants.IS_MOVE_TO_CLASS)
            classObject = it["classObject"] as ClassModel?
        }

        // The title and heading differ by mode; the tenant's class label is lowercased in the
        // default locale.
        if (isMoveToClass) {
            binding.copyUserToClassTv.text = String.format(
                getString(R.string.move_param_to_another_class),
                TextUtil.capitalizeName(user!!),
                AppTenantData.getClassLabel()?.lowercase(Locale.getDefault())
            )
            setActivityTitle(
                String.format(
                    getString(R.string.move_to_another_class),
                    AppTenantData.getClassLabel()?.lowercase(Locale.getDefault())
                )
            )
        } else {
            setActivityTitle(
                String.format(
                    getString(R.string.copy_to_another_class),
                    AppTenantData.getClassLabel()?.lowercase(Locale.getDefault())
                )
            )
            binding.copyUserToClassTv.text = String.format(
                getString(R.string.copy_param_to_another_class),
                TextUtil.capitalizeName(user!!),
                AppTenantData.getClassLabel()?.lowercase(Locale.getDefault())
            )
        }
        // The adapter and Paginate must exist before the first request so that its response has
        // somewhere to go.
        setClassAdapter()
        setEmptyView()
        getNextClasses(0)
    }

    /**
     * Reloads the first page after connectivity returns, but only while nothing is loaded and no
     * request is running.
     */
    override fun networkAvailable() {
        super.networkAvailable()
        if (classList.isEmpty() && !loadingInProgress) {
            getNextClasses(0)
        }
    }

    private fun setClassAdapter() {
        copyToOtherClassAdapter = OtherClassListAdapter(onClickInterface)
        val layoutManager = LinearLayoutManager(this)
        binding.copyClassRv.apply {
            setLayoutManager(layoutManager)
            setHasFixedSize(true)
            setEmptyView(binding.emptyView.root)
            setItemAnimator(DefaultItemAnimator())
            adapter = copyToOtherClassAdapter
            isNestedScrollingEnabled = false
        }

        // Paginate watches the list's scrolling and drives paginateCallbacks, showing a loading
        // row made by CustomLoadingListItemCreator.
        mPaginate =
            Paginate.with(binding.copyClassRv, paginateCallbacks)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(CustomLoadingListItemCreator())
                .build()
        copyToOtherClassAdapter?.notifyDataSetChanged()
    }

    private fun setEmptyView() {
        binding.emptyView.apply {
            emptyImageView.setImageDrawable(
                AppUtils.getDrawable(this@CopyToOtherClassActivity, R.drawable.class_empty)
            )
            emptyTitle.text = getString(
                R.string.no_classes,
                AppTenantData.getClassLabel()?.lowercase(Locale.getDefault())
            )
            // The subtitle uses getClassLabel(false), while the title uses the no-argument form.
            emptySubtitle.text =
                getString(
                    R.string.this_user_has_already_joined_all_your_class,
                    AppTenantData.getClassLabel(false)?.lowercase(Locale.getDefault())
                )
        }
    }

    /**
     * Requests one page. If the token, active user id or target user id is null, nothing is sent
     * and loadingInProgress stays false.
     */
    private fun getNextClasses(pageNumber: Int) {
        if (activeUser?.apiToken != null && activeUser?.id != null && user?.id != null) {
            loadingInProgress = true
            mPaginate?.setHasMoreDataToLoad(true)
            ClassApiClient.getClassesForCopyingUser(
                activeUser!!.apiToken!!,
                activeUser!!.id!!,
                user!!.id!!,
                pageNumber,
                classResponse
            )
        }
    }

    private var classResponse: IResponse<Classes, String> = object : IResponse<Classes, String> {
        override fun onSuccess(result: Classes) {
            classList.addAll(result.classesList)
            meta = result.meta
            // Pages are zero-based: with totalPages 3, page 0 gives 1 < 3 so more remain, while
            // page 2 gives 3 < 3, which is false, so paging stops.
            if (meta!!.currentPage + 1 < meta!!.totalPages)
                hasLoadedAllItems = false
            else {
                hasLoadedAllItems = true
                mPaginate?.setHasMoreDataToLoad(false)
            }
            // The adapter receives the full accumulated list, not just the new page.
            copyToOtherClassAdapter?.setData(classList)
            copyToOtherClassAdapter?.notifyDataSetChanged()
            loadingInProgress = false
        }

        // hasLoadedAllItems is left as it was, so Paginate may call onLoadMore again on a later
        // scroll.
        override fun onFailure(error: String) {
            AppUtils.showError(this@CopyToOtherClassActivity, error)
            loadingInProgress = false
            copyToOtherClassAdapter?.notifyDataSetChanged()
        }
    }

    private var paginateCallbacks: Paginate.Callbacks = object : Paginate.Callbacks {
        override fun onLoadMore() {
            // Needs a network and meta from an earlier page. Before the first response or while
            // offline, it marks all items loaded; after that only networkAvailable reloads, and
            // only while classList is empty.
            if (isNetworkAvailable && meta != null && meta!!.totalPages > meta!!.currentPage + 1) {
                getNextClasses(meta!!.currentPage + 1)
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
}
