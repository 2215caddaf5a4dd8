/*
 * Backs a RecyclerView of AdditionalResource rows by keeping two lists: the full list from setData
 * and a filtered view. Binding, counting and getResourceList all read the filtered view.
 * setCategoryFilter and setSearchFilter each rebuild the filtered view from the full list, so one
 * filter never narrows the result of the other. Each of them ends with a full
 * notifyDataSetChanged. Every ResourceViewHolder receives the same OnItemWithOptionClickInterface.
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

class ResourcesAdapter(
    private val onClickInterface: OnItemWithOptionClickInterface
) : RecyclerView.Adapter<ResourceViewHolder>() {

    private var resourcesList = arrayListOf<AdditionalResource>()
    private var filteredResourcesList = arrayListOf<AdditionalResource>()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(resourceList: ArrayList<AdditionalResource>) {
        // Both fields then point at the caller's list, so the unfiltered view is that same object
        // until a filter replaces it with a new ArrayList.
        this.resourcesList = resourceList
        this.filteredResourcesList = resourceList
        notifyDataSetChanged()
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
        holder.onBind(onClickInterface, filteredResourcesList[position])
    }

    override fun getItemCount() = filteredResourcesList.size

    @SuppressLint("NotifyDataSetChanged")
    fun setCategoryFilter(filter: ResourceCategory) {
        // A category with a null id shows everything. Otherwise resources match on title, and a
        // resource with a null category list never matches.
        filteredResourcesList = if (filter.id == null) {
            resourcesList
        } else {
            ArrayList(resourcesList.filter { filter.title in it.category?.map { it.title } ?: listOf() })
        }
        notifyDataSetChanged()
    }

    fun getResourceList(): ArrayList<AdditionalResource> {
        // Returns the filtered view itself, which may be the very same object as the full list.
        return filteredResourcesList
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSearchFilter(filter: String, selectedCategory: String) {
        // "All" or an empty category means no category. A non-empty search narrows the full list
        // within the selected category. An empty search resets to that category's items or
        // to everything.
        filteredResourcesList = if (selectedCategory != "All" && selectedCategory != "") {
            if (filter.isEmpty()) {
                ArrayList(resourcesList.filter { selectedCategory in it.category?.map { it.title } ?: listOf() })
            } else {
                // For example, category "Math" with search "ali" keeps a Math resource titled
                // "Algebra Aligned", because contains ignores case. A null title never matches.
                ArrayList(resourcesList.filter { (selectedCategory in (it.category?.map { it.title } ?: listOf())) && (it.title?.contains(filter, true) ?: false) })
            }
        }  else {
            if (filter.isEmpty()) {
                resourcesList
            } else {
                ArrayList(resourcesList.filter { it.title?.contains(filter, true) ?: false })
            }
        }
        notifyDataSetChanged()
    }

}
