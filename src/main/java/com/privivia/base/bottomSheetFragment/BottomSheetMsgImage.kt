/*
 * Lets the user choose an image source for a message, either the camera or the gallery. The choice
 * goes to a MessageImageInterface set through setupMessageImageBottomSheet. The buttons get their
 * icons in code once the view is created. The sheet stays open after a tap, so closing it is left
 * to the caller or the user.
 */
package com.privivia.base.bottomSheetFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.privivia.base.R
import com.privivia.base.databinding.BottomSheetMessageImageBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetMsgImage : BottomSheetDialogFragment() {

    lateinit var binding: BottomSheetMessageImageBinding

    companion object {
        fun newInstance(): BottomSheetMsgImage {
            return BottomSheetMsgImage()
        }
    }

    private var mListener: MessageImageInterface? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetMessageImageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setListeners()

        // The icon goes into the left slot of each button; the three zeros leave the top, right
        // and bottom drawables empty.
        binding.takeAPhotoBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_camera, 0, 0, 0)
        binding.chooseFromGalleryBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_photo_library, 0, 0, 0)
    }

    /**
     * Null is accepted and makes both buttons do nothing, since the handlers use a safe call at
     * tap time.
     */
    fun setupMessageImageBottomSheet(listener: MessageImageInterface?) {
        mListener = listener
    }

    private fun setListeners() {
        binding.takeAPhotoBtn.setOnClickListener {
            mListener?.takePhoto()
        }

        binding.chooseFromGalleryBtn.setOnClickListener {
            mListener?.chooseFromGallery()
        }
    }

    /**
     * Each method matches one of the two buttons.
     */
    interface MessageImageInterface {
        fun takePhoto()
        fun chooseFromGallery()
    }
}
