/*
 * Shows a paged list of message alerts and opens the matching chat screen when one is tapped.
 * onViewCreated requests page 0 through MiscApiClient and sets up the adapter and the Paginate
 * helper. Each server response is appended to notificationList, which the adapter, the paging
 * callbacks and the click handler all share. On the first response only, alerts are split into
 * today and older sections with header rows and their unread flags are set. The response listener
 * updates meta and the loading flags, and Paginate's callbacks read them to decide whether to
 * request the next page.
 */
package com.privivia.base.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.activities.NotificationActivity
import com.privivia.base.adapters.MessageNotificationsAdapter
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.baseClasses.BaseFragment
import com.privivia.base.chatActivities.GroupMessagingActivity
import com.privivia.base.chatActivities.MessageThreadActivity
import com.privivia.base.chatActivities.MessagingActivity
import com.privivia.base.chatEnums.ThreadType
import com.privivia.base.chatModels.Thread
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.databinding.FragmentMessageAlertListingBinding
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnCheckinClickInterface
import com.privivia.base.models.Meta
import com.privivia.base.models.messageNotification.MessageNotificationData
import com.privivia.base.models.messageNotification.MessageNotificationResponse
import com.privivia.base.retrofitClients.MiscApiClient
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil
import com.paginate.Paginate
import java.io.Serializable
import java.util.Locale
import org.greenrobot.eventbus.EventBus

class AlertsMessageListFragment : BaseFragment() {

    /**
     * Single list instance handed to the adapter; pages are appended to it and header rows are
     * inserted into it, so adapter positions and the index given to onClickItem refer to entries
     * of this list, headers included.
     */
    private var notificationList = ArrayList<MessageNotificationData>()
    private var messageNotificationAdapter: MessageNotificationsAdapter? = null
    /**
     * Paging metadata from the latest response; null until the first response arrives.
     */
    private var meta: Meta? = null
    /**
     * Starts true, so Paginate does not ask for more before the first response; the listener sets
     * it false only while further pages remain.
     */
    private var hasLoadedAllItems = true
    /**
     * Set just before a request is sent and cleared on success or failure; reported through
     * isLoading so Paginate does not start overlapping requests.
     */
    private var loadingInProgress = false
    private var mPaginate: Paginate? = null
    /**
     * Used as the "isOwned" extra only on the SINGLE-thread path, and only when the alert's class
     * has no classHasUsers entries.
     */
    var isOwned = false
    private var firstItemId: Int? = null
    /**
     * Makes categoriesAlerts and lookUnreadAlerts run once, on the first response; later pages are
     * appended without today flags or header rows.
     */
    private var hasLoadedFirstTimeItems = false
    /**
     * Assigned in onCreateView, so setAdapter and setEmptyView must only run after it.
     */
    private lateinit var binding: FragmentMessageAlertListingBinding
    private var adminMsgsUnreadCount = 0



    fun getUpdatedList(){}

