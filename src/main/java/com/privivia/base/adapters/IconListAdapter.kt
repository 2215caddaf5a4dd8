/*
 * Feeds a RecyclerView with one row per ClassIcons entry, inflating an ItemIconBinding for each
 * row and handing the entry plus the shared click callback to IconViewHolder. The list is kept by
 * reference and only replaced through setData, and getItemCount reads its current size.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ItemIconBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.ClassIcons
import com.privivia.base.viewHolders.IconViewHolder

import java.util.ArrayList

class IconListAdapter(
    private val onClickInterface: OnItemClickInterface
) : RecyclerView.Adapter<IconViewHolder>() {

    private var classIconList = ArrayList<ClassIcons>()

    /**
     * Swaps the backing list by reference without calling any notify method, so rows already on
     * screen only change after the caller triggers a refresh.
     */
    fun setData(classIconList: ArrayList<ClassIcons>) {
        this.classIconList = classIconList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconViewHolder {
        return IconViewHolder(ItemIconBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: IconViewHolder, position: Int) {
        // The same click callback goes to every row, and the holder gets the entry at this
        // position.
        holder.onBind(onClickInterface, classIconList[position])
    }

    override fun getItemCount(): Int {
        return classIconList.size
    }
}
