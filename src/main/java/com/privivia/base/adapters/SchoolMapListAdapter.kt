/*
 * Lists School rows through MapSchoolListViewHolder and passes each holder the click interface
 * plus an optional Location. Neither setData nor setLocation notifies the adapter, so the caller
 * must trigger a refresh for new schools to appear. After setLocation, rows bound from then on get
 * the new location, while rows already bound keep the old one.
 */
package com.privivia.base.adapters

import android.location.Location
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ItemMapSchoolBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.School
import com.privivia.base.viewHolders.MapSchoolListViewHolder

class SchoolMapListAdapter(
    private val onClickInterface: OnItemClickInterface
) : RecyclerView.Adapter<MapSchoolListViewHolder>() {

    private var schoolList = arrayListOf<School>()
    /**
     * Null until setLocation is called, and it may be set back to null. Holders receive it as is.
     */
    private var location : Location?=null
    fun setData(schoolList: ArrayList<School>) {
        this.schoolList = schoolList
    }

    fun setLocation(location:Location?){
        this.location=location
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MapSchoolListViewHolder(
            ItemMapSchoolBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: MapSchoolListViewHolder, position: Int) {
        holder.onBind(onClickInterface, schoolList[position],location)
    }

    override fun getItemCount() = schoolList.size

}
