/*
 * Connects to the Pusher real-time service using a per-tenant key and cluster. It subscribes to
 * channels named after the tenant and turns each incoming server event into either an update of
 * cached chat data sources or an EventBus post. setPusher must be called before init, because init
 * does nothing without both key and cluster. The first init builds the client and connects; once
 * the connection reports CONNECTED, the public, user and unread-count channels are subscribed and
 * their handlers bound. Later init calls add the user, discussion-reply or report channel, and the
 * disconnect functions unsubscribe by rebuilding the same channel names.
 */
package com.privivia.base.apis

import com.privivia.base.App
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.chatDataSources.MessagesDataSource
import com.privivia.base.chatDataSources.RepliesDataSource
import com.privivia.base.chatEnums.ReactionStatus
import com.privivia.base.chatModels.ChatModel
import com.privivia.base.chatModels.Message
import com.privivia.base.chatModels.UserReaction
import com.privivia.base.events.CalendarUpdateEvent
import com.privivia.base.events.ClassArchivedEvent
import com.privivia.base.events.JobBoardUpdateEvent
import com.privivia.base.events.SchoolArchivedEvent
import com.privivia.base.events.UnReadMessagesCountEvent
import com.privivia.base.events.UserAddEvent
import com.privivia.base.events.UserRemoveEvent
import com.privivia.base.fragments.BaseClassListFragment
import com.privivia.base.models.CalendarEvent
import com.privivia.base.models.ClassModel
import com.privivia.base.models.JobBoard
import com.privivia.base.models.School
import com.privivia.base.models.SettingPusher
import com.privivia.base.models.attendance.Attendance
import com.privivia.base.models.attendance.AttendanceDeletePusherResponse
import com.privivia.base.models.attendance.PusherResponse
import com.privivia.base.models.notifications.Notification
import com.privivia.base.models.notifications.NotificationParent
import com.privivia.base.models.pusherModels.RealTimeChatCount
import com.privivia.base.models.records.generateReport.GenerateReport
import com.privivia.base.models.records.generateReport.RecordDownloadParent
import com.privivia.base.utils.ChatUtil
import com.privivia.base.utils.NotificationManager
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.channel.Channel
import com.pusher.client.channel.SubscriptionEventListener
import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionState
import com.pusher.client.connection.ConnectionStateChange
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * A process-wide singleton, so the client, the channels and the connected flag are shared by every
 * screen that calls init or disconnect.
 */
object PushClient {

    /**
     * Assigned only in init; while it is null, every subscribe and unsubscribe call here is
     * skipped through the safe call.
     */
    var pusher: Pusher? = null
        private set
    /**
     * Each channel field holds only the most recently subscribed channel of its kind; a later
     * subscribe overwrites it, and the bind functions read these fields, so binding must follow
     * the matching subscribe.
     */
    var userChannel: Channel? = null
    var publicChannel: Channel? = null
    var messageRepliesChannel: Channel? = null
    var realtimeChatCountChannel: Channel? = null
    var reportChannel: Channel? = null
    /**
     * Supplies the key and cluster read by init; stays null until setPusher is called.
     */
    private var tenantPusherSetting: SettingPusher? = null

