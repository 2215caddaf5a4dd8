/*
 * Keeps one thread's chat messages in a paginated list and lookup map inherited from
 * PaginatedDataSource, and changes both in step whenever messages are sent, resent, updated,
 * received from pushes or reacted to. Sending is optimistic: sendMessage builds a "temp<N>"
 * message, adds it at index 0 and posts it, and the API callback either swaps in the server copy
 * at the same position or marks it NOT_SENT for resendMessage. Reactions are also applied locally
 * first, then toggled on the server, and reversed in the failure callback. Every change ends by
 * notifying the registered MessagesDataSourceListener objects.
 */
package com.privivia.base.chatDataSources

import com.privivia.base.apis.UserSession
import com.privivia.base.chatApis.MessageApiClient
import com.privivia.base.chatEnums.MessageStatus
import com.privivia.base.chatInterfaces.MessagesDataSourceListener
import com.privivia.base.chatInterfaces.PaginatedResponseListener
import com.privivia.base.chatModels.ErrorModel
import com.privivia.base.chatModels.Message
import com.privivia.base.chatModels.Messages
import com.privivia.base.chatModels.PaginatedResponse
import com.privivia.base.chatModels.UserReaction
import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.Document
import com.privivia.base.utils.ChatUtil
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.FileUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

open class MessagesDataSource( val threadId : String ) :PaginatedDataSource (){

    /**
     * Locally created messages still waiting for the server; getTempId derives new ids from it,
     * and removeTempAndUpsertNewMessage drops entries once the server answers.
     */
    val tempMessages = ArrayList < Message > ()

    var messagesListener = ArrayList < MessagesDataSourceListener > ()

    // Temporary ids have the form "temp<N>"; returns the next unused one.
    fun getTempId () : String {
        var maxId = 0
        for ( msg in tempMessages ) {
            msg . id ?. let {
                // Skips the four-character prefix and parses the rest, so any id here without a
                // numeric suffix throws NumberFormatException. Example: ids "temp2" and "temp5"
                // give maxId 5, and the method returns "temp6"; an empty list returns "temp1".
                val tempNumber = it.substring( 4 .. it.lastIndex).toInt()
                if ( tempNumber > maxId ) {
                    maxId = tempNumber
                }
            }
        }
        maxId += 1
        return "temp$maxId"
    }

    /**
     * Returns the id of the first pending temp message whose text matches exactly, or null;
     * messages already replaced by the server copy are no longer searched.
     */
    fun findMessageIdByText ( text : String ) : String? {
        for ( msg in tempMessages ) {
            if ( msg . text == text ) {
                return msg . id
            }
        }
        return null
    }

    // Replaces the locally created temp message with the one returned by the server, keeping the local file path.
    open fun removeTempAndUpsertNewMessage ( tempId : String? , newMessage : Message) {
        // Copies the local path before the temp entry is removed, because the lookup by tempId
        // fails after removal; this assignment happens even when the temp id is not found.
        newMessage.file?.localPath = ( fetchedModelsById[tempId] as Message? )?.file?.localPath
        val foundModelIndex = indexOfObjectId(tempId)
        // If the temp id is not in the list, nothing is inserted and the server message is dropped
        // here. Otherwise the server copy takes the same index, so the message keeps its position
        // on screen.
        if (foundModelIndex != -1) {
            fetchedModels.removeAt(foundModelIndex)
            fetchedModelsById.remove(tempId)
            tempMessages.removeAll { it.id == tempId }
            fetchedModels.add(foundModelIndex, newMessage)
            // Throws if the server message has no id.
            fetchedModelsById[newMessage.id!!] = newMessage
            notifyMessageUpdated(newMessage)
        }
    }

    /**
     * Sets the sending status on both the list entry and the map entry, then notifies; an unknown
     * or null id is ignored.
     */
    fun updateMessageStatus ( id : String? , status : String ) {
        val foundModelIndex = indexOfObjectId(id)
        if (foundModelIndex != -1) {
            (fetchedModels[foundModelIndex] as Message).sendingStatus = status
            (fetchedModelsById[id] as Message).sendingStatus = status
            notifyMessageUpdated(fetchedModels[foundModelIndex] as Message)
        }
    }

    /**
     * Same pattern as updateMessageStatus, for the reply count.
     */
    fun updateRepliesCount ( id : String? , count : Int ) {
        val foundModelIndex = indexOfObjectId(id)
        if (foundModelIndex != -1) {
            (fetchedModels[foundModelIndex] as Message).threadCount = count
            (fetchedModelsById[id] as Message).threadCount = count
            notifyMessageUpdated(fetchedModels[foundModelIndex] as Message)
        }
    }

