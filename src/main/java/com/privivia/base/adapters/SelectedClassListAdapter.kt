/*
 * Lists selected ClassModel entries, one SelectedClassViewHolder row per entry. setData replaces
 * the list and redraws every row.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ItemSelectedClassBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.viewHolders.SelectedClassViewHolder

class SelectedClassListAdapter(
    private val onClickInterface: OnItemClickInterface,
) : RecyclerView.Adapter<SelectedClassViewHolder>() {
    private var classList: ArrayList<ClassModel> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedClassViewHolder {
        return SelectedClassViewHolder(
            ItemSelectedClassBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return classList.size
    }

    override fun onBindViewHolder(holder: SelectedClassViewHolder, position: Int) {
        // The third argument is true unless the list holds exactly one class; with two classes
        // both rows get true, and with one class its row gets false.
        holder.bind(onClickInterface, classList[position], classList.size != 1)
    }

    fun setData(classList: ArrayList<ClassModel>) {
        // Stored by reference, so edits the caller makes later need a fresh notify call.
        this.classList = classList
        notifyDataSetChanged()
    }
}