    /**
     * Channel names are the tenant id, a dot, one of these parts and, for per-user or per-thread
     * channels, a dot and that id; for example tenant 7 and user 42 give "7.realtime.42".
     */
    private const val PUBLIC_CHANNEL_POSTFIX = "public"
    private const val USER_CHANNEL_INFIX = "realtime"
    private const val USER_CHANNEL_INFIX_REPORT = "report_generated"
    private const val USER_CHANNEL_INFIX_REALTIME_CHAT_COUNT = "realtime_unread_message_count"
    private const val THREAD_DISCUSSION_REPLY = "thread_discussion_reply"
    /**
     * Server event names; each doubled backslash in the Kotlin literal is one backslash in the
     * actual name.
     */
    private const val NEW_MESSAGE_EVENT = "App\\Events\\EventSendMessage"
    private const val DISCUSSION_TOGGLE = "App\\Events\\EventToggleThreadDiscussion"
    private const val DISCUSSION_REPLY = "App\\Events\\EventDiscussionReply"
    private const val REALTIME_CHAT_COUNT = "App\\Events\\EventUnreadMessageCount"
    /**
     * Keys of nested JSON objects inside event payloads, not event names.
     */
    private const val DATA_LOAD = "data_load"
    private const val FILE_DATA = "file_data"
    private const val DOWNLOAD_RECORD = "App\\Events\\EventPublishReportLink"
    private const val DELETE_REPLY = "App\\Events\\EventMessageDeleted"
    private const val EDIT_REPLY = "App\\Events\\EventMessageEdited"
    private const val REACTION_UPDATE_EVENT = "App\\Events\\EventToggleReaction"
    private const val REACTION_UPDATE_EVENT_2 = "App\\Events\\EventUpdateReaction"
    private const val SCHOOL_ARCHIVE_EVENT = "App\\Events\\EventSchoolArchive"
    private const val CALENDAR_UPDATE_EVENT = "App\\Events\\EventCalendarUpdate"
    private const val JOB_BOARD_UPDATE_EVENT = "App\\Events\\EventJobBoardUpdate"
    private const val ADD_USER_TO_CLASS_EVENT = "App\\Events\\EventAddToClass"
    private const val REMOVE_USER_FROM_CLASS_EVENT = "App\\Events\\EventRemoveFromClass"
    private const val ATTENDANCE_EVENT = "App\\Events\\EventMissingCheckIn"
    private const val ATTENDANCE_CHECKOUT = "App\\Events\\EventAutoCheckout"
    private const val ATTENDANCE_DELETE = "App\\Events\\EventDeleteAttendance"
    private const val ATTENDANCE_NEW_EVENT = "App\\Events\\EventNewAttendance"
    private const val NEW_ALERT = "App\\Events\\EventNewAlert"
    private const val CLASS_ARCHIVED_EVENT = "App\\Events\\EventClassArchived"
    private const val CLASS_UNARCHIVED_EVENT = "App\\Events\\EventClassUnArchived"
    private const val ATTENDANCE = "attendance"
    private const val LAST_SEEN_UPDATE_EVENT = "App\\Events\\EventUpdateLastSeen"
    /**
     * Only the first CONNECTED change sets this, and no code here sets it back to false, so after
     * that init never builds a second client.
     */
    var isPusherConnected = false
        private set

    // Pusher calls listeners on its own thread; the lists they change are the adapters' lists, owned by the main thread.
    private fun onMain(listener: SubscriptionEventListener) =
        SubscriptionEventListener { channel, event, data -> Handler(Looper.getMainLooper()).post { listener.onEvent(channel, event, data) } }

    /**
     * Listens to every connection state (ConnectionState.ALL) but acts only on CONNECTED, and only
     * while the flag is still false, so a later reconnect does not subscribe and bind the channels
     * a second time.
     */
    private fun connectPusher(userId: String?) {
        pusher?.connect(object : ConnectionEventListener {

            override fun onConnectionStateChange(change: ConnectionStateChange?) {
                if (change?.currentState == ConnectionState.CONNECTED) {
                    if (!isPusherConnected) {
                        isPusherConnected = true
                        subscribeToPublicChannel()
                        // With a null userId only the public channel is subscribed.
                        userId?.let {
                            subscribeToUserChannel(it)
                            subscribeToRealtimeChatCountChannel(it)
                        }

                    }
                }
            }

            override fun onError(message: String?, code: String?, e: java.lang.Exception?) {}
        }, ConnectionState.ALL)

    }

    /**
     * Unlike the other subscribe functions this one has no try/catch, so a failure here reaches
     * the connection listener.
     */
    private fun subscribeToPublicChannel() {
        publicChannel = pusher?.subscribe(AppTenantData.tenantId + "." + PUBLIC_CHANNEL_POSTFIX)
        bindPublicEvents()
    }

    /**
     * All four bind groups attach to this one user channel in turn; an exception in any step is
     * swallowed and leaves the binds after it undone.
     */
    private fun subscribeToUserChannel(userId: String) {
        try {
            userChannel = pusher?.subscribe(AppTenantData.tenantId + "." + USER_CHANNEL_INFIX + "." + userId)
            bindMessagesEvent()
            bindClassesEvents()
            bindAttendanceEvent()
            bindNewAlertEvent()
        } catch (exception: Exception) {
        }
    }

