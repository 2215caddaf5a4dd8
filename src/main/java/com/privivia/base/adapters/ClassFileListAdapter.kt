/*
 * Shows class documents in a RecyclerView, with an optional header row followed by one row per
 * document. The adapter keeps the full document list and a filtered view of it. setData resets
 * both lists, and setCategoryFilter rebuilds only the filtered one. The count, view-type and bind
 * methods all read the filtered list. The showHeader flag, fixed at construction, decides whether
 * row 0 is a heading and which item view holder is used.
 */
package com.privivia.base.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.R
import com.privivia.base.databinding.ItemClassFileLayoutBinding
import com.privivia.base.databinding.ItemFileAttachmentBinding
import com.privivia.base.databinding.ItemHeaderBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.Document
import com.privivia.base.models.classFiles.ResourceCategory
import com.privivia.base.viewHolders.ClassFileAttachmentViewHolder
import com.privivia.base.viewHolders.ClassFileViewHolder
import com.privivia.base.viewHolders.HeadingViewHolder

import java.util.Locale

class ClassFileListAdapter(
    private val onClickInterface: OnItemWithOptionClickInterface,
    private val showHeader: Boolean = false
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder; the header
     * code is only produced when showHeader is true.
     */
    private val typeHeader = 0
    private val typeItem = 1

    /**
     * Unfiltered source list; setCategoryFilter always filters from this list, so filters never
     * stack.
     */
    private var classFileList = ArrayList<Document>()
    /**
     * What is actually displayed; it may be the same list object as classFileList when no filter
     * is applied.
     */
    private var filteredClassFileList = ArrayList<Document>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == typeHeader && showHeader) {
            return HeadingViewHolder(
                ItemHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        // With a header, items use the full class-file layout; without one, they use the compact
        // attachment layout.
        if (showHeader) {
            return ClassFileViewHolder(
                ItemClassFileLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
        return ClassFileAttachmentViewHolder(
            ItemFileAttachmentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With a header, item positions are shifted by one
        if (holder is ClassFileViewHolder && showHeader)
            // Subtract one so the header occupies row 0: with 3 documents, row 2 binds index 1.
            holder.onBind(onClickInterface, filteredClassFileList[position - 1], showHeader)
        else if (holder is ClassFileAttachmentViewHolder && !showHeader)
            holder.onBind(onClickInterface, filteredClassFileList[position])
        else if (holder is HeadingViewHolder)
            // The header text is a localized string, upper-cased with the device locale.
            holder.onBind(holder.itemView.context.getString(R.string.resources).uppercase(Locale.getDefault()))
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(classFileList: ArrayList<Document>) {
        this.classFileList = classFileList
        // Both fields point at the caller's list itself, so later changes the caller makes to it
        // reach the adapter on the next refresh.
        this.filteredClassFileList = classFileList
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setCategoryFilter(filter: ResourceCategory) {
        // A category with a null id means "all", so the filtered list is reset to the full list.
        filteredClassFileList = if (filter.id == null) {
            this.classFileList
        } else {
            // Keeps only documents that have at least one category with the same id; documents
            // with null or empty categories are dropped.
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
        // The header is counted only when there is at least one item, so an empty filter result
        // shows no header: 3 items give 4 rows, 0 items give 0.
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
