/*
 * Inflates its layout in onCreateView and returns the root, adding no click handling. newInstance
 * only forwards the flag to the constructor.
 */
package com.privivia.base.bottomSheetFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.privivia.base.databinding.BottomSheetAcceptResendBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetAcceptResend(showViewDetails: Boolean = true) :
    BottomSheetDialogFragment() {

    companion object {
        fun newInstance(showViewDetails: Boolean = true): BottomSheetAcceptResend {
            return BottomSheetAcceptResend(showViewDetails)
        }
    }

    /**
     * The constructor value is copied into a mutable property so callers can change it after
     * creation.
     */
    var showViewDetails: Boolean = showViewDetails

    /**
     * Stays null until onCreateView runs.
     */
    var binding: BottomSheetAcceptResendBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomSheetAcceptResendBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

}