    /**
     * One channel per discussion thread; subscribing to another thread replaces
     * messageRepliesChannel, and the new handlers attach to the new channel.
     */
    private fun subscribeToMessageRepliesChannel(discussionThreadId: String ) {

        try {
            messageRepliesChannel = pusher?.subscribe(AppTenantData.tenantId + "." + THREAD_DISCUSSION_REPLY + "." + discussionThreadId)
            bindMessageRepliesEvent()
        } catch (exception: Exception) {
        }
    }
    /**
     * The channel name depends only on the tenant and userId.
     */
    private fun subscribeToReportChannel(userId : String, recordPushKey : String) {
        try {
            reportChannel = pusher?.subscribe(AppTenantData.tenantId + "." + USER_CHANNEL_INFIX_REPORT + "." + userId)
            bindDownloadRecord()
        } catch (exception : Exception){

        }
    }
    /**
     * Carries per-thread unread-count signals for the user; bound by bindRealtimeChatCount.
     */
    private fun subscribeToRealtimeChatCountChannel(userId: String) {
        try {
            realtimeChatCountChannel = pusher?.subscribe(
                AppTenantData.tenantId + "." + USER_CHANNEL_INFIX_REALTIME_CHAT_COUNT + "." + userId
            )
            bindRealtimeChatCount()
        } catch (exception: Exception) {
        }
    }

    /**
     * These handlers are not wrapped in onMain, so they run on the Pusher thread, including the
     * change to BaseActivity.schoolList.
     */
    private fun bindPublicEvents() {
        publicChannel?.bind(SCHOOL_ARCHIVE_EVENT) { _, _, data ->
            val school: School = Gson().fromJson(
                JSONObject(data).get("school").toString(),
                object : TypeToken<School>() {}.type
            )

            // Every school with the archived id is removed, duplicates included, before listeners
            // learn of the archive.
            BaseActivity.schoolList.removeAll { s: School -> s.id == school.id }

            EventBus.getDefault().post(SchoolArchivedEvent(school))
        }
        // The payload holds the event under "event" and the kind of change under "type"; both are
        // passed on unchanged.
        publicChannel?.bind(CALENDAR_UPDATE_EVENT) { _, _, data ->

            val event: CalendarEvent = Gson().fromJson(
                JSONObject(data).get("event").toString(),
                object : TypeToken<CalendarEvent>() {}.type
            )

            EventBus.getDefault().post(
                CalendarUpdateEvent(
                    event,
                    JSONObject(data).get("type").toString()
                )
            )
        }
        // Same payload shape as the calendar update, with the item under "job".
        publicChannel?.bind(JOB_BOARD_UPDATE_EVENT) { _, _, data ->
            val job: JobBoard = Gson().fromJson(
                JSONObject(data).get("job").toString(),
                object : TypeToken<JobBoard>() {}.type
            )

            EventBus.getDefault().post(
                JobBoardUpdateEvent(job, JSONObject(data).get("type").toString())
            )
        }
    }

