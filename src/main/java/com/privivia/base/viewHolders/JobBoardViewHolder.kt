/*
 * Binds one job board row: its title, its link and the names of the schools attached to it. Three
 * taps are reported back to the listener by adapter position. A tap on the row calls onClickItem,
 * the open-link icon calls onClickMoreOption and the copy-link icon calls onClickTextLinkOption.
 */
package com.privivia.base.viewHolders

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import com.privivia.base.databinding.ItemJobBoardLinkBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.JobBoard

class JobBoardViewHolder(val binding: ItemJobBoardLinkBinding) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(onClickInterface: OnItemWithOptionClickInterface, item: JobBoard) {

        binding.jobBoardUrlTitleTv.text = item.title

        binding.jobBoardUrlTv.text = item.link

        val list = item.jobBoardHasSchools
        val nameList = StringBuilder()

        // With exactly one school its name is shown alone; with any other count, each name is
        // appended followed by ", ".
        if (list.size == 1) {
            nameList.append(list.first().name)
        } else {
            for (data in list) {
                nameList.append(data.name)
                nameList.append(", ")
            }
        }
        binding.schoolNamesTv.text = nameList

        binding.root.setOnClickListener {
            // adapterPosition is NO_POSITION while the holder is detached or waiting for layout,
            // so the tap is dropped rather than reported with an invalid index.
            if (adapterPosition != NO_POSITION)
                onClickInterface.onClickItem(adapterPosition)
        }

        binding.ivOpenLink.setOnClickListener {
            if (adapterPosition != NO_POSITION)
                onClickInterface.onClickMoreOption(adapterPosition)
        }

        binding.ivCopyLink.setOnClickListener {
            if (adapterPosition != NO_POSITION)
                onClickInterface.onClickTextLinkOption(adapterPosition)
        }

    }


}
