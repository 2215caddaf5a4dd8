/*
 * Shows a row of top buttons from TopButtons models, passing each holder its model, the click
 * interface and a flag for the final item. setData keeps the caller's list and redraws every row.
 */
package com.privivia.base.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.databinding.TopBtnLayoutBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.banner.TopButtons
import com.privivia.base.viewHolders.TopButtonsViewHolder

class TopButtonsAdapter(
    private val context: Context?,
    private val onClickInterface: OnItemClickInterface
) : RecyclerView.Adapter<TopButtonsViewHolder>() {
    private var topButtonsList: ArrayList<TopButtons> = arrayListOf()
    fun setData(topButtonsList: ArrayList<TopButtons>) {
        this.topButtonsList = topButtonsList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopButtonsViewHolder {

        return TopButtonsViewHolder(
                TopBtnLayoutBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
    }

    override fun onBindViewHolder(holder: TopButtonsViewHolder, position: Int) {
        // The flag is true only at the last position: with four buttons, position 3 gets true and
        // positions 0 to 2 get false.
        holder.onBind(
            onClickInterface, topButtonsList[position], position == itemCount - 1
        )
    }

    override fun getItemCount(): Int {
        return topButtonsList.size
    }
}
