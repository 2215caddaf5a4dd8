/*
 * Lists a goal's steps, optionally preceded by one heading row that shows the list_of_steps
 * string. When showHeader is set and the list is not empty, getItemCount adds one row,
 * getItemViewType marks position 0 as the header, and onBindViewHolder shifts step positions back
 * by one. Without showHeader, positions map straight onto dataList.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.R
import com.privivia.base.databinding.ItemGoalStepBinding
import com.privivia.base.databinding.ItemHeaderBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.goals.GoalStep
import com.privivia.base.viewHolders.GoalStepViewHolder
import com.privivia.base.viewHolders.HeadingViewHolder

import java.util.ArrayList

class GoalStepsListAdapter(
    private val onClickInterface: OnItemWithOptionClickInterface,
    private val showHeader: Boolean = false,
    private val isViewOnly :Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var typeHeader = 0
    private val typeItem = 1
    private var dataList: ArrayList<GoalStep> = arrayListOf()

    /**
     * Stores the caller's list reference and sends no change notification from here.
     */
    fun setData(dataList: ArrayList<GoalStep>) {
        this.dataList = dataList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // The showHeader check keeps position 0 a step row when no header is wanted.
        if (viewType == typeHeader && showHeader) {
            return HeadingViewHolder(
                ItemHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
            )
        }
        return GoalStepViewHolder(
            ItemGoalStepBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when {
            // The header row takes position 0, so with three steps, positions 1 to 3 bind
            // dataList[0] to dataList[2].
            holder is GoalStepViewHolder && showHeader -> {
                holder.onBind(
                    onClickInterface, dataList[position - 1],
                    showHeader , isViewOnly
                )
            }
            holder is GoalStepViewHolder && !showHeader -> {
                holder.onBind(
                    onClickInterface, dataList[position],
                    showHeader, isViewOnly
                )
            }
            holder is HeadingViewHolder -> {
                holder.onBind(holder.itemView.context.getString(R.string.list_of_steps))
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (isPositionHeader(position) && showHeader) typeHeader
        else typeItem
    }

    override fun getItemCount(): Int {
        // An empty list yields zero rows even with showHeader, so a heading is never shown on its
        // own.
        return if (showHeader && dataList.isNotEmpty()) dataList.size + 1 else dataList.size
    }

    private fun isPositionHeader(position: Int) = position == 0
}
