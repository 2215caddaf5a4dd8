/*
 * Shows message threads in a RecyclerView, using a Thread's type to decide between a heading row
 * and a thread row. Rows whose type is "header" get a HeadingViewHolder, and the heading at
 * position 0 reads the school label from AppTenantData. Any other heading reads the admin label
 * instead. All other rows go to MessagesViewHolder along with the click interface. The list comes
 * from a ThreadDataSource through setData and is shared with it rather than copied.
 */
package com.privivia.base.chatAdapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.chatDataSources.ThreadDataSource
import com.privivia.base.chatModels.Thread
import com.privivia.base.chatViewHolders.MessagesViewHolder
import com.privivia.base.databinding.ItemHeaderBinding
import com.privivia.base.databinding.ItemMessagesThreadBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.viewHolders.HeadingViewHolder

import java.util.Locale

class MessagesAdapter (private val onClickInterface: OnItemClickInterface, private val showHeader:Boolean = false) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    private val typeHeader = 1
    private val typeItem = 2
    private var typeAnnouncement = 0

    var dataList:ArrayList<Thread> = ArrayList()

    fun setData(dataSource: ThreadDataSource) {

        // The cast throws ClassCastException if the data source list is not an ArrayList. Changes
        // the data source makes to its list show up here, but the adapter is not notified of them.
        dataList = dataSource.list as ArrayList<Thread>
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if (viewType == typeHeader){
            val binding = ItemHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            return HeadingViewHolder(binding)

        } else {


            val binding = ItemMessagesThreadBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return MessagesViewHolder(binding)
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Thread rows always pass false for showHeader and show, whatever value the constructor
        // received.
        if (holder is MessagesViewHolder){
            val dataObject = dataList[position]

            holder.onBind(onClickInterface, dataObject, showHeader = false, show = false)

        } else {
            // Only the heading at position 0 uses the school label. A heading at any other
            // position uses the admin label.
            if (position == 0) {
                if (holder is HeadingViewHolder) {
                    val role = AppTenantData.getSchoolLabel()
                    var toCapRoleApi31: String? = null
                    if (role != null) {
                        // Upper-cases only the first character, so "teacher" becomes "Teacher" and
                        // "mySchool" becomes "MySchool". An empty label is kept as it is, and a
                        // null label leaves the value null.
                        toCapRoleApi31 = if (role.isNotEmpty()){
                            "" + (if (role[0].isLowerCase()) role[0].titlecase(Locale.getDefault()) else role[0].toString()) + role.substring(1)
                        } else {
                            role
                        }
                    }
                    // The string resource is used as a format template, with the capitalised label
                    // as its only argument.
                    val title = holder.itemView.context.getString(R.string.school_announcements)
                    holder.onBind(String.format(title, toCapRoleApi31))
                }


            } else {
                if (holder is HeadingViewHolder) {
                    val role = AppTenantData.getAdminLabel()
                    var toCapRoleApi31: String? = null
                    if (role != null) {
                        toCapRoleApi31 = if (role.isNotEmpty()){
                            "" + (if (role[0].isLowerCase()) role[0].titlecase(Locale.getDefault()) else role[0].toString()) + role.substring(1)
                        } else {
                            role
                        }
                    }
                    val title = holder.itemView.context.getString(R.string.admin_messages)
                    holder.onBind(String.format(title, toCapRoleApi31))
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {

        // Exact, case-sensitive match: a type of "Header" or null falls through to a thread row.
        return if (dataList[position].type == "header"){

            typeHeader
        } else {

            typeItem
        }
    }

    override fun getItemCount(): Int {

        return dataList.size
    }
}
