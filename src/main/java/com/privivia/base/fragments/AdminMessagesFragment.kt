/*
 * Shows three lists of chat threads: school announcements, program announcements and admin
 * messages. Each list is fed by a paginated data source taken from UserSession in onStart. Each
 * source gets a listener that refreshes its adapter on load or error, and re-binds the list when
 * its content changes, with UI work posted to the main thread. Only the school list has a Paginate
 * paginator, but its loadingInProgress and hasLoadedAllItems flags are written by the code for all
 * three lists. Clicking a thread logs an analytics event, lowers MainActivity's menu counter by
 * the thread's unread count and opens a messaging screen with the thread as an extra.
 */
package com.privivia.base.fragments

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.privivia.base.R
import com.privivia.base.activities.MainActivity
import com.privivia.base.activities.SelectMembersAdmins
import com.privivia.base.apis.AppTenantData
import com.privivia.base.apis.UserSession
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.baseClasses.BaseFragment
import com.privivia.base.chatActivities.AdminThreadsActivity
import com.privivia.base.chatActivities.GroupMessagingActivity
import com.privivia.base.chatActivities.MessagingActivity
import com.privivia.base.chatActivities.SchoolThreadsActivity
import com.privivia.base.chatAdapters.AdminThreadsAdapter
import com.privivia.base.chatAdapters.ProgramThreadsAdapter
import com.privivia.base.chatDataSources.AdminThreadDataSource
import com.privivia.base.chatDataSources.PaginatedDataSource
import com.privivia.base.chatDataSources.ProgramAnnouncementDataSource
import com.privivia.base.chatDataSources.SchoolAnnouncementDataSource
import com.privivia.base.chatEnums.ThreadType
import com.privivia.base.chatInterfaces.PaginatedDataSourceListener
import com.privivia.base.chatModels.ErrorModel
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.databinding.FragmentAdminMessagesBinding
import com.privivia.base.enums.UserType
import com.privivia.base.extensions.showViewIf
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.pusherModels.RealTimeChatCount
import com.google.firebase.analytics.FirebaseAnalytics
import com.paginate.Paginate
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AdminMessagesFragment : BaseFragment(), View.OnClickListener {

    /**
     * Paginator bound to the school list only. setSchoolThreadAdapter rebuilds it on every
     * onStart, unbinding the previous one first.
     */
    private var mPaginate: Paginate? = null
    /**
     * Starts true, so the paginator reports nothing more to load until a set* method finds the
     * school source not fully fetched.
     */
    private var hasLoadedAllItems: Boolean = true
    /**
     * Set true only in onLoadMore before fetchNext. Any of the three listeners' onLoad or onError
     * clears it, as does every set* method, so a load on the admin or program list also clears it.
     */
    private var loadingInProgress = false

    private lateinit var binding: FragmentAdminMessagesBinding

    private var adminThreadDataSource : AdminThreadDataSource? = null
    private var schoolThreadDataSource : SchoolAnnouncementDataSource? = null
    private var programDataSource : ProgramAnnouncementDataSource? = null

    companion object {
        fun newInstance() = AdminMessagesFragment()
        /**
         * A companion field, so it is shared by all instances and survives this fragment. onStart
         * reads it and resets it to false.
         */
        var shouldUpdateList = false
    }

    private var schoolThreadsAdapter: AdminThreadsAdapter? = null
    private var adminThreadsAdapter: AdminThreadsAdapter? = null
    private var programThreadsAdapter: ProgramThreadsAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val binding = FragmentAdminMessagesBinding.inflate(inflater, container, false)
        // lateinit: code that touches binding before onCreateView has run throws.
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()

        binding.newMessageOrPersonBtn.backgroundTintList = ColorStateList.valueOf(accentColor)
        // onStart runs each time the fragment becomes visible, but unregistering happens only in
        // onDestroy. Without this check, EventBus would throw on a second register call.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)

        // Reload the program list when another screen has flagged it as stale
        if(shouldUpdateList) {
            shouldUpdateList = false
            // Asks for the newest program page and empties the shown list. The listener added in
            // an earlier onStart then refills it through onContentChange or onLoad.
            programDataSource?.fetchLatest()
            programThreadsAdapter?.dataList?.clear()
            programThreadsAdapter?.notifyDataSetChanged()
        }

        // The data sources load with the chat session, which nothing has set yet when this is the first chat screen.
        if (UserSession.apiToken.isNullOrEmpty() || UserSession.userId.isNullOrEmpty())
            // The session is filled from the active user only when the token or the id is missing.
            // If there is no active user, nothing is set.
            BaseActivity.activeUser?.let { UserSession.init(it.apiToken, it.id) }

        // For each list, the adapter is built before the set* call so there is an adapter to fill.
        // The listener is added before fetchLatest so the result is not missed. The set* call then
        // shows whatever the source already holds; a null source skips the whole block.
        setSchoolThreadAdapter()
        schoolThreadDataSource = UserSession.schoolAnnouncementDs()
        schoolThreadDataSource?.let {
            it.addListener(schoolThreadsListener)
            if (!it.fetched) it.fetchLatest()
            setSchoolThread()
        }

        setProgramThreadAdapter()
        programDataSource = UserSession.programThreadDs()
        programDataSource?.let {
            it.addListener(programThreadsListener)
            if (!it.fetched) it.fetchLatest()
            setProgramThreadData()
        }

        setAdminThreadAdapter()
        adminThreadDataSource = UserSession.adminThreadDs()
        adminThreadDataSource?.let {
            it.addListener(adminThreadsListener)
            if (!it.fetched) it.fetchLatest()
            setAdminThreadData()
        }

        binding.schoolAnnouncementsBtn.setOnClickListener(this)
        binding.adminMessagesBtn.setOnClickListener(this)
        binding.newMessageOrPersonBtn.setOnClickListener {
            startActivity(Intent(activity, SelectMembersAdmins::class.java))
        }
        // The new-message button is visible only when the active user is a student.
        binding.newMessageOrPersonBtn.showViewIf(BaseActivity.activeUser?.type == UserType.STUDENT.type)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes what onStart set up: the EventBus registration and the three data source
        // listeners.
        EventBus.getDefault().unregister(this)
        schoolThreadDataSource?.removeListener(schoolThreadsListener)
        programDataSource?.removeListener(programThreadsListener)
        adminThreadDataSource?.removeListener(adminThreadsListener)
    }

    /**
     * The clicked view is matched by identity against the two buttons; any other view is ignored.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding.schoolAnnouncementsBtn -> {
                startActivity(
                    Intent(
                        activity, SchoolThreadsActivity::class.java
                    )
                )
            }

            binding.adminMessagesBtn -> startActivity(
                Intent(
                    activity, AdminThreadsActivity::class.java
                )
            )
        }
    }

    /**
     * Delivered on the main thread. The thread id is passed as a string to all three adapters,
     * because this method does not check which list holds the thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageThreadOpen(ev: RealTimeChatCount) {
        adminThreadsAdapter?.resetThreadCount(ev.threadId.toString())
        programThreadsAdapter?.resetThreadCount(ev.threadId.toString())
        schoolThreadsAdapter?.resetThreadCount(ev.threadId.toString())
    }

    private val paginateCallbacks = object : Paginate.Callbacks {
        // When the school source has fetched everything, this tells the paginator to stop.
        // Otherwise it marks a load as running and requests the next page, which arrives through
        // schoolThreadsListener. With a null source nothing happens and the flag stays false.
        override fun onLoadMore() {
            schoolThreadDataSource?.let {
                if (it.fetchedAll) {
                    onLoadedAllData()
                }
                else {
                    loadingInProgress = true
                    it.fetchNext()
                }
            }
        }
        override fun isLoading(): Boolean { return loadingInProgress }
        override fun hasLoadedAllItems(): Boolean { return hasLoadedAllItems }
    }

    private val schoolThreadsListener = object : PaginatedDataSourceListener {
        override fun onLoad(dataSource: PaginatedDataSource) {
            loadingInProgress = false
            // Listener callbacks may come from any thread, so adapter refreshes are posted to
            // Dispatchers.Main.
            GlobalScope.launch(Dispatchers.Main) { schoolThreadsAdapter?.notifyDataSetChanged() }
        }
        override fun onError(dataSource: PaginatedDataSource, error: ErrorModel) {
            loadingInProgress = false
            GlobalScope.launch(Dispatchers.Main) { schoolThreadsAdapter?.notifyDataSetChanged() }
        }
        override fun onContentChange(dataSource: PaginatedDataSource) {
            // Replaces the stored source with the one passed in, cast to the school type; a source
            // of another type would throw ClassCastException. The list is then re-bound on the
            // main thread.
            schoolThreadDataSource = dataSource as SchoolAnnouncementDataSource
            GlobalScope.launch(Dispatchers.Main) { setSchoolThread() }
        }
    }

    private val adminThreadsListener = object : PaginatedDataSourceListener {
        override fun onLoad(dataSource: PaginatedDataSource) {
            loadingInProgress = false
            GlobalScope.launch(Dispatchers.Main) { adminThreadsAdapter?.notifyDataSetChanged() }
        }
        override fun onError(dataSource: PaginatedDataSource, error: ErrorModel) {
            loadingInProgress = false
            GlobalScope.launch(Dispatchers.Main) { adminThreadsAdapter?.notifyDataSetChanged() }
        }
        override fun onContentChange(dataSource: PaginatedDataSource) {
            // Same as the school listener, but for admin threads and setAdminThreadData.
            adminThreadDataSource = dataSource as AdminThreadDataSource
            GlobalScope.launch(Dispatchers.Main) { setAdminThreadData() }
        }
    }

    private val programThreadsListener = object : PaginatedDataSourceListener {
        override fun onLoad(dataSource: PaginatedDataSource) {
            loadingInProgress = false
            GlobalScope.launch(Dispatchers.Main) { programThreadsAdapter?.notifyDataSetChanged() }
        }
        override fun onError(dataSource: PaginatedDataSource, error: ErrorModel) {
            loadingInProgress = false
            GlobalScope.launch(Dispatchers.Main) { programThreadsAdapter?.notifyDataSetChanged() }
        }
        override fun onContentChange(dataSource: PaginatedDataSource) {
            // Same pattern for program threads, re-bound through setProgramThreadData.
            programDataSource = dataSource as ProgramAnnouncementDataSource
            GlobalScope.launch(Dispatchers.Main) { setProgramThreadData() }
        }
    }

    /**
     * Opens a school announcement read-only (isOwned and canSendMsg are both false). The `!!`
     * requires the school adapter to have been created in onStart.
     */
    private val onSchoolItemClickInterface: OnItemClickInterface = object : OnItemClickInterface {
        override fun onClickItem(index: Int) {
            FirebaseAnalytics.getInstance(requireContext()).logEvent("school_announcements_view", Bundle())

            (activity as MainActivity).decreaseMenuCounter(schoolThreadsAdapter!!.dataList[index].unreadCount)

            startActivity(
                Intent(requireContext(), MessagingActivity::class.java).putExtra(
                    "isOwned",
                    false
                ).putExtra("canSendMsg", false).putExtra(
                    "threadObject", schoolThreadsAdapter!!.dataList[index]
                )
            )
        }
    }

    private val onAdminItemClickInterface: OnItemClickInterface = object : OnItemClickInterface {
        override fun onClickItem(index: Int) {
            FirebaseAnalytics.getInstance(requireContext()).logEvent("admin_message_view", Bundle())

            (activity as MainActivity).decreaseMenuCounter(adminThreadsAdapter!!.dataList[index].unreadCount)

            // Group threads open GroupMessagingActivity with a fixed title; every other type opens
            // MessagingActivity with only the thread object.
            if (adminThreadsAdapter?.dataList?.get(index)?.type == ThreadType.GROUP.type) {
                startActivity(
                    Intent(activity!!, GroupMessagingActivity::class.java)
                        .putExtra("isProgram", false)
                        .putExtra("isOwned", true)
                        .putExtra("name", "Group Conversation")
                        .putExtra("showClass", false)
                        .putExtra("threadObject", adminThreadsAdapter!!.dataList[index])
                )
            } else {
                startActivity(
                    Intent(requireContext(), MessagingActivity::class.java)
                        .putExtra("threadObject", adminThreadsAdapter!!.dataList[index])
                )
            }
        }
    }

    private val onProgramItemClickInterface: OnItemClickInterface = object : OnItemClickInterface {
        override fun onClickItem(index: Int) {
            // Logs the same event name as an admin message click.
            FirebaseAnalytics.getInstance(requireContext()).logEvent("admin_message_view", Bundle())

            (activity as MainActivity).decreaseMenuCounter(programThreadsAdapter?.dataList?.get(index)?.unreadCount)

            // Opens the program thread as a program group that the user does not own.
            startActivity(
                Intent(
                    activity!!, GroupMessagingActivity::class.java
                ).putExtra("isProgram", true).putExtra("isOwned", false).putExtra(
                    "threadObject", programThreadsAdapter?.dataList?.get(index)
                )
            )
        }
    }

    private fun setSchoolThreadAdapter() {
        schoolThreadsAdapter = AdminThreadsAdapter(onSchoolItemClickInterface)
        val llm = LinearLayoutManager(requireContext())
        binding.rvSchoolAnnouncement.layoutManager = llm
        binding.rvSchoolAnnouncement.setHasFixedSize(false)
        binding.rvSchoolAnnouncement.itemAnimator = DefaultItemAnimator()
        binding.rvSchoolAnnouncement.adapter = schoolThreadsAdapter
        // The old paginator is unbound before a new one is built on the fresh adapter, since this
        // runs on every onStart. addLoadingListItem(true) appends a loading row made by
        // CustomLoadingListItemCreator.
        mPaginate?.unbind()
        mPaginate =
            Paginate.with(binding.rvSchoolAnnouncement, paginateCallbacks).addLoadingListItem(true)
                .setLoadingListItemCreator(CustomLoadingListItemCreator()).build()
    }

    /**
     * The admin and program lists get no paginator; they show whatever their source's list holds.
     */
    private fun setAdminThreadAdapter() {
        adminThreadsAdapter = AdminThreadsAdapter(onAdminItemClickInterface)
        val llm = LinearLayoutManager(requireContext())
        binding.rvConversation.layoutManager = llm
        binding.rvConversation.setHasFixedSize(false)
        binding.rvConversation.itemAnimator = DefaultItemAnimator()
        binding.rvConversation.adapter = adminThreadsAdapter
    }

    private fun setProgramThreadAdapter() {
        programThreadsAdapter = ProgramThreadsAdapter(onProgramItemClickInterface)
        val llm = LinearLayoutManager(requireContext())
        binding.rvProgramAnnouncement.layoutManager = llm
        binding.rvProgramAnnouncement.setHasFixedSize(false)
        binding.rvProgramAnnouncement.itemAnimator = DefaultItemAnimator()
        binding.rvProgramAnnouncement.adapter = programThreadsAdapter
    }

    private fun setSchoolThread() {
        // Re-binding means no page request is pending, so the paginator may ask again.
        loadingInProgress = false
        schoolThreadDataSource?.let {
            // hasLoadedAllItems and mPaginate are shared by all three lists, but only the school
            // source decides them, since the paginator is attached only to the school list.
            if (it.fetchedAll) onLoadedAllData()
            else hasLoadedAllItems = false

            // The header is hidden when the list is null or empty. Otherwise the string resource
            // is formatted with the school label, with its first character title-cased, e.g.
            // "school" becomes "School". If the fragment has no context, the text is set to null.
            if (it.list.isNullOrEmpty()) binding.tvSchoolAnnouncement?.visibility = View.GONE
            else {
                binding.tvSchoolAnnouncement?.text = context?.let { ctx ->
                    String.format(ctx.getString(R.string.school_announcements), AppTenantData.getSchoolLabel()?.replaceFirstChar { char ->
                        if (char.isLowerCase()) char.titlecase(
                            Locale.getDefault()
                        ) else char.toString()
                    })
                }
                binding.tvSchoolAnnouncement?.visibility = View.VISIBLE
            }
            // The adapter takes the whole source rather than a copied list, then redraws every
            // row.
            schoolThreadsAdapter?.setData(it)
            schoolThreadsAdapter?.notifyDataSetChanged()
        }
    }

    private fun setAdminThreadData() {
        loadingInProgress = false
        adminThreadDataSource?.let {
            // The shared paging flags follow the school source even when admin data is bound. When
            // there is no school source, the flags are left as they are.
            if (schoolThreadDataSource?.fetchedAll == true) onLoadedAllData()
            else if (schoolThreadDataSource != null) hasLoadedAllItems = false

            // Same header rule as the school list, using the admin label.
            if (it.list.isNullOrEmpty()) binding.tvAdminMessage?.visibility = View.GONE
            else {
                binding.tvAdminMessage?.text = context?.let { ctx ->
                    String.format(ctx.getString(R.string.admin_messages), AppTenantData.getAdminLabel()?.replaceFirstChar { char ->
                        if (char.isLowerCase()) char.titlecase(
                            Locale.getDefault()
                        ) else char.toString()
                    })
                }
                binding.tvAdminMessage?.visibility = View.VISIBLE
            }

            adminThreadsAdapter?.setData(it)
            adminThreadsAdapter?.notifyDataSetChanged()
        }
    }

    private fun setProgramThreadData() {
        loadingInProgress = false
        programDataSource?.let {
            // Follows the school source, as in setAdminThreadData.
            if (schoolThreadDataSource?.fetchedAll == true) onLoadedAllData()
            else if (schoolThreadDataSource != null) hasLoadedAllItems = false

            if (it.list.isNullOrEmpty()) binding.tvProgramMessage?.visibility = View.GONE
            else {
                // The format string is fetched first; with no context the whole expression is
                // null, and the label is title-cased as in setSchoolThread.
                binding.tvProgramMessage?.text =
                    context?.getString(R.string.program_announcements)?.let { format ->
                        String.format(format, AppTenantData.getProgramLabel()?.replaceFirstChar { char ->
                            if (char.isLowerCase()) char.titlecase(
                                Locale.getDefault()
                            ) else char.toString()}
                        )
                    }

                binding.tvProgramMessage?.visibility = View.VISIBLE
            }

            programThreadsAdapter?.setData(it)
            programThreadsAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Called from onLoadMore and the set* methods. It removes the paginator's loading row; only a
     * set* call that finds the school source not fully fetched sets the flag back to false.
     */
    private fun onLoadedAllData() {
        hasLoadedAllItems = true
        mPaginate?.setHasMoreDataToLoad(false)
    }
}
