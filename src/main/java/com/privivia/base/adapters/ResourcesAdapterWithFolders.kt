/*
 * Shows AdditionalResource rows through ResourceViewHolder, keeping a full list and a
 * category-filtered view that binding and counting read. setData stores the list without
 * notifying, so rows appear only once something else refreshes the adapter, such as a later
 * setCategoryFilter call.
 */
package com.privivia.base.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ItemResourceBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.AdditionalResource
import com.privivia.base.models.classFiles.ResourceCategory
import com.privivia.base.viewHolders.ResourceViewHolder

class ResourcesAdapterWithFolders(
    private val onClickInterface: OnItemWithOptionClickInterface
) : RecyclerView.Adapter<ResourceViewHolder>() {

    private var resourcesList = arrayListOf<AdditionalResource>()
    private var filteredClassFileList = arrayListOf<AdditionalResource>()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(additionalResources: ArrayList<AdditionalResource>) {
        // Both fields refer to the caller's list until a filter builds a new one.
        this.resourcesList = additionalResources
        this.filteredClassFileList = additionalResources
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ResourceViewHolder(
            ItemResourceBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: ResourceViewHolder, position: Int) {
        holder.onBind(onClickInterface, filteredClassFileList[position])
    }

    override fun getItemCount() = filteredClassFileList.size

    @SuppressLint("NotifyDataSetChanged")
    fun setCategoryFilter(filter: ResourceCategory) {
        // Each call filters the full list afresh, so filters never stack. A null id restores the
        // whole list, and a resource with no categories drops out.
        filteredClassFileList = if (filter.id == null) {
            resourcesList
        } else {
            ArrayList(resourcesList.filter { filter.title in it.category?.map { it.title } ?: listOf() })
        }
        notifyDataSetChanged()
    }

}
