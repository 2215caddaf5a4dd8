/*
 * Binds one assignment comment to a row: the sender's thumbnail and name, the comment text, and a
 * relative time label that comes in collapsed and expanded variants, with isExpanded choosing
 * which one is shown.
 */
package com.privivia.base.viewHolders

import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.databinding.ItemStudentAssignmentCommentsBinding
import com.privivia.base.extensions.hideViewIf
import com.privivia.base.extensions.showViewIf
import com.privivia.base.models.classAssignment.Comments
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.ImageUtil

class StudentAssignmentCommentsViewHolder(val binding: ItemStudentAssignmentCommentsBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBind(comments: Comments, isExpanded:Boolean = false) {
        binding.apply {
            // All binding happens inside this block, so a comment with a null sender leaves every
            // view as it was.
            comments.sender?.let {
                ImageUtil.loadImage(
                    binding.root.context,
                    ivCommenterImage,
                    it.awsUrlThumb,
                    placeholder = R.drawable.profile
                )
                tvStudentName.text = it.name.toString()

                tvComment.text = comments.text

                // Without createdAt the time labels keep their previous text; both labels get the
                // same value, so isExpanded only switches visibility.
                if (comments.createdAt != null) {
                    val messageTimeAgo =
                        DateUtil.getLastMessageAgo(
                            binding.root.context,
                            DateUtil.dateFromString(comments.createdAt)
                        )
                    tvTimeAgoCollapsed.text = messageTimeAgo
                    tvTimeAgoExpanded.text = messageTimeAgo
                }

                tvTimeAgoCollapsed.hideViewIf(isExpanded)
                tvTimeAgoExpanded.showViewIf(isExpanded)
            }
        }
    }
}