    /**
     * Each class handler sets both list-refresh flags on BaseClassListFragment, except the add
     * handler, which only posts.
     */
    private fun bindClassesEvents() {
        userChannel?.bind(CLASS_ARCHIVED_EVENT) { _, _, data ->

            val classModel: ClassModel = Gson().fromJson(
                JSONObject(data).get("class").toString(),
                object : TypeToken<ClassModel>() {}.type
            )
            BaseClassListFragment.shouldUpdateJoinedList = true
            BaseClassListFragment.shouldUpdateOwnedList = true
            EventBus.getDefault().post(ClassArchivedEvent(classModel))

        }
        // Archive and unarchive take identical steps: parse "class", set both refresh flags, post
        // ClassArchivedEvent.
        userChannel?.bind(CLASS_UNARCHIVED_EVENT) { _, _, data ->

            val classModel: ClassModel = Gson().fromJson(
                JSONObject(data).get("class").toString(),
                object : TypeToken<ClassModel>() {}.type
            )
            BaseClassListFragment.shouldUpdateJoinedList = true
            BaseClassListFragment.shouldUpdateOwnedList = true
            EventBus.getDefault().post(ClassArchivedEvent(classModel))
        }
        userChannel?.bind(ADD_USER_TO_CLASS_EVENT) { _, _, data ->
            val json = JSONObject(data)
            val classModel: ClassModel = Gson().fromJson(
                json.get("class").toString(),
                object : TypeToken<ClassModel>() {}.type
            )
            // The class arrives with unreadCount forced to 0 before UserAddEvent carries it on
            // together with the payload's user_id.
            classModel.unreadCount = 0
            EventBus.getDefault().post(UserAddEvent(classModel, json.get("user_id").toString()))
        }
        // Reads the same "class" and "user_id" fields as the add handler but sets both refresh
        // flags before posting.
        userChannel?.bind(REMOVE_USER_FROM_CLASS_EVENT) { _, _, data ->
            val json = JSONObject(data)
            val classModel: ClassModel = Gson().fromJson(
                json.get("class").toString(),
                object : TypeToken<ClassModel>() {}.type
            )
            BaseClassListFragment.shouldUpdateOwnedList = true
            BaseClassListFragment.shouldUpdateJoinedList = true
            EventBus.getDefault().post(UserRemoveEvent(classModel, json.get("user_id").toString()))

        }
    }
    /**
     * Every handler here is wrapped in onMain because it changes cached message lists.
     */
    private fun bindMessagesEvent() {

        // A message whose thread carries a classId posts UnReadMessagesCountEvent(1); any other
        // message posts the event built with its default argument. In both cases the message is
        // then stored through UserSession.insertNewMessage.
        userChannel?.bind(NEW_MESSAGE_EVENT, onMain { _, _, data ->
            val message: Message = Gson().fromJson(
                JSONObject(data).get("message").toString(),
                object : TypeToken<Message>() {}.type
            )

            if (message.thread?.classId != null)
                EventBus.getDefault().post(UnReadMessagesCountEvent(1))
            else
                EventBus.getDefault().post(UnReadMessagesCountEvent())
            UserSession.insertNewMessage(message)
        })

        // "thread" is a nested object, read back from its string form to get thread_id, user_id
        // and last_seen.
        userChannel?.bind(LAST_SEEN_UPDATE_EVENT, onMain { _, _, data ->
            val json = JSONObject(data)
            val thread = JSONObject(json.get("thread").toString())
            UserSession.updateThreadLastSeen(
                thread.get("thread_id").toString(),
                thread.get("user_id").toString(),
                thread.get("last_seen").toString()
            )
        })

        // Updates reaction state on a cached message: a reply's message is pushed to its replies
        // source, a top-level add is applied or merged, and a removal recounts the totals.
        userChannel?.bind(REACTION_UPDATE_EVENT_2, onMain { _, _, data ->
            val json = JSONObject(data)
            val messageId = json.get("message_id").toString()
            val threadId = json.get("thread_id").toString()
            val senderId = json.get("sender_id").toString()
            val reactionStatus = json.get("type").toString()
            var reactionId: String? = json.get("reaction_id").toString()
            var flag: Boolean = false

            var reactedId: String? = null

            // The target message is looked up by message_id in the thread's cached top-level list;
            // when that list is empty, nothing changes.
            val messageDataSource: MessagesDataSource? = UserSession.messageDsForThreadId(threadId)
            var oldValue: UserReaction? = null
            val messageList = messageDataSource?.list as ArrayList<Message>
            val message = messageList.find { it.id == messageId }
            if (messageList.isNotEmpty()) {
                // When parent_msg_id is present the reaction belongs to a reply: the message found
                // in the top-level list is upserted into the replies source and its reaction count
                // refreshed there.
                if (!json.isNull("parent_msg_id")) {
                    val parentMessageId = json.get("parent_msg_id").toString()
                    val replyDataSource: RepliesDataSource? = UserSession.repliesDsForThreadId(threadId,parentMessageId , null)
                    if (message != null) {
                        replyDataSource?.upsertAll(listOf(message))
                        replyDataSource?.setMsgReactionCount(message)
                        replyDataSource?.notifyContentChange()
                    }
                }else {
                    // An add parses the full reaction, and its reactionId replaces the one read
                    // from the top-level field.
                    if (reactionStatus == ReactionStatus.ADD.status) {
                        val userReaction: UserReaction = Gson().fromJson(
                            json.get("reaction").toString(),
                            object : TypeToken<UserReaction>() {}.type
                        )
                        reactionId = userReaction.reactionId
                        // Another user's reaction is added through the data source's addReaction
                        // using the server's reaction id.
                        if (UserSession.userId != senderId) {
                            if (message != null)
                                messageDataSource?.addReaction(message, reactionId, senderId, userReaction.id)
                        } else {
                            // For the current user's own reaction, the message already holds an
                            // entry with the same reactionId and userId, which gets the server's
                            // id and user copied in; without such an entry nothing is upserted.
                            message?.userReactionList?.forEach {
                                if (it.reactionId == reactionId && it.userId == userReaction.userId) {
                                    flag = true
                                    it.id = userReaction.id
                                    it.user = userReaction.user
                                }

                            }

                            if (flag && message != null) {
                                messageDataSource?.upsertAll(listOf(message))
                                messageDataSource?.notifyContentChange()
                            }
                        }
                    } else {
                        // For a removal, reaction_id is compared with each entry's own id; when
                        // several match, the last one is the one removed.
                        message?.userReactionList?.forEach {
                            if (it.id == reactionId) {
                                reactedId = it.id
                                oldValue = it
                            }

                        }
                        // A reaction was removed: rebuild the per-type counters from the remaining reactions
                        if (reactedId != null && message != null) {
                            message.userReactionList?.remove(oldValue)
                            // Example: reactions like(a), like(b), clap(c) with b removed leave
                            // likeCount 1, clapCount 1 and the other three at 0. Reaction ids
                            // outside ChatUtil.reactionMap are not counted.
                            message.likeCount = 0
                            message.heartCount = 0
                            message.happyCount = 0
                            message.confusedCount = 0
                            message.clapCount = 0
                            message.userReactionList?.forEach {
                                when (it.reactionId) {
                                    ChatUtil.reactionMap.likeId -> message.likeCount++
                                    ChatUtil.reactionMap.heartId -> message.heartCount++
                                    ChatUtil.reactionMap.happyId -> message.happyCount++
                                    ChatUtil.reactionMap.confusedId -> message.confusedCount++
                                    ChatUtil.reactionMap.clapId -> message.clapCount++
                                }
                            }
                            messageDataSource?.upsertAll(listOf(message))
                            messageDataSource?.notifyContentChange()
                        }
                    }
                }
            }


        })

    }
    /**
     * Handlers for the discussion-reply channel; each finds the thread's cached sources through
     * UserSession, changes them, then notifies them.
     */
    private fun bindMessageRepliesEvent() {
        messageRepliesChannel?.bind(DISCUSSION_TOGGLE, onMain { _, _, data ->

            val json = JSONObject(data)

            val threadId = json.get("thread_id").toString()
            val messageId = json.get("message_id").toString()
            // allow_discussion is read as text and converted with toInt, so it must be numeric;
            // the same value goes to the parent message and, below, to the last reply.
            val allowToggle = json.get("allow_discussion").toString()

            val messageDataSource = UserSession.messageDsForThreadId(threadId)
            val repliesDataSource = UserSession.repliesDsForThreadId(threadId,messageId,null)

            val message = (messageDataSource?.list as ArrayList<Message>).find { it.id == messageId }
            message?.isDiscussionEnabled = allowToggle.toInt()


            // When more than one reply model is fetched, duplicates by id are dropped first, and
            // the flag is then copied onto the last model so the replies screen reflects the
            // toggle.
            if (repliesDataSource?.fetchedModels?.size!! > 1) {
                repliesDataSource?.fetchedModels =
                    repliesDataSource?.fetchedModels?.distinctBy { it.id }?.toMutableList() as ArrayList<ChatModel>
                val lastReply = repliesDataSource.fetchedModels?.last() as Message

                lastReply.isDiscussionEnabled = allowToggle.toInt()
                repliesDataSource.upsertAll(listOf(lastReply))
                repliesDataSource.notifyContentChange()
            }


            messageDataSource.upsertAll(listOf(message!!))
            messageDataSource.notifyContentChange()
        })
        // A new reply raises the parent message's threadCount once, and the count is mirrored onto
        // the last fetched reply.
        messageRepliesChannel?.bind(DISCUSSION_REPLY, onMain { _, _, data ->
            val json = JSONObject(data)
            val message: Message = Gson().fromJson(
                JSONObject(data).get("message").toString(),
                object : TypeToken<Message>() {}.type
            )
            val threadId = json.get("thread_id").toString()
            val parentMessageId = json.get("parent_msg_id").toString()

            val messageDataSource: MessagesDataSource? = UserSession.messageDsForThreadId(threadId)

            // The replies source is looked up with the reply's discussionThreadId as its third
            // argument; the delete handler passes null there.
            val repliesDataSource: RepliesDataSource? = UserSession.repliesDsForThreadId(threadId,parentMessageId , message.discussionThreadId.toString())

            val msg = (messageDataSource?.list as ArrayList<Message>)
                .distinctBy { it.id }
                .find { it.id == parentMessageId }
            // The user's own reply is already listed (and counted): by its id once the server has
            // answered, or as the reply still on its way, by its text.
            val tempId = repliesDataSource?.findMessageIdByText(message.text ?: "")
            val isNew = tempId == null && repliesDataSource?.findById(message.id) == null
            // Example: parent threadCount 3 and a reply not found by text or id gives 4; a reply
            // already found keeps 3. A null threadCount stays null.
            var finalCount = if (isNew) msg?.threadCount?.plus(1) else msg?.threadCount
            msg?.threadCount = finalCount

            // Duplicates are removed before the count is copied onto the last reply, so the last
            // element is a distinct model.
            if (repliesDataSource?.fetchedModels.isNullOrEmpty().not()) {
                repliesDataSource!!.fetchedModels = repliesDataSource.fetchedModels?.distinctBy { it.id }?.toMutableList() as ArrayList<ChatModel>
                val lastReply = repliesDataSource.fetchedModels?.last() as Message
                lastReply.threadCount = finalCount
            }

            // Sources are updated only when the parent is in the cached list. A matching reply
            // still on its way is replaced by the server's message; otherwise the reply is
            // upserted.
            if (msg != null) {
                messageDataSource.upsertAll(listOf(msg))
                if (tempId != null) repliesDataSource?.removeTempAndUpsertNewMessage(tempId, message)
                else repliesDataSource?.upsertAll(listOf(message))
            }
            // Both notifications run even when the parent was not found.
            messageDataSource.notifyContentChange()
            repliesDataSource?.notifyNewMessageFromPusher()

        })
        // A deleted message with a parent is a reply, and both the reply list and the parent's
        // count shrink; a deleted message without a parent is a top-level message removed from the
        // thread list.
        messageRepliesChannel?.bind(DELETE_REPLY, onMain { _, _, data ->
            val json = JSONObject(data)

            val parentMessageId = json.get("parent_msg_id").toString()
            val threadId = json.get("thread_id").toString()
            val messageId = json.get("message_id").toString()

            val messageDataSource = UserSession.messageDsForThreadId(threadId)
            val messageList = messageDataSource?.list as ArrayList<Message>
            // A JSON null is read as JSONObject.NULL, whose text is "null", so this test separates
            // replies from top-level messages.
            if (parentMessageId!="null")
            {
                val repliesDataSource = UserSession.repliesDsForThreadId(threadId,parentMessageId , null)
                val replies = (repliesDataSource?.list as ArrayList<Message>)
                    .distinctBy { it.id }
                val msg = replies.find { it.id == messageId }
                if(msg != null){
                    // The last distinct reply carries the thread's count as written by the reply
                    // handler, so it is lowered along with removing the reply.
                    val message = replies.last()
                    message.threadCount = message.threadCount?.minus(1)
                    // The position is looked up in fetchedModels by equality with the reply found
                    // in the deduplicated list.
                    val index = repliesDataSource.fetchedModels!!.indexOf(msg)
                    repliesDataSource.fetchedModels!!.removeAt(index)
                    repliesDataSource.notifyContentChange()
                }
                val messageParent = messageList.find { it.id == parentMessageId }
                if(messageParent != null){
                    // Example: a parent showing 4 replies shows 3 after one is deleted; a null
                    // count stays null.
                    messageParent.threadCount = messageParent.threadCount?.minus(1)
                    messageDataSource?.upsertAll(listOf(messageParent))
                    messageDataSource?.notifyContentChange()
                }
            }
            else
            {
                // A top-level message is removed straight from the data source's list and then
                // announced through notifyContentChange.
                val messageRemove = messageList.find { it.id == messageId }
                messageRemove?.let {
                    messageList.remove(it)
                    messageDataSource?.notifyContentChange()
                }

            }

        })

        // An edit replaces the message by id in whichever source holds it. A parentMessageId on
        // the message's thread selects the replies source; otherwise the thread's top-level source
        // is used.
        messageRepliesChannel?.bind(EDIT_REPLY, onMain { _, _, data ->
            val json = JSONObject(data)
            val message = Gson().fromJson<Message>(
                JSONObject(data).get("message").toString(),
                object : TypeToken<Message>() {}.type
            )
            val threadId = json.get("thread_id").toString()

            if (message.thread?.parentMessageId != null) {
                val repliesDataSource = UserSession.repliesDsForThreadId(
                    threadId,
                    message.thread?.parentMessageId,
                    message.discussionThreadId.toString()
                )
                repliesDataSource?.upsertAll(listOf(message))
                repliesDataSource?.notifyContentChange()
            } else {
                val messageDataSource = UserSession.messageDsForThreadId(threadId)
                messageDataSource?.upsertAll(listOf(message))
                messageDataSource?.notifyContentChange()
            }

        })

    }

