/*
 * Shows searched users and filters them by text. setData keeps the source list and a working copy;
 * rows are bound from the copy, so filter can rebuild it from the source on each call. listType
 * and actionType pass unchanged to each holder, and actionType defaults to the selection type.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.databinding.ItemTeacherSearchBinding
import com.privivia.base.enums.ActionType
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.SearchResult
import com.privivia.base.models.User
import com.privivia.base.viewHolders.TeacherListViewHolder
import java.util.Locale

class TeacherListAdapter(
    private val onClickInterface: OnItemClickInterface,
    private val listType: Int = 0,
    private val actionType: Int = ActionType.SELECTION.type
) : RecyclerView.Adapter<TeacherListViewHolder>() {

    private var userList: List<SearchResult> = arrayListOf()
    /**
     * A separate copy of userList, so filter can clear and refill it without touching the source.
     */
    private var filterList: ArrayList<SearchResult> = arrayListOf()

    fun setData(userList: List<SearchResult>) {
        this.userList = userList
        filterList = ArrayList(userList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeacherListViewHolder {
        return TeacherListViewHolder(
            ItemTeacherSearchBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: TeacherListViewHolder, position: Int) {
        holder.onBind(onClickInterface, filterList[position], listType, actionType)
    }

    override fun getItemCount(): Int {
        return filterList.size
    }

    /**
     * An empty text restores every source item. Otherwise an item stays when its first or last
     * name, lower-cased in the default locale, contains the lower-cased text, so "AN" keeps a
     * first name "Jane". A null name never matches. The whole list is then redrawn.
     */
    fun filter(text: String) {
        filterList.clear()

        if (text.isEmpty()) {
            filterList.addAll(userList)

        } else {
            val filterText = text.lowercase(Locale.getDefault())

            // Each item is cast to User so its name fields can be read.
            userList.forEach {
                if ((it as User).firstName?.lowercase(Locale.getDefault())
                        ?.contains(filterText) == true || it.lastName?.lowercase(
                        Locale.getDefault()
                    )?.contains(filterText) == true
                ) {
                    filterList.add(it)
                }

            }
        }
        notifyDataSetChanged()
    }
}
