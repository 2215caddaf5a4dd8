/*
 * Lets the user pick who a new chat thread will go to in one class, then opens
 * CreateThreadActivity with the chosen people. When the class is owned it loads class members and
 * group threads page by page and allows several picks; otherwise it loads the class instructors
 * and allows only one. Row taps on either list keep their item's isSelected flag and the shared
 * selectedMembers list in step, and that list backs the horizontal chip row. The whole-class row
 * and individual picks exclude each other. EventBus registration runs from onStart to onDestroy,
 * and is dropped early whenever another screen is launched.
 */
package com.privivia.base.chatActivities

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.privivia.base.R
import com.privivia.base.adapters.SelectedMemberListAdapter
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.chatAdapters.GroupsAdapter
import com.privivia.base.chatAdapters.MembersAdapter
import com.privivia.base.chatApis.ThreadsApiClient
import com.privivia.base.chatModels.ErrorModel
import com.privivia.base.chatModels.SelectedUserOrGroup
import com.privivia.base.chatModels.Thread
import com.privivia.base.chatModels.Threads
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.databinding.ActivitySelectMembersBinding
import com.privivia.base.enums.UserType
import com.privivia.base.events.ClassArchivedEvent
import com.privivia.base.events.UserRemoveEvent
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.interfaces.PopupButtonClickListener
import com.privivia.base.models.ClassModel
import com.privivia.base.models.Meta
import com.privivia.base.models.Peoples
import com.privivia.base.models.User
import com.privivia.base.models.classFiles.ClassAttachment
import com.privivia.base.retrofitClients.ClassMemberApiClient
import com.privivia.base.utils.AppSharedPreference
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.PopupUtils
import com.paginate.Paginate
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

class SelectMembersActivity : BaseActivity(), View.OnClickListener {

