/*
 * Shows a list of Note objects in a RecyclerView, one ItemNotesBinding row per note, and every row
 * is handed the same MoreOptionClick listener. Callers pass the list through setData, and
 * getItemCount and onBindViewHolder then read it by position.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.databinding.ItemNotesBinding
import com.privivia.base.interfaces.MoreOptionClick
import com.privivia.base.models.notes.Note
import com.privivia.base.viewHolders.NotesViewHolder

import java.util.ArrayList

class NotesAdapter(private val onClick: MoreOptionClick) : RecyclerView.Adapter<NotesViewHolder>() {

    private var noteList = ArrayList<Note>()

    /**
     * Keeps the caller's list by reference and does not notify the adapter, so the caller must
     * trigger a refresh before new data appears.
     */
    fun setData(noteList: ArrayList<Note>) {
        this.noteList = noteList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotesViewHolder {
        val binding = ItemNotesBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return NotesViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NotesViewHolder, position: Int) {
        holder.onBind(onClick, noteList[position])
    }

    override fun getItemCount(): Int {
        return noteList.size
    }

}
