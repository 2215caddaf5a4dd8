/*
 * Shows a bottom sheet for one step with a remove button and, for goal steps only, edit and
 * mark-complete or mark-incomplete buttons. newInstance stores the goal-step flag, setTitle stores
 * the title and completion state, and setupGoalMenuBottomSheet stores the three click callbacks.
 * All of these must be called before the view is created, because onViewCreated reads them once to
 * pick button visibility and the title text. Both completion flags live in the companion object,
 * so every instance shares them.
 */
package com.privivia.base.bottomSheetFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.privivia.base.databinding.BottomSheetRemoveMenuBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetRemoveItem : BottomSheetDialogFragment() {

    private var stepTitle = ""
    /**
     * The callbacks default to empty lambdas, so a tap before setup does nothing instead of
     * failing.
     */
    private var mOnClickItemRemove: () -> Unit = {}
    private var mOnClickItemComplete: () -> Unit = {}
    private var mOnClickItemEdit: () -> Unit = {}

    lateinit var binding: BottomSheetRemoveMenuBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetRemoveMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // For example, a goal step that is already completed shows edit and mark-incomplete, and
        // hides mark-complete.
        if (isGoalStep) {
            binding.btnEdit.visibility = View.VISIBLE
            if (mIsTaskCompleted) {
                binding.btnMarkComplete.visibility = View.GONE
                binding.btnMarkIncomplete.visibility = View.VISIBLE
            } else {
                binding.btnMarkComplete.visibility = View.VISIBLE
                binding.btnMarkIncomplete.visibility = View.GONE
            }
        } else {
            binding.btnMarkComplete.visibility = View.GONE
            binding.btnEdit.visibility = View.GONE
        }
        setListeners()
        // The title is copied into the view only here, so a later setTitle call does not change
        // the displayed text.
        binding.stepTitleTv.text = stepTitle
    }

    fun setTitle(title: String?, isTaskCompleted: Boolean) {
        // A null title leaves both the title and the completion flag unchanged.
        if (title != null) {
            mIsTaskCompleted = isTaskCompleted
            stepTitle = title
        }
    }

    fun setupGoalMenuBottomSheet(
        onClickItemRemove: () -> Unit,
        onClickItemComplete: () -> Unit,
        onClickItemEdit: () -> Unit
    ) {
        mOnClickItemRemove = onClickItemRemove
        mOnClickItemComplete = onClickItemComplete
        mOnClickItemEdit = onClickItemEdit
    }

    private fun setListeners() {
        binding.removeStepBtn.setOnClickListener { mOnClickItemRemove() }
        binding.btnMarkComplete.setOnClickListener { mOnClickItemComplete() }
        // Both completion buttons call the same callback, so the caller decides which way to
        // toggle.
        binding.btnMarkIncomplete.setOnClickListener { mOnClickItemComplete() }
        binding.btnEdit.setOnClickListener { mOnClickItemEdit() }
    }

    companion object {
        /**
         * These fields are shared across all instances, so each newInstance call overwrites
         * isGoalStep for every sheet.
         */
        var isGoalStep = false
        var mIsTaskCompleted = false

        fun newInstance(goalStep: Boolean = false): BottomSheetRemoveItem {
            isGoalStep = goalStep
            return BottomSheetRemoveItem()
        }
    }
}
