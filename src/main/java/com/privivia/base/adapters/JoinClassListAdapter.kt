/*
 * Lists ClassModel entries in a RecyclerView through JoinClassViewHolder, one ItemJoinClassBinding
 * per row. Unlike its sibling adapters, it keeps a Context from its constructor and passes it to
 * every bind, along with the shared click callback.
 */
package com.privivia.base.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ItemJoinClassBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.viewHolders.JoinClassViewHolder

import java.util.ArrayList

class JoinClassListAdapter(
    private val onClickInterface: OnItemClickInterface,
    var context: Context
) : RecyclerView.Adapter<JoinClassViewHolder>(){

    private var classList = ArrayList<ClassModel>()

    /**
     * Stores the caller's list itself, not a copy, and triggers no notify call, so the display
     * updates only after the caller signals a change.
     */
    fun setData(classList : ArrayList<ClassModel>){
        this.classList = classList
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JoinClassViewHolder {
        return JoinClassViewHolder(
            ItemJoinClassBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }


    override fun onBindViewHolder(holder: JoinClassViewHolder, position: Int) {
        // Uses the context given at construction rather than the parent's context, so that context
        // must stay valid while rows are bound.
        holder.onBind(context,onClickInterface,classList[position])
    }

    override fun getItemCount(): Int {
        return classList.size
    }
}
