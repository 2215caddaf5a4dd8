/*
 * Lets the user pick members of a class and passes the chosen members to CreateThreadActivity to
 * start a group conversation. onCreate builds the list and its Paginate loader. It then fills
 * membersList and the paging meta from intent extras, and fetches page 0 when no members arrived.
 * Each row tap toggles the member's isSelected flag and its entry in selectedMembers, and the
 * header text sums up the selection. Paginate asks for later pages through callbacks that read
 * loadingInProgress and hasLoadedAllItems, which the response handler keeps current. EventBus
 * events for the class being archived, or for this user being removed from it, send the user back
 * to the main activity.
 */
package com.privivia.base.chatActivities

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.privivia.base.R
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.chatAdapters.MembersAdapter
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.databinding.ActivityCreateGroupBinding
import com.privivia.base.events.ClassArchivedEvent
import com.privivia.base.events.UserRemoveEvent
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.models.Meta
import com.privivia.base.models.Peoples
import com.privivia.base.models.User
import com.privivia.base.retrofitClients.ClassMemberApiClient
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.TextUtil
import com.paginate.Paginate

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CreateGroupActivity : BaseActivity() {
    private var membersList: ArrayList<User> = arrayListOf()
    private lateinit var binding: ActivityCreateGroupBinding
    private var membersAdapter: MembersAdapter? = null
    private var selectedMembers: ArrayList<User> = arrayListOf()
    private var loadingInProgress = false
    private var mPaginate: Paginate? = null
    /**
     * Starts as true so Paginate asks for nothing until the meta shows that more pages exist.
     */
    private var hasLoadedAllItems = true
    private var classObject: ClassModel? = null
    private var meta: Meta? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateGroupBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)

        setActivityTitle(getString(R.string.group_conversation))

        setToolbarButtonText(getString(R.string.done))

        binding.groupMembersTv.setTextColor(accentColor)

        // Read before setData, because a fetch there forces classObject's id to be non-null.
        classObject = intent?.extras?.get("classObject") as ClassModel?
        setMembersAdapter()
        setData()
        doneButtonListener()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, and registering the same subscriber
        // twice makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun doneButtonListener() {
        binding.toolbarContainer.actionBtn.setOnClickListener {
            if (selectedMembers.isEmpty()) {
                DialogUtil.showOkDialog(this, getString(R.string.please_select_members_to_create_group))
                return@setOnClickListener
            }
            val intent = Intent(this, CreateThreadActivity::class.java)
            intent.putExtra("membersList", selectedMembers)
            intent.putExtra("classObject", classObject)
            startActivity(intent)
            // Stops archive and removal events from reaching this screen while the thread screen
            // is open.
            EventBus.getDefault().unregister(this)
        }
    }

    private fun setData() {
        try {
            // If the extra is missing, casting null to a non-null list throws. The empty catch
            // absorbs this, membersList stays empty, and page 0 is fetched below.
            membersList = intent.extras?.get("membersList") as ArrayList<User>
            meta = intent?.extras?.get("meta") as Meta?
            meta?.let { hasLoadedAllItems = it.currentPage + 1 >= it.totalPages }
            membersAdapter?.setData(membersList)
            membersAdapter?.notifyDataSetChanged()
        } catch (ex: Exception) {

        }
        if (membersList.isEmpty()) {
            getNextMembers(0)
        }
    }

    private fun setMembersAdapter() {
        membersAdapter = MembersAdapter(onClickInterface, false)
        val mLayoutManager = LinearLayoutManager(this)
        binding.peopleRv.layoutManager = mLayoutManager
        binding.peopleRv.itemAnimator = DefaultItemAnimator()
        binding.peopleRv.adapter = membersAdapter
        binding.peopleRv.isNestedScrollingEnabled = false
        // Paginate calls onLoadMore near the end of the list, but only while isLoading and
        // hasLoadedAllItems both return false.
        mPaginate = Paginate.with(binding.peopleRv, paginateCallbacks)
            .addLoadingListItem(true)
            .setLoadingListItemCreator(CustomLoadingListItemCreator())
            .build()
    }

    private fun getNextMembers(pageNumber: Int) {
        // Without a token or user id, nothing is fetched and loadingInProgress is not set.
        if (activeUser?.apiToken != null && activeUser?.id != null) {
            loadingInProgress = true
            // Shows the loading row again, since a finished last page may have hidden it.
            mPaginate?.setHasMoreDataToLoad(true)
            ClassMemberApiClient.getClassMembersList(
                activeUser!!.apiToken!!,
                activeUser?.id!!,
                classObject?.id!!,
                pageNumber,
                memberResponse
            )
        }
    }

    private val onClickInterface: OnItemClickInterface = object : OnItemClickInterface {
        // index is the adapter position. It maps into membersList because the adapter was given
        // this same list.
        override fun onClickItem(index: Int) {
            if (membersList.get(index).isSelected) {
                // A deselected member is found by id, not by position. The loop stops after the
                // first match, so the shifted indices after removeAt are never read.
                for (x in 0 until selectedMembers.size) {
                    if (membersList.get(index).id == selectedMembers.get(x).id) {
                        membersList.get(index).isSelected = false
                        membersAdapter?.notifyItemChanged(index)
                        selectedMembers.removeAt(x)
                        break
                    }
                }
            } else {
                membersList.get(index).isSelected = true
                membersAdapter?.notifyItemChanged(index)
                selectedMembers.add(membersList.get(index))
            }
            setSelectedView()
        }
    }

    /**
     * With three members selected, this shows the first one's capitalized name, then " + 2 ", then
     * the more_str text.
     */
    private fun setSelectedView() {
        if (selectedMembers.isEmpty()) {
            binding.groupMembersTv.text = ""
        } else {
            val member = StringBuilder()
            member.append(TextUtil.capitalizeName(selectedMembers[0]))
            if (selectedMembers.size > 1) {
                member.append(" + ").append(selectedMembers.size - 1)
                member.append(" ").append(getString(R.string.more_str))
            }
            binding.groupMembersTv.text = member
        }
    }

    private val memberResponse: IResponse<Peoples, String> = object : IResponse<Peoples, String> {
        override fun onSuccess(result: Peoples) {
            // New pages are added after the members already loaded, and the active user is left
            // out so they cannot select themselves.
            for (item in result.peopleList) {
                if (item.id != activeUser?.id) {
                    membersList.add(item)
                }
            }
            meta = result.meta
            // currentPage 2 with totalPages 3 gives 3 < 3, which is false, so paging ends and the
            // loading row is hidden.
            if (meta!!.currentPage + 1 < meta!!.totalPages) {
                hasLoadedAllItems = false
            } else {
                hasLoadedAllItems = true
                mPaginate?.setHasMoreDataToLoad(false)
            }

            membersAdapter?.setData(membersList)
            membersAdapter?.notifyDataSetChanged()
            loadingInProgress = false
        }

        // meta is left as it was, so the next onLoadMore asks for the same page again.
        override fun onFailure(error: String) {

            AppUtils.showError(this@CreateGroupActivity, error)

            loadingInProgress = false
            membersAdapter?.notifyDataSetChanged()
        }
    }

    private var paginateCallbacks: Paginate.Callbacks = object : Paginate.Callbacks {
        override fun onLoadMore() {
            // When offline, the flags are left untouched, so Paginate can call again later.
            if (isNetworkAvailable) {
                if (meta != null) {
                    if (meta!!.totalPages > meta!!.currentPage + 1) {
                        getNextMembers(meta!!.currentPage + 1)
                    } else {
                        hasLoadedAllItems = true
                        mPaginate?.setHasMoreDataToLoad(false)
                    }
                } else {
                    // Without a meta there is no page count, so paging stops for good.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClassArchivedEvent(event: ClassArchivedEvent) {
        // Ignores events about other classes.
        if (classObject?.id != event.classObj.id) {
            return
        }
        // When the screen is not in front, the return to the main activity is postponed by setting
        // shouldOpenMainActivity instead of showing the dialog.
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
        // Returns when either the class or the user differs, so only a match on both shows the
        // dialog.
        if (classObject?.id != event.classObj.id ||
            event.userId != activeUser?.id
        ) {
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
}
