/*
 * Lists blocked users, with an optional heading row at position 0 when showHeader is true.
 * getItemViewType marks only position 0 as the heading, and onCreateViewHolder inflates either a
 * heading or a blocked-user row to match. When the heading is present, binding shifts user indexes
 * by one. Data is swapped through setData.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.R
import com.privivia.base.databinding.ItemBlockedUserBinding
import com.privivia.base.databinding.ItemHeaderBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.User
import com.privivia.base.viewHolders.BlockedUserViewHolder
import com.privivia.base.viewHolders.HeadingViewHolder
import com.privivia.base.viewHolders.PeopleViewHolder

import java.util.ArrayList

class BlockedUserListAdapter(
    private val onClickInterface: OnItemWithOptionClickInterface,
    private val showHeader: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var typeHeader = 0
    private val typeItem = 1
    private var peopleList: ArrayList<User> = arrayListOf()

    /**
     * Stores the list reference without notifying, so the view refreshes only when the caller
     * triggers it.
     */
    fun setData(peopleList: ArrayList<User>) {
        this.peopleList = peopleList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == typeHeader && showHeader) HeadingViewHolder(
            ItemHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        ) else {
            val binding = ItemBlockedUserBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            BlockedUserViewHolder(binding)
        }
    }

    override fun getItemViewType(position: Int) =
        if (isPositionHeader(position) && showHeader) typeHeader else typeItem

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BlockedUserViewHolder && showHeader) {
            // The heading takes position 0, so position 2 binds peopleList[1].
            holder.onBind(onClickInterface, peopleList[position - 1], showHeader)
        } else if (holder is BlockedUserViewHolder && !showHeader) {
            holder.onBind(onClickInterface, peopleList[position], showHeader)
        } else if (holder is HeadingViewHolder) {
            // The heading text comes from the blocked string resource, read from the row's own
            // context.
            holder.onBind(holder.itemView.context.getString(R.string.blocked))
        }
    }

    override fun getItemCount(): Int {
        // No heading is shown for an empty list, so the count stays at zero; 4 users with a header
        // give 5 rows.
        return if (showHeader && peopleList.isNotEmpty()) {
            peopleList.size + 1
        } else {
            peopleList.size
        }
    }

    private fun isPositionHeader(position: Int): Boolean {
        return position == 0 //if position is greater than 0 it is item view type not header
    }
}
