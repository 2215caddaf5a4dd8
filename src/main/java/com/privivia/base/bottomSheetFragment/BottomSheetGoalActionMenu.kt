/*
 * Shows a bottom sheet listing view, edit, delete and cancel actions for one goal, with the goal's
 * name as its heading. Callers create it with newInstance, then pass the goal through setGoal and
 * a callback through setupGoalActionMenuBottomSheet before showing it. The goal is read only when
 * the view is created, so it must be set before onViewCreated runs. Each tap dismisses the sheet
 * first and then reports the choice to the listener, if there is one.
 */
package com.privivia.base.bottomSheetFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.privivia.base.databinding.BottomSheetGoalActionMenuBinding
import com.privivia.base.models.goals.Goal
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetGoalActionMenu : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView; reading it before then throws an uninitialized-property exception.
     */
    lateinit var binding: BottomSheetGoalActionMenuBinding

    companion object {
        fun newInstance(): BottomSheetGoalActionMenu {
            return BottomSheetGoalActionMenu()
        }
    }

    private var goal: Goal? = null
    private var mListener: GoalActionMenuInterface? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetGoalActionMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setListeners()

        // If no goal was set, goal?.name is null and the title gets no goal name.
        binding.tvGoalTitle.text = goal?.name
    }

    /**
     * A null argument is ignored, so an earlier goal stays in place instead of being cleared.
     */
    fun setGoal(mGoal: Goal?) {
        mGoal?.let {
            goal = mGoal
        }
    }

    fun setupGoalActionMenuBottomSheet(listener: GoalActionMenuInterface) {
        mListener = listener
    }

    private fun setListeners() {
        // Every action dismisses before calling back, so the callback runs while the sheet is
        // already closing; with no listener, a tap only closes the sheet.
        binding.tvViewGoal.setOnClickListener {
            dismiss()
            mListener?.onGoalView()
        }

        binding.tvEditGoal.setOnClickListener {
            dismiss()
            mListener?.onGoalEdit()
        }

        binding.tvDeleteGoal.setOnClickListener {
            dismiss()
            mListener?.onGoalDelete()
        }

        binding.tvCancel.setOnClickListener {
            dismiss()
            mListener?.onCancel()
        }
    }

    /**
     * Implemented by the host to learn which of the four menu entries was tapped.
     */
    interface GoalActionMenuInterface {
        fun onGoalView()
        fun onGoalEdit()
        fun onGoalDelete()
        fun onCancel()
    }
}
