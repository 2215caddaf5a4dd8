/*
 * Renders a mutable list of Language entries in a RecyclerView, inflating an ItemLanguageBinding
 * per row and binding each entry with one shared click callback through LanguageViewHolder.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ItemLanguageBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.language.Language
import com.privivia.base.viewHolders.LanguageViewHolder

class LanguageListAdapter(
    private val onClickInterface: OnItemClickInterface,
) : RecyclerView.Adapter<LanguageViewHolder>() {

    private var dataList = mutableListOf<Language>()

    /**
     * Keeps the passed MutableList by reference and does not notify, so the caller must refresh
     * the RecyclerView after calling this.
     */
    fun setData(dataList: MutableList<Language>) {
        this.dataList = dataList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        return LanguageViewHolder(
            ItemLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        // The row gets the entry at its adapter position and the same click callback as every
        // other row.
        holder.onBind(onClickInterface,dataList[position])
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

}