    /**
     * The attendance handlers are not wrapped in onMain; they build response objects from flat
     * payload fields and either show notifications or post them.
     */
    private fun bindAttendanceEvent(){
        userChannel?.bind(ATTENDANCE_EVENT ) { _, _, data ->
            if(BaseActivity.isInForeground) {
                val json = JSONObject(data)
                val attendance = Gson().fromJson<Attendance>(
                    JSONObject(data).get("attendance").toString(),
                    object : TypeToken<Attendance>() {}.type
                )
                val pusherResponse = PusherResponse()
                pusherResponse.userId = json.get("user_id").toString()
                pusherResponse.classId = json.get("class_id").toString()
                pusherResponse.className = json.get("class_name").toString()
                pusherResponse.classCode = json.get("class_code").toString()
                pusherResponse.tenantId = json.get("tenant_id").toString()
                pusherResponse.type = json.get("type").toString()
                pusherResponse.attendance = attendance
                // A type of exactly "1" shows a check-in reminder; any other value shows the
                // absent notification.
                if (pusherResponse.type == "1")
                    NotificationManager.showCheckInNotification(App.appContext, pusherResponse)
                else
                    NotificationManager.showAbsentNotification(App.appContext, pusherResponse)
            }
        }
        // Unlike the missing check-in alert, the auto-checkout notification is shown regardless of
        // foreground state.
        userChannel?.bind(ATTENDANCE_CHECKOUT ) { _, _, data ->
            val json = JSONObject(data)
            val attendance = Gson().fromJson<Attendance>(
                JSONObject(data).get("attendance").toString(),
                object : TypeToken<Attendance>() {}.type
            )
            val pusherResponse = PusherResponse()
            pusherResponse.userId = json.get("user_id").toString()
            pusherResponse.classId = json.get("class_id").toString()
            pusherResponse.className = json.get("class_name").toString()
            pusherResponse.classCode = json.get("class_code").toString()

            pusherResponse.tenantId = json.get("tenant_id").toString()
            pusherResponse.attendance = attendance

                NotificationManager.showCheckoutNotification(App.appContext, pusherResponse)
        }
        // Deletion carries only ids and names, and the response object itself is the EventBus
        // event.
        userChannel?.bind(ATTENDANCE_DELETE ) { _, _, data ->
            val json = JSONObject(data)
            val attendance = AttendanceDeletePusherResponse()
            attendance.userId = json.get("user_id").toString()
            attendance.classId = json.get("class_id").toString()
            attendance.className = json.get("class_name").toString()
            attendance.classCode = json.get("class_code").toString()
            attendance.tenantId = json.get("tenant_id").toString()
            attendance.attendanceId = json.get("attendance_id").toString()
            EventBus.getDefault().post(attendance)
        }
        // Builds the same fields as the check-in handler, except type, and posts the result
        // instead of showing a notification.
        userChannel?.bind(ATTENDANCE_NEW_EVENT ) { _, _, data ->
            val json = JSONObject(data)
            val attendance = Gson().fromJson<Attendance>(
                JSONObject(data).get("attendance").toString(),
                object : TypeToken<Attendance>() {}.type
            )
            val pusherResponse = PusherResponse()
            pusherResponse.userId = json.get("user_id").toString()
            pusherResponse.classId = json.get("class_id").toString()
            pusherResponse.className = json.get("class_name").toString()
            pusherResponse.classCode = json.get("class_code").toString()
            pusherResponse.tenantId = json.get("tenant_id").toString()
            pusherResponse.attendance = attendance
            EventBus.getDefault().post(pusherResponse)
        }
    }

