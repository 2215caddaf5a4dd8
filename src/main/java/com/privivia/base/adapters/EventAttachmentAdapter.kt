/*
 * Displays attachments from one of two lists given to the constructor, passing each row's document
 * and the OnClick handler to an EventAttachmentViewHolder; the adapter has no method to replace
 * either list.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ItemEventAttachmentBinding
import com.privivia.base.interfaces.OnClick
import com.privivia.base.models.EventDocument
import com.privivia.base.models.classCalenderEvent.ClassEventHasDocuments
import com.privivia.base.viewHolders.EventAttachmentViewHolder

class EventAttachmentAdapter(
    private var onClickInterface: OnClick,
    private var calendarAttachment: ArrayList<EventDocument> = arrayListOf(),
    private var classAttachment: ArrayList<ClassEventHasDocuments> = arrayListOf()) : RecyclerView.Adapter<EventAttachmentViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventAttachmentViewHolder {
        val view = ItemEventAttachmentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EventAttachmentViewHolder(view)
    }

    override fun onBindViewHolder(holder: EventAttachmentViewHolder, position: Int) {
        // calendarAttachment takes precedence whenever it has items, so classAttachment is shown
        // only when the calendar list is empty; getItemCount makes the same choice, which keeps
        // positions inside the chosen list.
        if(calendarAttachment.isNotEmpty()){
            holder.onBind(onClickInterface,calendarAttachment[position].document)
        }else{
            holder.onBind(onClickInterface,classAttachment[position].document)
        }


    }

    override fun getItemCount(): Int {
        return if(calendarAttachment.isNotEmpty()){
            calendarAttachment.size
        }else{
            classAttachment.size
        }
    }
}