    fun sendMessageToApi (message : Message ) {
        // Forces the session token, user id, text and discussion flag to be non-null, so a message
        // missing any of them throws before the request; sendMessage and resendMessage check only
        // the session values first.
        MessageApiClient.sendMessage(
            UserSession.apiToken !! ,
            UserSession.userId !! ,
            threadId ,
            message.text!!,
            message.isDiscussionEnabled !!,
            message.file?.name ,
            message.file?.base64String ,
            message.file?.extension ,
            message.file?.id,
            message.documents,
            object : IResponse < Message , ErrorModel > {
                override fun onSuccess ( result : Message ) {
                    // Uses the id the message had when sent (its temp id), so the server reply
                    // replaces that exact entry.
                    removeTempAndUpsertNewMessage(message.id , result)
                }
                override fun onFailure ( error : ErrorModel ) {
                    // Leaves the message in the list but marks it NOT_SENT, so it can be passed to
                    // resendMessage.
                    updateMessageStatus(message.id , MessageStatus.NOT_SENT.status)
                }
            }
        )
    }

    fun toggleMsgReaction ( messageId : String , reactionId : String ) {
        // Server side of the optimistic reaction change made by addReaction or updateReaction;
        // callers change the local message before calling this.
        MessageApiClient.toggleReaction(
            UserSession.apiToken !! ,
            UserSession.userId !! ,
            messageId ,
            reactionId ,
            object : IResponse <Message , ErrorModel > {
                override fun onSuccess(result: Message) {
                    // The server copy gets its per-type counts rebuilt from its reaction list
                    // before listeners see it; it is not written into the list or map here.
                    setMsgReactionCount(result)
                    notifyMessageUpdated(result)
                }
                override fun onFailure( error : ErrorModel ) {
                    // Reverses the local change: if the current user's reaction is present it is
                    // removed, otherwise it is added back.
                    val msgIndex = indexOfObjectId(messageId)
                    if(msgIndex != -1)
                    {
                        val msg = fetchedModels!![msgIndex] as Message
                        if(!removeReaction(msg, reactionId))
                            addReaction(msg, reactionId, UserSession.userId)
                    }
                }
            }
        )
    }

    /**
     * Adds one to the matching counter for each reaction in the list and ignores unknown reaction
     * ids. The counts are added to the existing values, so this should run once per freshly
     * received message. Example: two likes and one clap raise likeCount by 2 and clapCount by 1.
     */
    fun setMsgReactionCount(message : Message){
        if(message.userReactionList == null || message.userReactionList.isEmpty())
            return
        for(reaction in message.userReactionList)
        {
            if(reaction.reactionId == ChatUtil.reactionMap.likeId)
            {
                message.likeCount += 1
            }
            else if(reaction.reactionId == ChatUtil.reactionMap.heartId)
            {
                message.heartCount += 1
            }
            else if(reaction.reactionId == ChatUtil.reactionMap.happyId)
            {
                message.happyCount += 1
            }
            else if(reaction.reactionId == ChatUtil.reactionMap.confusedId)
            {
                message.confusedCount += 1
            }
            else if(reaction.reactionId == ChatUtil.reactionMap.clapId)
            {
                message.clapCount += 1
            }
        }
    }

    fun addReaction(message: Message, reactionId: String?, userId: String? = null, reactionObjectId: String? = null){
        // The reaction is appended before its type is checked, so an unknown reactionId is kept in
        // the list while no counter changes and no listener is notified.
        message.userReactionList.add(UserReaction(reactionId, reactionObjectId, userId))
        if(reactionId == ChatUtil.reactionMap.likeId)
        {
            message.likeCount += 1
        }
        else if(reactionId == ChatUtil.reactionMap.heartId)
        {
            message.heartCount += 1
        }
        else if(reactionId == ChatUtil.reactionMap.happyId)
        {
            message.happyCount += 1
        }
        else if(reactionId == ChatUtil.reactionMap.confusedId)
        {
            message.confusedCount += 1
        }
        else if(reactionId == ChatUtil.reactionMap.clapId)
        {
            message.clapCount += 1
        }
        else return
        notifyMessageUpdated(message)
    }

