/*
 * Shows ResourceCategory entries as ItemResourceFilterLayoutBinding rows, each bound through
 * ResourceCategoryFilterViewHolder with the click interface passed at construction. Unlike
 * ResourceCategoryAdapter, it keeps no search state: setData replaces the single list and redraws
 * it, and the row count always equals that list's size.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ItemResourceFilterLayoutBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.classFiles.ResourceCategory
import com.privivia.base.viewHolders.ResourceCategoryFilterViewHolder

class ResourceCategoryFilterAdapter(
    private val onClickInterface: OnItemClickInterface,
) :
    RecyclerView.Adapter<ResourceCategoryFilterViewHolder>() {

    private var dataList: ArrayList<ResourceCategory> = arrayListOf()

    /**
     * Keeps the caller's list itself. An empty list leaves no rows to bind.
     */
    fun setData(resourceCategoryList: ArrayList<ResourceCategory>) {
        dataList = resourceCategoryList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ResourceCategoryFilterViewHolder {
        val binding =
            ItemResourceFilterLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ResourceCategoryFilterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ResourceCategoryFilterViewHolder, position: Int) {
        holder.onBind(onClickInterface, dataList[position])
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}
