/*
 * Lets the user pick people who are not yet in a class and add them to it, optionally marking
 * non-student picks as class owners. Pages of candidates come from
 * UserApiClient.getClassExcludedUsers, filtered by role and query text, and are appended to both
 * searchResultList and membersList, so the two lists share indices. Picks are kept in
 * selectedMembers and shown in a horizontal list. A new search or role filter bumps
 * queryGeneration and clears the result lists but keeps selectedMembers, so each later page
 * re-marks returned users by id. The toolbar button turns selectedMembers into userIds and
 * ownerIds and sends them in one addUsersInClass call, and success finishes the screen.
 */
package com.privivia.base.activities

import android.app.Activity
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
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.privivia.base.R
import com.privivia.base.adapters.SelectedMemberListAdapter
import com.privivia.base.adapters.TeacherListAdapter
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.baseClasses.BaseSearchable
import com.privivia.base.chatAdapters.MembersAdapter
import com.privivia.base.chatModels.SelectedUserOrGroup
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.databinding.ActivitySearchBinding
import com.privivia.base.enums.ListType
import com.privivia.base.enums.UserType
import com.privivia.base.fragments.PeopleListFragment
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.onlyWhile
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.models.Meta
import com.privivia.base.models.SearchResult
import com.privivia.base.models.User
import com.privivia.base.models.addUsersToClass.AddUsersResponse
import com.privivia.base.models.addUsersToClass.UsersAddedToClassResponse
import com.privivia.base.retrofitClients.UserApiClient
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DialogUtil
import com.paginate.Paginate
import java.util.Locale

class AddUsersActivity : BaseActivity(), BaseSearchable {

    var classObj: ClassModel? = null
    private lateinit var binding: ActivitySearchBinding
    var shouldShowPop = false
    /**
     * Starts true and is recomputed from meta after every page; Paginate reads it through
     * paginateCallbacks.hasLoadedAllItems.
     */
    private var hasLoadedAllItems = true
    var searchResultList: ArrayList<SearchResult> = ArrayList()
    var selectedSearchableList: ArrayList<SearchResult> = ArrayList()
    /**
     * Filled in step with searchResultList in userResponse, so an index from the search list
     * addresses the same user here.
     */
    private var membersList: ArrayList<User> = ArrayList()
    /**
     * Survives handleQuery, unlike the result lists; it is the only source for the ids sent to
     * addUsersInClass.
     */
    private var selectedMembers: ArrayList<SelectedUserOrGroup> = ArrayList()
    private var membersAdapter: MembersAdapter? = null
    var searchResultAdapter: TeacherListAdapter? = null
    private var selectedMemberListAdapter: SelectedMemberListAdapter? = null
    private var mPaginate: Paginate? = null
    private var loadingInProgress: Boolean = false
    private var addOwnerRequestCode = 110
    override var queryText: String = ""
    var role = ""
    var userType = ArrayList<String>()
    var userIds = ArrayList<String>()
    var ownerIds = ArrayList<String>()
    private var meta: Meta? = null
    /**
     * Incremented by handleQuery. Each request captures the value when it starts, so a response
     * whose captured value no longer matches belongs to an older query.
     */
    private var queryGeneration = 0