    /**
     * Turns an alert payload into a NotificationParent marked as unread and from today, then posts
     * it for listeners to show.
     */
    private fun bindNewAlertEvent() {
        userChannel?.bind(NEW_ALERT) { _, _, data ->
            val json = JSONObject(data)
            val title = json.get("title").toString()
            val message = json.get("message").toString()
            val userId = json.get("user_id").toString()
            val createdAt = json.get("created_at").toString()
            var canUpdate : Int? = null
            var checkInType : Int? = null

            // can_update and check_type are kept only when both are present and non-null;
            // otherwise both stay null. Each must be numeric text, or toInt throws.
            if(!json.isNull("can_update") && !json.isNull("check_type")) {
                canUpdate = json.get("can_update").toString().toInt()
                checkInType = json.get("check_type").toString().toInt()
            }
            // The notification body sits under the data_load key, while title, message, user and
            // time come from the top level.
            val mNotification = Gson().fromJson<Notification>(
                JSONObject(data).get(DATA_LOAD).toString(),
                object : TypeToken<Notification>() {}.type
            )
            val notificationParent = NotificationParent()
            notificationParent.notification = mNotification
            notificationParent.title = title
            notificationParent.message = message
            // user_id must be numeric, because it is stored as an Int.
            notificationParent.userId =  userId.toInt()
            notificationParent.isToday = true
            notificationParent.createdAt = createdAt
            notificationParent.isReadNotification=false
            notificationParent.canUpdate = canUpdate
            notificationParent.checkType = checkInType
            EventBus.getDefault().post(notificationParent)
        }

    }
    /**
     * The report's file data and its unique_channel_string are posted together as one
     * RecordDownloadParent.
     */
    private fun bindDownloadRecord() {
        reportChannel?.bind(DOWNLOAD_RECORD) { _, _, data ->
            val json = JSONObject(data)
            val reportKey = json.get("unique_channel_string").toString()

            val report = Gson().fromJson<GenerateReport>(
                json.get(FILE_DATA).toString(),
                object : TypeToken<GenerateReport>() {}.type
            )
            val recordParent = RecordDownloadParent(report,reportKey)
            EventBus.getDefault().post(recordParent)
        }
    }

