/*
 * Thread kinds with string values; only GROUP_CONVERSATION's value is capitalized and spaced.
 */
package com.privivia.base.chatEnums

enum class ThreadType(val type: String) {
    ANNOUNCEMENT("announcement"),
    GROUP("group"),
    SINGLE("single"),
    DISCUSSION("discussion"),
    GROUP_CONVERSATION("Group Conversation")
}
