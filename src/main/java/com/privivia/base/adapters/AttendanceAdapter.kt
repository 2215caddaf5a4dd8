/*
 * Shows attendance records, optionally preceded by a single heading row when showHeader is set.
 * The view type decides which holder is inflated: position 0 is the heading only when headers are
 * on, and every other position is a record. Because the heading occupies position 0, record
 * indexes shift by one during binding, and the count adds one only when at least one record
 * exists. Each bind also rebuilds a context localized to the active user's language, which
 * supplies the heading text.
 */
package com.privivia.base.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.R
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ItemAttendanceListBinding
import com.privivia.base.databinding.ItemHeaderBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.attendance.Attendance
import com.privivia.base.utils.LocaleUtil
import com.privivia.base.viewHolders.AttendanceViewHolder
import com.privivia.base.viewHolders.HeadingViewHolder

import java.util.ArrayList

class AttendanceAdapter(
    private val onClickInterface: OnItemWithOptionClickInterface,
    private val showHeader: Boolean = false,
    private val showMoreIcon: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var typeHeader = 0
    private val typeItem = 1
    private var attendanceList: ArrayList<Attendance> = arrayListOf()
    private lateinit var mContext: Context

    fun setData(attendanceList: ArrayList<Attendance>) {
        this.attendanceList = attendanceList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The showHeader check repeats the view-type rule, so with headers off every view type
        // inflates an attendance row.
        return if (viewType == typeHeader && showHeader)HeadingViewHolder(
            ItemHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
                )
            )
        else {
            val binding = ItemAttendanceListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            AttendanceViewHolder(binding)
        }
    }

    override fun getItemViewType(position: Int) = if (isPositionHeader(position) && showHeader) typeHeader else typeItem

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Rebuilt on every bind from the holder's context and the active user's language, which
        // may be null.
        mContext = LocaleUtil.setLocale(holder.itemView.context, BaseActivity.activeUser?.language)
        if (holder is AttendanceViewHolder && showHeader) {
            // With a header, adapter position 1 maps to attendanceList[0], so the index is
            // position - 1.
            holder.onBind(onClickInterface, attendanceList[position - 1], showHeader, showMoreIcon)
        } else if(holder is AttendanceViewHolder && !showHeader) {
            holder.onBind(onClickInterface, attendanceList[position], showHeader, showMoreIcon)
        }else if (holder is HeadingViewHolder) {
            holder.onBind(mContext.getString(R.string.attendance))
        }
    }

    override fun getItemCount(): Int {
        // An empty list shows no heading at all: 0 records give 0 rows, while 3 records give 4.
        return if (showHeader && attendanceList.isNotEmpty()) {
            attendanceList.size + 1
        } else {
            attendanceList.size
        }
    }

    private fun isPositionHeader(position: Int): Boolean {
        return position == 0 //if position is greater than 0 it is item view type not header
    }
}
