/*
 * A rounded bottom sheet for choosing a class filter: all, active, pending or declined. It shows a
 * tick beside the chosen option, reports each choice to a ClassFilterMenuInterface listener, and
 * shows the active option only to teachers. setupClassFilterBottomSheet must run before the view
 * is created, because onViewCreated reads isTeacher and lastState once to set visibility and the
 * first tick. After that, clicks move the ticks directly and do not update lastState.
 */
package com.privivia.base.bottomSheetFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.privivia.base.databinding.BottomsheetClassFilterRequestBinding
import com.privivia.base.extensions.hideView
import com.privivia.base.extensions.showView
import com.privivia.base.extensions.showViewIf
import com.privivia.base.interfaces.ClassFilterMenuInterface

/**
 * lastState defaults to 0, which updateViews shows as the all option.
 */
class ClassFilterBottomSheet(private var lastState: Int = 0) : RoundedBottomSheetDialogFragment() {

    lateinit var binding: com.privivia.base.databinding.BottomsheetClassFilterRequestBinding

    private var mListener: ClassFilterMenuInterface? = null

    private var isTeacher: Boolean = false

    companion object {
        fun newInstance(lastState: Int = 0) = ClassFilterBottomSheet(lastState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomsheetClassFilterRequestBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
        binding.apply {
            setVisibility()
            updateViews()
        }
    }

    private fun BottomsheetClassFilterRequestBinding.setVisibility() {
        // The active row and its separator are shown only when isTeacher is true.
        activeView.showViewIf(isTeacher)
        activeSeparator.showViewIf(isTeacher)
    }

    private fun setListeners() {
        binding.apply {
            // Each option shows its own tick and hides the other three, so one tick remains
            // visible after a click; the ticks change even when no listener is set.
            tvActiveClasses.setOnClickListener {
                ivActiveTick.showView()
                ivAllTick.hideView()
                ivDeclinedTick.hideView()
                ivPendingTick.hideView()
                mListener?.onActive()
            }

            tvDeclinedClasses.setOnClickListener {
                ivActiveTick.hideView()
                ivAllTick.hideView()
                ivDeclinedTick.showView()
                ivPendingTick.hideView()
                mListener?.onDeclined()
            }

            tvPendingClasses.setOnClickListener {
                ivActiveTick.hideView()
                ivAllTick.hideView()
                ivDeclinedTick.hideView()
                ivPendingTick.showView()
                mListener?.onPending()
            }

            tvAllClasses.setOnClickListener {
                ivActiveTick.hideView()
                ivAllTick.showView()
                ivDeclinedTick.hideView()
                ivPendingTick.hideView()
                mListener?.onAll()
            }

            // Cancel only dismisses and does not notify the listener.
            tvCancelClasses.setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * Overrides any lastState given to the constructor or newInstance.
     */
    fun setupClassFilterBottomSheet(
        listener: ClassFilterMenuInterface,
        isTeacher: Boolean,
        lastState: Int
    ) {
        this.isTeacher = isTeacher
        mListener = listener
        this.lastState = lastState
    }

    // lastState: 0 = all, 1 = active, 2 = pending, 3 = declined
    private fun updateViews() {
        // Exactly one tick is shown for values 0 to 3, e.g. lastState 2 shows only the pending
        // tick; any other value leaves all four hidden.
        binding.apply {
            ivActiveTick.showViewIf(lastState == 1)
            ivPendingTick.showViewIf(lastState == 2)
            ivAllTick.showViewIf(lastState == 0)
            ivDeclinedTick.showViewIf(lastState == 3)
        }
    }
}
