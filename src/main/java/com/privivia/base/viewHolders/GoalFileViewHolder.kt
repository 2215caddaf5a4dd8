/*
 * Binds one goal-file row: the title, the upload date reformatted from the document's createdAt,
 * and an icon chosen from the document type. The more-options tap reports an index lowered by one
 * when a header row comes first in the list.
 */
package com.privivia.base.viewHolders

import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.databinding.ItemGoalFileLayoutBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.goals.GoalDocument
import com.privivia.base.utils.AppUtils

class GoalFileViewHolder(val binding: ItemGoalFileLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
    fun onBind(onClickInterface: OnItemWithOptionClickInterface, file: GoalDocument, showHeader: Boolean) {
        binding.tvFileName.text = file.title
        // yyyy-MM-dd... -> MM/dd/yyyy
        file.document?.createdAt?.let {
            // Takes characters 0 through 9 inclusive (the yyyy-MM-dd prefix), splits them on '-'
            // and reorders the three parts to month/day/year.
            binding.tvDate.text = "".plus(it.substring(IntRange(0,9))).split("-").run{ return@run "${this[1]}/${this[2]}/${this[0]}" }
        }
        if (file.document?.type?.contains("image") == true)
            binding.ivFileIcon.setImageDrawable(AppUtils.getDrawable(itemView.context, R.drawable.photo_ic))
        else if (file.document != null)
            binding.ivFileIcon.setImageDrawable(AppUtils.getDrawable(itemView.context, R.drawable.file_ic))
        binding.ivMore.setOnClickListener {
            // The check skips clicks that come while the row has no adapter position.
            if (adapterPosition != RecyclerView.NO_POSITION){
                // the header takes the first adapter position
                if (showHeader)
                    // For example, with a header, the row at adapter position 3 is reported as
                    // file index 2.
                    onClickInterface.onClickMoreOption(adapterPosition-1)
                else
                    onClickInterface.onClickMoreOption(adapterPosition)
            }
        }
    }
}
