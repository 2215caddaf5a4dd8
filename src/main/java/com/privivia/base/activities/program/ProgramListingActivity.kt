/*
 * Shows a school's programs as a paged, searchable list where tapping an item toggles its
 * selection, and returns the whole list to the caller when the toolbar button is pressed. onCreate
 * sets up the adapter, paging, empty view and listeners, then asks MiscApiClient for page 0. Each
 * response goes to programListener, which appends to programsList, feeds the adapter and sets the
 * paging flags that paginateCallbacks reports back to Paginate. A new search increments
 * queryGeneration and clears the list. Each request captures the generation current when it was
 * sent and passes onlyWhile a check against it.
 */
package com.privivia.base.activities.program

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.privivia.base.R
import com.privivia.base.adapters.ProgramListAdapter
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.databinding.ActivityProgramListingBinding
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.onlyWhile
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.Meta
import com.privivia.base.models.Program
import com.privivia.base.models.program.ProgramListing
import com.privivia.base.retrofitClients.MiscApiClient
import com.privivia.base.utils.AppUtils
import com.paginate.Paginate
import java.io.Serializable
import java.util.Locale
import unnamed.programRequestCode
import kotlin.text.titlecase

class ProgramListingActivity : BaseActivity(){

    private lateinit var binding: ActivityProgramListingBinding
    private var mPaginate: Paginate? = null
    private var loadingInProgress = false
    private var meta: Meta? = null
    private var programsList = ArrayList<Program>()
    /**
     * Starts as true, so until the first page arrives Paginate is told everything is loaded. It
     * becomes false only when a response shows more pages remain.
     */
    private var hasLoadedAllItems = true
    private var programAdapter: ProgramListAdapter? = null
    var schoolId: String? = null
    var queryText = ""
    private var isFromError: Boolean? = false
    /**
     * Counts search resets. Only handleQuery changes it, and getProgramsList reads it for each
     * request.
     */
    private var queryGeneration = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProgramListingBinding.inflate(layoutInflater)
        val view = binding.root
        setLayout(view, binding.toolbarContainer.toolbar, homeEnabled = true)
        var label = AppTenantData.getProgramLabel(false)
        if (label != null && label.isNotEmpty()) label =
            label.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        setActivityTitle(label)
        setToolbarButtonText(getString(R.string.save))
        // A missing extra gives null for both values, and a null isFromError is handled the same
        // as false.
        schoolId = intent?.extras?.get("schoolId") as String?
        isFromError = intent?.extras?.get("is_from_error") as Boolean?
        setAdapter()
        setEmptyView()
        setListeners()
        getProgramsList()

    }

    private fun setListeners() {
        binding.toolbarContainer.actionBtn.setOnClickListener {
            val returnIntent = Intent()
            // The full loaded list is returned, unselected entries included, and each item's
            // choice is carried in its isSelected flag.
            returnIntent.putExtra("programList", programsList as Serializable)
            returnIntent.putExtra("requestCode", programRequestCode)
            setResult(RESULT_OK, returnIntent)
            finish()
        }

        val searchEt = binding.searchEt
        searchEt.hint = getString(R.string.search)
        searchEt.imeOptions = EditorInfo.IME_ACTION_DONE
        searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                searchEt.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_search, 0,
                    if (s != null && s.isNotEmpty()) R.drawable.ic_close_black else 0, 0
                )
            }
        })
        // A tap on the trailing (clear) drawable resets the search
        searchEt.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // A touch that ends at or right of width minus compoundPaddingRight falls on the
                // trailing drawable area. Returning true consumes the event so the clear does not
                // also move the cursor.
                if (event.x >= (searchEt.width - searchEt.compoundPaddingRight)) {
                    searchEt.setText("")
                    queryText = ""
                    handleQuery()
                    return@setOnTouchListener true
                }
            }
            return@setOnTouchListener false
        }
        searchEt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE && queryText != searchEt.text.toString()) {
                queryText = searchEt.text.toString()
                handleQuery()
            }
            return@setOnEditorActionListener false
        }
    }

    /**
     * Page numbers start at 0. onSuccess treats meta.currentPage on the same basis, so the next
     * page is currentPage + 1.
     */
    private fun getProgramsList(pageNumber: Int = 0) {
        loadingInProgress = true
        // Turns paging back on, since an earlier last page or a paging stop in onLoadMore may have
        // turned it off.
        mPaginate?.setHasMoreDataToLoad(true)
        val generation = queryGeneration
        MiscApiClient.getPrograms(schoolId, pageNumber.toString(), queryText, programListener.onlyWhile { generation == queryGeneration })
    }

    private fun setAdapter() {
        programAdapter = ProgramListAdapter(onClickProgram)
        with(binding.rvPrograms) {
            adapter = programAdapter
            layoutManager = LinearLayoutManager(this@ProgramListingActivity)
            mPaginate = Paginate.with(this, paginateCallbacks)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(CustomLoadingListItemCreator())
                .build()
            setEmptyView(binding.emptyView.root)
        }
    }

    private fun setEmptyView() {
        with(binding.emptyView) {
            emptyImageView.setImageDrawable(
                AppUtils.getDrawable(this@ProgramListingActivity, R.drawable.class_empty)
            )
            emptyTitle.text = String.format(getString(R.string.no_programs), AppTenantData.getProgramLabel()?.lowercase(Locale.getDefault()))
            emptySubtitle.text = String.format(getString(R.string.program_is_not_in_school), AppTenantData.getSchoolLabel()?.lowercase(Locale.getDefault()), AppTenantData.getProgramLabel()?.lowercase(Locale.getDefault()))
        }
    }

    private fun handleQuery() {
        // The list is emptied now, but the adapter is only refreshed when the next response
        // arrives.
        queryGeneration++
        programsList.clear()
        getProgramsList()
    }

    private val programListener = object : IResponse<ProgramListing, String> {

        override fun onSuccess(data: ProgramListing) {
            progressDialog.hide()
            programsList.addAll(data.programList)
            // An empty result hides both the search field and the save button.
            if (programsList.isNotEmpty()) {
                binding.searchEt.visibility = View.VISIBLE
                binding.toolbarContainer.actionBtn.visibility = View.VISIBLE
            } else {
                binding.searchEt.visibility = View.GONE
                binding.toolbarContainer.actionBtn.visibility = View.GONE
            }
            // Programs already on the active user are pre-marked only when the error extra is
            // absent or false. The check runs over the newly received page only, so earlier pages
            // keep the user's choices.
            if (isFromError == null || isFromError == false) {
                val selectedIds = activeUser?.programs?.map { it.id }
                for (program in data.programList) if (selectedIds != null && selectedIds.indexOf(program.id) != -1) program.isSelected = true
            }
            programAdapter?.setData(programsList)
            meta = data.meta
            // Example with totalPages 3: currentPage 1 gives nextPage 2, which is below 3, so more
            // can load. currentPage 2 gives nextPage 3, which is not below 3, so paging stops.
            val nextPage = meta!!.currentPage + 1
            if (nextPage < meta!!.totalPages) {
                hasLoadedAllItems = false
            } else {
                hasLoadedAllItems = true
                mPaginate?.setHasMoreDataToLoad(false)
            }
            loadingInProgress = false
        }

        override fun onFailure(errorMessage: String) {
            // Paging flags are left unchanged on failure, so Paginate may ask for the same page
            // again.
            loadingInProgress = false
            AppUtils.showError(this@ProgramListingActivity, errorMessage)
            progressDialog.hide()
        }
    }

    private val onClickProgram = object : OnItemClickInterface {
        override fun onClickItem(position: Int) {
            // The position indexes programsList directly, which works because the adapter was
            // given this same list in setData.
            programsList[position].isSelected = !programsList[position].isSelected
            programAdapter?.notifyItemChanged(position)
        }
    }

    var paginateCallbacks: Paginate.Callbacks = object : Paginate.Callbacks {

        // Paginate calls this to fetch more rows. It uses the last stored meta to decide whether a
        // further page exists.
        override fun onLoadMore() {
            if (meta != null) {
                val totalPages = meta!!.totalPages
                if (totalPages > meta!!.currentPage + 1) {
                    getProgramsList(meta!!.currentPage + 1)
                } else {
                    hasLoadedAllItems = true
                    mPaginate?.setHasMoreDataToLoad(false)
                }
            } else {
                // No meta means no page has succeeded yet, so paging is stopped here rather than
                // requesting a page blindly.
                hasLoadedAllItems = true
                mPaginate?.setHasMoreDataToLoad(false)
            }
        }

        override fun isLoading(): Boolean {
            // While a request is pending, this tells Paginate not to ask for another page.
            return loadingInProgress
        }

        override fun hasLoadedAllItems(): Boolean {
            return hasLoadedAllItems
        }
    }

}
