/*
 * Displays ClassModel entries, each in an ItemOthersClassBinding row bound through
 * OthersClassViewHolder with the shared OnItemClickInterface.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ItemOthersClassBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.viewHolders.OthersClassViewHolder

import java.util.ArrayList

class OtherClassListAdapter(private val onClickInterface: OnItemClickInterface) :
    RecyclerView.Adapter<OthersClassViewHolder>() {

    private var classList: ArrayList<ClassModel> = ArrayList()

    /**
     * Takes the list by reference and calls notifyDataSetChanged, so every row is rebound from the
     * new list. Passing an empty list clears the RecyclerView.
     */
    fun setData(classList: ArrayList<ClassModel>) {
        this.classList = classList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OthersClassViewHolder {
        val binding = ItemOthersClassBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return OthersClassViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OthersClassViewHolder, position: Int) {
        holder.onBind(onClickInterface, classList[position])
    }

    /**
     * The row count follows the current list size, so it is zero until setData is called.
     */
    override fun getItemCount() = classList.size

}
