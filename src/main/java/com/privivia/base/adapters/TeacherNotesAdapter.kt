/*
 * Lists teacher notes, binding each Note together with the click interface to a
 * TeacherNotesViewHolder. setData stores the caller's list reference and redraws all rows, so the
 * adapter shows that same list object.
 */
package com.privivia.base.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.databinding.ItemTeacherNotesBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.notes.Note
import com.privivia.base.viewHolders.TeacherNotesViewHolder

class TeacherNotesAdapter(private val onClickInterface: OnItemClickInterface) :
    RecyclerView.Adapter<TeacherNotesViewHolder>() {

    private var teacherNotesList: ArrayList<Note> = arrayListOf()

    fun setData(teacherNotesList: ArrayList<Note>) {
        this.teacherNotesList = teacherNotesList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeacherNotesViewHolder {
        return TeacherNotesViewHolder(
            ItemTeacherNotesBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: TeacherNotesViewHolder, position: Int) {
        // The position indexes straight into the list set last by setData.
        holder.onBind(onClickInterface, teacherNotesList[position])
    }

    override fun getItemCount(): Int {
        // An empty list gives 0, which equals its size, so the count always matches the list size.
        return if (teacherNotesList.isNotEmpty())
            teacherNotesList.size
        else
            0
    }
}
