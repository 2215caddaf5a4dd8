/*
 * Shows an editable goal name field and writes every edit back into the Goal given at
 * construction. The name is loaded once, when the holder is created, and each onBind only decides
 * whether the field can be edited.
 */
package com.privivia.base.viewHolders

import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.databinding.ItemGoalQuestionGoalNameHeaderBinding
import com.privivia.base.models.goals.Goal

class GoalQuestionGoalNameHeaderViewHolder(
    val binding: ItemGoalQuestionGoalNameHeaderBinding,
    private var goal: Goal,
    private val isViewOnly: Boolean
) : RecyclerView.ViewHolder(binding.root){
    private var isShortTermDateSelected = false
    private var isLongTermDateSelected = false
    private var isNameWatcherAdded = false
    /**
     * Runs before any watcher is attached, so loading the stored name does not write back into
     * goal.name.
     */
    init {
        goal.name?.let { binding.etGoalName.append(it) }
    }
    fun onBind() {
        setListeners()
    }

    private fun setListeners() {
        // View-only mode blocks focus and clicks but leaves in place any watcher attached by an
        // earlier edit-mode bind.
        if (isViewOnly) {
            binding.etGoalName.isFocusable = false
            binding.etGoalName.isClickable = false
            return
        }
        binding.etGoalName.isFocusable = true
        binding.etGoalName.isClickable = true
        // The flag stops rebinds from stacking duplicate watchers on the same field.
        if (isNameWatcherAdded) return
        isNameWatcherAdded = true
        binding.etGoalName.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each change copies the field's full current text into goal.name.
                goal.name = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }
}
