/*
 * Two reaction actions, each mapped to a lowercase string in status.
 */
package com.privivia.base.chatEnums

enum class ReactionStatus(val status: String) {
    DELETE("delete"),
    ADD("add")
}
