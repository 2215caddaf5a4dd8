/*
 * Displays class models in a RecyclerView, one ClassViewHolder per entry, with every row bound to
 * the same click interface and selection flag.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ItemClassBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.viewHolders.ClassViewHolder

class ClassListAdapter(
    private val onClickInterface: OnItemClickInterface,
    private val isClassSelection: Boolean = true
) :
    RecyclerView.Adapter<ClassViewHolder>() {

    private var classList = ArrayList<ClassModel>()

    /**
     * Keeps a reference to the given list and redraws every row.
     */
    fun setData(list: ArrayList<ClassModel>) {
        classList = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClassViewHolder {
        return ClassViewHolder(
            ItemClassBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ClassViewHolder, position: Int) {
        // isClassSelection is fixed at construction and passed unchanged to every row.
        holder.onBind(onClickInterface, classList[position], isClassSelection)
    }

    override fun getItemCount(): Int {
        return classList.size
    }
}