    /**
     * Only thread_id leads to a post.
     */
    private fun bindRealtimeChatCount() {
        realtimeChatCountChannel?.bind(REALTIME_CHAT_COUNT) { _, _, data ->
            val json = JSONObject(data)
            if(json.has("unread_message_count")){
                val unreadChatCount = json.get("unread_message_count").toString()
            }
            if(json.has("thread_id")){
                // The safe cast keeps only ids sent as JSON integers; an id sent as a string
                // becomes null, and nothing is posted.
                val threadId = json.get("thread_id") as? Int
                if(threadId != null)
                    EventBus.getDefault().post(RealTimeChatCount(threadId))
            }

        }

    }


    /**
     * Only stores the settings; a client that is already connected keeps its old key and cluster.
     */
    fun setPusher(pusher: SettingPusher?) {
        this.tenantPusherSetting = pusher
    }

    /**
     * First call: builds the client and connects, with channels subscribed once CONNECTED arrives.
     * Later calls, with a userId: no recordPushKey subscribes the user channel, or the replies
     * channel when discussionThreadId is given; a recordPushKey subscribes the report channel.
     */
    fun init(userId: String?, discussionThreadId: String? = null,recordPushKey :String? = null) {
        // Without both key and cluster the call does nothing, not even the report subscription.
        if (tenantPusherSetting?.key != null && tenantPusherSetting?.cluster != null) {
            // The flag becomes true only after the CONNECTED callback, so a second call made
            // before then builds and connects another client.
            if (!isPusherConnected) {
                val pusherOptions = PusherOptions().setCluster(tenantPusherSetting?.cluster)
                pusher = Pusher(tenantPusherSetting?.key, pusherOptions)
                connectPusher(userId)
                // A report's channel is subscribed at once: the client sends the subscription when it connects.
                if (userId != null && recordPushKey != null) subscribeToReportChannel(userId, recordPushKey)
            } else if (userId != null && recordPushKey==null) {
                // Already connected: subscribe to the channel matching the given arguments
                if( discussionThreadId==null) {
                    // Subscribes to the user channel again and binds its handlers to the new
                    // channel object.
                    subscribeToUserChannel(userId)
                }
                else {
                    subscribeToMessageRepliesChannel(discussionThreadId)
                }
            }
            else if(userId != null && recordPushKey != null){
                subscribeToReportChannel(userId,recordPushKey)
            }
        }
    }

    /**
     * Unsubscribes only the user channel; a null userId is joined into the name as the text
     * "null".
     */
    fun disconnect(userId: String?) {
        pusher?.unsubscribe(AppTenantData.tenantId + "." + USER_CHANNEL_INFIX + "." + userId)
    }
    /**
     * Rebuilds the replies channel name from the tenant and thread id; a null id is joined as the
     * text "null".
     */
    fun disconnectRepliesPusher(discussionThreadId: String?) {
        pusher?.unsubscribe(AppTenantData.tenantId + "." + THREAD_DISCUSSION_REPLY + "." + discussionThreadId)
    }
    /**
     * Rebuilds the report channel name from the tenant and userId alone, as
     * subscribeToReportChannel does.
     */
    fun disconnectReportPusher(userId: String?,recordPushKey: String?) {
        pusher?.unsubscribe(AppTenantData.tenantId + "." + USER_CHANNEL_INFIX_REPORT + "." + userId)
    }
}
