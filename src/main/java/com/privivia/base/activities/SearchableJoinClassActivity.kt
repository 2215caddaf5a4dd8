/*
 * Shows a paged list of available classes that a student can search and join. Each search sends
 * page 0 with queryText. classResponse merges each page into classList by id and uses the response
 * meta to set hasLoadedAllItems. The Paginate callbacks read that flag to decide whether to
 * request currentPage + 1. loadingInProgress is set true in getNextClasses, cleared by both
 * response handlers, and reported to Paginate so loads do not overlap. Tapping a row may send a
 * join request, and joinListener then writes the returned status back into the matching list
 * entry.
 */
package com.privivia.base.activities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.privivia.base.R
import com.privivia.base.adapters.JoinClassListAdapter
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.databinding.ActivitySearchableJoinBinding
import com.privivia.base.extensions.showToast
import com.privivia.base.fragments.BaseClassListFragmentForStudent
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.IResponseWithExtra
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.models.Classes
import com.privivia.base.models.Meta
import com.privivia.base.retrofitClients.ClassApiClient
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.TextUtil
import com.google.firebase.analytics.FirebaseAnalytics
import com.paginate.Paginate
import java.util.Locale

class SearchableJoinClassActivity : BaseActivity() {

    private var mPaginate: Paginate? = null
    private var meta: Meta? = null
    private var classAdapter: JoinClassListAdapter? = null
    /**
     * Reported through paginateCallbacks.isLoading, so Paginate does not call onLoadMore again
     * while a request is still pending.
     */
    private var loadingInProgress = false
    /**
     * Starts true and turns false only after a response shows more pages remain, so Paginate asks
     * for nothing before the first page arrives.
     */
    private var hasLoadedAllItems = true
    /**
     * Sent with every page request. It changes only when the IME done action brings new text or
     * the clear icon is tapped, never on plain keystrokes.
     */
    private var queryText = ""

    /**
     * Holds the results of every page fetched so far. After each response it is handed to the
     * adapter through setData.
     */
    private val classList = ArrayList<ClassModel>()
    private var binding: ActivitySearchableJoinBinding ?= null

