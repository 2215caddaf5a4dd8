/*
 * Shows one resource category as a filter chip in a RecyclerView and reports taps by list
 * position. onBind reads the category's isSelected flag to pick between an accent-colored selected
 * style and a black-on-white unselected style. To move the highlight, the caller has to change the
 * flags and rebind the affected rows. The accent color is worked out once, when the holder is
 * constructed.
 */
package com.privivia.base.viewHolders

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.databinding.ItemResourceFilterLayoutBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.classFiles.ResourceCategory
import com.privivia.base.utils.AppUtils

class ResourceCategoryFilterViewHolder(val binding: ItemResourceFilterLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Resolved through AppUtils from the tenant accent color, with R.color.colorAccent passed as
     * the alternative. It is read from itemView's context at construction, so a holder keeps this
     * value for every later bind.
     */
    var accentColor: Int =
        AppUtils.getColor(itemView.context, AppTenantData.accentColor, R.color.colorAccent)

    fun onBind(onClickInterface: OnItemClickInterface, resourceCategory: ResourceCategory) {
        binding.root.apply {
            binding.tvCategoryTitle.text = resourceCategory.title

            // Both branches set the text color and the background. Holders are recycled, so a row
            // reused from a selected item would otherwise keep the selected look.
            if (resourceCategory.isSelected) {

                binding.tvCategoryTitle.setTextColor(accentColor)
                AppUtils.setBackgroundDrawable(
                    this.context,
                    binding.tvCategoryTitle,
                    R.drawable.round_edges_semi_circle_selected
                )
            } else {
                binding.tvCategoryTitle.setTextColor(ContextCompat.getColor(this.context, R.color.black_color))
                AppUtils.setBackgroundDrawable(
                    this.context,
                    binding.tvCategoryTitle,
                    R.drawable.round_edges_semi_circle_white
                )
            }

            // Taps that arrive after the item has left the adapter report NO_POSITION and are
            // dropped. The absolute position is passed, which can differ from adapterPosition when
            // this adapter sits inside a ConcatAdapter.
            this.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    onClickInterface.onClickItem(absoluteAdapterPosition)

                }
            }
        }

    }


}
