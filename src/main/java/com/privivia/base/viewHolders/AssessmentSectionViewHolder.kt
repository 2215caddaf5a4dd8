/*
 * Binds one assessment test section row: its name, a status line and an icon marking whether the
 * section holds content. The status line shows the first result string when it is non-empty,
 * otherwise a prompt to open and fill the section. The section counts as filled when comments is
 * non-empty, or the first entry of result, score or level is non-empty. That choice picks the
 * checkbox drawable over the plain circle. The more icon and the row send taps to separate
 * interface methods.
 */
package com.privivia.base.viewHolders

import com.privivia.base.R
import com.privivia.base.databinding.ItemSectionTestBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.assessment.assessmentTestDetail.TestSection
import com.privivia.base.utils.ImageUtil

import androidx.recyclerview.widget.RecyclerView

class AssessmentSectionViewHolder(val binding: ItemSectionTestBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun onBind(
        onClickInterface: OnItemWithOptionClickInterface,
        item: TestSection
    ) {
        binding.apply {
            tvSectionTitle.text = item.name
            // Only the result, score and level checks can make this true. For example, result [""]
            // with score ["3"] shows the fill prompt yet still gets the checkbox.
            var isContentAvailable = false
            // With a null or empty result list, tvSectionStatus shows the prompt to fill the section.
            if (!item.result.isNullOrEmpty()) {
                if (item.result?.get(0)?.isNotEmpty() == true) {
                    tvSectionStatus.text = item.result?.get(0)
                    isContentAvailable = true
                } else {
                    tvSectionStatus.text =
                        root.context.getString(R.string.click_to_open_and_fill_content_in_section)
                    isContentAvailable = false
                }
            } else {
                tvSectionStatus.text =
                    root.context.getString(R.string.click_to_open_and_fill_content_in_section)
            }

            // The first entry decides, so a score list like ["", "5"] does not count as content.
            if (!item.score.isNullOrEmpty()) {
                if (item.score?.get(0)?.isNotEmpty() == true) {
                    isContentAvailable = true
                }
            }
            if (!item.level.isNullOrEmpty()) {
                if (item.level?.get(0)?.isNotEmpty() == true) {
                    isContentAvailable = true
                }
            }
            // Unlike the others, comments is only checked for being null or empty, not by its
            // first entry.
            if (!item.comments.isNullOrEmpty() || isContentAvailable) {
                // Placeholder and error both use the same drawable, so the checkbox shows
                // whichever of the two ImageUtil applies.
                ImageUtil.loadImage(
                    root.context,
                    ivSelectionCheckbox,
                    placeholder = R.drawable.ic_selection_checkbox,
                    error = R.drawable.ic_selection_checkbox
                )
            } else {
                ImageUtil.loadImage(
                    root.context,
                    ivSelectionCheckbox,
                    placeholder = R.drawable.ic_circle_section,
                    error = R.drawable.ic_circle_section
                )
            }

            // More-option taps go to onClickMoreOption and row taps to onClickItem; both ignore
            // taps while the holder has no adapter position.
            ivMore.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION)
                    onClickInterface.onClickMoreOption(adapterPosition)
            }
            root.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION)
                    onClickInterface.onClickItem(adapterPosition)
            }
        }

    }
}
