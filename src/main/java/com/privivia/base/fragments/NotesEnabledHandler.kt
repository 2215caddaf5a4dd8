/*
 * Toggles note entry as one unit by setting the attachment icon's clickability and every enabled,
 * focus and click state of the notes field to the same flag.
 */
package com.privivia.base.fragments

import com.privivia.base.databinding.FragmentAssignedFormBinding

private class NotesEnabledHandler(private val binding: FragmentAssignedFormBinding) : (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        binding.ivAddAttachment.isClickable = b
        with(binding.etNotes) {
            isEnabled = b
            isFocusable = b
            isClickable = b
            isFocusableInTouchMode = b
        }
    }
}
