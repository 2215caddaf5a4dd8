/*
 * Lets the user pick message recipients (individual people, groups, or the "this class" row) and
 * then opens CreateThreadActivity with the chosen users. Pages of people and groups come from
 * ClassMemberApiClient.getRecipients. memberResponse appends each page to membersList and
 * groupsList and records the paging meta. A scroll listener on the outer NestedScrollView asks for
 * the next page near the bottom until onLoadedAllData detaches it. Selection lives in two places
 * that must stay in step: the isSelected flags on members and groups, and the selectedMembers list
 * shown as a horizontal strip. Every click handler updates both and then calls updateNextButton.
 */
package com.privivia.base.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.adapters.SelectedMemberListAdapter
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.chatActivities.CreateGroupActivity
import com.privivia.base.chatActivities.CreateThreadActivity
import com.privivia.base.chatAdapters.GroupsAdapter
import com.privivia.base.chatAdapters.MembersAdapter
import com.privivia.base.chatModels.AdminPersons
import com.privivia.base.chatModels.SelectedUserOrGroup
import com.privivia.base.chatModels.Thread
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.databinding.ActivitySelectMembersBinding
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.Meta
import com.privivia.base.models.User
import com.privivia.base.retrofitClients.ClassMemberApiClient
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.PopupUtils
import com.paginate.Paginate
import org.greenrobot.eventbus.EventBus

