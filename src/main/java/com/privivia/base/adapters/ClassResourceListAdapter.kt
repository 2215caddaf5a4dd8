/*
 * Shows class resource documents in a RecyclerView, with optional category filtering and an
 * optional reserved first row. Any position, including that first row, gets a
 * ClassResoruceAttachmentViewHolder. setData and setCategoryFilter set which list is shown, and
 * the count and bind methods read only the filtered list.
 */
package com.privivia.base.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ItemClassResourceBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.Document
import com.privivia.base.models.classFiles.ResourceCategory
import com.privivia.base.viewHolders.ClassResoruceAttachmentViewHolder

class ClassResourceListAdapter(
    private val onClickInterface: OnItemWithOptionClickInterface,
    private val showHeader: Boolean = false
) :
    RecyclerView.Adapter<ClassResoruceAttachmentViewHolder>() {

    /**
     * When showHeader is true, position 0 reports typeHeader, but it still uses the same view
     * holder as the items.
     */
    private val typeHeader = 0
    private val typeItem = 1

    private var classFileList = ArrayList<Document>()
    private var filteredClassFileList = ArrayList<Document>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ClassResoruceAttachmentViewHolder {
        return ClassResoruceAttachmentViewHolder(
            ItemClassResourceBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ClassResoruceAttachmentViewHolder, position: Int) {
        // The header row is created but left unbound, so it keeps whatever the layout shows by
        // default.
        if (getItemViewType(position) == typeHeader) return
        // With showHeader, position 3 maps to index 2; without it, positions map directly.
        val index = if (showHeader) position - 1 else position
        holder.onBind(onClickInterface, filteredClassFileList[index])
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(classFileList: ArrayList<Document>) {
        this.classFileList = classFileList
        this.filteredClassFileList = classFileList
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setCategoryFilter(filter: ResourceCategory) {
        // A null category id clears the filter; otherwise only documents with a category of that
        // id are kept.
        filteredClassFileList = if (filter.id == null) {
            this.classFileList
        } else {
            ArrayList(this.classFileList.filter {
                !it.categories.isNullOrEmpty() && it.categories!!.any { category ->
                    category.id == filter.id
                }
            })
        }
        notifyDataSetChanged()
    }

    fun getFilteredList(): ArrayList<Document> {
        return filteredClassFileList
    }

    override fun getItemCount(): Int {
        // The extra header row is added only when the filtered list is not empty.
        if (showHeader && filteredClassFileList.isNotEmpty())
            return filteredClassFileList.size + 1
        return filteredClassFileList.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (isPositionHeader(position) && showHeader) typeHeader else typeItem
    }

    private fun isPositionHeader(position: Int): Boolean {
        return position == 0
    }
}