    // Removes the current user's reaction of the given type; false if there was none.
    fun removeReaction(message: Message, reactionId: String?): Boolean {
        // Matches only reactions by the current session user, whatever userId the reaction was
        // added with, and stops at the first match. The early return right after removeAt keeps
        // the index loop from running past the shortened list.
        for(i in 0 .. message.userReactionList.lastIndex)
        {
            if(message.userReactionList[i].reactionId == reactionId && message.userReactionList[i].userId == UserSession.userId)
            {
                if(reactionId == ChatUtil.reactionMap.likeId)
                {
                    message.likeCount -= 1
                }
                else if(reactionId == ChatUtil.reactionMap.heartId)
                {
                    message.heartCount -= 1
                }
                else if(reactionId == ChatUtil.reactionMap.happyId)
                {
                    message.happyCount -= 1
                }
                else if(reactionId == ChatUtil.reactionMap.confusedId)
                {
                    message.confusedCount -= 1
                }
                else if(reactionId == ChatUtil.reactionMap.clapId)
                {
                    message.clapCount -= 1
                }
                else
                    return false
                message.userReactionList.removeAt(i)
                notifyMessageUpdated(message)
                return true
            }
        }
        return false
    }

    fun upsertNewMessageAtStart ( message : Message) {
        // Messages without an id are ignored, because the map needs a key.
        message.id ?: return
        // Index 0 holds the newest message, both for local sends and for pushes.
        fetchedModels.add(0 , message)
        fetchedModelsById[message.id!!] = message
        notifyNewMessageInserted()
    }

    override fun getData ( pageNumber : Int , listener : PaginatedResponseListener ) {
        // Without a session the method returns without ever calling the listener.
        if(UserSession.apiToken == null || UserSession.userId == null)return
        MessageApiClient.getMessages(
            UserSession.apiToken!! ,
            UserSession.userId !! ,
            threadId ,
            pageNumber ,
            null ,
            object : IResponse < Messages , ErrorModel > {
                override fun onSuccess(result : Messages) {
                    // Reaction counts are built on a GlobalScope coroutine, so the listener is
                    // called from that coroutine and not from the API callback.
                    GlobalScope.launch {
                        for(i in 0 .. result.messagesList.lastIndex)
                        {
                            setMsgReactionCount(result.messagesList[i])
                        }
                        val returnResult = PaginatedResponse().apply {
                            setData(result.messagesList)
                            // Normal pages carry no discussion message; only search results set
                            // one.
                            setDiscussionMessage(null)
                            setMeta(result.meta)
                        }
                        listener.onComplete(returnResult , null)
                    }
                }
                override fun onFailure( error : ErrorModel ) {
                    listener.onComplete(null , error)
                }
            }
        )
    }