class SelectMembersAdmins : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivitySelectMembersBinding

    /**
     * Chooses between multi-select (true) and single-select member clicks and picks the members
     * header title. It is also forwarded to CreateThreadActivity.
     */
    private var isOwned = true

    /**
     * Starts true and becomes false only when a response shows pages remaining. Paginate reads it
     * through paginateCallbacks.
     */
    private var hasLoadedAllItems = true

    /**
     * Set true just before a request and cleared on success or failure. The scroll listener checks
     * it so a burst of scroll events sends only one request.
     */
    private var loadingInProgress = false

    private var membersList = ArrayList<User>()

    private var groupsList = ArrayList<Thread>()

    /**
     * Each entry holds either a user or a group. Its order matches the positions in
     * selectedMemberListAdapter, so every removeAt(i) is paired with notifyItemRemoved(i) at the
     * same index.
     */
    private var selectedMembers = ArrayList<SelectedUserOrGroup>()

    private var membersAdapter: MembersAdapter? = null

    private var groupsAdapter: GroupsAdapter? = null

    private var membersMeta: Meta? = null

    private var popupUtils: PopupUtils? = null

    private var selectedMemberListAdapter: SelectedMemberListAdapter? = null

    /**
     * Choosing the class row and picking individual members or groups exclude each other. Every
     * member or group click first clears the class selection, and toggling the class clears all
     * individual picks.
     */
    private var thisClassSelected = false

    private var mMembersPaginate: Paginate? = null

    /**
     * Measures the gap between the bottom of the scroll view's last child and the bottom of the
     * visible area. Example: child bottom 3000, height 1800, scrollY 800 gives diff 400, which is
     * under 500, so the next page is requested. The inner lists have nested scrolling disabled, so
     * paging is driven from this outer scroll instead.
     */
    private var scrollListener = ViewTreeObserver.OnScrollChangedListener {
        val view: View =
            binding.nestedScrollView.getChildAt(binding.nestedScrollView.childCount - 1)
        val diff: Int =
            view.bottom - (binding.nestedScrollView.height + binding.nestedScrollView.scrollY)
        if (diff < 500) {
            if (loadingInProgress) return@OnScrollChangedListener
            onLoadMoreData()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectMembersBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)
        binding.createNewGroup.setTextColor(accentColor)
        setDrawableBgColor(binding.nextBtn)
        setActivityTitle(getString(R.string.select_members))
        // Page numbers start at 0. Paginate is not built yet at this point, so the
        // setHasMoreDataToLoad call inside getNextMembers is skipped on this first request.
        getNextMembers(0)
        setGroupAdapter()
        setMembersAdapter()
        // Nothing is selected yet, so the button starts disabled and dimmed.
        updateNextButton()
        setSelectedMembersAdapter()
        setListeners()
    }

    private fun setListeners() {
        binding.nextBtn.setOnClickListener(this)
        binding.createNewGroup.setOnClickListener(this)
        binding.itemThisClass.thisClassRoot.setOnClickListener(this)
    }

    private val onClickInterfaceGroup = object : OnItemClickInterface {
        override fun onClickItem(index: Int) {
            // Clicking the class row while it is selected runs onClick, which turns the class off
            // and resets every list before this group is toggled.
            if (thisClassSelected) {
                binding.itemThisClass.thisClassRoot.performClick()
            }
            // To deselect, finds the selectedMembers entry with the same group id. If no entry
            // matches, the group's flag stays set.
            if (groupsList[index].isSelected) {
                for (i in 0 until selectedMembers.size) {
                    if (groupsList[index].id == selectedMembers[i].group?.id) {
                        groupsList[index].isSelected = false
                        groupsAdapter?.notifyItemChanged(index)
                        selectedMembers.removeAt(i)
                        selectedMemberListAdapter?.notifyItemRemoved(i)
                        break
                    }
                }
            } else {
                groupsList[index].isSelected = true
                groupsAdapter?.notifyItemChanged(index)
                selectedMembers.add(SelectedUserOrGroup(null, groupsList[index]))
                selectedMemberListAdapter?.notifyItemInserted(selectedMembers.lastIndex)
            }
            updateNextButton()
        }
    }

    private fun setGroupAdapter() {
        groupsAdapter = GroupsAdapter(onClickInterfaceGroup)
        binding.groupRv.layoutManager = LinearLayoutManager(this)
        binding.groupRv.itemAnimator = DefaultItemAnimator()
        binding.groupRv.adapter = groupsAdapter
        binding.groupRv.isNestedScrollingEnabled = false
    }

    private val onClickInterface = object : OnItemClickInterface {
        override fun onClickItem(index: Int) {
            // The simulated click routes through onClick, which sets thisClassSelected to false
            // and clears all selections before this member is handled.
            if (thisClassSelected) {
                // simulate click on class so that this class selected is set to false
                binding.itemThisClass.thisClassRoot.performClick()
            }
            if (isOwned) { // multiple selection is allowed
                if (membersList[index].isSelected) {
                    for (i in 0 until selectedMembers.size) {
                        if (membersList[index].id == selectedMembers[i].user?.id) {
                            membersList[index].isSelected = false
                            // Adapter positions are one ahead of membersList indices, so every
                            // member notification adds 1.
                            membersAdapter?.notifyItemChanged(index + 1)
                            selectedMembers.removeAt(i)
                            selectedMemberListAdapter?.notifyItemRemoved(i)
                            break
                        }
                    }
                } else {
                    membersList[index].isSelected = true
                    membersAdapter?.notifyItemChanged(index + 1)
                    selectedMembers.add(SelectedUserOrGroup(user = membersList[index]))
                    selectedMemberListAdapter?.notifyItemInserted(selectedMembers.lastIndex)
                    // Scrolls the horizontal strip so the newly added entry is visible.
                    binding.selectedMemberRv.layoutManager?.scrollToPosition(selectedMembers.lastIndex)
                }
            } else { // only one person can be selected
                // Single-select mode clears every member flag and marks only the clicked one. Slot
                // 0 of selectedMembers is replaced instead of appended, and both lists are fully
                // redrawn.
                for (i in 0 until membersList.size) {
                    membersList[i].isSelected = false
                }
                membersList[index].isSelected = true
                membersAdapter?.notifyDataSetChanged()
                if(selectedMembers.isEmpty()) {
                    selectedMembers.add(SelectedUserOrGroup(user = membersList[index]))
                } else {
                    selectedMembers[0] = SelectedUserOrGroup(user = membersList[index])
                }
                selectedMemberListAdapter?.notifyDataSetChanged()
            }
            updateNextButton()
        }
    }

    /**
     * Handles a click on an entry in the selected strip: removes it and clears the flag on the
     * matching member or group. The entry is removed only if a matching id is found in the loaded
     * source list.
     */
    private val onClickSelectedMemberInterface = object : OnItemClickInterface {
        override fun onClickItem(index: Int) {
            if (selectedMembers[index].user != null) {
                for (i in 0 until membersList.size) {
                    if (membersList[i].id == selectedMembers[index].user?.id) {
                        membersList[i].isSelected = false
                        // Uses the same +1 offset as onClickInterface because of the members
                        // adapter's leading row.
                        membersAdapter?.notifyItemChanged(i + 1)
                        selectedMembers.removeAt(index)
                        selectedMemberListAdapter?.notifyItemRemoved(index)
                        break
                    }
                }
            } else {
                for (i in 0 until groupsList.size) {
                    if (groupsList[i].id == selectedMembers[index].group?.id) {
                        groupsList[i].isSelected = false
                        groupsAdapter?.notifyItemChanged(i)
                        selectedMembers.removeAt(index)
                        selectedMemberListAdapter?.notifyItemRemoved(index)
                        break
                    }
                }
            }
            updateNextButton()
        }
    }

    /**
     * The adapter receives the selectedMembers list itself, so the add, remove and clear calls
     * elsewhere only need notify calls to show up in the strip.
     */
    private fun setSelectedMembersAdapter() {
        selectedMemberListAdapter = SelectedMemberListAdapter(onClickSelectedMemberInterface)
        binding.selectedMemberRv.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.selectedMemberRv.itemAnimator = DefaultItemAnimator()
        binding.selectedMemberRv.adapter = selectedMemberListAdapter
        selectedMemberListAdapter?.setData(selectedMembers)
    }

    /**
     * The header title is the people label in multi-select mode and the owner label otherwise.
     * Paginate is attached only to show the custom loading row, and the scroll listener registered
     * here is removed in onLoadedAllData.
     */
    private fun setMembersAdapter() {
        membersAdapter = if (isOwned) MembersAdapter(onClickInterface, true, getString(R.string.people))
        else MembersAdapter(onClickInterface, true, getString(R.string.owner_capt))
        binding.peopleRv.layoutManager = LinearLayoutManager(this)
        binding.peopleRv.itemAnimator = DefaultItemAnimator()
        binding.peopleRv.adapter = membersAdapter
        binding.peopleRv.isNestedScrollingEnabled = false
        mMembersPaginate = Paginate.with(binding.peopleRv, paginateCallbacks)
            .addLoadingListItem(true)
            .setLoadingListItemCreator(CustomLoadingListItemCreator())
            .build()
        binding.nestedScrollView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
    }

    private fun getNextMembers(pageNumber: Int) {
        // A request is sent only when the active user, its API token and its id are all non-null.
        // Otherwise nothing is fetched and loadingInProgress is left unchanged.
        activeUser?.let { user ->
            user.apiToken?.let { token ->
                user.id?.let {
                    loadingInProgress = true
                    mMembersPaginate?.setHasMoreDataToLoad(true)
                    ClassMemberApiClient.getRecipients(token, pageNumber, memberResponse)
                }
            }
        }
    }
    private val paginateCallbacks = object : Paginate.Callbacks {
        // Left empty: page requests come from scrollListener. Paginate only consults isLoading and
        // hasLoadedAllItems to decide whether to show its loading row.
        override fun onLoadMore() {
        }
        override fun isLoading(): Boolean {
            return loadingInProgress // Return true if loading is in progress, false otherwise.
        }
        override fun hasLoadedAllItems(): Boolean {
            return hasLoadedAllItems // Return true if all data has been loaded and no more data is available; false otherwise.
        }
    }

    private fun updateNextButton() {
        // The button is enabled when any person or group is selected or the class row is chosen,
        // and it is drawn at half opacity while disabled.
        val enable = selectedMembers.isNotEmpty() || thisClassSelected
        binding.nextBtn?.isEnabled = enable
        binding.nextBtn?.alpha = if(enable) 1F else 0.5F
    }

    private val memberResponse = object : IResponse<AdminPersons, String> {
        override fun onSuccess(result: AdminPersons) {
            for (i in result.peoples) {
                // The signed-in user is left out so they cannot pick themselves.
                if (i.id != activeUser?.id)
                    membersList.add(i)
            }
            updateGroups(result.threadsList)
            membersMeta = result.meta
            // Pages are treated as 0-based. With totalPages 3, currentPage 0 gives nextPage 1 < 3,
            // so more remain. currentPage 2 gives nextPage 3, which is not < 3, so all are loaded.
            // The !! requires every successful result to carry meta.
            val nextPage = membersMeta!!.currentPage + 1
            val totalPage = membersMeta!!.totalPages
            if (nextPage < totalPage) {
                hasLoadedAllItems = false
            } else {
                onLoadedAllData()
            }
            // Passes the whole accumulated list, not just this page, and then redraws everything.
            membersAdapter?.setData(membersList)
            membersAdapter?.notifyDataSetChanged()
            loadingInProgress = false
        }

        override fun onFailure(error: String) {
            AppUtils.showError(this@SelectMembersAdmins, error)
            // Clearing the flag lets a later scroll retry the same page, since membersMeta is
            // unchanged.
            loadingInProgress = false
            membersAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Flattens the selection into users for the next screen. Individual users are added directly,
     * and each selected group contributes its usersList. Duplicates are dropped by id, keeping the
     * first occurrence. Example: user A chosen alone plus a group of A and B yields [A, B].
     */
    private fun getUniqueUsersList(): ArrayList<User> {
        val list = ArrayList<User>()
        for(item in selectedMembers) {
            if(item.user != null) {
                val existingUser = list.find { it.id == item.user?.id!! }
                if(existingUser == null)
                    list.add(item.user!!)
            } else if(item.group != null) {
                for(user in item.group!!.usersList!!) {
                    if(list.find { it.id == user.id } == null)
                        list.add(user)
                }
            }
        }
        return list
    }

    private fun onLoadMoreData() {
        // When offline this returns without marking the list as fully loaded, so the listener
        // stays attached and a later scroll tries again.
        if (!isNetworkAvailable) return
        val currentPage: Int?
        val totalPages: Int?
        if (membersMeta != null) {
            currentPage = membersMeta!!.currentPage
            totalPages = membersMeta!!.totalPages
            // Example: currentPage 1 of 3 requests page 2. currentPage 2 of 3 falls through and is
            // treated as the last page.
            if(totalPages > currentPage + 1) {
                getNextMembers(currentPage + 1)
                return
            }
        }
        // meta is null or all pages are loaded
        onLoadedAllData()
    }

    /**
     * Detaching the scroll listener stops any further requests, and Paginate stops showing its
     * loading row.
     */
    private fun onLoadedAllData() {
        hasLoadedAllItems = true
        mMembersPaginate?.setHasMoreDataToLoad(false)
        binding.nestedScrollView.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
    }

    override fun onClick(v: View?) {
        if (v == binding.createNewGroup) {
            val intent = Intent(this, CreateGroupActivity::class.java)
            // Sends all members loaded so far, not the selection, together with the paging meta.
            intent.putExtra("membersList", membersList)
            intent.putExtra("meta", membersMeta)
            startActivity(intent)
            EventBus.getDefault().unregister(binding)
        } else if (v == binding.nextBtn) {
            val intent = Intent(this, CreateThreadActivity::class.java)
            // Sends the de-duplicated users plus the flags. The class choice travels only as the
            // this_class_selected boolean.
            val members = getUniqueUsersList()
            intent.putExtra("membersList", members)
            intent.putExtra("isOwned", isOwned)
            intent.putExtra("showClass", false)
            intent.putExtra("this_class_selected", thisClassSelected)
            startActivity(intent)
            EventBus.getDefault().unregister(binding)
        } else if (v == binding.itemThisClass.thisClassRoot) {
            /*
            - Toggling the class clears all individually selected members and groups;
            the selection state is passed as a boolean to the next activity
             */
            if (thisClassSelected) {
                // this class was already selected set to false
                thisClassSelected = false
                binding.itemThisClass.selectedIcon.background = ContextCompat.getDrawable(this, R.drawable.ic_hollow_circle_grey)
                // Turning the class off also clears any selection, leaving nothing picked.
                resetMemberList()

            } else {
                // class wasn't selected, so select the class
                thisClassSelected = true
                // Selecting the class shows the check icon and clears all individual members and
                // groups. resetMemberList then re-enables the button, because thisClassSelected is
                // already true.
                binding.itemThisClass.selectedIcon.background = ContextCompat.getDrawable(this, R.drawable.ic_check_circle_green)
                setDrawableBgColor(binding.itemThisClass.selectedIcon)
                resetMemberList()
                updateNextButton()
            }
        }
    }

    /**
     * Appends each page's groups to the accumulated list with no check for duplicates, then
     * redraws the whole groups list.
     */
    private fun updateGroups(list : ArrayList<Thread>) {
        groupsList.addAll(list)
        groupsAdapter?.setData(groupsList)
        groupsAdapter?.notifyDataSetChanged()
        loadingInProgress = false
    }

    /**
     * Empties selectedMembers, clears every member and group flag, redraws all three lists, and
     * recomputes the button state from the current thisClassSelected.
     */
    private fun resetMemberList() {
        selectedMembers.clear()
        selectedMemberListAdapter?.notifyDataSetChanged()
        for (i in 0 until membersList.size) {
            membersList[i].isSelected = false
            membersAdapter?.notifyDataSetChanged()
        }
        for (i in 0 until groupsList.size) {
            groupsList[i].isSelected = false
            groupsAdapter?.notifyDataSetChanged()
        }
        updateNextButton()
    }

}
