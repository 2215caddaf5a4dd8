/*
 * Lists AssignmentDependency items as selectable rows, giving each holder its item and the shared
 * click interface. The whole list is swapped through setData, which refreshes every row.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ItemSingleAssignmentBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.viewHolders.AssignmentSelectableViewHolder

import java.util.ArrayList

import unnamed.AssignmentDependency

class AssignmentListAdapter(private val onClickInterface: OnItemClickInterface) :
    RecyclerView.Adapter<AssignmentSelectableViewHolder>() {

    private var asssignmentList: ArrayList<AssignmentDependency> = arrayListOf()

    /**
     * The caller's list instance is kept as is, so later edits the caller makes to it change what
     * the adapter reads without any notify.
     */
    fun setData(list: ArrayList<AssignmentDependency>) {
        this.asssignmentList = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AssignmentSelectableViewHolder {
        val binding = ItemSingleAssignmentBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AssignmentSelectableViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AssignmentSelectableViewHolder, position: Int) {
        holder.onBind(asssignmentList[position], onClickInterface)
    }

    override fun getItemCount(): Int = asssignmentList.size
}
