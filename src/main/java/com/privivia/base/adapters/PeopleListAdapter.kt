/*
 * Shows User entries in a RecyclerView, optionally preceded by one header row titled from
 * R.string.users. With showHeader set, position 0 is the header and every later position maps to
 * peopleList[position - 1]; without it, positions map directly. getItemViewType, getItemCount and
 * onBindViewHolder must agree on that offset. Each user row also receives the teacher and owner
 * flags.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.R
import com.privivia.base.databinding.ItemHeaderBinding
import com.privivia.base.databinding.ItemPeopleBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.User
import com.privivia.base.viewHolders.HeadingViewHolder
import com.privivia.base.viewHolders.PeopleViewHolder

import java.util.ArrayList

class PeopleListAdapter(
    private val onClickInterface: OnItemWithOptionClickInterface,
    private val showHeader: Boolean = false,
    private val currentUserIsTeacher: Boolean = true,
    private val isOwner: Boolean? = true
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Header code 0 versus item code 1. onCreateViewHolder inflates a header only when this code
     * arrives and showHeader is true.
     */
    private var typeHeader: Int = 0
    private val typeItem: Int = 1

    private var peopleList = ArrayList<User>()

    fun setData(peopleList: ArrayList<User>) {
        this.peopleList = peopleList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == typeHeader && showHeader) {
            val binding = ItemHeaderBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
            return HeadingViewHolder(binding)
        } else {
            val binding = ItemPeopleBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return PeopleViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // For example, 3 users with showHeader give 4 rows, and row 3 binds peopleList[2]. The
        // header row never reaches this branch because it gets a HeadingViewHolder.
        if (holder is PeopleViewHolder && showHeader) {
            holder.onBind(
                onClickInterface,
                peopleList[position - 1],
                showHeader,
                currentUserIsTeacher,
                isOwner
            )
        } else if (holder is PeopleViewHolder && !showHeader) {
            holder.onBind(
                onClickInterface,
                peopleList[position],
                showHeader,
                currentUserIsTeacher,
                isOwner
            )
        } else {
            val holderObj =
                if (holder is HeadingViewHolder) holder else null
            holderObj?.onBind(holder.itemView.context.getString(R.string.users))
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (isPositionHeader(position) && showHeader) typeHeader else typeItem
    }

    override fun getItemCount(): Int {
        // The header is counted only when there is at least one user, so an empty list with
        // showHeader shows no header at all.
        return if (showHeader && peopleList.isNotEmpty()) peopleList.size + 1 else peopleList.size
    }

    private fun isPositionHeader(position: Int): Boolean {
        return position == 0
    }

}
