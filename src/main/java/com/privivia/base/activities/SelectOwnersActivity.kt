/*
 * Lets the user choose which members of a class are its owners, then saves the changes in one
 * request. Instructors of the class are fetched page by page for the current search text and
 * collected in teacherList, which backs the search list. Each tap records a pending change in
 * ownerIds (to add) or removedOwnerIds (to remove) and mirrors current owners in the horizontal
 * chip strip backed by selectedMembers. The toolbar button sends both id lists, and on success the
 * updated class is returned with RESULT_OK. Adding a new person through AddPeopleDirectlyActivity
 * closes this screen instead.
 */
package com.privivia.base.activities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.adapters.AddOwnerListAdapter
import com.privivia.base.adapters.SelectedMemberListAdapter
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.baseClasses.BaseSearchable
import com.privivia.base.chatModels.SelectedUserOrGroup
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.databinding.ActivitySearchBinding
import com.privivia.base.fragments.PeopleListFragment
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.onlyWhile
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.models.Instructors
import com.privivia.base.models.Meta
import com.privivia.base.models.Peoples
import com.privivia.base.models.School
import com.privivia.base.models.SearchResult
import com.privivia.base.models.User
import com.privivia.base.models.addUsersToClass.UsersAddedToClassResponse
import com.privivia.base.retrofitClients.ClassMemberApiClient
import com.privivia.base.retrofitClients.UserApiClient
import com.privivia.base.utils.AppUtils
import com.paginate.Paginate
import java.util.Locale
import unnamed.requestAddOwnerActivity

/**
 * Implements BaseSearchable, which supplies the queryText property and the handleQuery hook used
 * by the search field.
 */
class SelectOwnersActivity : BaseActivity() , BaseSearchable {
    private lateinit var binding: ActivitySearchBinding
    private var mPaginate: Paginate? = null
    /**
     * Starts true so Paginate asks for no extra page before the first response arrives;
     * ownerResponse and onLoadMore keep it in step with meta.
     */
    private var hasLoadedAllItems: Boolean = true
    /**
     * Set true when a request starts and false in both ownerResponse callbacks; Paginate reads it
     * through isLoading, and networkAvailable checks it so a first-page request is not sent twice.
     */
    private var loadingInProgress = false
    /**
     * Bumped on every new query; getNextOwners captures the value so a response can be checked
     * against the query that asked for it.
     */
    private var queryGeneration = 0
    private var instructors: Instructors? = null
    var searchResultAdapter: AddOwnerListAdapter? = null
    var addOwnerAdapter: AddOwnerListAdapter?=null
    private var selectedMemberListAdapter: SelectedMemberListAdapter? = null
    var userList: ArrayList<SearchResult>? = ArrayList<SearchResult>()
    var selectedUserList = ArrayList<User>()
    var teacherList = ArrayList<User>()
    var role = ""
    override var queryText: String = ""

    var classObj: ClassModel? = null
    var school: School? = null
    /**
     * Pending changes not yet sent to the server; tapping a member back cancels its pending entry
     * instead of adding to the other list, e.g. non-owner 7 tapped gives ownerIds [7], tapped
     * again gives both lists empty.
     */
    var ownerIds = ArrayList<Int>()
    var removedOwnerIds = ArrayList<Int>()
    /**
     * Backs the chip strip, so every change to it is followed by a notifyItemInserted or
     * notifyItemRemoved at the same index.
     */
    private var selectedMembers = ArrayList<SelectedUserOrGroup>()
    private var addOwnerRequestCode = 110

