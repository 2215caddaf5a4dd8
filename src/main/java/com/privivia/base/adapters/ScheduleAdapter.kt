/*
 * Holds a growing list of Schedule rows bound through ScheduleViewHolder, along with an integer
 * scheduleName that is passed unchanged to every bind. setData appends by default and empties the
 * list first only when shouldClear is true. updateItem and insertItem edit single positions and
 * send the matching item notifications. setAddItemVisibilityStatus recomputes the isLastItem flag
 * on every row, so flags set earlier stay stale after inserts until it runs again.
 */
package com.privivia.base.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ScheduleItemViewDailyBinding
import com.privivia.base.interfaces.OnScheduleItemClickInterface
import com.privivia.base.models.availability.Schedule
import com.privivia.base.viewHolders.ScheduleViewHolder

class ScheduleAdapter (
    private val onClickInterface: OnScheduleItemClickInterface
) : RecyclerView.Adapter<ScheduleViewHolder>(){

    private var schduleList = arrayListOf<Schedule>()
    /**
     * Defaults to 7 until setData supplies a value. Each setData call overwrites it for all rows.
     */
    private var scheduleName = 7

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ScheduleViewHolder(
        ScheduleItemViewDailyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: ScheduleViewHolder, position: Int) {
      holder.onBind(onClickInterface,schduleList[position],scheduleName)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list:ArrayList<Schedule>,scheduleName:Int,shouldClear:Boolean=false){
        this.scheduleName = scheduleName
        if(shouldClear){
            schduleList.clear()
        }
      schduleList.addAll(list)
      notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItem(item: Schedule,index:Int) {
        // index must be from 0 up to itemCount minus 1, or the list throws.
        schduleList[index] = item
        notifyItemChanged(index)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun insertItem(item: Schedule,index:Int) {
        // index may be as large as itemCount, in which case the item is appended.
        schduleList.add(index,item)
        notifyItemInserted(index)
    }

    // Marks only the final schedule as the last item
    @SuppressLint("NotifyDataSetChanged")
    fun setAddItemVisibilityStatus(){
      // With three rows, only index 2 gets isLastItem true, and the others are reset to false.
      schduleList.forEachIndexed { index, schedule ->
        schduleList[index].isLastItem = index == (itemCount -1)
      }
      notifyDataSetChanged()
   }

    override fun getItemCount(): Int {
        return schduleList.size
    }


}
