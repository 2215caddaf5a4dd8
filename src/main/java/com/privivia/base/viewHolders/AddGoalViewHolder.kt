/*
 * Binds one goal row in one of two modes. In view-only mode it sets the title, shows the status
 * text and the static icon view, and returns early. That early return means the prompt, the remote
 * icon and the click listener are never set. Otherwise it builds a two-part prompt in the status
 * text, loads the goal's icon and forwards taps to the click interface by adapter position.
 */
package com.privivia.base.viewHolders

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.R
import com.privivia.base.databinding.ItemAddGoalBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.goals.Goal
import com.privivia.base.utils.ImageUtil

class AddGoalViewHolder(val binding: ItemAddGoalBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBind(goal: Goal, isViewOnly: Boolean ,onClickInterface: OnItemWithOptionClickInterface) {
        binding.apply {
            if (isViewOnly){
                addGoalTv.text=goal.title
                statusGoalTv.visibility = View.VISIBLE
                goalDescTv.visibility = View.GONE
                ivGoalIconView.visibility = View.VISIBLE
                ivGoalIcon.visibility = View.GONE
                return
            }
            goalDescTv.visibility = View.GONE
            addGoalTv.text = goal.title
            val tapToAdd = root.context.getString(R.string.tap_to_add)
            val noGoalAddedText = root.context.getString(R.string.no_goal_added_yet)
            val text = "$noGoalAddedText $tapToAdd"
            val span = SpannableString(text)
            val colorSpan = ForegroundColorSpan(
                root.context.resources.getColor(R.color.roboto_calendar_circle)
            )
            // Only the text after the no-goal part is colored: if that part is 10 chars and
            // tap-to-add is 13, the text is 24 chars and the span covers 10 until 24, taking in
            // the joining space.
            span.setSpan(
                colorSpan,
                noGoalAddedText.length,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            statusGoalTv.setText(span, TextView.BufferType.SPANNABLE)

            ivGoalIconView.visibility = View.GONE
            ivGoalIcon.visibility = View.VISIBLE
            // If the goal's icon URL cannot be loaded, the no-goal-added drawable is shown in its
            // place.
            ImageUtil.loadImage(
                root.context,
                ivGoalIcon,
                goal.originalIconUrl,
                error = R.drawable.ic_no_goal_added
            )

            root.setOnClickListener {
                // The position is read when the tap happens, and taps arriving while the holder
                // has no adapter position are dropped.
                if (adapterPosition != RecyclerView.NO_POSITION)
                    onClickInterface.onClickItem(adapterPosition)
            }

        }
    }
}
