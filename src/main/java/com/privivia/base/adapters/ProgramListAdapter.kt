/*
 * Shows Program rows that a text search can narrow. setData keeps the full list in programList and
 * a separate working copy in filterList. The RecyclerView reads only filterList, and each call to
 * filter rebuilds it from programList.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ItemProgramBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.Program
import com.privivia.base.viewHolders.ProgramListViewHolder

import java.util.Locale

class ProgramListAdapter(private val onClickInterface: OnItemClickInterface) :
    RecyclerView.Adapter<ProgramListViewHolder>() {

    private var programList: List<Program> = listOf()
    /**
     * Holds the rows on screen; it is refilled only from programList.
     */
    private var filterList: ArrayList<Program> = arrayListOf()

    fun setData(programList: List<Program>) {
        this.programList = programList
        // The copy means filter's clear() empties only this working list and leaves the caller's
        // programList untouched.
        this.filterList = ArrayList(programList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramListViewHolder {
        val binding =
            ItemProgramBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProgramListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProgramListViewHolder, position: Int) {
        holder.onBind(onClickInterface, filterList[position])
    }

    override fun getItemCount(): Int {
        return filterList.size
    }

    fun filter(text: String) {
        filterList.clear()
        if (text.isEmpty()) {
            filterList.addAll(programList)
        } else {
            val query = text.lowercase(Locale.getDefault())
            for (item in programList) {
                // Case-insensitive substring test; a null name counts as no match. For the query
                // "Math", an item named "Applied Mathematics" matches.
                val nameMatch = item.name?.lowercase(Locale.getDefault())?.contains(query) ?: false
                // The id is checked only when the name missed, since a name match already decides
                // that the item is included.
                val idMatch = if (!nameMatch) item.id?.lowercase(Locale.getDefault())?.contains(query) ?: false else false
                if (nameMatch || idMatch) {
                    filterList.add(item)
                }
            }
        }
        notifyDataSetChanged()
    }
}