    companion object {
        fun newInstance(): AlertsMessageListFragment {
            return AlertsMessageListFragment()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentMessageAlertListingBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The request for page 0 is sent before the adapter exists; the listener reaches the
        // adapter only through safe calls and re-sets the shared list on every response.
        getList()
        setAdapter()
        // Shows the loading row at the bottom until the listener switches it off once the last
        // page is reached.
        mPaginate?.setHasMoreDataToLoad(true)
        setEmptyView()
    }

    /**
     * Pages are zero-based and sent as strings; the result goes to listener. Without an active
     * user and token, nothing is sent and loadingInProgress keeps its current value.
     */
    fun getList(pageNumber: Int = 0) {
        if (BaseActivity.getActiveUser() != null && BaseActivity.getActiveUser()!!.apiToken != null) {
            loadingInProgress = true
            MiscApiClient.getMessageAlerts(BaseActivity.getActiveUser()?.apiToken!!,pageNumber.toString(), listener)
        }
    }

    private fun setAdapter() {
        messageNotificationAdapter = MessageNotificationsAdapter(itemClickListener,true)
        val recyclerView = binding.rvNotification
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = messageNotificationAdapter
        recyclerView.setEmptyView(binding.emptyView.root)
        // Paginate is built after the adapter is attached so that it can wrap it with the loading
        // row from CustomLoadingListItemCreator.
        mPaginate = Paginate.with(recyclerView, paginateCallbacks)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(CustomLoadingListItemCreator())
                .build()
        // Gives the adapter the same list object that later responses fill.
        messageNotificationAdapter?.setData(notificationList)
    }


    private fun setEmptyView() {
        val emptyView = binding.emptyView
        emptyView.emptyImageView.setImageDrawable(
            AppUtils.getDrawable(requireContext(), R.drawable.class_empty)
        )
        emptyView.emptyTitle.text = this.context?.getString(R.string.no_alert)
        emptyView.emptySubtitle.text = this.context?.getString(R.string.no_alert_content)
    }

    private var paginateCallbacks: Paginate.Callbacks = object : Paginate.Callbacks {
        override fun onLoadMore() {
            // While offline the call returns without changing hasLoadedAllItems, so Paginate may
            // try again later.
            if (activity != null && !(activity as BaseActivity).isNetworkAvailable){
                return
            }
            // Requests page currentPage + 1 only if it exists: currentPage 0 with totalPages 3
            // gives getList(1), while currentPage 2 with totalPages 3 stops paging. This is the
            // same test the listener applies.
            if (meta != null && meta?.totalPages!! > meta?.currentPage!! + 1){
                meta?.currentPage?.plus(1)?.let { getList(it) }
            }else{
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

    private val itemClickListener = object : OnCheckinClickInterface{
        override fun onClickItem(index: Int) {
            // The index is used directly on notificationList, whose entries include the inserted
            // header rows.
            val data: MessageNotificationData = notificationList[index]
            data.isReadNotification = true
            messageNotificationAdapter?.notifyItemChanged(index)
            // Built from the alert's id as a string, its type, name and unread count; the branches
            // below overwrite fields before the thread is serialized into an intent.
            var messagingThread = Thread(
                data.id?.toString(),
                data.type,
                data.name,
                unreadCount = data.unreadMessages
            )
            // The target activity is chosen first by whether the alert has a class, then a
            // program, then neither; within each case the thread type decides.
            if (data.clas != null) {
                val intent: Intent?
                if (messagingThread.type == ThreadType.SINGLE.type) {
                        // If usersList is null nothing is added; otherwise this expects
                        // lastMessageByOthers and its user to be non-null.
                        messagingThread.usersList?.apply {
                            add(data.lastMessageByOthers?.user!!)
                        }
                    intent = Intent(requireContext(), MessagingActivity::class.java)
                    // Ownership comes from the first classHasUsers entry having isOwner == 1, with
                    // the fragment's isOwned as the fallback when that list is null or empty.
                    intent.putExtra("isOwned", if (data.clas?.classHasUsers?.isNotEmpty() == true) data.clas?.classHasUsers?.get(0)?.isOwner == 1 else isOwned)
                    intent.putExtra("threadObject", messagingThread as Serializable)
                } else if (messagingThread.type == ThreadType.DISCUSSION.type) {
                    intent = Intent(requireContext(), MessageThreadActivity::class.java)
                    if ((data.message != null)) {
                        // Copies the thread id of the last message by others into the message
                        // before the message is serialized into the intent.
                        data.message?.discussionThreadId =
                                data.lastMessageByOthers?.threadId
                    }
                        data.usersList?.forEach { it ->
                            messagingThread.usersList?.add(it.user!!)
                        }
                    // Discussion alerts are forwarded with the thread id replaced by the message's
                    // threadId and the type rewritten to ANNOUNCEMENT, so the receiving screen
                    // sees an announcement thread.
                    messagingThread.apply {
                        schoolObject = data.school
                        program = data.program
                        programId = data.program?.id
                        name = data.program?.name
                        classId = data.clas?.id
                        id = data.message?.threadId
                        type = ThreadType.ANNOUNCEMENT.type
                    }
                    intent.putExtra(
                            "isOwned",
                            data.clas?.classHasUsers?.isNotEmpty() == true
                                    && data.clas?.classHasUsers?.get(0)?.isOwner?.equals(1) == true
                    )
                    intent.putExtra("messageObject", data.message as Serializable?)
                    intent.putExtra("threadObject", messagingThread as Serializable)
                    intent.putExtra("classObject", data.clas as Serializable?)
                    intent.putExtra("is_from_alert_notification",true)
                } else {
                    // Every class alert that is neither SINGLE nor DISCUSSION opens the group
                    // screen, with the thread named after the class.
                    intent = Intent(requireContext(), GroupMessagingActivity::class.java)
                    messagingThread.name = data.clas?.name
                    intent.putExtra("is_from_notifications",true)
                    intent.putExtra(
                            "isOwned",
                            data.clas?.classHasUsers?.isNotEmpty() == true
                                    && data.clas?.classHasUsers?.get(0)?.isOwner == 1
                    )
                    intent.putExtra("classObject", data.clas as Serializable?)
                    intent.putExtra("threadObject", messagingThread as Serializable)
                }
                startActivity(intent)
            } else if (data.program != null) {
                (activity as NotificationActivity).seeNumberOfUnreadThread(messagingThread.unreadCount!!)
                // Before this, the hosting NotificationActivity is given the unread count, so this
                // path requires that host and a non-null unreadMessages value.
                val intent: Intent = if (messagingThread.type == ThreadType.DISCUSSION.type) {
                    Intent(requireContext(), MessageThreadActivity::class.java).apply {
                        if ((data.message != null)) {
                            data.message?.discussionThreadId =
                                data.lastMessageByOthers?.threadId
                        }
                            data.usersList?.forEach { it ->
                                messagingThread.usersList?.add(it.user!!)
                            }
                        messagingThread.apply {
                            schoolObject = data.school
                            program = data.program
                            programId = data.program?.id
                            name = data.program?.name
                            classId = data.clas?.id
                            id = data.message?.threadId
                            type = ThreadType.ANNOUNCEMENT.type
                        }
                        // Ownership is read from the first classHasUsers entry of the alert's
                        // class and is false when the class or the entry is absent.
                        putExtra(
                            "isOwned",
                            data.clas?.classHasUsers?.get(0)?.isOwner?.equals(1) == true
                        )
                        putExtra("messageObject", data.message as Serializable?)
                        putExtra("threadObject", messagingThread as Serializable)
                        putExtra("is_from_alert_notification",true)
                    }

                } else {
                    Intent(requireContext(), GroupMessagingActivity::class.java).apply {
                        // For program group threads, the program id is converted to a string, the
                        // program object is passed along and ownership is always false.
                        messagingThread.programId = data.programId?.toString()
                        putExtra("threadObject", messagingThread as? Serializable)
                        putExtra("programObj", data.program as Serializable?)
                        putExtra("isOwned", false)
                    }
                }
                startActivity(intent)
            } else {
                (activity as NotificationActivity).seeNumberOfUnreadThread(messagingThread.unreadCount!!)
                // Alerts with neither a class nor a program: announcements open the group screen
                // named after the school, discussions open the thread screen, and anything else
                // opens one-to-one messaging.
                if (data.type == ThreadType.ANNOUNCEMENT.type) {
                    val intent = Intent(requireContext(), GroupMessagingActivity::class.java)
                    intent.putExtra("isOwned", false)
                    messagingThread.name = data.school?.name
                    messagingThread.schoolObject = data.school
                    intent.putExtra("threadObject", messagingThread as Serializable)
                    startActivity(intent)
                } else if (data.type == ThreadType.DISCUSSION.type) {
                    val intent = Intent(requireContext(), MessageThreadActivity::class.java)
                    if ((data.message != null)) {
                        data.message?.discussionThreadId =
                                data.lastMessageByOthers?.threadId
                    }
                        data.usersList?.forEach { it ->
                            messagingThread.usersList?.add(it.user!!)
                        }
                    messagingThread.apply {
                        schoolObject = data.school
                        program = data.program
                        programId = data.program?.id
                        name = data.program?.name
                        classId = data.clas?.id
                        id = data.message?.threadId
                        type = ThreadType.ANNOUNCEMENT.type
                    }
                    intent.putExtra(
                            "isOwned",
                            data.clas?.classHasUsers?.get(0)?.isOwner?.equals(1) == true
                    )
                    intent.putExtra("messageObject", data.message as Serializable?)
                    intent.putExtra("threadObject", messagingThread as Serializable)
                    intent.putExtra("is_from_alert_notification",true)
                    startActivity(intent)
                } else {
                    val intent = Intent(requireContext(), MessagingActivity::class.java)
                    intent.putExtra("isOwned", false)
                    intent.putExtra("threadObject", messagingThread as? Serializable)
                    startActivity(intent)
                }
            }
        }

        override fun onClickMoreOption(index: Int, attendanceType: Int?) {

        }

    }

    private val listener = object : IResponse<MessageNotificationResponse, String> {
        override fun onSuccess(response: MessageNotificationResponse) {
            loadingInProgress = false
            (activity as BaseActivity?)?.progressDialog?.dismiss()
            // Each page is appended, so the list grows across pages and is never cleared here.
            notificationList.addAll(response.messageNotificationData)

            // Sectioning runs over the whole list only after the first page is added, so headers
            // reflect page-0 data alone.
            if (!hasLoadedFirstTimeItems) {
                categoriesAlerts()
                lookUnreadAlerts()
                hasLoadedFirstTimeItems = true
            }

            meta = response.meta
            // With currentPage 0 and totalPages 2 more data remains (1 < 2); with totalPages 1 the
            // test fails, paging stops and the loading row is hidden.
            if ((meta?.currentPage!! + 1) < meta?.totalPages!!)
                hasLoadedAllItems =  false
            else{
            hasLoadedAllItems = true
                mPaginate?.setHasMoreDataToLoad(false)
            }
            messageNotificationAdapter?.setData(notificationList)
            // Refreshes every row after the paging state is updated.
            messageNotificationAdapter?.notifyDataSetChanged()
        }

        override fun onFailure(error: String) {
            // Clearing the flag lets Paginate request again; hasLoadedAllItems is left as it was,
            // and the error is shown only while attached to an activity.
            loadingInProgress = false
            val activity = activity
            if (activity != null){
                (activity as BaseActivity).progressDialog?.dismiss()
                AppUtils.showError(activity, error)
            }
        }
    }

    fun categoriesAlerts(){
        // Skipped while detached, since the header text needs getString.
        if (activity != null && context!=null) {
            // Mark alerts whose last message was created on the current UTC date
            for (data in notificationList) {
                // Takes the first ten characters of createdAt as a date string, so it assumes
                // createdAt is at least that long and in the same format getCurrentUtcDate
                // returns.
                if (DateUtil.getCurrentUtcDate() == data.lastMessageByOthers?.createdAt
                        ?.substring(0, 10)) {
                    data.isToday = true
                }
            }

            if (notificationList.size>1){
                // Sorting a Boolean key descending puts today's alerts first; the sort is stable,
                // so server order is kept within each group.
                notificationList.sortByDescending { s -> s.isToday }
            }

            // Insert a "today" header on top and an "older" header before the first older alert
            if (notificationList.find {it.isToday}!=null) {
                // Header rows are ordinary MessageNotificationData entries flagged isHeader, with
                // the name upper-cased in the default locale.
                notificationList.add(
                    0, MessageNotificationData(
                        name = getString(R.string
                            .today).uppercase(Locale.getDefault()),
                        isHeader = true
                    )
                )
            }
            // Finds the first alert that is neither from today nor a header and inserts the
            // "older" header before it. For [TODAY, T1, T2, O1] it inserts at 3, giving [TODAY,
            // T1, T2, OLDER, O1]. The break stops the loop right after the insert, since the list
            // has just grown. With no older alerts no header is added; with no today alerts the
            // header goes at index 0.
            for(i in 0 until notificationList.size) {
                if (!notificationList[i].isToday && !notificationList[i].isHeader) {
                    notificationList.add(
                        i, MessageNotificationData(
                            name = getString(R.string
                                .older).uppercase(
                                    Locale.getDefault()
                            ),
                            isHeader = true
                        )
                    )
                    break
                }
            }
        }
    }

    private fun lookUnreadAlerts(){
        // This only clears isReadNotification for alerts with unread messages. It never marks any
        // alert as read.
        for (data: MessageNotificationData in notificationList) {
            if (data.unreadMessages > 0) {
                data.isReadNotification = false
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