    private var clickedClassId =""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchableJoinBinding.inflate(layoutInflater)
        setLayout(binding!!.root,binding!!.toolbarContainer.toolbar,true)
        // Upper-cases the first character of the class label in the default locale, e.g. "class"
        // becomes "Class", and fills it into the find_your_class format.
        val title = String.format(getString(R.string.find_your_class),AppTenantData.getClassLabel(true)?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()})
        setActivityTitle(title)
        setToolbarButtonText(getString(R.string.done))

        setJoinClassListAdapter()
        setEmptyView()
        getNextClasses(0)
        setListener()

        // The class label must be non-null and non-empty here, because its first character is read
        // with !! to pick the article.
        binding!!.searchEt.hint = String.format(getString(R.string.search_for_a_class),TextUtil.getArticle(this,AppTenantData.getClassLabel()?.get(0)!!),AppTenantData.getClassLabel()?.lowercase(Locale.getDefault()))
        binding!!.searchEt.requestFocus()
        binding!!.searchEt.imeOptions = EditorInfo.IME_ACTION_DONE

        binding!!.searchEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A resource id of 0 leaves that drawable slot empty, so the close icon shows only
                // while there is text.
                val cancel = if (s != null && s.isNotEmpty()) R.drawable.ic_close_black else 0
                binding!!.searchEt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search,0,cancel,0)
            }
            override fun beforeTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        })

        // A tap on the trailing drawable clears the search
        binding!!.searchEt.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // A release inside the right compound padding, where the close icon sits, counts
                // as a clear tap. Returning true consumes the event so the cursor does not move.
                if (event.x >= binding!!.searchEt.width - binding!!.searchEt.compoundPaddingRight) {
                    binding!!.searchEt.setText("")
                    queryText = ""
                    handleQuery()
                    return@setOnTouchListener true
                }
            }
            false
        }

        binding!!.searchEt.setOnEditorActionListener { _, actionId, _ ->
            if(actionId == EditorInfo.IME_ACTION_DONE) {
                // Pressing done again with unchanged text sends no request. Returning false lets
                // the default IME action still run.
                if(queryText != binding!!.searchEt.text.toString()){
                    queryText = binding!!.searchEt.text.toString()
                    handleQuery()
                }
            }
            false
        }

    }

    /**
     * Requests page 0 for the current queryText and empties the shown list, so the new results are
     * not mixed with the old ones.
     */
    private fun handleQuery() {
        getNextClasses(0)
        classList.clear()
        classAdapter?.notifyDataSetChanged()
    }

    /**
     * Does nothing when there is no active user or token. Otherwise it marks a load in progress
     * and turns Paginate's loading row back on before the API call reports to classResponse.
     */
    private fun getNextClasses(pageNumber: Int) {
        if (activeUser != null && activeUser!!.apiToken != null) {
            loadingInProgress = true
            mPaginate?.setHasMoreDataToLoad(true)
            ClassApiClient.getAvailableClasses(activeUser!!.apiToken!!,pageNumber,queryText,classResponse)
        }
    }

    private fun setEmptyView() {
        binding!!.emptyView.emptyImageView.setImageDrawable(AppUtils.getDrawable(this,R.drawable.class_empty))
        binding!!.emptyView.emptyTitle.text = getString(R.string.no_search_result_found)
    }


    private fun setListener(){
        // CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity and removes the activities
        // stacked above it.
        binding!!.toolbarContainer.actionBtn.setOnClickListener {
            FirebaseAnalytics.getInstance(this).logEvent("class_join_by_search", Bundle())

            val intent = Intent(this, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        }
    }


    private fun setJoinClassListAdapter(){
        classAdapter = JoinClassListAdapter(onClickInterface,this)
        binding!!.classRv.layoutManager = LinearLayoutManager(this)
        binding!!.classRv.setEmptyView(binding!!.emptyView.root)
        binding!!.classRv.setHasFixedSize(true)
        binding!!.classRv.itemAnimator = DefaultItemAnimator()
        binding!!.classRv.adapter = classAdapter

        // Paginate watches the RecyclerView's scrolling and calls paginateCallbacks. It also adds
        // a loading row built by CustomLoadingListItemCreator while more data may come.
        mPaginate = Paginate.with(binding!!.classRv, paginateCallbacks)
            .addLoadingListItem(true)
            .setLoadingListItemCreator(CustomLoadingListItemCreator())
            .build()
            .apply { classAdapter?.notifyDataSetChanged() }
    }


    private val onClickInterface = object : OnItemClickInterface{
        override fun onClickItem(position: Int) {
            // Status 0 sends a join request with the class code. Status 1 shows an already-joined
            // toast, and any other status only redraws the row that was tapped.
            when(classList[position].status){
                0->{
                    clickedClassId = classList[position].id.toString()

                    // Needs a non-null token, user id and class code, or the !! throws.
                    ClassApiClient.joinClass(activeUser!!.apiToken!!, activeUser!!.id!!, classList[position].code!!,joinListener)
                }
                1->{
                    showToast(getString(R.string.you_have_already_joined))
                    classAdapter?.notifyItemChanged(position)
                }
                else->{
                    classAdapter?.notifyItemChanged(position)
                }
            }
        }
    }


    private val joinListener = object : IResponseWithExtra<ClassModel,String>{
        // Flags the student class list fragments to reload both lists. It then copies the returned
        // status onto the entry with the same id and redraws only that row.
        override fun onSuccess(result: ClassModel) {
            BaseClassListFragmentForStudent.shouldUpdateJoinedList = true
            BaseClassListFragmentForStudent.shouldUpdateRequestedList = true
            for(i in classList.indices){
                if(classList[i].id == result.id){
                    classList[i].status = result.status
                    classAdapter?.notifyItemChanged(i)
                    break
                }
            }
        }

        // Redraws the whole list only when some entry's code equals extra.
        override fun onFailure(error: String, extra: String) {
            AppUtils.showError(this@SearchableJoinClassActivity,error)
            for(i in classList.indices){
                if(classList[i].code == extra){
                    classAdapter?.notifyDataSetChanged()
                    break
                }
            }
        }

    }


    private val classResponse = object : IResponse<Classes,String>{
        override fun onSuccess(result: Classes) {
            // Rows are merged by id, so a page fetched twice adds no duplicates. For example, a
            // list with ids 1 and 2 plus a response with ids 2 and 3 gives 1, the new 2, and 3.
            for(newClass in result.classesList){
                val idx = classList.indexOfFirst { it.id == newClass.id }
                if(idx != -1) classList[idx] = newClass
                else classList.add(newClass)
            }
            this@SearchableJoinClassActivity.meta = result.meta
            // Pages count from 0. With currentPage 0 and totalPages 3, 0 + 1 < 3 holds, so more
            // pages remain. With currentPage 2, 3 < 3 fails, so Paginate stops.
            if(meta!!.currentPage + 1 < meta!!.totalPages) hasLoadedAllItems = false
            else {
                hasLoadedAllItems = true
                mPaginate?.setHasMoreDataToLoad(false)
            }
            classAdapter?.setData(classList)
            classAdapter?.notifyDataSetChanged()
            loadingInProgress = false
        }

        override fun onFailure(error: String) {
            AppUtils.showError(this@SearchableJoinClassActivity,error)
            loadingInProgress = false
            classAdapter?.notifyDataSetChanged()
        }
    }


    private val paginateCallbacks = object : Paginate.Callbacks {
        override fun onLoadMore() {
            // While offline the call does nothing. A later onLoadMore from Paginate can try again.
            if (isNetworkAvailable) {
                // With no meta yet, or once the last page is reached, pagination stops instead of
                // sending a request.
                if (meta != null && meta!!.totalPages > meta!!.currentPage + 1) {
                    getNextClasses(meta!!.currentPage + 1)
                } else {
                    hasLoadedAllItems = true
                    mPaginate?.setHasMoreDataToLoad(false)
                }
            }
        }
        override fun isLoading(): Boolean { return loadingInProgress }
        override fun hasLoadedAllItems() = hasLoadedAllItems
    }

}
