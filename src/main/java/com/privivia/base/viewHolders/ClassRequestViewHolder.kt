/*
 * Fills one row of the class request history from a ClassRequest: who accepted it, when, and a
 * role line built from the tenant's class label. The adapter calls onBind for each row and says
 * whether it is the last one, so the divider can be left off the final row.
 */
package com.privivia.base.viewHolders

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.databinding.ItemClassRequestHistoryBinding
import com.privivia.base.extensions.hideViewIf
import com.privivia.base.models.ClassRequest
import com.privivia.base.utils.DateUtil.formatDateFullMonth

class ClassRequestViewHolder(val binding: ItemClassRequestHistoryBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBind(data: ClassRequest, isLastItem: Boolean) {
        binding.run {
            // The divider is hidden when isLastItem is true and shown otherwise, so a recycled row
            // never keeps the previous setting.
            divider.hideViewIf(isLastItem)
            tvAcceptedByValue.text = data.byUser ?: "N/A"
            // The date only goes through formatDateFullMonth when updatedAt is present, so the
            // formatter never receives null.
            tvAcceptedDate.text = data.updatedAt?.let { formatDateFullMonth(it) } ?: "N/A"
            // class_owner is a format pattern, and the label from getClassLabel(true) fills its
            // placeholder.
            tvAcceptedByRole.text =
                root.context.getString(R.string.class_owner).format(
                    AppTenantData.getClassLabel(true)
                )

        }
    }
}
