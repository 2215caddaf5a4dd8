/*
 * Shows which users reacted to a message and with which reactions, one row per user. Data either
 * arrives as member and reaction lists in the intent extras or is fetched for the message's thread
 * through UserSession. Both paths fill userHasReactionsMap, which is keyed by user id, and then
 * call setData, which passes the users with at least one reaction to the adapter. While started,
 * the activity listens on the event bus for the message's class being archived or the active user
 * being removed from it.
 */
package com.privivia.base.chatActivities

import android.os.Bundle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.privivia.base.apis.UserSession
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.chatAdapters.UserReactionsAdapter
import com.privivia.base.chatModels.ErrorModel
import com.privivia.base.chatModels.Message
import com.privivia.base.chatModels.UserHasReacted
import com.privivia.base.chatModels.UserReaction
import com.privivia.base.databinding.ActivityReactionDetailBinding
import com.privivia.base.events.ClassArchivedEvent
import com.privivia.base.events.UserRemoveEvent
import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.User
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.ChatUtil
import com.privivia.base.utils.DialogUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ReactionDetailActivity : BaseActivity() {
    /**
     * Read from the extras; supplies the thread and message ids for the fetch and the class id
     * that the event handlers compare against.
     */
    private var message: Message? = null

    private var userList = ArrayList<User>()
    private var reactionList = ArrayList<UserReaction>()

    /**
     * One entry per user id, holding that user's reaction flags; flags are only ever set on
     * entries that already exist.
     */
    private val userHasReactionsMap = hashMapOf<String?, UserHasReacted>()
    private var userReactionAdapter: UserReactionsAdapter? = null

    private lateinit var binding: ActivityReactionDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReactionDetailBinding.inflate(layoutInflater)
        setLayout(
            binding.root,
            binding.toolbarContainer.toolbar,
            homeEnabled = true
        )
        setActivityTitle(getString(com.privivia.base.R.string.reactions))

        // If an extra is missing, the empty default list stays in place.
        intent?.extras?.get("membersList")?.let { userList = it as ArrayList<User> }
        intent?.extras?.get("reactionList")?.let { reactionList = it as ArrayList<UserReaction> }
        message = intent?.extras?.get("messageObject") as Message?
        setUserHasReactionAdapter()

        // Both lists must be non-empty to use the passed data; if only one was supplied, the
        // reactions are fetched instead.
        if (userList.isNotEmpty() && reactionList.isNotEmpty()) {
            setUserHasReactionsList()
            setData()
        } else {
            // Reactions were not passed in, so fetch them for this message
            progressDialog.show()
            UserSession
                .messageDsForThreadId(message?.threadId)
                ?.getReactionsList(message?.id, reactionListListener)
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs every time the activity becomes visible, and EventBus throws when an
        // already registered subscriber is registered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Both callbacks dismiss the progress dialog shown in onCreate before handling the result.
     */
    private val reactionListListener = object : IResponse<List<UserReaction>, ErrorModel> {
        override fun onFailure(failureObj: ErrorModel) {
            progressDialog.dismiss()
            AppUtils.showError(this@ReactionDetailActivity, failureObj.errorString)
        }

        override fun onSuccess(successObj: List<UserReaction>) {
            progressDialog.dismiss()
            setUserHasReactionsList(successObj)
        }
    }

    private fun setUserHasReactionsList() {
        // Seeds the map with every member that has an id, so reactions can be attached to members
        // only.
        userList.forEach { user -> user.id?.let { id -> userHasReactionsMap[id] = UserHasReacted(user) } }

        // A reaction whose userId has no member entry, or whose reactionId matches none of the
        // five ids, changes nothing. For example, a user with a like and a clap ends up as one
        // entry with two flags set.
        reactionList.forEach { userReaction ->
            when (userReaction.reactionId) {
                ChatUtil.reactionMap.likeId -> userHasReactionsMap[userReaction.userId]?.isLiked = true
                ChatUtil.reactionMap.heartId -> userHasReactionsMap[userReaction.userId]?.isHearted = true
                ChatUtil.reactionMap.happyId -> userHasReactionsMap[userReaction.userId]?.isHappied = true
                ChatUtil.reactionMap.confusedId -> userHasReactionsMap[userReaction.userId]?.isConfused = true
                ChatUtil.reactionMap.clapId -> userHasReactionsMap[userReaction.userId]?.isClapped = true
            }
        }
    }

    private fun setUserHasReactionAdapter() {
        userReactionAdapter = UserReactionsAdapter()
        val layoutManager = LinearLayoutManager(this)
        binding.userHasReactionRv.layoutManager = layoutManager
        binding.userHasReactionRv.setHasFixedSize(true)
        binding.userHasReactionRv.itemAnimator = DefaultItemAnimator()
        binding.userHasReactionRv.adapter = userReactionAdapter
    }

    /**
     * Unlike the no-argument overload, the map is not seeded from the member list; each entry is
     * created from the user embedded in the reaction.
     */
    private fun setUserHasReactionsList(successList: List<UserReaction>) {
        successList.forEach { userReaction ->
            if (userHasReactionsMap[userReaction.userId] == null) {
                userReaction.user?.let { user -> user.id?.let { id -> userHasReactionsMap[id] = UserHasReacted(user) } }
            }

            when (userReaction.reactionId) {
                ChatUtil.reactionMap.likeId -> userHasReactionsMap[userReaction.userId]?.isLiked = true
                ChatUtil.reactionMap.heartId -> userHasReactionsMap[userReaction.userId]?.isHearted = true
                ChatUtil.reactionMap.happyId -> userHasReactionsMap[userReaction.userId]?.isHappied = true
                ChatUtil.reactionMap.confusedId -> userHasReactionsMap[userReaction.userId]?.isConfused = true
                ChatUtil.reactionMap.clapId -> userHasReactionsMap[userReaction.userId]?.isClapped = true
            }
        }
        setData()
    }

    private fun setData() {
        // Users whose flags are all false are left out; row order follows HashMap iteration and is
        // not fixed.
        var list: ArrayList<UserHasReacted> = arrayListOf()
        userHasReactionsMap.values.forEach {
            if (it.isLiked or it.isHearted or it.isHappied or it.isConfused or it.isClapped) list.add(it)
        }
        userReactionAdapter?.setData(list)
        // The whole list is redrawn, since the adapter gets a fresh list each time.
        userReactionAdapter?.notifyDataSetChanged()
    }


    // region Event Bus
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClassArchivedEvent(event: ClassArchivedEvent) {
        if (message?.thread?.classId == event.classObj.id) {
            // When not in the foreground, only the flag is set, leaving the redirect to the base
            // class once the activity resumes.
            if (isActive) {
                DialogUtil.showClassArchiveDialog(this, event.classObj) {
                    openMainActivity()
                }
            } else {
                shouldOpenMainActivity = true
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserRemoveEvent(event: UserRemoveEvent) {
        // Matches the active user being removed from this message's class.
        if (message?.thread?.classId == event.classObj.id && event.userId == activeUser?.id) {
            // As with archiving, the dialog is shown only while the activity is active; otherwise
            // the redirect is deferred.
            if (isActive) {
                DialogUtil.showUserRemovedDialog(this, event.classObj) {
                    openMainActivity()
                }
            } else {
                shouldOpenMainActivity = true
            }
        }
    }
    // endregion
}
