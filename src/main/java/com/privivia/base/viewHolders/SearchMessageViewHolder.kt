/*
 * Binds one message search result: the message text rendered from HTML and its creation date. A
 * row tap sends the absolute adapter position to the supplied lambda.
 */
package com.privivia.base.viewHolders

import android.os.Build
import android.text.Html
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.chatModels.Message
import com.privivia.base.databinding.SerachMessageItemBinding
import com.privivia.base.utils.DateUtil

class SearchMessageViewHolder(val binding: SerachMessageItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBindView(message: Message, onItemClick: (Int) -> Unit) {
        binding.root.setOnClickListener {
            onItemClick(absoluteAdapterPosition)
        }
        message.text?.let {
            // The overload that takes FROM_HTML_MODE_COMPACT exists from API 24 (N). Older devices
            // use the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.tvMessage.text = Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT)
            } else{
                binding.tvMessage.text =  Html.fromHtml(it)
            }
        }
        // createdAt is first turned into a date object, then formatted without the time by
        // DateUtil.
        binding.tvDate.text = DateUtil.getDateOnlyString(DateUtil.getDateObjectFromString(message.createdAt))
    }
}
