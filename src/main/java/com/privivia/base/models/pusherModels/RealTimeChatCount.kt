/*
 * Holds one immutable thread id, which must be given at construction because it has no default.
 */
package com.privivia.base.models.pusherModels

class RealTimeChatCount(
    val threadId: Int
)
