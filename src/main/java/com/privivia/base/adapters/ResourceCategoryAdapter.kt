/*
 * Lists ResourceCategory items with a title search. setData points both dataList and
 * filteredDataList at the same list. filterData replaces filteredDataList with either that full
 * list or a new filtered one. Binding, counting and getDataList all read filteredDataList, so
 * callers see whatever the last filter left.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ItemResourceCategoryBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.classFiles.ResourceCategory
import com.privivia.base.viewHolders.ResourceCategoryViewHolder

import java.util.Locale

class ResourceCategoryAdapter(
    private val onClickInterface: OnItemWithOptionClickInterface,
) :
    RecyclerView.Adapter<ResourceCategoryViewHolder>() {

    private var dataList: ArrayList<ResourceCategory> = arrayListOf()
    private var filteredDataList: ArrayList<ResourceCategory> = arrayListOf()

    fun setData(resourceCategoryList: ArrayList<ResourceCategory>) {
        dataList = resourceCategoryList
        // Both fields share one list instance until the first non-empty filterData call builds a
        // separate list.
        filteredDataList = resourceCategoryList
        notifyDataSetChanged()
    }

    /**
     * Matches titles by case-insensitive substring and leaves out null titles, so "sci" keeps
     * "Science" but not "History". An empty query returns the dataList instance itself.
     */
    fun filterData(query: String): ArrayList<ResourceCategory> {
        filteredDataList = if (query.isEmpty()) {
            dataList
        } else {
            dataList.filter {
                it.title?.lowercase(Locale.getDefault())
                    ?.contains(query.lowercase(Locale.getDefault())) == true
            }
                .toCollection(arrayListOf())
        }
        notifyDataSetChanged()
        return filteredDataList
    }

    /**
     * After a non-empty search this returns the filtered list, not the full dataList.
     */
    fun getDataList(): ArrayList<ResourceCategory> {
        return filteredDataList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResourceCategoryViewHolder {
        val binding =
            ItemResourceCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ResourceCategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ResourceCategoryViewHolder, position: Int) {
        holder.onBind(onClickInterface, filteredDataList[position])
    }

    override fun getItemCount(): Int {
        return filteredDataList.size
    }
}
