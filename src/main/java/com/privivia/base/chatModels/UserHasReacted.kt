/*
 * Pairs a user with one flag per reaction kind, each starting false.
 */
package com.privivia.base.chatModels

import com.privivia.base.models.User

class UserHasReacted(
    var user: User,
    var isLiked: Boolean = false,
    var isHearted: Boolean = false,
    var isHappied: Boolean = false,
    var isConfused: Boolean = false,
    var isClapped: Boolean = false
)
