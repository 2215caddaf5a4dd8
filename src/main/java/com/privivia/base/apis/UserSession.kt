package com.privivia.base.apis

import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.chatDataSources.AdminThreadDataSource
import com.privivia.base.chatDataSources.ClassAnnouncementDataSource
import com.privivia.base.chatDataSources.ClassThreadDataSource
import com.privivia.base.chatDataSources.MessagesDataSource
import com.privivia.base.chatDataSources.ProgramAnnouncementDataSource
import com.privivia.base.chatDataSources.RepliesDataSource
import com.privivia.base.chatDataSources.SchoolAnnouncementDataSource
import com.privivia.base.chatDataSources.ThreadDataSource
import com.privivia.base.chatApis.MessageApiClient
import com.privivia.base.chatApis.ScheduledMessageApiClient
import com.privivia.base.chatApis.ThreadsApiClient
import com.privivia.base.chatModels.ErrorModel
import com.privivia.base.chatModels.Message
import com.privivia.base.chatModels.MessageSummary
import com.privivia.base.chatModels.ScheduledMessage
import com.privivia.base.chatModels.ScheduledMessages
import com.privivia.base.chatModels.Thread
import com.privivia.base.interfaces.IResponse
import com.privivia.base.utils.DateUtil

/**
 * The signed-in user's chat session: the token and id the chat requests are made with, and the
 * data sources of the user's threads and messages. A data source is made on first request and
 * kept, so every screen that asks for the same list shares one source, until logOut.
 */
object UserSession {

    var apiToken: String? = null
    var userId: String? = null

    private val messageDataSources = HashMap<String, MessagesDataSource>()
    private val repliesDataSources = HashMap<String, RepliesDataSource>()
    private val threadDataSources = HashMap<String, ClassThreadDataSource>()
    private val announcementDataSources = HashMap<String, ClassAnnouncementDataSource>()
    private var schoolAnnouncementDataSource: SchoolAnnouncementDataSource? = null
    private var adminThreadDataSource: AdminThreadDataSource? = null
    private var programThreadDataSource: ProgramAnnouncementDataSource? = null

    /**
     * The school the school announcements were loaded for.
     */
    private var schoolIdOfAnnouncements: String? = null

    /**
     * Sets the session and connects the push client for the user. With a discussion thread id,
     * that discussion's replies channel is subscribed as well.
     */
    fun init(apiToken: String?, userId: String?, discussionThreadId: String? = null) {
        this.apiToken = apiToken
        this.userId = userId
        PushClient.init(userId, discussionThreadId)
    }

    @JvmName("userIdOfSession")
    fun getUserId(): String? = userId

    /**
     * Forgets the session and every data source, and leaves the user's push channel.
     */
    fun logOut() {
        PushClient.disconnect(userId)
        apiToken = null
        userId = null
        messageDataSources.clear()
        repliesDataSources.clear()
        threadDataSources.clear()
        announcementDataSources.clear()
        schoolAnnouncementDataSource = null
        adminThreadDataSource = null
        programThreadDataSource = null
        schoolIdOfAnnouncements = null
    }

    fun messageDsForThreadId(threadId: String?): MessagesDataSource? {
        threadId ?: return null
        return messageDataSources.getOrPut(threadId) { MessagesDataSource(threadId) }
    }

    /**
     * Replies are kept by parent message. A source already made is returned whatever discussion
     * id is passed; a null discussion id only finds one.
     */
    fun repliesDsForThreadId(
        threadId: String?,
        messageId: String?,
        discussionThreadId: String?
    ): RepliesDataSource? {
        if (threadId == null || messageId == null) return null
        repliesDataSources[messageId]?.let { dataSource ->
            if (discussionThreadId != null) dataSource.discussionThreadId = discussionThreadId
            return dataSource
        }
        discussionThreadId ?: return null
        return RepliesDataSource(threadId, messageId, discussionThreadId).also {
            repliesDataSources[messageId] = it
        }
    }

    fun threadDsForClassId(classId: String?): ClassThreadDataSource? {
        classId ?: return null
        return threadDataSources.getOrPut(classId) { ClassThreadDataSource(classId) }
    }

    fun announcementDsForClassId(classId: String?): ClassAnnouncementDataSource? {
        classId ?: return null
        return announcementDataSources.getOrPut(classId) { ClassAnnouncementDataSource(classId) }
    }

    fun schoolAnnouncementDs(): SchoolAnnouncementDataSource {
        return schoolAnnouncementDataSource ?: SchoolAnnouncementDataSource().also {
            schoolAnnouncementDataSource = it
            schoolIdOfAnnouncements = BaseActivity.activeUser?.schoolObject?.id
        }
    }

    fun adminThreadDs(): AdminThreadDataSource {
        return adminThreadDataSource ?: AdminThreadDataSource().also {
            adminThreadDataSource = it
        }
    }

    fun programThreadDs(): ProgramAnnouncementDataSource {
        return programThreadDataSource ?: ProgramAnnouncementDataSource().also {
            programThreadDataSource = it
        }
    }

    /**
     * After a change of school the school announcements held belong to the old school, so they
     * are dropped and made again on the next request.
     */
    fun clearSchoolThreadIfNecessary(schoolId: String?) {
        if (schoolAnnouncementDataSource != null && schoolId != schoolIdOfAnnouncements) {
            schoolAnnouncementDataSource = null
            schoolIdOfAnnouncements = null
        }
    }

