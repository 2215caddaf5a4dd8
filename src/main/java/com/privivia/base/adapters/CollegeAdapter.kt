/*
 * Shows schools in a RecyclerView, one CollegeViewHolder per entry, with every row bound to the
 * shared click interface.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ItemSchoolBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.School
import com.privivia.base.viewHolders.CollegeViewHolder

class CollegeAdapter(private val onClickInterface: OnItemClickInterface) :
    RecyclerView.Adapter<CollegeViewHolder>() {

    private var dataList = ArrayList<School>()

    /**
     * Keeps the caller's list by reference and does not notify, so the change appears only when
     * the adapter is attached or notified elsewhere.
     */
    fun setData(schoolList: ArrayList<School>) {
        this.dataList = schoolList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollegeViewHolder {
        return CollegeViewHolder(ItemSchoolBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun onBindViewHolder(holder: CollegeViewHolder, position: Int) {
        // Each row gets the same click interface and the school at its position.
        holder.onBind(onClickInterface, dataList[position])
    }

    override fun getItemCount(): Int {
        return dataList.size
    }


}
