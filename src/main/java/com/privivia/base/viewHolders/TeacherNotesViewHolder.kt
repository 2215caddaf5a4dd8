/*
 * Binds a note's title and body into a RecyclerView row. A tap on the row or on its overflow icon
 * reports the same position to the OnItemClickInterface.
 */
package com.privivia.base.viewHolders

import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.databinding.ItemTeacherNotesBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.notes.Note

class TeacherNotesViewHolder(
    val binding: ItemTeacherNotesBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun onBind(
        onClickInterface: OnItemClickInterface,
        note: Note
    ) {
        binding.apply {
            tvNotesTitle.text = note.title
            tvNotesDescription.text = note.body

            // Both listeners make the identical call, so the receiver cannot tell an overflow tap
            // from a row tap.
            ivMore.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) {
                onClickInterface.onClickItem(adapterPosition)
            }}
            root.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) {
                onClickInterface.onClickItem(adapterPosition)
            }}
        }
    }
}
