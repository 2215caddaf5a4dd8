/*
 * Binds a joinable class row: the class name, its icon and a button labelled from the class
 * status. A tap on the button puts the row into a loading state, then reports the position to the
 * listener. In that state the spinner is tinted with the tenant accent colour, the button is
 * hidden and the row stops being clickable. Each bind calls setViewVisibility first, so a recycled
 * holder drops any loading state left from an earlier tap.
 */
package com.privivia.base.viewHolders

import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.databinding.ItemJoinClassBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.utils.AppUtils

class JoinClassViewHolder(val binding: ItemJoinClassBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Resolved once per holder in init from the tenant accent colour, with R.color.colorAccent
     * passed alongside it, and reused for every spinner tint.
     */
    var accentColor: Int = 0

    init {
        accentColor = AppUtils.getColor(
            binding.root.context, AppTenantData.accentColor,
            R.color.colorAccent
        )
    }

    fun onBind(context: Context, onClickInterface: OnItemClickInterface, classItem: ClassModel) {
        binding.root.isClickable = true
        binding.classNameTv.text = classItem.name
        val icon = AppUtils.getIcon(classItem.iconId)

        binding.classIcon.setImageDrawable(AppUtils.getIconDrawable(binding.root.context, icon))
        setViewVisibility(context, classItem)

        binding.addIcon.setOnClickListener {
            // The listener is replaced on every bind, so it always reports the position of the
            // item currently shown.
            if (adapterPosition != NO_POSITION) {
                binding.addProgressbar.indeterminateDrawable.setColorFilter(
                    accentColor,
                    PorterDuff.Mode.MULTIPLY
                )
                // Clearing clickability and swapping the button for the spinner happen before the
                // callback, so the loading state is already visible when onClickItem runs.
                binding.root.isClickable = false
                binding.addProgressbar.visibility = View.VISIBLE
                binding.addIcon.visibility = View.GONE
                onClickInterface.onClickItem(adapterPosition)
            }
        }
    }

    /**
     * Always resets to the idle state: spinner gone, button shown. Both views are set on every
     * bind because holders are reused between items.
     */
    private fun setViewVisibility(context: Context, classItem: ClassModel) {
        binding.addProgressbar.visibility = View.GONE
        binding.addIcon.visibility = View.VISIBLE
        // Status 1 selects the joined label, 2 the request_sent label, and any other value falls
        // back to join.
        when {
            classItem.status == 1 -> binding.addIcon.text = context.getString(R.string.joined)
            classItem.status == 2 -> binding.addIcon.text = context.getString(R.string.request_sent)
            else -> binding.addIcon.text = context.getString(R.string.join)
        }
    }

}
