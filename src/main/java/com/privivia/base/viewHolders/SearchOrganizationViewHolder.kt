/*
 * Binds one tenant to an organization search row, showing its name, driving ivSelect from
 * isSelected, and reporting taps to the click interface by adapter position.
 */
package com.privivia.base.viewHolders

import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.databinding.ItemSearchOrganizationLayoutBinding
import com.privivia.base.extensions.showViewIf
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.tenant.TenantModel

class SearchOrganizationViewHolder(val binding: ItemSearchOrganizationLayoutBinding) :
    RecyclerView.ViewHolder(binding.root) {

     fun onBind(
        onClickInterface: OnItemClickInterface,
        tenant: TenantModel
    ) {
        binding.apply {

            tvOrganizationName.text = tenant.tenantName

            root.setOnClickListener {
                // Position is read at tap time, and NO_POSITION (holder detached or layout
                // pending) drops the tap instead of reporting -1.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    onClickInterface.onClickItem(adapterPosition)
                }
            }
            ivSelect.showViewIf(tenant.isSelected)
        }
    }
}
