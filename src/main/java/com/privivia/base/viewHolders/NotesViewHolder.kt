/*
 * Binds a note row and sends taps on it to a MoreOptionClick callback. onBind stores the callback
 * and fills the title, body, creation date, attachment and privacy views. It then switches between
 * the collapsed and expanded looks based on isExpended, and registers this holder as the click
 * listener for four views. onClick picks the callback method from the tapped view and passes the
 * current adapter position.
 */
package com.privivia.base.viewHolders

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.databinding.ItemNotesBinding
import com.privivia.base.interfaces.MoreOptionClick
import com.privivia.base.models.notes.Note
import com.privivia.base.utils.DateUtil

class NotesViewHolder(val binding: ItemNotesBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    /**
     * Held so the shared onClick reaches the callback from the latest bind; each onBind replaces
     * it.
     */
    private var mOnClick: MoreOptionClick? = null

    override fun onClick(v: View?) {
        if (adapterPosition != RecyclerView.NO_POSITION) {
            // Views are matched by equality against the bound views. Both attachment views lead to
            // onClickAttachment, and a tap on any other view does nothing.
            when (v) {
                binding.root -> mOnClick?.onClickItem(adapterPosition)
                binding.ivMoreDetail -> mOnClick?.onClickMoreOption(adapterPosition)
                binding.tvAttachment -> mOnClick?.onClickAttachment(adapterPosition)
                binding.tvAttachmentTitle -> mOnClick?.onClickAttachment(adapterPosition)
            }
        }
    }

    fun onBind(onClick: MoreOptionClick, note: Note) {
        mOnClick = onClick
        binding.apply {
            tvNotesTitle.text = note.title
            descriptionTv.text = note.body
            tvCreatedDate.text = DateUtil.dateOfUserDateTimeZone(note.createdAt)
            // The attachment row is hidden when the note has no document, so a recycled holder
            // does not keep showing the previous note's file name.
            if (note.document != null) {
                attachmentContainer.visibility = View.VISIBLE
                tvAttachment.text = note.document?.name
            } else {
                attachmentContainer.visibility = View.GONE
            }

            // Only a visibility of 1 shows the private label and icon; every other value shows
            // public.
            if (note.noteVisibility == 1) {
                tvPrivacy.text = itemView.context.getString(R.string._private)
                ivPrivacy.setImageDrawable(itemView.context.getDrawable(R.drawable.ic_private_icon))
            } else {
                tvPrivacy.text = itemView.context.getString(R.string._public)
                ivPrivacy.setImageDrawable(itemView.context.getDrawable(R.drawable.ic_public_icon))
            }
            // Expanded rows hide the more-detail icon, show the expanded layout and use
            // colorBackground; collapsed rows do the reverse on white.
            if (note.isExpended) {
                ivMoreDetail.visibility = View.GONE
                expendedLayout.visibility = View.VISIBLE
                binding.root.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.colorBackground))
            } else {
                ivMoreDetail.visibility = View.VISIBLE
                expendedLayout.visibility = View.GONE
                binding.root.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.colorWhite))

            }
            setListener()
        }
    }

    private fun setListener() {
        binding.apply {
            root.setOnClickListener(this@NotesViewHolder)
            ivMoreDetail.setOnClickListener(this@NotesViewHolder)
            tvAttachment.setOnClickListener(this@NotesViewHolder)
            tvAttachmentTitle.setOnClickListener(this@NotesViewHolder)
        }
    }
}
