/*
 * Holds one optional id for each of five reaction kinds.
 */
package com.privivia.base.chatModels

import java.io.Serializable

class ReactionMap(
    var likeId: String? = null,
    var heartId: String? = null,
    var happyId: String? = null,
    var confusedId: String? = null,
    var clapId: String? = null,
    ) : Serializable
