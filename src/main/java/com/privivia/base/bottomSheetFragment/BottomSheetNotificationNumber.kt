/*
 * Shows the action menu for one notification phone number: enabling or disabling notifications,
 * verifying the number and removing it. setData must be called before the view is created, because
 * onViewCreated reads the stored values only once to pick the visible buttons and fill in the
 * number. Taps go to the listener from setupNotificationNumberBottomSheet and do not dismiss the
 * sheet.
 */
package com.privivia.base.bottomSheetFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.privivia.base.databinding.BottomSheetNotificationNumberBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetNotificationNumber : BottomSheetDialogFragment() {

    lateinit var binding: BottomSheetNotificationNumberBinding

    companion object {
        fun newInstance(): BottomSheetNotificationNumber {
            return BottomSheetNotificationNumber()
        }
    }

    private var mListener: NotificationNumberMenuInterface? = null
    private var number = ""
    private var isPrimary = false
    private var isConfirmed = false
    private var isNotificationEnabled = false
    private var isLastField = false

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetNotificationNumberBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setListeners()
        setVisibility()
        binding.numberTv.text = number
    }

    fun setupNotificationNumberBottomSheet(listener: NotificationNumberMenuInterface?) {
        mListener = listener
    }

    /**
     * The parameter order puts isNotificationEnabled before isConfirmed, the reverse of the field
     * order, so callers must follow this signature; a null number keeps the previous value.
     */
    fun setData(number: String?, isPrimary: Boolean, isNotificationEnabled: Boolean, isConfirmed: Boolean, isLastField: Boolean) {
        number?.let {
            this.number = it
        }
        this.isPrimary = isPrimary
        this.isConfirmed = isConfirmed
        this.isNotificationEnabled = isNotificationEnabled
        this.isLastField = isLastField
    }

    /**
     * The enable/disable pair is set first, and confirmation is applied after it. The order
     * matters because an unconfirmed number must end with enable hidden even after the first block
     * showed it.
     */
    private fun setVisibility() {
        if (isLastField)
            binding.removeBtn.visibility = View.GONE
        else
            binding.removeBtn.visibility = View.VISIBLE

        if (isNotificationEnabled) {
            binding.disableBtn.visibility = View.VISIBLE
            binding.enableBtn.visibility = View.GONE
        } else {
            binding.enableBtn.visibility = View.VISIBLE
            binding.disableBtn.visibility = View.GONE
        }

        // Worked case: with isNotificationEnabled false and isConfirmed false, enable is first
        // shown and then hidden here, leaving verify (and remove unless it is the last field).
        // With isNotificationEnabled true and isConfirmed false, disable stays visible next to
        // verify.
        if (isConfirmed)
            binding.verifyNumberBtn.visibility = View.GONE
        else {
            binding.verifyNumberBtn.visibility = View.VISIBLE
            binding.enableBtn.visibility = View.GONE
        }
    }

    private fun setListeners() {
        // Both toggle buttons make the same changeNotificationStatus call, and the listener
        // decides the new state.
        binding.enableBtn.setOnClickListener {
            mListener?.changeNotificationStatus()
        }

        binding.disableBtn.setOnClickListener {
            mListener?.changeNotificationStatus()
        }

        binding.removeBtn.setOnClickListener {
            mListener?.remove()
        }

        binding.verifyNumberBtn.setOnClickListener {
            mListener?.verifyNumber()
        }
    }

    interface NotificationNumberMenuInterface {
        fun makePrimary()
        fun remove()
        fun verifyNumber()
        fun changeNotificationStatus()
    }
}
