/*
 * RecyclerView adapter that shows User rows through AddOwnerViewHolder. Every holder gets the same
 * click interface together with the user at its position.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.databinding.ItemAddOwnerBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.User
import com.privivia.base.viewHolders.AddOwnerViewHolder
import java.util.ArrayList

/*
   Adapter to inflate items according to data set by user
 */
class AddOwnerListAdapter(
    private val onClickInterface: OnItemClickInterface
) : RecyclerView.Adapter<AddOwnerViewHolder>() {

    /**
     * Starts empty, so the list shows zero rows until setData is called.
     */
    private var peopleList = arrayListOf<User>()

    /**
     * Stores the caller's list by reference and sends no change notice. Rows reflect the new list
     * only when the RecyclerView next rebinds, and later edits the caller makes to that list show
     * up there too.
     */
    fun setData(peopleList: ArrayList<User>) {
        this.peopleList = peopleList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddOwnerViewHolder {
        val binding =
            ItemAddOwnerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AddOwnerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AddOwnerViewHolder, position: Int) {
        holder.onBind(onClickInterface, peopleList[position])
    }

    override fun getItemCount(): Int {
        return peopleList.size
    }
}
