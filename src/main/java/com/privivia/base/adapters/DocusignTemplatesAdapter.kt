/*
 * Displays Template items, one DocusignTemplateViewHolder per row, each handed the shared
 * OnItemClickInterface together with its Template; the list starts empty until setData supplies
 * one.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.DocusignTemplateLayoutItemBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.docusign.templates.Template
import com.privivia.base.viewHolders.DocusignTemplateViewHolder

class DocusignTemplatesAdapter(
    private val onClickInterface: OnItemClickInterface,
) : RecyclerView.Adapter<DocusignTemplateViewHolder>() {

    private var templatesListing = ArrayList<Template>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocusignTemplateViewHolder {
        val view = DocusignTemplateLayoutItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DocusignTemplateViewHolder(view)
    }

    override fun onBindViewHolder(holder: DocusignTemplateViewHolder, position: Int) {
        holder.onBind(onClickInterface,templatesListing[position])
    }

    override fun getItemCount(): Int {
        return templatesListing.size
    }

    /**
     * Swaps in the caller's list without copying and redraws every row; the count and the binding
     * both read this field, so they stay in step.
     */
    fun setData(list :ArrayList<Template>){
        templatesListing = list
        notifyDataSetChanged()
    }
}
