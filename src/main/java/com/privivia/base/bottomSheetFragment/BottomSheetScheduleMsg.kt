/*
 * Shows a bottom sheet with edit and delete buttons for a scheduled message and forwards each tap
 * to a ScheduleMsgInterface listener. The listener can be set before or after the view exists,
 * because the click handlers read mListener only when a button is pressed. With no listener set,
 * taps do nothing.
 */
package com.privivia.base.bottomSheetFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.privivia.base.R
import com.privivia.base.databinding.BottomSheetScheduleMsgMenuBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetScheduleMsg : BottomSheetDialogFragment() {

    private var mListener: ScheduleMsgInterface? = null

    lateinit var binding: BottomSheetScheduleMsgMenuBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetScheduleMsgMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()

        // Each button gets only a start icon. A zero in the top, end or bottom slot means no
        // drawable there.
        binding.editScheduleMsgBtn.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_edit_grey,
            0,
            0,
            0
        )
        binding.deleteScheduleMsgBtn.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_delete_red,
            0,
            0,
            0
        )
    }

    fun setListener(listener: ScheduleMsgInterface) {
        mListener = listener
    }

    private fun setListeners() {
        // The safe call makes a tap a no-op while no listener is set.
        binding.editScheduleMsgBtn.setOnClickListener { mListener?.onEdit() }
        binding.deleteScheduleMsgBtn.setOnClickListener { mListener?.onDelete() }
    }

    interface ScheduleMsgInterface {
        fun onEdit()
        fun onDelete()
    }

    companion object {
        fun newInstance(): BottomSheetScheduleMsg {
            return BottomSheetScheduleMsg()
        }
    }
}
