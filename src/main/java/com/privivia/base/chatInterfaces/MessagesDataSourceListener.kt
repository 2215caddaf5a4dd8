/*
 * Receives notice of inserted messages, of one updated Message, and of onNewMessageFromPusher
 * events.
 */
package com.privivia.base.chatInterfaces

import com.privivia.base.chatModels.Message

interface MessagesDataSourceListener {
    fun onNewMessageInserted()
    fun onMessageUpdated(message: Message)
    fun onNewMessageFromPusher()
}
