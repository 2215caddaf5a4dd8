/*
 * Shows a paged, searchable list of instructors. It either returns the tapped one to the caller or
 * opens a class-joining screen for it. onCreate builds the adapter and Paginate wrapper, then
 * requests page 0. Every request goes through getNextInstructors, and its answer reaches
 * instructorResponse, which appends to searchResultList and reads the page metadata. Paginate asks
 * for later pages through paginateCallbacks, which share the loadingInProgress and
 * hasLoadedAllItems flags, and a new query raises queryGeneration so answers from an older query
 * can be told apart from the current one.
 */
package com.privivia.base.activities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.privivia.base.R
import com.privivia.base.adapters.TeacherListAdapter
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.baseClasses.BaseSearchable
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.databinding.ActivitySearchBinding
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.onlyWhile
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.Instructors
import com.privivia.base.models.Meta
import com.privivia.base.models.School
import com.privivia.base.models.SearchResult
import com.privivia.base.retrofitClients.InstructorApiClient
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.TextUtil
import com.paginate.Paginate
import java.io.Serializable

class SearchableInstructorActivity : BaseActivity(), BaseSearchable {
    var searchResultAdapter: TeacherListAdapter? = null
    private lateinit var binding: ActivitySearchBinding
    private var mPaginate: Paginate? = null
    private var loadingInProgress = false
    private var shouldReturnInstructor = false
    /**
     * Starts true, so Paginate sees nothing more to load until a response reports further pages.
     */
    private var hasLoadedAllItems = true
    var searchResultList: ArrayList<SearchResult> = ArrayList()
    var school: School? = null
    private var meta: Meta? = null
    override var queryText: String = ""

