/*
 * Lists users in a RecyclerView with an optional title row. When showHeader is true, position 0 is
 * a heading showing headerTitle and every user sits one position lower. getItemViewType,
 * onBindViewHolder and getItemCount all apply that same offset, so they must change together.
 */
package com.privivia.base.chatAdapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ItemHeaderBinding
import com.privivia.base.databinding.ItemMemberBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.User
import com.privivia.base.viewHolders.HeadingViewHolder
import com.privivia.base.viewHolders.MemberViewHolder

class MembersAdapter(
    private val onClickInterface: OnItemClickInterface,
    private val showHeader: Boolean = false,
    private val headerTitle: String = "PEOPLE"
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var dataList = ArrayList<User>()
    private val typeHeader = 0
    private val typeItem = 1

    /**
     * Keeps the caller's list object and doesn't notify, so callers refresh the view after calling
     * it.
     */
    fun setData(dataList: ArrayList<User>) {
        this.dataList = dataList
    }

    /**
     * The method inflates the layout and returns the Holder instance
     * which will be a [RecyclerView.ViewHolder].
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == typeHeader && showHeader) {
            val binding: ItemHeaderBinding = ItemHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            return HeadingViewHolder(binding)
        }
        val binding =
            ItemMemberBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MemberViewHolder(binding)
    }

    /**
     * This method calls the onBind() method on the [MemberViewHolder] or [HeadingViewHolder]
     * and sets up the view with the item at the specified position
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if ((holder is MemberViewHolder)
            && showHeader
        ) {
            // The heading takes position 0, so users shift by one: with three users, positions 1
            // to 3 bind dataList[0] to dataList[2].
            holder.onBind(onClickInterface, dataList[position - 1], showHeader)
        } else if ((holder is MemberViewHolder)
            && !showHeader
        ) {
            holder.onBind(onClickInterface, dataList[position], showHeader)
        } else {
            (holder as? HeadingViewHolder)?.onBind(
                headerTitle
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 is a heading only when showHeader is set; without it, every position is a
        // user.
        return if (isPositionHeader(position) && showHeader) typeHeader else typeItem
    }

    private fun isPositionHeader(position: Int): Boolean = position == 0

    /**
     * This method just returns the size of the [RecyclerView.Adapter]
     */
    override fun getItemCount(): Int {
        // An empty list gives a count of 0 even with showHeader, so the heading never appears
        // alone; otherwise the heading adds one row, so three users give four rows.
        return if (!showHeader || dataList.isEmpty()) dataList.size else {
            dataList.size + 1
        }
    }
}
