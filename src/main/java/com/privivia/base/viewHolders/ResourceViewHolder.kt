/*
 * Binds one additional-resource row in one of two styles chosen by the item's type. A typed,
 * non-"resource" entry shows a "shared on" date and a folder icon. Any other entry shows its link
 * with open and copy buttons. Row, open and copy taps go to onClickItem, onClickMoreOption and
 * onClickTextLinkOption, each with the current adapter position.
 */
package com.privivia.base.viewHolders

import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.databinding.ItemResourceBinding
import com.privivia.base.extensions.hideView
import com.privivia.base.extensions.showViewIf
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.AdditionalResource
import com.privivia.base.utils.DateUtil

class ResourceViewHolder(val binding: ItemResourceBinding) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(onClickInterface: OnItemWithOptionClickInterface, item: AdditionalResource) {

        binding.root.apply {

            // A null, empty or exactly "resource" type takes the link branch. For example, type
            // "folder" lands here and a null type goes to the else.
            if (item.type.isNullOrEmpty() == false && item.type != "resource") {
                binding.recordTitleTv.text = item.title


                // The date formatted by DateUtil is inserted into the shared_on string. The text
                // is set even when createdAt is empty, but the next line then hides the view.
                binding.linkTv.text = String.format(this.context.getString(R.string.shared_on), DateUtil.stringFromDateString(item.createdAt))
                binding.linkTv.showViewIf(!item.createdAt.isNullOrEmpty())
                // Both buttons are hidden explicitly because a recycled holder may have shown them
                // for a link item.
                binding.openUrlIv.hideView()
                binding.copyUrlIv.hideView()

                binding.resImg.setImageResource(R.drawable.add_res_folder)
            }
            else {
                binding.recordTitleTv.text = item.title

                binding.linkTv.text = item.link
                binding.linkTv.showViewIf(!item.link.isNullOrEmpty())

                // The open and copy buttons appear only when there is a link for them to act on.
                binding.openUrlIv.showViewIf(!item.link.isNullOrEmpty())
                binding.copyUrlIv.showViewIf(!item.link.isNullOrEmpty())

                binding.openUrlIv.setOnClickListener {
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        onClickInterface.onClickMoreOption(adapterPosition)
                    }
                }
                binding.copyUrlIv.setOnClickListener {
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        onClickInterface.onClickTextLinkOption(adapterPosition)
                    }
                }

                binding.resImg.setImageResource(R.drawable.additional_res)
            }
            // The row listener is set after either branch, so both styles report row taps the same
            // way.
            this.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    onClickInterface.onClickItem(adapterPosition)
                }
            }
        }

    }


}