    var intentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only RESULT_OK results are forwarded, so onActivityResult runs just when the
            // direct-add screen reports success.
            if (it.resultCode == Activity.RESULT_OK) {
                onActivityResult(it)
            }
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setLayout(
            binding.root, binding.toolbarContainer.toolbar, true
        )
        setActivityTitle(getString(R.string.add) + " " + getString(R.string.users_title))
        setToolbarButtonText(getString(R.string.add))
        binding.selectedMemberRv.visibility = View.VISIBLE
        binding.bottomTextContainer.visibility = View.GONE
        binding.tvAddUser.setTextColor(accentColor)
        // The launching intent must carry a ClassModel under "classObject"; the non-null cast
        // throws if it is absent.
        classObj = intent.extras?.get("classObject") as ClassModel
        val string = getString(R.string.still_not_found) + " " + getString(R.string.add_new_user)
        val spannable = SpannableString(string)
        val stillNotFoundString = getString(R.string.still_not_found)
        val addNewUserString = getString(R.string.add_new_user)
        // The colour span starts at the length of the first string and runs to the end, so it
        // covers the separating space and the add-new-user text. For example, a 10-character first
        // part gives a span from 10 to the end.
        spannable.setSpan(
            ForegroundColorSpan(accentColor), stillNotFoundString.length, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvStill.setText(spannable, TextView.BufferType.SPANNABLE)
        // The order here must match the positions mapped to role values in showUserRoleDialogue: 0
        // all users, 1 student, 2 teacher, 3 school admin.
        userType.add(getString(R.string.all_users))
        // Capitalises only the first character, so "student" becomes "Student". The non-null
        // assertion means the tenant must supply this label.
        userType.add(AppTenantData.getStudentLabel()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(
            Locale.getDefault()
        ) else it.toString() }!!)
        userType.add(AppTenantData.getTeacherLabel()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(
            Locale.getDefault()
        ) else it.toString() }!!)
        userType.add(AppTenantData.getSchoolAdminLabel()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(
            Locale.getDefault()
        ) else it.toString() }!!)

        setSearchAdapter()
        setEmptyView()
        setSelectedMembersAdapter()
        // Loads the first page with an empty role and query, so every user not already in the
        // class is eligible.
        getNextUsers(0)

        binding.classSearchEt.apply {
            hint = getString(R.string.search)
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Shows the close icon only while the field has text, which is the area the
                    // touch listener below treats as the clear button.
                    setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_search, 0, if (s != null && s.isNotEmpty()) R.drawable.ic_close_black else 0, 0
                    )

                }
            })

            // A tap on the clear icon at the end of the field resets the search
            setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    // Treats any release inside the right compound padding as a tap on the clear
                    // icon. The padding includes the icon width when the icon is shown.
                    if (event.x >= (this.width - this.compoundPaddingRight)) {
                        this.setText("")
                        queryText = ""
                        handleQuery()
                        // Returning true consumes the event, so the tap does not also move the
                        // cursor.
                        return@setOnTouchListener true
                    }
                }
                false
            }
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Searching again with unchanged text does nothing, which avoids restarting
                    // paging for the same query.
                    if (queryText != this.text.toString()) {
                        queryText = this.text.toString()
                        AppUtils.hideKeyboard(this)
                        handleQuery()
                    }
                }
                // Returning false leaves the default IME handling in place.
                false
            }
        }

        binding.ivFilter.setOnClickListener {
            showUserRoleDialogue()
        }

        binding.toolbarContainer.actionBtn.setOnClickListener {


            if (selectedMembers.isNotEmpty()) {
                progressDialog.show()
                // Both id lists are cleared before rebuilding, so retrying after a failed request
                // does not send duplicate ids.
                userIds.clear()
                ownerIds.clear()
                getUserIds()
                getOwnerIds()
                // Requires an active user with a token and a class with an id; the non-null
                // assertions throw otherwise. The progress dialog stays open until the listener
                // hides it on failure or the activity finishes on success.
                UserApiClient.addUsersInClass(
                    activeUser?.apiToken!!, classObj?.id!!, userIds, ownerIds, listener
                )
            } else {
                val errMsg = getString(R.string.select_one_user)
                AppUtils.showError(this@AddUsersActivity, errMsg)
            }
        }

        binding.bottomTextContainer.setOnClickListener {
            val addPeopleIntent = Intent(this@AddUsersActivity, AddPeopleDirectlyActivity::class.java)
            addPeopleIntent.putExtra("classObject", classObj)
            intentLauncher.launch(addPeopleIntent)
        }

        binding.ivOwnerCancel.setOnClickListener {
            unSelectAllOwners()
        }
    }


    override fun networkAvailable() {
        super.networkAvailable()
        // Reloads page 0 only when nothing is shown and no request is in flight, so reconnecting
        // does not duplicate a load.
        if (searchResultList.isEmpty() && !loadingInProgress) {
            getNextUsers(0)
        }
    }

    override fun handleQuery() {
        // Incrementing first makes the predicate of any in-flight request false before the lists
        // are cleared. selectedMembers is deliberately kept so picks carry over into the new
        // results.
        queryGeneration++
        searchResultList.clear()
        membersList.clear()
        selectedSearchableList.clear()
        searchResultAdapter?.notifyDataSetChanged()
        membersAdapter?.notifyDataSetChanged()
        selectedMemberListAdapter?.notifyDataSetChanged()
        getNextUsers(0)
    }

    private val onClickInterface = object : OnItemClickInterface {
        override fun onClickItem(index: Int) {

            // Every item in searchResultList must be a User; the cast throws otherwise.
            val currentUser = searchResultList[index] as User
            currentUser.isSelected = !currentUser.isSelected
            if (currentUser.isSelected) {
                // Non-students go through a dialog whose two buttons both add the user, differing
                // only in the owner flag; students are added straight away.
                if (currentUser.type != UserType.STUDENT.type) {
                    val name = "${currentUser.firstName} ${currentUser.lastName}"
                    DialogUtil.showDialogWithCallBack(
                        this@AddUsersActivity,
                        String.format(
                            getString(R.string.assign_as_a_class_owner),
                            AppTenantData.getClassLabel()?.lowercase(Locale.getDefault())
                        ),
                        String.format(
                            getString(R.string.select_owner_pop),
                            name,
                            AppTenantData.getClassLabel()?.lowercase(Locale.getDefault())
                        ),
                        getString(R.string.make_owner),
                        getString(R.string.mo_just_add),
                        MaterialDialog.SingleButtonCallback { _, _ ->
                            currentUser.isSelectedAsOwner = true
                            updateUserList(currentUser, index)
                        },
                        MaterialDialog.SingleButtonCallback { _, _ ->
                            currentUser.isSelectedAsOwner = false
                            updateUserList(currentUser, index)
                        })
                } else {
                    membersList[index].isSelected = true
                    membersAdapter?.notifyItemChanged(index + 1)
                    // Wraps the membersList entry at the same index, which is valid because both
                    // lists are appended together in userResponse.
                    selectedMembers.add(SelectedUserOrGroup(membersList[index]))
                    selectedMemberListAdapter?.notifyItemInserted(selectedMembers.lastIndex)
                    selectedSearchableList.add(currentUser)
                    searchResultList[index] = currentUser
                    searchResultAdapter?.notifyDataSetChanged()
                    binding.selectedMemberRv.layoutManager?.scrollToPosition(selectedMembers.lastIndex)
                    binding.ivOwnerCancel.visibility =
                        if (selectedMembers.isNotEmpty()) View.VISIBLE else View.GONE
                }
            } else {
                // Deselection finds the chip by matching user id and removes only the first match.
                selectedSearchableList.remove(currentUser)
                for (item in 0 until selectedMembers.size) {
                    if (membersList[index].id == selectedMembers[item].user?.id) {
                        membersList[index].isSelected = false
                        membersAdapter?.notifyItemChanged(index + 1)
                        binding.selectedMemberRv.layoutManager?.scrollToPosition(item)
                        // The scroll happens before removal so the list shows the position of the
                        // chip that is about to go.
                        selectedMembers.removeAt(item)
                        selectedMemberListAdapter?.notifyItemRemoved(item)
                        binding.ivOwnerCancel.visibility =
                            if (selectedMembers.isNotEmpty()) View.VISIBLE else View.GONE
                        break
                    }
                }
                searchResultList[index] = currentUser
                searchResultAdapter?.notifyDataSetChanged()
            }
        }
    }

    private val onClickSelectedMemberInterface = object : OnItemClickInterface {
        override fun onClickItem(index: Int) {
            // Tapping a chip deselects that user, syncs whichever loaded list entry has the same
            // id, then removes the chip.
            selectedMembers[index].user?.let {
                it.isSelected = false
                // Looks the user up by id because a new search may have replaced the loaded items.
                // The result is -1 when the user is not among the current results, and then only
                // the chip is removed.
                val position = searchResultList.map { item -> (item as User).id }.indexOf(it.id)
                if (position != -1) {
                    searchResultList[position] = it
                    searchResultAdapter?.notifyDataSetChanged()
                }
                for (item in 0 until membersList.size) {
                    if (membersList[item].id == selectedMembers[index].user?.id) {
                        membersList[item].isSelected = false
                        membersAdapter?.notifyItemChanged(item)
                        break
                    }
                }
                selectedMembers.removeAt(index)
                selectedMemberListAdapter?.notifyItemRemoved(index)
            }
        }
    }

    private fun setSearchAdapter() {

        searchResultAdapter = TeacherListAdapter(onClickInterface, ListType.SELECTED_USER.type)
        binding.searchRv.layoutManager = LinearLayoutManager(this)
        binding.searchRv.setEmptyView(binding.emptyView.root)
        binding.searchRv.setHasFixedSize(true)
        binding.searchRv.itemAnimator = DefaultItemAnimator()
        binding.searchRv.adapter = searchResultAdapter
        // Paginate calls paginateCallbacks.onLoadMore when the list nears its end and shows a
        // loading row while more data is expected.
        mPaginate = Paginate.with(binding.searchRv, paginateCallbacks)
            .addLoadingListItem(true)
            .setLoadingListItemCreator(CustomLoadingListItemCreator())
            .build()
        searchResultAdapter?.notifyDataSetChanged()
        binding.searchRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Reveals the add-new-user footer only after a downward scroll of more than one
                // pixel; it starts hidden and is hidden again when a response leaves the list
                // empty.
                if (dy > 1) {
                    binding.bottomTextContainer.visibility = View.VISIBLE
                }
            }
        })
    }

    private fun setEmptyView() {
        binding.emptyView.emptyImageView.setImageDrawable(
            AppUtils.getDrawable(
                this@AddUsersActivity, R.drawable.class_empty
            )
        )
        binding.emptyView.emptyTitle.text = getString(R.string.user_not_found)
        val string = getString(R.string.no_match_were_found) + " " + getString(R.string.add_new_user)
        val spannable = SpannableString(string)
        val stillNotFoundString = getString(R.string.no_match_were_found)
        val addNewUserString = getString(R.string.add_new_user)
        spannable.setSpan(
            ForegroundColorSpan(accentColor), stillNotFoundString.length, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.emptyView.emptySubtitle.setText(spannable, TextView.BufferType.SPANNABLE)
        // Like the footer, the empty-state subtitle opens the direct-add screen for the same
        // class.
        binding.emptyView.emptySubtitle.setOnClickListener {
            val addPeopleIntent = Intent(this@AddUsersActivity, AddPeopleDirectlyActivity::class.java)
            addPeopleIntent.putExtra("classObject", classObj)
            intentLauncher.launch(addPeopleIntent)
        }

    }

    private fun setSelectedMembersAdapter() {
        selectedMemberListAdapter = SelectedMemberListAdapter(onClickSelectedMemberInterface)
        binding.selectedMemberRv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.selectedMemberRv.itemAnimator = DefaultItemAnimator()
        binding.selectedMemberRv.adapter = selectedMemberListAdapter
        // Later changes to selectedMembers are announced through notify calls on this adapter,
        // made after each mutation.
        selectedMemberListAdapter?.setData(selectedMembers)
    }

    private fun getNextUsers(pageNumber: Int) {
        // Without an active user with token and id nothing is requested, and loadingInProgress
        // keeps its previous value.
        if (activeUser != null && activeUser?.apiToken != null && activeUser?.id != null) {
            loadingInProgress = true
            // Marks more data as expected so the loading row shows; userResponse turns it off when
            // the last page arrives.
            mPaginate?.setHasMoreDataToLoad(true)
            val generation = queryGeneration
            UserApiClient.getClassExcludedUsers(
                activeUser?.apiToken!!, classObj?.id!!, role, pageNumber,
                userResponse.onlyWhile { generation == queryGeneration }, queryText
            )
        }
    }

    private var userResponse: IResponse<AddUsersResponse, String> = object : IResponse<AddUsersResponse, String> {
        override fun onSuccess(result: AddUsersResponse) {
            for (item in result.users) {
                searchResultList.add(item)
                // Restores the selected state by id, so a user picked before a new search appears
                // selected again when returned.
                item.isSelected = selectedMembers.map { it.user?.id }.contains(item.id)
                membersList.add(item)
                // The owner flag is restored only for selected users whose chip entry is marked as
                // owner; everything else resets to false.
                item.isSelectedAsOwner = if (item.isSelected) selectedMembers.filter { it.user?.isSelectedAsOwner == true }.map { it.user?.id }.contains(item.id) else false
            }
            selectedMemberListAdapter?.notifyDataSetChanged()
            binding.ivOwnerCancel.visibility = if (selectedMembers.isNotEmpty()) View.VISIBLE else View.GONE
            meta = result.meta
            // Pages appear zero-based here. For example, currentPage 0 with totalPages 3 gives
            // next page 1, which is below 3, so more pages remain; currentPage 2 gives 3 and
            // paging stops. result.meta must be non-null.
            val nextPageNumber = meta!!.currentPage + 1
            if (nextPageNumber < meta!!.totalPages) {
                hasLoadedAllItems = false
            } else {
                hasLoadedAllItems = true
                mPaginate?.setHasMoreDataToLoad(false)
            }
            if (searchResultList.isEmpty()) {
                binding.bottomTextContainer.visibility = View.GONE
            }
            searchResultAdapter?.setData(searchResultList)
            searchResultAdapter?.notifyDataSetChanged()
            loadingInProgress = false
        }

        override fun onFailure(error: String) {
            AppUtils.showError(this@AddUsersActivity, error)
            // Clearing the flag lets Paginate or networkAvailable try again later.
            loadingInProgress = false
            searchResultAdapter?.notifyDataSetChanged()
        }
    }

    private val listener = object : IResponse<UsersAddedToClassResponse, String> {
        override fun onSuccess(result: UsersAddedToClassResponse) {
            PeopleListFragment.shouldUpdateList = true
            // Chooses the plural message when more than one id was sent, so two ids give the
            // plural text and one id the singular.
            val message = if (userIds.size > 1) String.format(getString(R.string.number_users_added), userIds.size) else String.format(getString(R.string.number_user_added), userIds.size)
            Toast.makeText(this@AddUsersActivity, message, Toast.LENGTH_LONG).show()
            finish()
        }

        override fun onFailure(error: String) {
            AppUtils.showError(this@AddUsersActivity, error)
            progressDialog.hide()
        }
    }

    var paginateCallbacks: Paginate.Callbacks = object : Paginate.Callbacks {
        override fun onLoadMore() {
            // Uses the same zero-based rule as userResponse. With no meta yet, or on the last
            // page, it stops paging instead of requesting.
            if (meta != null && meta?.totalPages!! > (meta?.currentPage!! + 1)) {
                val nextPage = meta?.currentPage!! + 1
                getNextUsers(nextPage)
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

    private fun getUserIds() {
        // Collects the id of every selected user, skipping null ids, and sets shouldShowPop if any
        // pick is not a student. Each selected entry must hold a user.
        selectedMembers.forEach { member ->
            if (member.user!!.type != UserType.STUDENT.type) {
                shouldShowPop = true
            }
            member.user!!.id?.let { userIds.add(it) }
        }
    }

    private fun getOwnerIds() {
        // Only non-students picked with the make-owner button become owners, so a student entry is
        // never sent as an owner.
        selectedMembers.forEach { member ->
            if (member.user!!.type != UserType.STUDENT.type && member.user!!.isSelectedAsOwner) {
                member.user!!.id?.let { ownerIds.add(it) }
            }
        }
    }

    private fun showUserRoleDialogue() {
        MaterialDialog.Builder(this)
            .theme(Theme.LIGHT)
            .titleColor(accentColor)
            .contentColor(ContextCompat.getColor(this, android.R.color.black))
            .title(getString(R.string.select_user_role))
            .items(userType)
            .itemsCallback { _, _, position, text ->
                searchResultList.clear()
                // Position 0, all users, maps to an empty role, which the request sends like the
                // initial load.
                role = when (position) {
                    1 -> "student"
                    2 -> "teacher"
                    3 -> "school_admin"
                    else -> ""
                }
                text.toString().lowercase(Locale.getDefault()).apply {
                    replace(" ", "_")
                }

                // Resets the query text so the role filter applies to a fresh, unfiltered search
                // from page 0.
                queryText = ""
                handleQuery()
                searchResultAdapter?.notifyDataSetChanged()
            }
            .show()
    }

    fun onActivityResult(result: ActivityResult) {
        // The launcher callback has already checked RESULT_OK; on success the people list is
        // flagged for refresh and this screen closes without sending its own request.
        if (result.resultCode == RESULT_OK) {
            PeopleListFragment.shouldUpdateList = true
            finish()
        }
    }

    /**
     * Shared by both owner-dialog buttons, with the owner flag already set on currentUser. It
     * mirrors the direct student path: selected flag, chip added at the end and scrolled into
     * view, and cancel icon shown.
     */
    private fun updateUserList(currentUser: User, index: Int) {
        membersList[index].isSelected = true
        membersAdapter?.notifyItemChanged(index + 1)
        selectedMembers.add(SelectedUserOrGroup(membersList[index]))
        selectedMemberListAdapter?.notifyItemInserted(selectedMembers.lastIndex)
        selectedSearchableList.add(currentUser)
        searchResultList[index] = currentUser
        searchResultAdapter?.notifyDataSetChanged()
        binding.selectedMemberRv.layoutManager?.scrollToPosition(selectedMembers.lastIndex)
        binding.ivOwnerCancel.visibility = if (selectedMembers.isNotEmpty()) View.VISIBLE else View.GONE

    }

    private fun unSelectAllOwners() {
        // Clears the selection on every loaded user, not only on owners, and then empties
        // selectedMembers and both id lists.
        membersList.forEach { member ->
            member.isSelected = false
            searchResultAdapter?.notifyDataSetChanged()

        }
        userIds.clear()
        ownerIds.clear()
        selectedMembers.clear()
        selectedMemberListAdapter?.notifyDataSetChanged()
    }

}
