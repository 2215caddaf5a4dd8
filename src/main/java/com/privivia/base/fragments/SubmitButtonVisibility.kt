/*
 * Passes the flag to showViewIf on the final submit button, so its visibility follows the caller's
 * boolean.
 */
package com.privivia.base.fragments

import com.privivia.base.databinding.FragmentAssignedFormBinding
import com.privivia.base.extensions.showViewIf

private class SubmitButtonVisibility(val binding: FragmentAssignedFormBinding) : (Boolean) -> Unit {
    override fun invoke(b: Boolean) = binding.btnSubmitFinal.showViewIf(b)
}
