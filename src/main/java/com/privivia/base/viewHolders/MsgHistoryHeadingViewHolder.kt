/*
 * Binds one message-history header row: messageText fills the heading, headerFilter fills the
 * filter label, and tapping ivAll sends the holder's current adapter position to the supplied
 * OnItemClickInterface.
 */
package com.privivia.base.viewHolders

import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.databinding.ItemMsgHistoryHeaderBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.messagehistory.MessageHistoryData

class MsgHistoryHeadingViewHolder(val binding: ItemMsgHistoryHeaderBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBind(onClick: OnItemClickInterface, msgHistory: MessageHistoryData) {

        binding.apply {
            tvHeading.text = msgHistory.messageText
            tvAll.text = msgHistory.headerFilter
            ivAll.setOnClickListener {
                // Skips the callback while the holder has no adapter position, such as while its
                // item is being removed.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    onClick.onClickItem(adapterPosition)
                }
            }
        }
    }
}
