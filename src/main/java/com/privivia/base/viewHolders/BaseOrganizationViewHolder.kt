/*
 * Base holder for organization rows whose onBind only sets a row click reporting the adapter
 * position, ignored while the holder has no position; subclasses can override both.
 */
package com.privivia.base.viewHolders

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.tenant.TenantModel

open class BaseOrganizationViewHolder(open val binding: ViewBinding) :
    RecyclerView.ViewHolder(binding.root) {


    open fun onBind(onClickInterface: OnItemClickInterface, tenant: TenantModel) {
        binding.root.setOnClickListener {
            if (adapterPosition != RecyclerView.NO_POSITION) {
                onClickInterface.onClickItem(adapterPosition)
            }
        }
    }
}
