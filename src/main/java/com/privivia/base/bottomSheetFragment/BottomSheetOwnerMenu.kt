/*
 * Shows a bottom sheet headed by an owner's name with a single remove action, which is reported to
 * the OwnerMenuInterface set through setupOwnerBottomSheet. setTitle stores the name and must be
 * called before the view is created, because onViewCreated copies it into the text view only once.
 */
package com.privivia.base.bottomSheetFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.privivia.base.databinding.BottomSheetOwnerMenuBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetOwnerMenu : BottomSheetDialogFragment() {

    lateinit var binding: BottomSheetOwnerMenuBinding

    companion object {
        fun newInstance(): BottomSheetOwnerMenu {
            return BottomSheetOwnerMenu()
        }
    }

    private var mListener: OwnerMenuInterface? = null
    /**
     * Empty until setTitle receives a non-null title.
     */
    private var ownerName = ""

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetOwnerMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setListeners()

        binding.ownerNameTv.text = ownerName
    }

    /**
     * A null title is ignored, which keeps the earlier name, or the empty default if none was set.
     */
    fun setTitle(title: String?) {
        title?.let {
            ownerName = it
        }
    }

    fun setupOwnerBottomSheet(listener: OwnerMenuInterface) {
        mListener = listener
    }

    private fun setListeners() {
        // The sheet stays open after this tap; dismissing it is up to the listener or the user.
        binding.removeOwnerBtn.setOnClickListener {
            mListener?.onOwnerRemove()
        }
    }

    interface OwnerMenuInterface {
        fun onOwnerRemove()
    }
}
