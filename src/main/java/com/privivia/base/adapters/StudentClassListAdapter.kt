/*
 * Shows a list of ClassModel entries in a RecyclerView, with one RequestedClassViewHolder per
 * class inflated from the class request item layout. The caller hands in the whole list through
 * setData, and each bind passes the click interface together with the class at that position, so
 * taps are handled by the holder.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.databinding.ItemClassRequestTypeBinding
import com.privivia.base.interfaces.OnClassItemClickInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.viewHolders.RequestedClassViewHolder

class StudentClassListAdapter(private val onClickInterface: OnClassItemClickInterface) :
    RecyclerView.Adapter<RequestedClassViewHolder>() {

    private var classList: ArrayList<ClassModel> = arrayListOf()

    /**
     * Keeps the given list itself rather than a copy, then redraws every row, because no per-item
     * change is worked out.
     */
    fun setData(classList: ArrayList<ClassModel>) {
        this.classList = classList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RequestedClassViewHolder {
        return RequestedClassViewHolder(
            ItemClassRequestTypeBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RequestedClassViewHolder, position: Int) {
        holder.onBind(onClickInterface, classList[position])
    }

    override fun getItemCount(): Int {
        return classList.size
    }
}
