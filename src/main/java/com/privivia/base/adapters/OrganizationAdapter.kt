/*
 * Lists TenantModel entries as ItemOrganizationLayoutBinding rows, and each OrganizationViewHolder
 * receives the shared OnItemClickInterface together with its tenant. setData both swaps the list
 * and redraws, so callers need no extra notify.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ItemOrganizationLayoutBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.tenant.TenantModel
import com.privivia.base.viewHolders.OrganizationViewHolder

import java.util.ArrayList

class OrganizationAdapter(private val clickInterface: OnItemClickInterface) : RecyclerView.Adapter<OrganizationViewHolder>() {

    private var tenantList = ArrayList<TenantModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrganizationViewHolder {
        val binding = ItemOrganizationLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
        return OrganizationViewHolder(binding)
    }

    override fun onBindViewHolder(organiationViewHolder: OrganizationViewHolder, position: Int) {
        organiationViewHolder.onBind(clickInterface, tenantList[position])
    }

    override fun getItemCount(): Int {
        return tenantList.size
    }

    /**
     * Holds the caller's list by reference, then notifyDataSetChanged rebinds every visible row.
     * One call is therefore enough for a refresh, though it comes without per-item change
     * animations.
     */
    fun setData(tenantList: ArrayList<TenantModel>) {
        this.tenantList = tenantList
        notifyDataSetChanged()
    }


}
