/*
 * Shows a single-choice goal question whose answer is picked from the question's options in a
 * light MaterialDialog list. onBind fills in the title and the displayed answer. The click
 * listener on the answer view runs the pick: it resets the shown text and the stored answer, then
 * writes the chosen text back into the bound GoalQuestion.
 */
package com.privivia.base.viewHolders

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.privivia.base.R
import com.privivia.base.databinding.ItemGoalQuestionDropDownBinding
import com.privivia.base.models.goals.GoalQuestion

class GoalQuestionDropDownViewHolder(
    val binding: ItemGoalQuestionDropDownBinding,
    private val isViewOnly: Boolean
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The question most recently bound; the click listener reads options and answers from it.
     */
    private var goalQuestion: GoalQuestion? = null
    fun onBind(item: GoalQuestion) {
        this.goalQuestion = item
        val root = binding.root

        if (item.optional != null && item.optional == "1") {
            binding.tvDropDownQuestion.text = item.title
        } else {
            binding.tvDropDownQuestion.text = item.title + " *"
        }

        // View-only mode shows the didnot_enter_yet string and removes the compound drawables;
        // edit mode shows the placeholder.
        if (isViewOnly) {
            binding.tvDdAnswer.text = root.context.getString(R.string.didnot_enter_yet)
            binding.tvDdAnswer.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else {
            binding.tvDdAnswer.text = item.placeholder
        }

        // A stored answer replaces either text; only index 0 is read, since the question holds one
        // choice.
        if (!item.answer.isNullOrEmpty()) {
            val ans = item.answer?.get(0)
            if (ans != null) binding.tvDdAnswer.text = ans
        }

        item.let { binding.tvDdAnswer.setOnClickListener {

            if (isViewOnly) return@setOnClickListener

            // Nothing opens when the question has no options.
            val options = goalQuestion?.options ?: return@setOnClickListener
            binding.tvDdAnswer.text = item.placeholder

            // The previous answer is dropped until a new one is picked
            if (goalQuestion?.answer.isNullOrEmpty().not()) {
                goalQuestion?.answer?.removeAt(0)
            }

            MaterialDialog.Builder(root.context).theme(Theme.LIGHT)
                .contentColor(ContextCompat.getColor(root.context, R.color.colorTextDark))
                .title(root.context.getString(R.string.select_answer)).items(options).itemsCallback { dialog, _, _, text ->

                    binding.tvDdAnswer.text = text
                    if (item.answer == null) item.answer = arrayListOf()

                    // The choice is stored as the single element at index 0: it is inserted when
                    // the list is empty and overwritten otherwise.
                    if (item.answer?.isEmpty() == true) {
                        goalQuestion?.answer?.add(0, text.toString())
                    } else goalQuestion?.answer!![0] = text.toString()

                }.show()
        }
        }
    }
}
