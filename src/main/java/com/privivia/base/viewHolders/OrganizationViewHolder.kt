/*
 * Shows one organization row with the tenant name, subdomain, a Glide-loaded logo and a check mark
 * on the selected tenant, and reports taps by adapter position to OnItemClickInterface.
 */
package com.privivia.base.viewHolders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.R
import com.privivia.base.databinding.ItemOrganizationLayoutBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.tenant.TenantModel
import com.bumptech.glide.Glide

class OrganizationViewHolder(override val binding: ItemOrganizationLayoutBinding) :
    BaseOrganizationViewHolder(binding) {

    override fun onBind(onClickInterface: OnItemClickInterface, tenant: TenantModel) {
        binding.apply {
            tvOrganizationName.text = tenant.tenantName
            tvSchoolName.text = tenant.tenantSubDomain
            // The placeholder fills ivOrganizationIcon until the logo loads.
            Glide.with(binding.root.context)
                .load(tenant.tenantLogo)
                .placeholder(R.drawable.default_placeholder)
                .into(ivOrganizationIcon)

            binding.root.setOnClickListener {
                // Taps while the row has no position, such as during removal, are ignored.
                if (adapterPosition != RecyclerView.NO_POSITION)
                    onClickInterface.onClickItem(adapterPosition)
            }
            // Visibility is set in both cases, so a reused row drops the previous tenant's mark.
            ivSelect.visibility = if (tenant.isSelected) View.VISIBLE else View.GONE
        }
    }
}
