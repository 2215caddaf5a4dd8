/*
 * Shows the action menu for one notification email address: sending verification, turning
 * notifications on or off, and removing the address. setData fills the fields and must run before
 * the view is created. onViewCreated reads them only once to choose which buttons appear and to
 * show the address, so later calls do not refresh the view. Button taps go to the
 * NotificationEmailMenuInterface set with setupNotificationEmailBottomSheet, and they do not
 * dismiss the sheet.
 */
package com.privivia.base.bottomSheetFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.privivia.base.databinding.BottomSheetNotificationEmailBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetNotificationEmail : BottomSheetDialogFragment() {

    lateinit var binding: BottomSheetNotificationEmailBinding

    companion object {
        fun newInstance(): BottomSheetNotificationEmail {
            return BottomSheetNotificationEmail()
        }
    }

    private var mListener: NotificationEmailMenuInterface? = null
    /**
     * Starts empty, so the text view shows nothing when setData was never called or was given a
     * null address.
     */
    private var email = ""
    private var isPrimary = false
    private var isVerified = false
    private var isNotificationEnabled = false
    /**
     * When true, the remove button is hidden.
     */
    private var isLastField = false

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetNotificationEmailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setListeners()
        setVisibility()
        binding.emailTv.text = email
    }

    fun setupNotificationEmailBottomSheet(listener: NotificationEmailMenuInterface?) {
        mListener = listener
    }

    fun setData(email: String?, isPrimary: Boolean, isVerified: Boolean, isNotificationEnabled: Boolean, isLastField: Boolean) {
        // A null email keeps the previous value, while all four flags are always replaced.
        email?.let {
            this.email = it
        }
        this.isPrimary = isPrimary
        this.isVerified = isVerified
        this.isNotificationEnabled = isNotificationEnabled
        this.isLastField = isLastField
    }

    /**
     * Verification gates the toggles. An unverified address shows send-verification and hides both
     * toggles. A verified one hides send-verification and shows exactly one of enable or disable.
     * For example, isVerified true and isNotificationEnabled false makes enable visible and leaves
     * disable and send-verification gone.
     */
    private fun setVisibility() {
        if (isLastField)
            binding.removeBtn.visibility = View.GONE
        else
            binding.removeBtn.visibility = View.VISIBLE

        if (isVerified) {
            binding.sendVerificationBtn.visibility = View.GONE
            if (isNotificationEnabled) {
                binding.disableBtn.visibility = View.VISIBLE
                binding.enableBtn.visibility = View.GONE
            } else {
                binding.enableBtn.visibility = View.VISIBLE
                binding.disableBtn.visibility = View.GONE
            }
        } else {
            binding.sendVerificationBtn.visibility = View.VISIBLE
            binding.enableBtn.visibility = View.GONE
            binding.disableBtn.visibility = View.GONE
        }
    }

    private fun setListeners() {
        binding.sendVerificationBtn.setOnClickListener {
            mListener?.sendVerification()
        }

        // Enable and disable both call the same changeNotificationStatus, so the listener decides
        // the new state; only one of the two buttons is visible at a time.
        binding.enableBtn.setOnClickListener {
            mListener?.changeNotificationStatus()
        }

        binding.disableBtn.setOnClickListener {
            mListener?.changeNotificationStatus()
        }

        binding.removeBtn.setOnClickListener {
            mListener?.remove()
        }
    }

    interface NotificationEmailMenuInterface {
        fun makePrimary()
        fun sendVerification()
        fun changeNotificationStatus()
        fun remove()
    }
}