    /**
     * The thread lists a thread of this class, or with no class of the user's own lists, is in.
     */
    private fun threadSourcesFor(classId: String?): List<ThreadDataSource> {
        return if (classId != null)
            listOfNotNull(threadDataSources[classId], announcementDataSources[classId])
        else
            listOfNotNull(adminThreadDataSource, schoolAnnouncementDataSource, programThreadDataSource)
    }

    /**
     * Marks the thread read: its unread count becomes 0 in the lists that hold it, and the server
     * is told the user has seen it now.
     */
    fun resetCountForThread(
        classId: String?,
        threadId: String?,
        programId: String? = null,
        notifyListeners: Boolean = false
    ) {
        threadId ?: return
        val sources = if (programId != null)
            listOfNotNull(programThreadDataSource)
        else
            threadSourcesFor(classId)
        for (source in sources) {
            if (source.resetUnreadCount(threadId) && notifyListeners)
                source.notifyContentChange()
        }
        val token = apiToken ?: return
        val user = userId ?: return
        DateUtil.stringFromDate(DateUtil.currentDate)?.let { now ->
            ThreadsApiClient.updateLastSeen(token, user, threadId, now,
                object : IResponse<String, ErrorModel> {
                    override fun onSuccess(result: String) {}
                    override fun onFailure(error: ErrorModel) {}
                })
        }
    }

    /**
     * A message from the push channel: it goes into its thread's messages when they are held, and
     * becomes the last message of its thread in the thread lists.
     */
    fun insertNewMessage(message: Message) {
        val threadId = message.threadId ?: message.thread?.id
        threadId?.let { messageDataSources[it] }?.insertMsgReceivedFromPusher(message)
        val sources = threadDataSources.values + announcementDataSources.values +
                listOfNotNull(adminThreadDataSource, schoolAnnouncementDataSource, programThreadDataSource)
        for (source in sources) {
            val thread = source.findById(threadId) as Thread? ?: continue
            thread.lastMessage = message
            if (message.senderId != userId)
                thread.unreadCount = (thread.unreadCount ?: 0) + 1
            source.upsertAll(listOf(thread))
            source.notifyContentChange()
        }
    }

    /**
     * Another member has seen the thread up to lastSeen: their lastSeen is set wherever the thread
     * is held, and the thread's messages are redrawn so read marks follow.
     */
    fun updateThreadLastSeen(threadId: String?, userId: String?, lastSeen: String?) {
        val sources = threadDataSources.values + announcementDataSources.values +
                listOfNotNull(adminThreadDataSource, schoolAnnouncementDataSource, programThreadDataSource)
        for (source in sources) {
            val thread = source.findById(threadId) as Thread? ?: continue
            thread.usersList?.filter { it.id == userId }?.forEach { it.lastSeen = lastSeen }
        }
        threadId?.let { messageDataSources[it] }?.notifyContentChange()
    }

    /**
     * Returns false, sending nothing, without a session token or a message id.
     */
    fun getMessageSummary(messageId: String?, listener: IResponse<MessageSummary, ErrorModel>): Boolean {
        val token = apiToken ?: return false
        messageId ?: return false
        MessageApiClient.getMessageSummary(token, messageId, listener)
        return true
    }

    fun getScheduledMessages(
        threadId: String?,
        pageNumber: Int,
        listener: IResponse<ScheduledMessages, ErrorModel>
    ) {
        val token = apiToken ?: return
        threadId ?: return
        ScheduledMessageApiClient.getScheduledMessages(token, threadId, pageNumber, listener)
    }

    fun scheduleMessage(
        threadId: String?,
        messageText: String,
        enableDiscussion: Int,
        scheduledAt: String,
        fileName: String? = null,
        file: String? = null,
        fileExtension: String? = null,
        documentId: String? = null,
        listener: IResponse<ScheduledMessage, ErrorModel>
    ) {
        val token = apiToken ?: return
        val user = userId ?: return
        threadId ?: return
        ScheduledMessageApiClient.scheduleMessage(
            token, user, threadId, messageText, enableDiscussion, scheduledAt,
            fileName, file, fileExtension, documentId, listener
        )
    }

    fun editScheduleMessage(
        threadId: String?,
        msgId: String?,
        messageText: String,
        enableDiscussion: Int,
        scheduledAt: String,
        fileName: String? = null,
        file: String? = null,
        fileExtension: String? = null,
        clearAttachment: Boolean,
        documentId: String? = null,
        listener: IResponse<ScheduledMessage, ErrorModel>
    ) {
        val token = apiToken ?: return
        val user = userId ?: return
        if (threadId == null || msgId == null) return
        ScheduledMessageApiClient.editScheduleMessage(
            token, user, threadId, msgId, messageText, enableDiscussion, scheduledAt,
            fileName, file, fileExtension, clearAttachment, documentId, listener
        )
    }

    fun deleteScheduledMessage(messageId: String?, listener: IResponse<HashMap<String, Any>, ErrorModel>) {
        val token = apiToken ?: return
        messageId ?: return
        ScheduledMessageApiClient.deleteScheduledMessage(token, messageId, listener)
    }
}
