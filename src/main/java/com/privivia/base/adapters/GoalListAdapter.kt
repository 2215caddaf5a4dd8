/*
 * Lists goals with one GoalItemViewHolder per Goal. At bind time each holder gets the goal, the
 * view-only flag and the shared option-click interface. setData replaces the whole list and
 * redraws every row.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ItemGoalLayoutBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.goals.Goal
import com.privivia.base.viewHolders.GoalItemViewHolder

import java.util.ArrayList

class GoalListAdapter(
    private val onClickInterface: OnItemWithOptionClickInterface,
    private val isViewOnly: Boolean? = false
) :
    RecyclerView.Adapter<GoalItemViewHolder>() {

    private var goalsList: ArrayList<Goal> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoalItemViewHolder {
        return GoalItemViewHolder(
            ItemGoalLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: GoalItemViewHolder, position: Int) {
        return holder.onBind(goalsList[position],isViewOnly, onClickInterface)
    }

    fun setData(goalsArrayList: ArrayList<Goal>) {
        this.goalsList = goalsArrayList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return goalsList.size
    }
}
