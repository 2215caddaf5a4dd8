/*
 * Shows a fixed list of Goal entries, where a Goal without an id becomes an add row and every
 * other Goal becomes a goal row. getItemViewType makes that choice from the data,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder dispatches on the holder's
 * class. Only add rows receive isViewOnly.
 */
package com.privivia.base.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ItemAddGoalBinding
import com.privivia.base.databinding.ItemGoalBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.goals.Goal
import com.privivia.base.viewHolders.AddGoalViewHolder
import com.privivia.base.viewHolders.GoalViewHolder

class SimpleGoalAdapter(
    private val mContext: Context,
    private val mData: List<Goal>,
    private val isViewOnly: Boolean = false,
    private val onClickInterface: OnItemWithOptionClickInterface,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * The two view types getItemViewType returns: 0 for the add row and 1 for goal rows.
     */
    private var typeAdd = 0
    private val typeItem = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return if (viewType == typeAdd) {
            AddGoalViewHolder(
                ItemAddGoalBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
            )
        } else {
            GoalViewHolder(
                ItemGoalBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AddGoalViewHolder) {
            holder.onBind(mData[position], isViewOnly, onClickInterface)
        } else if (holder is GoalViewHolder) {
            holder.onBind(mData[position], onClickInterface)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // For example, ids [null, 5] put an add row first and a goal row second.
        return if (mData[position].id == null)
            typeAdd
        else
            typeItem
    }

    override fun getItemCount(): Int {
        return mData.size
    }
}
