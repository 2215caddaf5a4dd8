/*
 * Displays a list of Document items, each bound by a DocumentListResourcesViewHolder that also
 * gets the AssignedFormsClickInterface for its clicks; the list starts empty and is replaced as a
 * whole by setData.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ItemDocumentListBinding
import com.privivia.base.interfaces.AssignedFormsClickInterface
import com.privivia.base.models.Document
import com.privivia.base.viewHolders.DocumentListResourcesViewHolder

class DocumentListResourcesAdapter(
    private val onClick: AssignedFormsClickInterface
) : RecyclerView.Adapter<DocumentListResourcesViewHolder>() {
    private var documentList: ArrayList<Document> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentListResourcesViewHolder {
        val binding = ItemDocumentListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DocumentListResourcesViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DocumentListResourcesViewHolder, position: Int) {
        holder.onBind(onClick, documentList[position])
    }

    override fun getItemCount(): Int {
        return documentList.size
    }

    /**
     * Keeps a reference to the given list rather than a copy, so later changes the caller makes to
     * it show up only after the adapter is next notified.
     */
    fun setData(submissionlist: ArrayList<Document>) {
        documentList = submissionlist
        notifyDataSetChanged()
    }
}