    /**
     * Loads the page around the given message id; it follows the same flow as getData but also
     * passes on the discussion message.
     */
    override fun getSearchedMessages(messageId:String?, listener: PaginatedResponseListener) {
        if(UserSession.apiToken == null || UserSession.userId == null)return
        MessageApiClient.getSearchedMessages(
            UserSession.apiToken!! ,
            UserSession.userId !! ,
            threadId ,
            messageId,
            object : IResponse < Messages , ErrorModel > {
                override fun onSuccess(result: Messages) {
                    GlobalScope.launch {
                        for (i in 0..result.messagesList.lastIndex) {
                            setMsgReactionCount(result.messagesList[i])
                        }
                        val returnResult = PaginatedResponse().apply {
                            setData(result.messagesList)
                            setMeta(result.meta)
                            setDiscussionMessage(result.discussionMessage)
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

    fun getReactionsList(messageId: String?, listener: IResponse<List<UserReaction> , ErrorModel>){
        // Passes the caller's listener straight to the API; with no token or message id it returns
        // and the listener is never called.
        if(UserSession.apiToken == null || messageId == null)return
        MessageApiClient.getMessageReactions(
            UserSession.apiToken!!,
            messageId,
            listener
        )
    }

    fun sendMessage ( messageText : String , enableDiscussion : Int = 0 , fileName : String? = null , file : String? = null , extension : String? = null , localPath : String? = null , size : String? = null , attachmentDocument : Document? = null, documentList : ArrayList<Document>? = null ) {
        if(UserSession.apiToken == null || UserSession.userId == null)return
        // An explicit attachmentDocument takes precedence; otherwise a Document is built only when
        // both the base64 content and the extension are given, and in every other case the message
        // has no file.
        val attachmentToUpload =
            attachmentDocument ?: (if (file != null && extension != null) {
                Document(
                    name = fileName ,
                    type = FileUtil.getType(extension) ,
                    size = size ,
                    base64String = file ,
                    extension = extension ,
                    localPath = localPath
                )
            } else null)
        // The temp message is created with SENDING status and the current time, so it can be shown
        // before the server replies.
        val tempMessage = Message(
            getTempId() ,
            messageText ,
            threadId ,
            UserSession.userId ,
            null ,
            DateUtil.stringFromDate(DateUtil.currentDate) ,
            MessageStatus.SENDING.status ,
            documents = documentList,
            file = attachmentToUpload,
            isDiscussionEnabled = enableDiscussion ,
            plainText = messageText
        )
        // The order matters: the message must be in tempMessages before the next getTempId call
        // and before the reply arrives, and it is shown before the API call so the user sees it at
        // once.
        tempMessages += tempMessage
        upsertNewMessageAtStart( message = tempMessage)
        sendMessageToApi( message = tempMessage)
    }

    fun resendMessage ( message : Message) {
        if(UserSession.apiToken == null || UserSession.userId == null)return
        // Keeps the same temp id, so a successful retry replaces the same list entry.
        updateMessageStatus( id = message.id , status = MessageStatus.SENDING.status)
        sendMessageToApi(message)
    }

    /**
     * Adds the reaction only if the current user does not already have it; it is added locally
     * first, then the server toggle is sent.
     */
    fun addReaction(messageId: String?, reactionId: String?){
        val msgIndex = indexOfObjectId(messageId)
        if(msgIndex != -1)
        {
            val msg = fetchedModels!![msgIndex] as Message
            for (i in 0 .. msg.userReactionList.lastIndex)
            {
                if(msg.userReactionList[i].reactionId == reactionId && msg.userReactionList[i].userId == UserSession.userId)
                {
                    return
                }
            }
            addReaction(msg, reactionId, UserSession.userId)
            // Throws if either id is null, but only after the message was found in the list.
            toggleMsgReaction(messageId!!, reactionId!!)
        }
    }

    /**
     * Toggles the reaction: it is removed if the current user has it, otherwise added with userId.
     * The server toggle is sent in both cases, and its failure callback reverses the local change.
     */
    fun updateReaction(messageId: String?, reactionId: String?, userId : String? = UserSession.userId){
        val msgIndex = indexOfObjectId(messageId)
        if(msgIndex == -1)
            return
        val msg = fetchedModels!![msgIndex] as Message
        if(removeReaction(msg, reactionId))
        {
            toggleMsgReaction(messageId!!, reactionId!!)
        }
        else
        {
            addReaction(msg, reactionId, userId)
            toggleMsgReaction(messageId!!, reactionId!!)
        }
    }

    /**
     * Handles pushed messages: a known id replaces the entry in place, and an unknown one is
     * inserted at the top with its own notification. Reaction counts are rebuilt before either
     * branch.
     */
    open fun insertMsgReceivedFromPusher(message : Message) {
        println("DEBUG: insertMsgReceivedFromPusher - Received message: ${message.id}, text: ${message.text}")
        setMsgReactionCount(message)
        val indexOfMsg = indexOfObjectId(message.id)
        if(indexOfMsg != -1) {
            fetchedModels!![indexOfMsg] = message
            fetchedModelsById[message.id!!] = message
            notifyMessageUpdated(message)
        }
        else {
            // Throws on a pushed message without an id.
            fetchedModels!!.add(0 , message)
            fetchedModelsById[message.id!!] = message
            notifyNewMessageFromPusher()
        }
    }

    /**
     * Unlike insertMsgReceivedFromPusher, pushed updates for messages not already loaded are
     * ignored.
     */
    fun updateMsgReceivedFromPusher(message : Message) {
        val indexOfMsg = indexOfObjectId(message.id)
        if(indexOfMsg != -1) {
            setMsgReactionCount(message)
            fetchedModels!![indexOfMsg] = message
            fetchedModelsById[message.id!!] = message
            notifyMessageUpdated(message)
        }
    }

    fun addMessagesListener ( listener : MessagesDataSourceListener ) {
        // The same listener is never registered twice, so it gets each event once.
        if ( ! messagesListener . contains ( listener ) ) {
            messagesListener . add ( listener )
        }
    }

    fun removeMessagesListener ( listener : MessagesDataSourceListener ) {
        messagesListener . remove ( listener )
    }

    fun removeAllMessagesListeners () {
        messagesListener . clear ()
    }

    open fun notifyMessageUpdated ( message : Message ) {
        // Listeners are called in registration order over the live list, so a listener must not
        // add or remove listeners while it is being notified.
        messagesListener . forEach {
            it . onMessageUpdated ( message )
        }
    }

    open fun notifyNewMessageInserted () {
        messagesListener . forEach {
            it . onNewMessageInserted ( )
        }
    }

    open fun notifyNewMessageFromPusher () {
        messagesListener . forEach {
            it . onNewMessageFromPusher ( )
        }
    }
}
