/*
 * Serializable holder for a reaction event: message, thread, user and tenant ids, the reactions
 * and a type.
 */
package com.privivia.base.chatModels

import java.io.Serializable

class ReactionPusherResponse(
    var messageId: String? = null,
    var parentMessageId: String? = null,
    var userId: String? = null,
    var senderId: String? = null,
    var threadId: String? = null,
    var tenantId: String? = null,
    var reactions: UserReaction? = null,
    var type: String? = null,
    var reactionId: String? = null,
    ) : Serializable
