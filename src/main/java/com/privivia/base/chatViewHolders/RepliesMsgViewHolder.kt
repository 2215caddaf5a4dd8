/*
 * Renders the reply-count label of a thread in the tenant accent color. It chooses one of three
 * string resources based on the count.
 */
package com.privivia.base.chatViewHolders

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.databinding.ThreadRepliesViewBinding
import com.privivia.base.utils.AppUtils

class RepliesMsgViewHolder(val binding: ThreadRepliesViewBinding): RecyclerView.ViewHolder(binding.root) {

    fun onBind(repliesCount: Int){

        var accentColor = AppUtils.getColor(binding.root.context, AppTenantData.accentColor, R.color.colorAccent)
        binding.tvReplies.setTextColor(accentColor)


        // A count of 0 uses no_reply unformatted. A count of 1 is formatted into one_reply. Any
        // other count, for example 5 or a negative value, is formatted into replies.
        if (repliesCount == 0) binding.tvReplies.text = binding.root.context.getString(R.string.no_reply)
        else if (repliesCount == 1) binding.tvReplies.text = String.format(binding.root.context.getString(R.string.one_reply), repliesCount)
        else binding.tvReplies.text = String.format(binding.root.context.getString(R.string.replies), repliesCount)

    }
}
