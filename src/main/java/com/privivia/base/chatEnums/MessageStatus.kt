/*
 * Send states, each paired with a lowercase string; NOT_SENT's string contains a space.
 */
package com.privivia.base.chatEnums

/***
 * Message sending status
 */
enum class MessageStatus(val status: String) {
    SENT("sent"),
    SENDING("sending"),
    NOT_SENT("not sent")
}
