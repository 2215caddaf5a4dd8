/*
 * Shows a list of TenantModel entries in a RecyclerView, one SearchOrganizationViewHolder row per
 * entry. setData swaps in a new list and redraws every row. Each bind hands the row its tenant and
 * the click interface shared by all rows.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ItemSearchOrganizationLayoutBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.tenant.TenantModel
import com.privivia.base.viewHolders.SearchOrganizationViewHolder

class SearchOrganizationAdapter(
    private val clickInterface: OnItemClickInterface,
) :
    RecyclerView.Adapter<SearchOrganizationViewHolder>() {

    private var organizationList: ArrayList<TenantModel> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchOrganizationViewHolder {
        return SearchOrganizationViewHolder(
            ItemSearchOrganizationLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(organiationViewHolder: SearchOrganizationViewHolder, position: Int) {

        organiationViewHolder.onBind(clickInterface, organizationList[position])
    }

    override fun getItemCount(): Int {
        return organizationList.size
    }

    /**
     * The list is stored by reference, not copied, so later edits the caller makes to it only
     * appear after another notify call.
     */
    fun setData(tenantList: ArrayList<TenantModel>) {
        organizationList = tenantList
        notifyDataSetChanged()
    }
}
