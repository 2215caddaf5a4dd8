/*
 * RecyclerView adapter that lists User entries through AppointmentViewHolder. Each holder is bound
 * with the shared click interface and the user at its position.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.databinding.ItemAppointmentBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.User
import com.privivia.base.viewHolders.AppointmentViewHolder
import java.util.ArrayList

/*
   Adapter to inflate items according to data set by user
 */
class AppointmentAdapter(private val onClickInterface : OnItemClickInterface) :
    RecyclerView.Adapter<AppointmentViewHolder>() {

    /**
     * Empty until setData is called, so getItemCount returns 0 and no rows are shown.
     */
    private var dataList = arrayListOf<User>()

    /**
     * Keeps the given list by reference and does not notify the RecyclerView. Rows change only
     * when the view next rebinds, and later changes to the caller's list show up there too.
     */
    fun setData(instructorList: ArrayList<User>) {
        dataList = instructorList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppointmentViewHolder {
        val binding = ItemAppointmentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AppointmentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AppointmentViewHolder, position: Int) {
        holder.onBind(onClickInterface, dataList[position])
    }

    override fun getItemCount() = dataList.size
}
