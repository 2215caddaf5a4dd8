/*
 * Shows weekly schedule entries in a RecyclerView, binding each one through
 * WeeklyScheduleViewHolder together with the click interface given at construction. The adapter
 * owns one mutable list. setData, updateItem, insertItem and clearData change that list and raise
 * the matching RecyclerView notification. After setData, setAddItemVisibilityStatus flags which
 * entries open and close each weekday group, then refreshes the whole list, so the list is
 * expected to be grouped by day from Monday to Sunday.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ScheduleItemViewBinding
import com.privivia.base.enums.DayName
import com.privivia.base.interfaces.OnScheduleItemClickInterface
import com.privivia.base.models.availability.Schedule
import com.privivia.base.utils.AppUtils
import com.privivia.base.viewHolders.WeeklyScheduleViewHolder

class WeeklyScheduleAdapter(private val onClickInterface: OnScheduleItemClickInterface) : RecyclerView.Adapter<WeeklyScheduleViewHolder>(){
     /**
      * Backing list for every position; setData appends to it unless shouldClear is true, so
      * repeated calls without clearing accumulate entries.
      */
     private var schduleList = ArrayList<Schedule>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeeklyScheduleViewHolder {
        val adapterBinding =
            ScheduleItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WeeklyScheduleViewHolder(adapterBinding)
    }

    override fun onBindViewHolder(holder: WeeklyScheduleViewHolder, position: Int) {
       // Every holder gets the same click interface instance on each bind, along with the entry at
       // its position.
       holder.onBind(onClickInterface,schduleList[position])
    }

    override fun getItemCount(): Int {
       return schduleList.size
    }

     fun setData(list : ArrayList<Schedule>,shouldClear :Boolean = false){
         if (shouldClear)
             schduleList.clear()
         schduleList.addAll(list)
         // There is no notify call here because the flag pass ends with notifyDataSetChanged.
         setAddItemVisibilityStatus()
     }

    fun updateItem(item: Schedule,index:Int){
       // Replaces the entry in place; an index outside 0 until size throws
       // IndexOutOfBoundsException, and the first and last flags are not recomputed.
       schduleList[index] = item
        notifyItemChanged(index)
    }

    fun insertItem(item: Schedule,index: Int){
        // The index may equal size to append; entries at and after it shift down by one position.
        schduleList.add(index,item)
        notifyItemInserted(index)
    }

    fun clearData(){
        schduleList.clear()
        notifyDataSetChanged()
    }

    // Marks the first and last schedule of each weekday group, using running totals of the day counts
    fun setAddItemVisibilityStatus(){
       // Each later count adds the previous day's total, so tueCount is the number of Monday plus
       // Tuesday entries, and so on through Sunday.
       val monCount = with(AppUtils) { schduleList.getOccurenceOfAWeekDay(DayName.Mon.type) }
       val tueCount = with(AppUtils) { schduleList.getOccurenceOfAWeekDay(DayName.Tue.type) }+monCount
       val wedCount = with(AppUtils) { schduleList.getOccurenceOfAWeekDay(DayName.Wed.type) }+tueCount
        val thuCount = with(AppUtils) { schduleList.getOccurenceOfAWeekDay(DayName.Thu.type) }+wedCount
        val friCount = with(AppUtils) { schduleList.getOccurenceOfAWeekDay(DayName.Fri.type) }+thuCount
       val satCount = with(AppUtils) { schduleList.getOccurenceOfAWeekDay(DayName.Sat.type) }+friCount
       val sunCount = with(AppUtils) { schduleList.getOccurenceOfAWeekDay(DayName.Sun.type) }+satCount
       schduleList.forEachIndexed { index, schedule ->
           val scheduleItem = schduleList[index]
           // The day plus one is matched against the DayName types; a null day yields null,
           // matches no branch and keeps its old flags. Example: with 2 Monday then 3 Tuesday
           // entries, monCount is 2 and tueCount is 5, so the Tuesday entries sit at indices 2 to
           // 4, index 2 is first and index 4 is last.
           when(schedule.day?.plus(1)){
               DayName.Mon.type->{
                   scheduleItem.isLastItem = index == (monCount -1)
                   scheduleItem.isFirstItem = index == DayName.Mon.type-1
               }
               DayName.Tue.type->{
                   scheduleItem.isLastItem = index == (tueCount -1)
                   scheduleItem.isFirstItem = index ==  with(AppUtils) { schduleList.getOccurenceOfAWeekDay(DayName.Mon.type) }
               }
               DayName.Wed.type->{
                   scheduleItem.isLastItem = index == (wedCount -1)
                   scheduleItem.isFirstItem = index == tueCount
               }
               DayName.Thu.type->{
                   scheduleItem.isLastItem = index == (thuCount -1)
                   scheduleItem.isFirstItem = index == wedCount
               }
               DayName.Fri.type->{
                   scheduleItem.isLastItem = index == (friCount -1)
                   scheduleItem.isFirstItem = index == thuCount
               }
               DayName.Sat.type->{
                   scheduleItem.isLastItem = index == (satCount -1)
                   scheduleItem.isFirstItem = index == friCount
               }
               DayName.Sun.type->{
                   scheduleItem.isLastItem = index == (sunCount-1)
                   scheduleItem.isFirstItem = index == satCount
               }

           }
       }
       notifyDataSetChanged()
    }

}