    /**
     * Inflated in onCreate before any other view access, so every later method assumes it is set.
     */
    private lateinit var binding: ActivitySelectMembersBinding
    private var classObject: ClassModel? = null
    private var classFile: ClassAttachment? = null
    /**
     * Every loaded member page in arrival order, minus the active user; the member adapter shows
     * it behind one header row.
     */
    private var membersList = ArrayList<User>()
    private var groupsList = ArrayList<Thread>()
    private var groupsAdapter: GroupsAdapter? = null
    private var membersAdapter: MembersAdapter? = null
    private var selectedMemberListAdapter: SelectedMemberListAdapter? = null
    /**
     * The chips shown in the horizontal row. Each entry holds either a user or a group, and its
     * order is the order in which the picks were made.
     */
    private var selectedMembers = ArrayList<SelectedUserOrGroup>()
    /**
     * Paging info from the latest member or owner reply; null until the first reply arrives.
     */
    private var membersMeta: Meta? = null
    private var isOwned: Boolean = false
    /**
     * True while the whole-class row is picked. Choosing it clears all individual picks, and
     * picking a member or group first clicks it off again.
     */
    private var thisClassSelected = false
    /**
     * Set before a member or owner request and cleared in both reply callbacks; it stops the
     * scroll listener from sending overlapping page requests.
     */
    private var loadingInProgress: Boolean = false
    /**
     * Starts true and only becomes false after a reply reports that more pages remain.
     */
    private var hasLoadedAllItems = true
    private var mMembersPaginate: Paginate? = null
    private var popupUtils: PopupUtils? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectMembersBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)

        binding.createNewGroup.setTextColor(accentColor)
        setDrawableBgColor(binding.nextBtn)

        // The caller must supply classObject; the non-null cast throws if that extra is absent.
        classObject = intent.extras?.get("classObject") as ClassModel
        val obj = intent.extras?.get("class_file") as ClassAttachment?
        obj?.let {
            classFile = it
            // Non-students who arrive with a class file get an extra row that targets the whole
            // class at once.
            if (activeUser?.type != UserType.STUDENT.type) {
                val itemBinding = binding.itemThisClass
                itemBinding.thisClassRoot.visibility = View.VISIBLE

                // Fills the heading with the tenant's class label, first letter upper-cased, so a
                // label "class" shows as "Class".
                itemBinding.tvThisClassHeading.text =
                    String.format(
                        getString(R.string.mthis_class),
                        AppTenantData.getClassLabel()?.replaceFirstChar { c ->
                            if (c.isLowerCase()) c.titlecase(Locale.getDefault()) else c.toString()
                        })
                itemBinding.tvClassName.text = classObject?.name
                itemBinding.classIcon.setImageDrawable(
                    AppUtils.getIconDrawable(
                        this,
                        AppUtils.getIcon(
                            classObject?.iconId
                        )
                    )
                )

            }
        }
        (intent?.extras?.get("isOwned") as Boolean?)?.let { isOwned = it }

        // Owned classes page through members and also list group threads. Other classes page
        // through instructors only, and the group views are hidden.
        if (isOwned) {
            setActivityTitle(getString(R.string.select_members))
            // These first requests run before setMembersAdapter creates mMembersPaginate and the
            // adapter, so the safe calls on them do nothing at this point.
            getNextMembers(0)
            getNextGroups(0)
            setGroupAdapter()
        } else {
            setActivityTitle(getString(R.string.select_owner))
            getNextOwners(0)
            binding.groupRv.visibility = View.GONE
            binding.recentGroupLayout.visibility = View.GONE
        }
        setMembersAdapter()
        updateNextButton()
        setSelectedMembersAdapter()
        setListeners()
    }

    override fun onStart() {
        // Register only when not already registered, because the click handlers unregister before
        // launching another screen and a return to this screen comes back through here.
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Storing all three walkthrough keys on exit means the walkthrough check in
        // showPopupForStudent finds a value and does not show it again for this user.
        AppSharedPreference.setWalkThoughVisibility(
            this,
            "student_message_walk_through_1" + activeUser?.id,
            "student_message_walk_through_1" + activeUser?.id
        )
        AppSharedPreference.setWalkThoughVisibility(
            this,
            "student_message_walk_through_2" + activeUser?.id,
            "student_message_walk_through_2" + activeUser?.id
        )
        AppSharedPreference.setWalkThoughVisibility(
            this,
            "student_message_walk_through_3" + activeUser?.id,
            "student_message_walk_through_3" + activeUser?.id
        )
        EventBus.getDefault().unregister(this)
    }

    /**
     * Called after every successful member page, so the stored-key check is what stops the
     * walkthrough from reappearing.
     */
    private fun showPopupForStudent() {
        activeUser?.type?.let { type ->
            if (type == UserType.STUDENT.type) {
                val isWalkThoughAlreadyVisible = AppSharedPreference.getWalkThoughVisibility(
                    this, "student_message_walk_through_2" + activeUser?.id
                )

                // Only when no value is stored under the second walkthrough key for this user.
                if (isWalkThoughAlreadyVisible.isNullOrEmpty()) {
                    // text, views, gravity, tipPositionX and positionY are parallel per-step lists
                    // and must stay the same length, three here; the first step has empty text.
                    val text = ArrayList<String>()
                    text.add("")
                    text.add(
                        String.format(
                            getString(R.string.select_the_teacher_you_wish_to_message),
                            AppTenantData.getTeacherLabel()?.lowercase(Locale.getDefault())
                        )
                    )
                    text.add(
                        String.format(
                            getString(R.string.click_next_after_the_teacher_is_selected),
                            AppTenantData.getTeacherLabel()?.lowercase(Locale.getDefault())
                        )
                    )
                    val views = ArrayList<Int>()
                    views.add(1)
                    views.add(1)
                    views.add(1)

                    val gravity = ArrayList<Int>()
                    gravity.add(Gravity.TOP)
                    gravity.add(Gravity.TOP)
                    gravity.add(Gravity.BOTTOM)

                    val tipPositionX = ArrayList<Float>()
                    tipPositionX.add(0.95f)
                    tipPositionX.add(0.95f)
                    tipPositionX.add(0.95f)

                    val positionY = ArrayList<Int>()
                    positionY.add(0)
                    positionY.add(0)
                    // Only the third step, shown below its anchor, is shifted down by
                    // AppUtils.dp100; the other two steps stay at zero.
                    positionY.add(AppUtils.dp100)

                    val builder = PopupUtils.Builder(
                        binding.parentLayout,
                        ArrayList(),
                        text,
                        views,
                        1,
                        walkThroughListener
                    )
                    builder.gravity = gravity
                    builder.tipPositionX = tipPositionX
                    builder.positionY = positionY
                    builder.showPopup()
                    popupUtils = builder.build()

                }
            }
        }

    }

    private fun setListeners() {
        binding.apply {
            nextBtn.setOnClickListener(this@SelectMembersActivity)
            createNewGroup.setOnClickListener(this@SelectMembersActivity)
            itemThisClass.thisClassRoot.setOnClickListener(this@SelectMembersActivity)
        }
    }

    private fun setGroupAdapter() {
        // Only created in owned mode, so in the other mode every groupsAdapter safe call does
        // nothing.
        groupsAdapter = GroupsAdapter(onClickInterfaceGroup)
        val linearLayoutManager = LinearLayoutManager(this)
        binding.apply {
            groupRv.layoutManager = linearLayoutManager
            groupRv.itemAnimator = DefaultItemAnimator()
            groupRv.adapter = groupsAdapter
            groupRv.isNestedScrollingEnabled = false
        }
    }

    /**
     * The two branches differ only in the header text passed to the adapter, people or owner.
     */
    private fun setMembersAdapter() {
        if (isOwned)
            membersAdapter = MembersAdapter(
                onClickInterface,
                true,
                getString(R.string.people)
            )
        else
            membersAdapter = MembersAdapter(
                onClickInterface,
                true,
                getString(R.string.owner_capt)
            )
        val linearLayoutManager = LinearLayoutManager(this)
        binding.apply {
            peopleRv.layoutManager = linearLayoutManager
            peopleRv.itemAnimator = DefaultItemAnimator()
            peopleRv.adapter = membersAdapter
            peopleRv.isNestedScrollingEnabled = false
        }
        // Paginate here only draws the loading row and reads isLoading and hasLoadedAllItems. Page
        // requests come from scrollListener, because the list sits inside a NestedScrollView with
        // nested scrolling turned off.
        mMembersPaginate = Paginate.with(binding.peopleRv, paginateCallbacks)
            .addLoadingListItem(true)
            .setLoadingListItemCreator(CustomLoadingListItemCreator())
            .build()

        binding.apply {
            nestedScrollView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
        }
    }

    private fun setSelectedMembersAdapter() {
        selectedMemberListAdapter = SelectedMemberListAdapter(onClickSelectedMemberInterface)
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.apply {
            selectedMemberRv.layoutManager = linearLayoutManager
            selectedMemberRv.itemAnimator = DefaultItemAnimator()
            selectedMemberRv.adapter = selectedMemberListAdapter
        }
        // Hands over the live selectedMembers list, so later edits show up after the notify calls
        // made on this adapter.
        selectedMemberListAdapter?.setData(selectedMembers)
    }

    private fun getNextMembers(pageNumber: Int) {
        // Needs classObject.id to be non-null, because of the !! below; without an active user
        // with a token and id, no request is sent.
        if (activeUser != null && activeUser?.apiToken != null && activeUser?.id != null) {
            loadingInProgress = true
            // Turns on the loading row for the request in flight. The reply turns it off through
            // onLoadedAllData once the last page arrives.
            mMembersPaginate?.setHasMoreDataToLoad(true)
            ClassMemberApiClient.getClassMembersList(
                activeUser?.apiToken!!,
                activeUser?.id!!,
                classObject?.id!!,
                pageNumber,
                memberResponse
            )
        }
    }
    private fun getNextOwners(pageNumber: Int) {
        if (activeUser?.apiToken != null && activeUser?.id != null) {
            loadingInProgress = true
            mMembersPaginate?.setHasMoreDataToLoad(true)
            // Owner lookups need only the token, not the user id.
            ClassMemberApiClient.getInstructorsOfClass(
                activeUser?.apiToken!!,
                classObject?.id!!,
                true,
                pageNumber,
                listener = memberResponse
            )
        }
    }


    private fun getNextGroups(pageNumber: Int) {
        if (activeUser != null && activeUser?.apiToken != null && activeUser?.id != null) {
            ThreadsApiClient.getGroupTypeThreads(
                activeUser?.apiToken!!,
                activeUser?.id!!,
                classObject?.id!!,
                pageNumber,
                groupResponse
            )
        }
    }

    private val groupResponse: IResponse<Threads, ErrorModel> =
        object : IResponse<Threads, ErrorModel> {
            override fun onSuccess(response: Threads) {
                // Pages are appended to the list, so the adapter always gets the full accumulated
                // list.
                groupsList.addAll(response.threadsList)
                groupsAdapter?.setData(groupsList)
                groupsAdapter?.notifyDataSetChanged()
                // A group reply leaves loadingInProgress to the member requests.
            }

            override fun onFailure(error: ErrorModel) {
                AppUtils.showError(this@SelectMembersActivity, error.errorString)
                groupsAdapter?.notifyDataSetChanged()
            }
        }

    private val memberResponse: IResponse<Peoples, String> = object : IResponse<Peoples, String> {
        override fun onSuccess(response: Peoples) {
            for (user in response.peopleList) {
                // Leaves the active user out of the list, so a user can't pick themselves.
                if (user.id != activeUser?.id)
                    membersList.add(user)
            }
            membersMeta = response.meta
            // Pages are counted from zero. With currentPage 0 and totalPages 3, 1 < 3, so more
            // pages remain. With currentPage 2, 3 < 3 is false, so loading ends.
            if ((membersMeta?.currentPage!! + 1) < (membersMeta?.totalPages!!))
                hasLoadedAllItems = false
            else onLoadedAllData()
            membersAdapter?.setData(membersList)
            membersAdapter?.notifyDataSetChanged()
            loadingInProgress = false
            // Runs after the list is filled, so the walkthrough's next step can find a member to
            // select.
            showPopupForStudent()
        }

        override fun onFailure(error: String) {
            AppUtils.showError(this@SelectMembersActivity, error)
            loadingInProgress = false
            membersAdapter?.notifyDataSetChanged()
        }
    }

    // Member adapter positions are offset by one for its header row
    private val onClickInterface: OnItemClickInterface = object : OnItemClickInterface {
        override fun onClickItem(index: Int) {
            // Clicking the whole-class row while it is active clears it and every pick through
            // resetMemberList, before this pick is applied.
            if (thisClassSelected)
                binding.itemThisClass.thisClassRoot.performClick()
            if (isOwned) {
                // Multi-pick toggle. Unselecting finds the chip by user id, clears the flag and
                // removes that chip at its own position.
                if (membersList[index].isSelected) {
                    for (i in 0 until selectedMembers.size) {
                        if (membersList[index].id == selectedMembers[i].user?.id) {
                            membersList[index].isSelected = false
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
                    // Scrolls the chip row so the newest chip is visible.
                    binding.selectedMemberRv.layoutManager?.scrollToPosition(selectedMembers.lastIndex)
                }
            } else {
                // Single-pick mode: every flag is cleared, the tapped one is set, and slot 0 of
                // selectedMembers is replaced, so the list never holds more than one entry.
                for (i in 0 until membersList.size)
                    membersList[i].isSelected = false
                membersList[index].isSelected = true
                membersAdapter?.notifyDataSetChanged()
                if (selectedMembers.isEmpty())
                    selectedMembers.add(SelectedUserOrGroup(user = membersList[index]))
                else
                    selectedMembers[0] = (SelectedUserOrGroup(user = membersList[index]))
                selectedMemberListAdapter?.notifyDataSetChanged()
            }
            updateNextButton()
        }
    }

    private val onClickInterfaceGroup: OnItemClickInterface = object : OnItemClickInterface {
        override fun onClickItem(index: Int) {
            if (thisClassSelected)
                binding.itemThisClass.thisClassRoot.performClick()
            // Same toggle as for members, but matched on group id, and group rows have no header
            // offset, so index is used as it is.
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

    private val onClickSelectedMemberInterface: OnItemClickInterface =
        object : OnItemClickInterface {
            override fun onClickItem(index: Int) {
                // index points into selectedMembers. The chip is removed together with the flag of
                // the matching member row (shifted by one for the header) or group row, and the
                // removal is done inside the match loop.
                if (selectedMembers[index].user != null) {
                    for (i in 0 until membersList.size) {
                        if (membersList[i].id == selectedMembers[index].user?.id) {
                            membersList[i].isSelected = false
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

    private fun updateNextButton() {
        // Enabled when at least one chip exists or the whole-class row is picked, and dimmed to
        // half alpha otherwise.
        val flag = !(selectedMembers.isEmpty() && !thisClassSelected)
        binding.nextBtn?.isEnabled = flag
        binding.nextBtn?.alpha = if (flag) 1f else 0.5f
    }

    /**
     * Flattens the picks into users, removing duplicates by id. Picked users are kept in pick
     * order, and each group adds its users that are not yet present. For example, picks A and then
     * a group of A and B give A, B.
     */
    private fun getUniqueUsersList(): ArrayList<User> {
        val uniqueList = ArrayList<User>()
        for (data in selectedMembers) {
            data.user?.let { user ->
                var alreadyAdded: User? = null
                for (uniqueUser in uniqueList) {
                    // Picked users must have an id, or the !! throws.
                    if (uniqueUser.id == user.id!!) {
                        alreadyAdded = uniqueUser
                        break
                    }
                }

                alreadyAdded ?: run { uniqueList.add(user) }

            } ?: data.group?.let { group ->
                for (user in group.usersList!!) {
                    val isUsed = uniqueList.any { u -> u.id == user.id }
                    if (!isUsed) {
                        uniqueList.add(user)
                    }
                }
            }
        }
        return uniqueList
    }

    // Loads the next page once the scroll view is within 500px of its bottom
    private val scrollListener = ViewTreeObserver.OnScrollChangedListener {
        binding.apply {
            // Distance in pixels from the viewport bottom to the bottom of the last child. For
            // example, with a child bottom of 2000, a height of 1200 and scrollY 400, the distance
            // is 400, which is under 500, so the next page loads.
            val view = nestedScrollView.getChildAt(nestedScrollView.childCount - 1)
            val bottomDetector = view.bottom - (nestedScrollView.height + nestedScrollView.scrollY)
            if (bottomDetector < 500 && !loadingInProgress) {
                onLoadMoreData()
            }
        }
    }

    private val paginateCallbacks: Paginate.Callbacks = object : Paginate.Callbacks {

        override fun onLoadMore() {

        }

        override fun isLoading(): Boolean {
            return loadingInProgress
        }

        override fun hasLoadedAllItems(): Boolean {
            return hasLoadedAllItems
        }
    }

    /**
     * Without a network, nothing changes state and nothing is marked loaded, so a later scroll
     * tries again.
     */
    private fun onLoadMoreData() {
        if (!isNetworkAvailable) {
            return
        }
        // Requests the page after currentPage using the same member or owner call as the current
        // mode. A missing meta is treated as fully loaded.
        membersMeta?.let { meta ->
            if (meta.totalPages > (meta.currentPage + 1)) {
                if (isOwned)
                    getNextMembers(meta.currentPage + 1)
                else
                    getNextOwners(meta.currentPage + 1)
            } else onLoadedAllData()
        } ?: onLoadedAllData()
    }

    /**
     * Removing the scroll listener stops any further page requests, and nothing in this class adds
     * it back.
     */
    private fun onLoadedAllData() {
        hasLoadedAllItems = true
        mMembersPaginate?.setHasMoreDataToLoad(false)
        binding.nestedScrollView.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
    }

    override fun onClick(v: View?) {
        binding.apply {
            when (v) {
                // Passes the loaded members and their paging meta to the group screen, then
                // unregisters until onStart runs again.
                createNewGroup -> {
                    val intent = Intent(this@SelectMembersActivity, CreateGroupActivity::class.java)
                    intent.putExtra("classObject", classObject)
                    intent.putExtra("membersList", membersList)
                    intent.putExtra("meta", membersMeta)
                    startActivity(intent)
                    EventBus.getDefault().unregister(this@SelectMembersActivity)
                }

                nextBtn -> {
                    val intent =
                        Intent(
                            this@SelectMembersActivity,
                            CreateThreadActivity::class.java
                        )
                    // Sends the flattened, deduplicated users rather than the raw picks, so groups
                    // arrive already expanded.
                    intent.putExtra("membersList", getUniqueUsersList())
                    intent.putExtra("class_file", classFile)
                    intent.putExtra("classObject", classObject)
                    intent.putExtra("isOwned", isOwned)
                    intent.putExtra("this_class_selected", thisClassSelected)
                    startActivity(intent)
                    EventBus.getDefault().unregister(this@SelectMembersActivity)
                }
                itemThisClass.thisClassRoot -> {
                    // Both branches call resetMemberList, so any toggle of this row drops all
                    // individual member and group picks; that reset also updates the Next button.
                    if (thisClassSelected) {
                        thisClassSelected = false
                        itemThisClass.selectedIcon.background =
                            ContextCompat.getDrawable(
                                this@SelectMembersActivity,
                                R.drawable.ic_hollow_circle_grey
                            )
                        resetMemberList()
                    } else {
                        thisClassSelected = true
                        itemThisClass.selectedIcon.background =
                            ContextCompat.getDrawable(
                                this@SelectMembersActivity,
                                R.drawable.ic_check_circle_green
                            )
                        setDrawableBgColor(itemThisClass.selectedIcon)
                        resetMemberList()
                        updateNextButton()
                    }
                }
            }

        }
    }

    private val walkThroughListener: PopupButtonClickListener = object : PopupButtonClickListener {
        // The walkthrough's next step shows a selection by picking the first loaded member in
        // single-pick style, replacing slot 0. With no member loaded, it does nothing.
        override fun nextClicked(isLastScreen: Boolean) {
            // The walkthrough's next step shows a selection by picking the first loaded member in
            // single-pick style. With no member loaded, it does nothing.
            if (membersList.isEmpty()) return
            membersList[0].isSelected = true
            membersAdapter?.notifyDataSetChanged()
            if (selectedMembers.isEmpty())
                selectedMembers.add(SelectedUserOrGroup(user = membersList[0]))
            else
                selectedMembers[0] = (SelectedUserOrGroup(user = membersList[0]))
            selectedMemberListAdapter?.notifyDataSetChanged()
            updateNextButton()
        }

        override fun previousClicked() {

        }

        override fun notNowClicked() {
            // Not now and the close button both store all three keys, so the walkthrough is not
            // offered again.
            AppSharedPreference.setWalkThoughVisibility(
                this@SelectMembersActivity,
                "student_message_walk_through_1" + activeUser?.id,
                "student_message_walk_through_1" + activeUser?.id
            )
            AppSharedPreference.setWalkThoughVisibility(
                this@SelectMembersActivity,
                "student_message_walk_through_2" + activeUser?.id,
                "student_message_walk_through_2" + activeUser?.id
            )
            AppSharedPreference.setWalkThoughVisibility(
                this@SelectMembersActivity,
                "student_message_walk_through_3" + activeUser?.id,
                "student_message_walk_through_3" + activeUser?.id
            )
        }

        override fun startGuideClicked() {

        }

        override fun crossClicked() {
            AppSharedPreference.setWalkThoughVisibility(
                this@SelectMembersActivity,
                "student_message_walk_through_1" + activeUser?.id,
                "student_message_walk_through_1" + activeUser?.id
            )
            AppSharedPreference.setWalkThoughVisibility(
                this@SelectMembersActivity,
                "student_message_walk_through_2" + activeUser?.id,
                "student_message_walk_through_2" + activeUser?.id
            )
            AppSharedPreference.setWalkThoughVisibility(
                this@SelectMembersActivity,
                "student_message_walk_through_3" + activeUser?.id,
                "student_message_walk_through_3" + activeUser?.id
            )
        }

        // Dismissing stores only the first two keys, then moves straight on to
        // CreateThreadActivity with the current picks, just as the Next button does.
        override fun dismissed() {
            AppSharedPreference.setWalkThoughVisibility(
                this@SelectMembersActivity,
                "student_message_walk_through_1" + activeUser?.id,
                "student_message_walk_through_1" + activeUser?.id
            )
            AppSharedPreference.setWalkThoughVisibility(
                this@SelectMembersActivity,
                "student_message_walk_through_2" + activeUser?.id,
                "student_message_walk_through_2" + activeUser?.id
            )
            val intent =
                Intent(
                    this@SelectMembersActivity,
                    CreateThreadActivity::class.java
                )
            intent.putExtra("membersList", getUniqueUsersList())
            intent.putExtra("class_file", classFile)
            intent.putExtra("classObject", classObject)
            intent.putExtra("isOwned", isOwned)
            intent.putExtra("this_class_selected", thisClassSelected)
            startActivity(intent)
            EventBus.getDefault().unregister(this@SelectMembersActivity)
        }

    }

    /**
     * Delivered on the main thread. Events for other classes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClassArchivedEvent(event: ClassArchivedEvent) {
        if (classObject?.id != event.classObj.id) {
            return
        }
        // A visible screen shows the archive dialog right away; otherwise it only sets
        // shouldOpenMainActivity.
        if (isActive) {
            DialogUtil.showClassArchiveDialog(this, event.classObj) {
                openMainActivity()
            }
        } else {
            shouldOpenMainActivity = true
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserRemoveEvent(event: UserRemoveEvent) {
        // Acts only when the current user was removed from this class.
        if (classObject?.id != event.classObj.id || event.userId != activeUser?.id) {
            return
        }
        if (isActive) {
            DialogUtil.showUserRemovedDialog(this, event.classObj) {
                openMainActivity()
            }
        } else {
            shouldOpenMainActivity = true
        }
    }

    /**
     * Clears every chip and every member and group flag, then updates the Next button. The
     * whole-class flag is left for the caller to set.
     */
    private fun resetMemberList() {
        selectedMembers.clear()
        selectedMemberListAdapter?.notifyDataSetChanged()
        for (user in membersList) {
            user.isSelected = false
            membersAdapter?.notifyDataSetChanged()
        }
        for (thread in groupsList) {
            thread.isSelected = false
            groupsAdapter?.notifyDataSetChanged()
        }
        updateNextButton()
    }
}
