/*
 * Binds one instructor row: shows the capitalized name and forwards row taps to the click
 * interface by adapter position, skipping taps when the holder has no position.
 */
package com.privivia.base.viewHolders

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ItemAppointmentBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.User
import com.privivia.base.utils.TextUtil

class AppointmentViewHolder(val binding: ItemAppointmentBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBind(onClickInterface: OnItemClickInterface, instructor: User) {

        binding.apply {
            instructorNameTv.text=TextUtil.capitalizeName(instructor)
            root.setOnClickListener {
                if(adapterPosition!=RecyclerView.NO_POSITION)
                    onClickInterface.onClickItem(adapterPosition)
            }
        }
    }
}
