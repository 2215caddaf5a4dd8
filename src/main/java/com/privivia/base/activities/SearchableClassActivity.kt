/*
 * Lets the user search classes by text and shows the results as a paged list. onCreate reads flags
 * from the launching intent, builds the adapter and a Paginate scroller on the recycler view, then
 * requests page 0, and handleQuery does the same when the query changes. Every request goes
 * through getNextClasses to one of three ClassApiClient calls, which all answer into
 * classResponse; that merges the page into classList by id and stores the paging meta.
 * paginateCallbacks reads meta, loadingInProgress and hasLoadedAllItems to decide when the next
 * page is fetched.
 */
package com.privivia.base.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.privivia.base.R
import com.privivia.base.adapters.ClassListAdapter
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.baseClasses.BaseSearchable
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.customViews.EmptyRecyclerView
import com.privivia.base.databinding.ActivitySearchBinding
import com.privivia.base.enums.ClassFilterType
import com.privivia.base.enums.UserType
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.models.Classes
import com.privivia.base.models.Meta
import com.privivia.base.retrofitClients.ClassApiClient
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.TextUtil
import com.paginate.Paginate
import java.util.Locale

class SearchableClassActivity : BaseActivity(), BaseSearchable {
    /**
     * Starts true, so the paginator asks for nothing more until the first successful response sets
     * it.
     */
    private var hasLoadedAllItems = true
    /**
     * Results from all pages fetched so far; click positions index into this list, so it must stay
     * the list handed to the adapter.
     */
    private var classList = ArrayList<ClassModel>()
    private lateinit var binding: ActivitySearchBinding
    private var mPaginate: Paginate? = null
    /**
     * Null when the extra is absent; non-students pass it to getClassesList unchanged, while for
     * students only true selects their own classes.
     */
    private var isOwned: Boolean? = null
    override var queryText = ""
    /**
     * Only true selects the archived filter; null or false means active classes.
     */
    private var isArchive: Boolean? = null
    private var classAdapter: ClassListAdapter? = null
    /**
     * Paging info from the last successful response; it stays null until the first page arrives,
     * so onLoadMore fetches nothing before then.
     */
    private var meta: Meta? = null
    private var shouldReturnClassObj: Boolean = false
    private var shouldShowAllClasses: Boolean = false
    /**
     * Reported to Paginate through isLoading; it is set before a request and cleared by both the
     * success and the failure callback.
     */
    private var loadingInProgress = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)
        setSearchView(binding.classSearchEt)
        val classLabel = AppTenantData.getClassLabel()
        // The article is picked from the first character of the class label, and the same
        // formatted text becomes both the title and the search hint.
        val article = TextUtil.getArticle(this, classLabel!![0])
        setActivityTitle(
            String.format(
                getString(R.string.search_for_a_class),
                article,
                AppTenantData.getClassLabel()?.lowercase(Locale.getDefault())
            )
        )
        binding.classSearchEt.hint = String.format(
            getString(R.string.search_for_a_class),
            article,
            AppTenantData.getClassLabel()?.lowercase(Locale.getDefault())
        )
        // The filter button and the bottom text are hidden on this screen.
        binding.ivFilter.visibility = View.GONE
        binding.bottomTextContainer.visibility = View.GONE
        // A missing extra leaves isOwned and isArchive null, while the two flags below fall back
        // to false through the elvis operator.
        isOwned = intent.extras?.get("isOwned") as Boolean?
        isArchive = intent.extras?.get("isArchive") as Boolean?
        shouldReturnClassObj = intent.extras?.get("shouldReturnClassObj") as Boolean? ?: false
        shouldShowAllClasses = intent.extras?.get("allClasses") as Boolean? ?: false
        setClassAdapter()
        setEmptyView()
        // The dialog is dismissed in classResponse, on success and on failure alike.
        progressDialog.show()
        getNextClasses(0)
    }

    /**
     * Restarts at page 0 with the current queryText, and empties the list so the new results are
     * not merged into those of the previous search.
     */
    override fun handleQuery() {
        progressDialog.show()
        getNextClasses(0)
        classList.clear()
    }

    override fun setSearchView(editText: AppCompatEditText) {
        super.setSearchView(editText)
    }

    private fun setEmptyView() {
        binding.apply {
            emptyView.emptyImageView.setImageDrawable(AppUtils.getDrawable(this@SearchableClassActivity, R.drawable.class_empty))
            emptyView.emptyTitle.text = getString(R.string.no_search_result_found)
        }
    }


    override fun setSearchRecyclerView(context: Context, recyclerView: EmptyRecyclerView, emptyView: View) {
        super.setSearchRecyclerView(context, recyclerView, emptyView)
    }

    private fun setClassAdapter() {
        binding.apply {
            setSearchRecyclerView(
                context = this@SearchableClassActivity,
                recyclerView = searchRv,
                emptyView = emptyView.root
            )
            classAdapter = ClassListAdapter(onClickInterface)
            searchRv.adapter = classAdapter
            // Paginate watches the scrolling of searchRv and calls paginateCallbacks to load more;
            // addLoadingListItem(false) turns off its loading row.
            mPaginate = Paginate.with(binding.searchRv, paginateCallbacks)
                .addLoadingListItem(false)
                .setLoadingListItemCreator(CustomLoadingListItemCreator())
                .build()
        }
        classAdapter?.notifyDataSetChanged()
    }

    /**
     * Pages are zero-based, since onLoadMore asks for meta.currentPage + 1. Without an active user
     * with both a token and an id, it returns without sending any request.
     */
    private fun getNextClasses(pageNumber: Int) {
        activeUser?.let {
            if (it.apiToken == null || it.id == null) return
            loadingInProgress = true

            // The type filter is only sent in the non-student branch.
            val type = if (isArchive == true) {
                ClassFilterType.ARCHIVED_CLASSES.type
            } else {
                ClassFilterType.ACTIVE_CLASSES.type
            }

            // Students get either their own classes, fetched page by page too, or their
            // requested classes. Other users get classes filtered by ownership and by the archived
            // or active type.
            if (it.type == UserType.STUDENT.type) {
                activeUser?.let {
                    if (it.apiToken == null || it.id == null) return
                    if (isOwned == true) {
                        ClassApiClient.getUserClassesList(
                            activeUser?.apiToken!!,
                            activeUser?.id!!,
                            pageNumber,
                            classResponse,
                            queryText
                        )
                    } else {
                        ClassApiClient.getRequestedClassesList(
                            activeUser?.apiToken!!,
                            activeUser?.id!!,
                            null,
                            pageNumber,
                            classResponse,
                            queryText
                        )
                    }
                }
            } else {
                activeUser?.let {
                    if (it.apiToken == null || it.id == null) return
                    ClassApiClient.getClassesList(
                        activeUser?.apiToken!!,
                        activeUser?.id!!,
                        isOwned,
                        type,
                        pageNumber,
                        classResponse,
                        queryText
                    )
                }
            }
        }
    }

    private val onClickInterface = object :
        OnItemClickInterface {
        // The position comes from the adapter and is used directly as an index into classList.
        override fun onClickItem(position: Int) {
            if (!shouldReturnClassObj) {
                val intent = Intent(this@SearchableClassActivity, ClassDetailActivity::class.java)
                intent.putExtra("classObject", classList[position])
                intent.putExtra("isOwned", isOwned)
                startActivity(intent)
                // Finishing here means pressing back on the detail screen skips the search screen.
                finish()
            } else {
                // In picker mode the chosen class goes back to the caller under the same
                // "classObject" key.
                setResult(Activity.RESULT_OK, Intent().putExtra("classObject", classList[position]))
                finish()
            }
        }
    }

    private val classResponse = object : IResponse<Classes, String> {
        override fun onSuccess(result: Classes) {
            progressDialog.dismiss()
            // Classes are matched by id. For example, a list holding ids 1 and 2 and a page
            // bringing 2 and 3 becomes 1, the new 2 (replaced in place), then 3 (appended).
            for (newClass in result.classesList) {
                val index = classList.indexOfFirst { it.id == newClass.id }
                if (index != -1) {
                    classList[index] = newClass
                } else {
                    classList.add(newClass)
                }
            }
            meta = result.meta
            // With currentPage 0 and totalPages 3, 1 < 3, so more pages remain. With currentPage
            // 2, 3 < 3 is false, so the list is marked complete and the paginator stops.
            if (meta!!.currentPage + 1 < meta!!.totalPages) {
                hasLoadedAllItems = false
            } else {
                hasLoadedAllItems = true
                mPaginate?.setHasMoreDataToLoad(false)
            }
            classAdapter?.setData(classList)
            classAdapter?.notifyDataSetChanged()
            loadingInProgress = false
        }

        // The list and meta stay unchanged, so results already shown remain visible.
        override fun onFailure(error: String) {
            progressDialog.dismiss()
            AppUtils.showError(this@SearchableClassActivity, error)
            loadingInProgress = false
            classAdapter?.notifyDataSetChanged()
        }

    }

    private val paginateCallbacks = object : Paginate.Callbacks {
        override fun onLoadMore() {
            // When offline nothing is requested, and the flags keep their values.
            if (isNetworkAvailable) {
                // A later page exists, so it is marked as loading and the paginator is kept active
                // before the request goes out.
                if ((meta != null && meta!!.totalPages > meta!!.currentPage + 1)) {
                    loadingInProgress = true
                    mPaginate?.setHasMoreDataToLoad(true)
                    getNextClasses(meta!!.currentPage + 1)
                } else if ((meta != null && meta!!.totalPages > meta!!.currentPage + 1)) {
                    getNextClasses(meta!!.currentPage + 1)
                } else {
                    // No page remains, or no meta has arrived yet, so loading stops for good until
                    // the paginator is re-enabled.
                    hasLoadedAllItems = true
                    mPaginate?.setHasMoreDataToLoad(false)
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
}
