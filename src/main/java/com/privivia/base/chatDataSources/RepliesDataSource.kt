package com.privivia.base.chatDataSources

import com.privivia.base.apis.UserSession
import com.privivia.base.chatApis.MessageApiClient
import com.privivia.base.chatEnums.MessageStatus
import com.privivia.base.chatInterfaces.PaginatedResponseListener
import com.privivia.base.chatModels.ErrorModel
import com.privivia.base.chatModels.Message
import com.privivia.base.chatModels.Messages
import com.privivia.base.chatModels.PaginatedResponse
import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.Document
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.FileUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The replies under one message of a thread. Replies are read from the message's discussion, and
 * sent as replies to the parent message; sending, reactions and pusher updates work as for the
 * thread's own messages.
 */
class RepliesDataSource(
    threadId: String,
    val parentMessageId: String,
    var discussionThreadId: String?
) : MessagesDataSource(threadId) {

    override fun getData(pageNumber: Int, listener: PaginatedResponseListener) {
        if (UserSession.apiToken == null || UserSession.userId == null) return
        MessageApiClient.getMessages(
            UserSession.apiToken!!,
            UserSession.userId!!,
            threadId,
            pageNumber,
            discussionThreadId,
            object : IResponse<Messages, ErrorModel> {
                override fun onSuccess(result: Messages) {
                    // Counts are filled in off the main thread, as for the thread's messages.
                    GlobalScope.launch {
                        for (i in 0..result.messagesList.lastIndex) {
                            setMsgReactionCount(result.messagesList[i])
                        }
                        val returnResult = PaginatedResponse().apply {
                            setData(result.messagesList)
                            setDiscussionMessage(null)
                            setMeta(result.meta)
                        }
                        listener.onComplete(returnResult, null)
                    }
                }

                override fun onFailure(error: ErrorModel) {
                    listener.onComplete(null, error)
                }
            }
        )
    }

    /**
     * Replies have no search, so a searched load is a load of the first page.
     */
    override fun getSearchedMessages(messageId: String?, listener: PaginatedResponseListener) {
        getData(0, listener)
    }

    /**
     * Like sendMessage, but the temp reply goes to the parent message. attachmentDocument wins
     * over the file fields, which make a Document only when both file and extension are given.
     */
    fun sendReplyMessage(
        parentMessageId: String?,
        messageText: String,
        fileName: String? = null,
        file: String? = null,
        extension: String? = null,
        localPath: String? = null,
        size: String? = null,
        attachmentDocument: Document? = null,
        documentList: ArrayList<Document>? = null
    ) {
        if (UserSession.apiToken == null || UserSession.userId == null || parentMessageId == null) return
        val attachmentToUpload =
            attachmentDocument ?: (if (file != null && extension != null) {
                Document(
                    name = fileName,
                    type = FileUtil.getType(extension),
                    size = size,
                    base64String = file,
                    extension = extension,
                    localPath = localPath
                )
            } else null)
        val tempMessage = Message(
            getTempId(),
            messageText,
            threadId,
            UserSession.userId,
            null,
            DateUtil.stringFromDate(DateUtil.currentDate),
            MessageStatus.SENDING.status,
            documents = documentList,
            file = attachmentToUpload,
            isDiscussionEnabled = 0,
            plainText = messageText
        )
        tempMessages += tempMessage
        upsertNewMessageAtStart(message = tempMessage)
        MessageApiClient.replyMessage(
            UserSession.apiToken!!,
            UserSession.userId!!,
            threadId,
            parentMessageId,
            messageText,
            attachmentToUpload?.name,
            attachmentToUpload?.base64String,
            attachmentToUpload?.extension,
            attachmentDocument?.id,
            documentList,
            object : IResponse<Message, ErrorModel> {
                override fun onSuccess(result: Message) {
                    removeTempAndUpsertNewMessage(tempMessage.id, result)
                }

                override fun onFailure(error: ErrorModel) {
                    updateMessageStatus(tempMessage.id, MessageStatus.NOT_SENT.status)
                }
            }
        )
    }
}
