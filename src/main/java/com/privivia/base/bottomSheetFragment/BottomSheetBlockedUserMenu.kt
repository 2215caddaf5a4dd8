/*
 * Bottom sheet with a single unblock button that forwards clicks to a BlockedUserMenuInterface
 * registered through setupBlockedUserBottomSheet. The listener starts null, so clicks before
 * registration do nothing, and the sheet stays open after a click.
 */
package com.privivia.base.bottomSheetFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.privivia.base.databinding.BottomSheetBlockedUserMenuBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetBlockedUserMenu : BottomSheetDialogFragment() {

    companion object {
        fun newInstance(): BottomSheetBlockedUserMenu {
            return BottomSheetBlockedUserMenu()
        }
    }

    lateinit var binding: BottomSheetBlockedUserMenuBinding



    // Callbacks
    private var mListener: BlockedUserMenuInterface? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = BottomSheetBlockedUserMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding is lateinit and assigned in onCreateView, which runs before this.
        setListeners()

    }

    fun setupBlockedUserBottomSheet(
        listener: BlockedUserMenuInterface,

        ) {
        mListener = listener


    }

    private fun setListeners() {
        binding.unblockBtn.setOnClickListener {
            mListener?.onUnblockUser()
        }

    }

    interface BlockedUserMenuInterface {
        fun onUnblockUser()
    }


}