    /**
     * Paging info from the last successful page; pages count from zero, since the first request
     * asks for page 0.
     */
    private var meta: Meta? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)
        val title = AppTenantData.getClassLabel()?.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(
                Locale.getDefault()
            ) else it.toString()
        } + " " + getString(R.string.owners)
        setActivityTitle(title)
        setToolbarButtonText(getString(R.string.done))
        val bundle = intent.extras
        // The caller must pass a "classObject" extra; without it the non-null cast throws.
        classObj = bundle?.get("classObject") as ClassModel

        binding.ivFilter.visibility = View.GONE
        binding.selectedMemberRv.visibility = View.VISIBLE
        // The add-new-owner link stays hidden until the user scrolls down the results.
        binding.bottomTextContainer.visibility = View.GONE
        val colorableText1 = getString(R.string.owner_not_found)
        val colorableText2 = getString(R.string.add_new_owner)
        val text = "$colorableText1 $colorableText2"
        val spannableString = SpannableString(text)
        // let's change the color of part of the string
        spannableString.setSpan(
            ForegroundColorSpan(accentColor),
            colorableText1.length,
            text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.tvStill.setText(spannableString, TextView.BufferType.SPANNABLE)
        // The search adapter creates mPaginate, so it is built before getNextOwners, which calls
        // mPaginate to show the loading row.
        setListeners()
        setSelectedMembersAdapter()
        setSearchAdapter()
        setEmptyView()

        getNextOwners(0)

    }

    /**
     * Retries the first page when the connection returns, but only if nothing has loaded yet and
     * no request is in flight.
     */
    override fun networkAvailable() {
        super.networkAvailable()
        if (teacherList.isEmpty() && !loadingInProgress) {
            getNextOwners(0)
        }    }
    /**
     * Incrementing first makes the predicate captured by any earlier request false; teacherList is
     * then cleared so the new query's results replace the old ones.
     */
    override fun handleQuery() {
        queryGeneration++
        getNextOwners(0)
        teacherList.clear()
        selectedMemberListAdapter?.notifyDataSetChanged()
    }

    /**
     * Reached only when AddPeopleDirectlyActivity returns RESULT_OK; it flags PeopleListFragment
     * to refresh and closes without sending the pending owner lists.
     */
    fun onActivityResult(result: ActivityResult){
        PeopleListFragment.shouldUpdateList = true
        finish()

    }
    /**
     * Registered in a property initializer, so it exists before the activity starts, as
     * registerForActivityResult needs.
     */
    var intentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                onActivityResult(result)
            }
        }
    private fun setListeners() {
        binding.classSearchEt.hint = getString(R.string.search)
        binding.classSearchEt.imeOptions = EditorInfo.IME_ACTION_SEARCH

        binding.classSearchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // Show the clear icon on the right only while the search field has text
                val rightImage =
                    if (editable?.isNotEmpty() == true) R.drawable.ic_close_black else 0
                binding.classSearchEt.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_search, 0, rightImage, 0
                )
            }
        })

        // A release inside the right compound padding counts as a tap on the clear icon, e.g.
        // width 400 and compoundPaddingRight 60 means x of 340 or more.
        binding.classSearchEt.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP && event.x >= (binding.classSearchEt.width - binding.classSearchEt.compoundPaddingRight)) {
                // Clear the text field
                binding.classSearchEt.setText("")
                queryText = ""

                // Perform the necessary query handling
                handleQuery()

                // Consume the touch event to prevent propagation
                return@setOnTouchListener true
            }
            false
        }

        // The search key reloads only when the text differs from the last query; returning false
        // leaves the default editor handling in place.
        binding.classSearchEt.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (queryText != binding.classSearchEt.text.toString()) {
                    queryText = binding.classSearchEt.text.toString()
                    AppUtils.hideKeyboard(binding.classSearchEt)
                    handleQuery()
                }
            }
            false
        }
        // Sends both pending lists at once; the progress dialog is hidden by listener on success
        // or failure, and the !! calls throw when there is no token or class id.
        binding.toolbarContainer.actionBtn.setOnClickListener{
            progressDialog.show()

            UserApiClient.addRemoveOwnersInClass(
                activeUser?.apiToken!!,
                classObj?.id!!,
                ownerIds,
                removedOwnerIds,
                listener
            )
        }

        binding.bottomTextContainer.setOnClickListener {
            val intent = Intent(this,AddPeopleDirectlyActivity::class.java)
            intent.putExtra("classObject",classObj)
            intentLauncher.launch(intent)
        }

        binding.ivOwnerCancel.setOnClickListener{
            unSelectAllOwners()
        }
    }

    /**
     * Paginate calls onLoadMore as the list nears its end; the scroll listener only ever shows the
     * bottom link, and ownerResponse hides it when the list is empty.
     */
    private fun setSearchAdapter() {
        searchResultAdapter = AddOwnerListAdapter(onClickInterface)
        val manager = LinearLayoutManager(this)
        with(binding.searchRv) {
            adapter = searchResultAdapter
            layoutManager = manager
            emptyView = binding.emptyView.root
            setHasFixedSize(true)
            itemAnimator = DefaultItemAnimator()

            mPaginate = Paginate.with(this, paginateCallbacks)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(CustomLoadingListItemCreator())
                .build()

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (dy > 1) {
                        binding.bottomTextContainer.visibility = View.VISIBLE
                    }
                }
            })
        }
        searchResultAdapter?.notifyDataSetChanged()
    }

    // Set empty view
    private fun setEmptyView() {
        binding.emptyView.emptyImageView.setImageDrawable(
            AppUtils.getDrawable(
                this, R.drawable.class_empty
            )
        )
        binding.emptyView.emptyTitle.setText(getString(R.string.owner_not_found))
        val colorableText1 = getString(R.string.no_match_were_found)
        val colorableText2 = getString(R.string.add_new_owner)
        val text = "$colorableText1 $colorableText2"
        val spannableString = SpannableString(text)
        // let's change the color of part of the string
        spannableString.setSpan(
            ForegroundColorSpan(accentColor),
            colorableText1.length,
            text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.emptyView.emptySubtitle.setText(spannableString, TextView.BufferType.SPANNABLE)

        // Same launch as the bottom link, so a successful add also closes this screen through
        // onActivityResult.
        binding.emptyView.emptySubtitle.setOnClickListener {
            val intent = Intent(this,AddPeopleDirectlyActivity::class.java)
            intent.putExtra("classObject",classObj)
            intentLauncher.launch(intent)
        }
    }

    private fun setSelectedMembersAdapter() {
        selectedMemberListAdapter = SelectedMemberListAdapter(onClickSelectedMemberInterface, true)
        val horizontalLayout =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        with(binding.selectedMemberRv) {
            layoutManager = horizontalLayout
            itemAnimator = DefaultItemAnimator()
            adapter = selectedMemberListAdapter
        }
        selectedMemberListAdapter?.setData(selectedMembers)
    }

    /**
     * Toggles owner status of teacherList[index]: an owner has a pending add cancelled or a
     * removal queued and leaves the strip, while a non-owner has a pending removal cancelled or an
     * add queued and joins the end of the strip, which scrolls to it.
     */
    private val onClickInterface = object : OnItemClickInterface {
        override fun onClickItem(index: Int) {
            val teacher = teacherList[index]
            val teacherId = teacher.id?.toInt()!!
            teacher.isSelected = !teacher.isSelected
            teacher.isSelectedAsOwner = !teacher.isSelectedAsOwner
            if(teacher.isOwner == "1"){
                if(ownerIds.contains(teacherId))
                    ownerIds.remove(teacherId)
                else {
                    removedOwnerIds.add(teacherId)
                }

                // remove from the selected items
                for (i in 0 until selectedMembers.size) {
                    if (teacher.id == selectedMembers[i].user?.id) {
                        teacher.isSelected = false
                        selectedMembers.removeAt(i)
                        selectedMemberListAdapter?.notifyItemRemoved(i)
                        break
                    }
                }
                searchResultAdapter?.notifyDataSetChanged()
                // isOwner flips only after the pending lists and strip are updated, and
                // notifyItemChanged below redraws the row with the final flags.
                teacher.isOwner = "0"

            }else{
                if(removedOwnerIds.contains(teacherId))
                    removedOwnerIds.remove(teacherId)
                else {
                    ownerIds.add(teacherId)
                }
                selectedMembers.add(SelectedUserOrGroup(user = teacher))
                selectedMemberListAdapter?.notifyItemInserted(selectedMembers.lastIndex)
                binding.selectedMemberRv.layoutManager?.scrollToPosition(selectedMembers.lastIndex)
                searchResultAdapter?.notifyDataSetChanged()
                teacher.isOwner = "1"
            }
            teacherList[index] = teacher
            searchResultAdapter?.notifyItemChanged(index)



        }
    }

    /**
     * Removing a chip clears its user's flags, then finds the same id in teacherList to update the
     * pending lists and drop the chip; when no loaded row has that id, the chip stays and neither
     * list changes.
     */
    private val onClickSelectedMemberInterface = object : OnItemClickInterface {
        override fun onClickItem(index: Int) {
            if (selectedMembers[index].user != null) {
                selectedMembers[index].user?.apply {
                    isSelected = false
                    isOwner = "0"
                }
                searchResultAdapter?.notifyDataSetChanged()
                for (i in 0 until teacherList.size) {
                    if (teacherList[i].id == selectedMembers[index].user?.id) {
                        teacherList[i].isSelected = false
                        if (ownerIds.contains(selectedMembers[index].user?.id?.toInt()))
                            ownerIds.remove(selectedMembers[index].user?.id?.toInt()!!)
                        else{
                            removedOwnerIds.add(selectedMembers[index].user?.id?.toInt()!!)
                        }
                        // The id is read through selectedMembers[index] above, so removal must
                        // come after those reads.
                        selectedMembers.removeAt(index)
                        selectedMemberListAdapter?.notifyItemRemoved(index)


                        break
                    }
                }
            }

        }

    }
    /**
     * With meta still null, onLoadMore marks everything loaded; otherwise it asks for the next
     * page while one exists, e.g. totalPages 3 and currentPage 1 request page 2, and currentPage 2
     * stops.
     */
    var paginateCallbacks: Paginate.Callbacks = object : Paginate.Callbacks {
        override fun onLoadMore() {
            meta?.apply {
                if (totalPages > currentPage + 1) {
                    getNextOwners(currentPage + 1)
                    return
                }
            }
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

    /**
     * Does nothing without an active user token and id; the response is wrapped by onlyWhile with
     * a predicate true only while no newer query has started.
     */
    private fun getNextOwners(pageNumber: Int) {
        if (activeUser?.apiToken != null && activeUser?.id != null) {
            loadingInProgress = true
            mPaginate?.setHasMoreDataToLoad(true)
            val generation = queryGeneration
            ClassMemberApiClient.getInstructorsOfClass(
                activeUser!!.apiToken!!,
                classObj!!.id!!,
                false,
                pageNumber,
                queryText,
                ownerResponse.onlyWhile { generation == queryGeneration }
            )
        }
    }

    /**
     * Appends the page, then reapplies pending changes over the server's isOwner for the whole
     * list; removedOwnerIds is checked second, so it wins when an id is in both. Owners are added
     * to the strip only when their id is not already there, so later pages add no duplicate chips.
     */
    private val ownerResponse : IResponse<Peoples, String> = object : IResponse<Peoples, String>{
        override fun onSuccess(result: Peoples) {
            teacherList.addAll(result.peopleList)
            for (teacher in teacherList) {
                if(ownerIds.contains(teacher.id?.toInt()))
                    teacher.isOwner = "1"

                if(removedOwnerIds.contains(teacher.id?.toInt()))
                    teacher.isOwner = "0"

                if(teacher.isOwner == "1"){
                    if(teacher.id !in selectedMembers.map { it.user?.id }){
                        selectedMembers.add(SelectedUserOrGroup(user = teacher))
                        selectedMemberListAdapter?.notifyItemInserted(selectedMembers.lastIndex)
                        searchResultAdapter?.notifyDataSetChanged()

                    }
                }
            }
            // The cancel-all icon's visibility is only set here, after each page.
            binding.ivOwnerCancel.visibility  = if(selectedMembers.isNotEmpty())View.VISIBLE else View.GONE

            meta = result.meta
            // E.g. currentPage 0 of totalPages 2 leaves more to load; currentPage 1 of 2 stops
            // paging.
            if (meta!!.currentPage + 1 < meta!!.totalPages) {
                hasLoadedAllItems = false
            } else {
                hasLoadedAllItems = true
                mPaginate?.setHasMoreDataToLoad(false)
            }
            if(teacherList.isEmpty())
                binding.bottomTextContainer.visibility = View.GONE


            searchResultAdapter?.setData(teacherList)
            searchResultAdapter?.notifyDataSetChanged()
            loadingInProgress = false        }

        // Clearing the loading flag lets Paginate or networkAvailable try again; hasLoadedAllItems
        // is left as it was.
        override fun onFailure(error: String) {
            AppUtils.showError(
                this@SelectOwnersActivity,
                error
            )
            loadingInProgress = false
            searchResultAdapter?.notifyDataSetChanged()
        }

    }

    /**
     * Handles the save result; the owner count is adjusted locally by adds minus removals, e.g. 3
     * owners, ownerIds [5, 9] and removedOwnerIds [2] give 4.
     */
    private val listener: IResponse<UsersAddedToClassResponse, String> =
        object : IResponse<UsersAddedToClassResponse, String> {
            override fun onSuccess(result: UsersAddedToClassResponse) {
                progressDialog.hide()
                Toast.makeText(this@SelectOwnersActivity, String.format(getString(R.string.class_owner_list_updated), AppTenantData.getClassLabel()?.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }), Toast.LENGTH_LONG).show()
                val resultIntent = Intent()
                classObj?.ownerCount = classObj?.ownerCount?.plus(ownerIds.size)?.minus(removedOwnerIds.size)
                resultIntent.putExtra("classObject", classObj)
                resultIntent.putExtra("requestCode", requestAddOwnerActivity)

                setResult(RESULT_OK, resultIntent)
                finish()
            }

            override fun onFailure(error: String) {
                AppUtils.showError(this@SelectOwnersActivity, error)
                progressDialog.hide()
            }
        }

    /**
     * On the first pass only, every chip cancels its pending add or queues a removal; then every
     * loaded row is marked non-owner. With teacherList empty the loop never runs, so the lists
     * stay unchanged while the strip is still cleared.
     */
    private fun unSelectAllOwners() {
        for (i in 0 until teacherList.size) {
            if (i == 0) for (j in 0 until selectedMembers.size) {
                if (ownerIds.contains(selectedMembers[j].user?.id?.toInt()))
                    ownerIds.remove(selectedMembers[j].user?.id?.toInt()!!)
                else{
                    removedOwnerIds.add(selectedMembers[j].user?.id?.toInt()!!)
                }
            }
                teacherList[i].isSelected = false
                teacherList[i].isOwner  = "0"
                selectedMemberListAdapter?.notifyDataSetChanged()
        }
        // Cleared after the loop because the loop reads each chip's user id from this list.
        selectedMembers.clear()
        searchResultAdapter?.notifyDataSetChanged()

    }


}