    private var instructors: Instructors? = null
    /**
     * Counts submitted queries; each request captures the value and its response is bound to that
     * value still matching.
     */
    private var queryGeneration = 0
    private val onClickInterface: OnItemClickInterface = object : OnItemClickInterface {
        override fun onClickItem(index: Int) {
            // When the caller asked for a result, the tapped entry goes back under
            // "instructorObject" and the screen closes; otherwise the same extra is passed to
            // SelectJoinClassActivity and this screen stays open beneath it.
            if (shouldReturnInstructor) {
                setResult(
                    RESULT_OK, Intent().putExtra(
                        "instructorObject", searchResultList[index] as Serializable
                    )
                )
                finish()
            } else {
                val intent = Intent(this@SearchableInstructorActivity, SelectJoinClassActivity::class.java)
                intent.putExtra("instructorObject", searchResultList[index] as Serializable)
                startActivity(intent)
            }
        }
    }
    private var instructorResponse: IResponse<Instructors, String> = object : IResponse<Instructors, String> {
        override fun onSuccess(result: Instructors) {
            for (user in result.instructorList) {
                searchResultList.add(user)
            }
            meta = result.meta
            // Pages count from zero here: with currentPage 1 and totalPages 3, page 2 is next and
            // more remain; with currentPage 2 and totalPages 3, 3 is not below 3, so the loading
            // row is switched off.
            val nextPageNumber = meta!!.currentPage + 1
            if (nextPageNumber < meta!!.totalPages) {
                hasLoadedAllItems = false
            } else {
                hasLoadedAllItems = true
                mPaginate?.setHasMoreDataToLoad(false)
            }

            // we need to append the items returned to the existing list;
            val instructorList = instructors?.instructorList
            instructors = if (instructorList != null) {
                instructorList.addAll(result.instructorList)
                Instructors(instructorList, meta!!)
            } else {
                Instructors(result.instructorList, meta!!)
            }
            // The adapter always receives the whole accumulated list, not just the new page, and
            // then redraws fully.
            searchResultAdapter?.setData(searchResultList)
            searchResultAdapter?.notifyDataSetChanged()
            loadingInProgress = false
        }

        override fun onFailure(error: String) {
            AppUtils.showError(this@SearchableInstructorActivity, error)
            // Clearing the flag lets Paginate ask again on a later scroll; meta is unchanged, so
            // the same page is requested.
            loadingInProgress = false
            searchResultAdapter?.notifyDataSetChanged()
        }
    }
    var paginateCallbacks: Paginate.Callbacks = object : Paginate.Callbacks {
        override fun onLoadMore() {
            // Uses the same zero-based test as onSuccess; with no metadata yet, or on the last
            // page, it switches off the loading row instead of requesting.
            if (meta != null && meta!!.totalPages > meta!!.currentPage + 1) {
                getNextInstructors(meta!!.currentPage + 1)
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)
        // Set by a caller that expects the chosen instructor back through setResult.
        shouldReturnInstructor = intent.getBooleanExtra("should_return_instructor", false)
        val title = String.format(
            getString(R.string.find_your_class), AppTenantData.getTeacherLabel())
        setActivityTitle(title)
        binding.ivFilter.visibility = View.GONE
        binding.bottomTextContainer.visibility = View.GONE
        setSearchAdapter()
        getNextInstructors(0)
        binding.apply {
            // The first character of the teacher label picks the article, so the label must be
            // non-null and non-empty or this line throws.
            val article = TextUtil.getArticle(this@SearchableInstructorActivity, AppTenantData.getTeacherLabel()?.get(0)!!)
            classSearchEt.hint = String.format(
                getString(R.string.search_for_instructor), article, AppTenantData.getTeacherLabel()
            )
            classSearchEt.requestFocus()
            classSearchEt.imeOptions = EditorInfo.IME_ACTION_DONE
            classSearchEt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
                override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
                override fun afterTextChanged(editable: Editable?) {
                    // Resource id 0 means no end drawable, so the close icon shows only while the
                    // field has text.
                    val imgClose = if (editable != null && editable.isNotEmpty()) {
                        R.drawable.ic_close_black
                    } else {
                        0
                    }
                    classSearchEt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search, 0, imgClose, 0)
                }
            })
            classSearchEt.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    // A release inside the right compound padding, where the close icon sits,
                    // counts as tapping the icon: it clears the field, runs an empty query and
                    // consumes the event.
                    if (event.x >= classSearchEt.width - classSearchEt.compoundPaddingRight) {
                        classSearchEt.setText("")
                        queryText = ""
                        handleQuery()
                        return@setOnTouchListener true
                    }
                }
                false
            }
            classSearchEt.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE && queryText != classSearchEt.text.toString()) {
                    queryText = classSearchEt.text.toString()
                    handleQuery()
                }
                false
            }
        }

    }

    override fun networkAvailable() {
        super.networkAvailable()
        // Retries the first page when connectivity returns, but only if nothing is shown and no
        // request is pending.
        if (searchResultList.isEmpty() && !loadingInProgress) {
            getNextInstructors(0)
        }
    }

    override fun handleQuery() {
        // Raising the generation before requesting page 0 ties the new request to this query; the
        // list is emptied so old matches vanish at once.
        queryGeneration++
        getNextInstructors(0)
        searchResultList.clear()
        searchResultAdapter?.notifyDataSetChanged()
    }

    private fun setSearchAdapter() {
        binding.apply {
            searchResultAdapter = TeacherListAdapter(onClickInterface)
            searchRv.layoutManager = LinearLayoutManager(this@SearchableInstructorActivity)
            searchRv.setEmptyView(emptyView.root)
            searchRv.setHasFixedSize(true)
            searchRv.itemAnimator = DefaultItemAnimator()
            searchRv.adapter = searchResultAdapter
            // Built on the RecyclerView after the adapter is attached, the wrapper adds a loading
            // row from CustomLoadingListItemCreator while more data is expected.
            mPaginate = Paginate.with(searchRv, paginateCallbacks)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(CustomLoadingListItemCreator())
                .build()
            searchResultAdapter?.notifyDataSetChanged()
        }
    }

    private fun getNextInstructors(nextPageNumber: Int) {
        // Without a user holding both a token and an id, no request is made and the loading flags
        // are left as they were.
        if (activeUser != null && activeUser!!.apiToken != null && activeUser!!.id != null) {
            loadingInProgress = true
            // Turns the loading row back on, since onSuccess or onLoadMore may have switched it
            // off for an earlier query or page.
            mPaginate?.setHasMoreDataToLoad(true)
            val generation = queryGeneration
            // The generation captured here is compared with the current one, tying this response
            // to the query that was active when the request was sent.
            val response = instructorResponse.onlyWhile { generation == queryGeneration }
            // The current queryText goes with every page request, so later pages keep the same
            // filter.
            InstructorApiClient.getInstructorList(
                activeUser!!.apiToken!!,
                activeUser!!.id!!,
                nextPageNumber,
                response,
                queryText
            )
        }
    }
}
