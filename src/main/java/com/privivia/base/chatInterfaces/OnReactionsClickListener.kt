/*
 * Single callback reporting which reaction id was clicked, with no row index.
 */
package com.privivia.base.chatInterfaces

interface OnReactionsClickListener {
    fun onClickReaction(reactionId: String)
}
