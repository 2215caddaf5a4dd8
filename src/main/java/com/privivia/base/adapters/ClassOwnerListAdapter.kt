/*
 * Displays class owners as people rows, one ClassOwnerViewHolder per user, with each bound to the
 * shared click interface and the isOwner flag.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ItemPeopleBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.User
import com.privivia.base.viewHolders.ClassOwnerViewHolder

class ClassOwnerListAdapter(
    private val onClickInterface: OnItemWithOptionClickInterface,
    private val isOwner: Boolean
) :
    RecyclerView.Adapter<ClassOwnerViewHolder>() {

    private var ownerList = ArrayList<User>()

    /**
     * Stores the list without notifying, so the caller must set data before attaching the adapter
     * or refresh it afterwards.
     */
    fun setData(ownerList: ArrayList<User>) {
        this.ownerList = ownerList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClassOwnerViewHolder {
        return ClassOwnerViewHolder(
            ItemPeopleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ClassOwnerViewHolder, position: Int) {
        // isOwner describes the viewing context and is the same for every row, not a property of
        // each user.
        holder.onBind(onClickInterface, ownerList[position], isOwner)
    }

    override fun getItemCount(): Int {
        return ownerList.size
    }
}
