/*
 * Shows three registration status checkboxes tinted with the tenant accent colour and returns the
 * user's choice as the single string extra "selected_status". The Done button gathers the labels
 * of the checked boxes. If all of them or none are checked it returns the all_status string, and
 * otherwise it joins the labels with commas, then finishes with RESULT_OK.
 */
package com.privivia.base.activities.scheduleReport

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.content.res.AppCompatResources

import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityRegistrationStatusBinding
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.TextUtil

class RegistrationStatusActivity : BaseActivity() {
    private lateinit var binding: ActivityRegistrationStatusBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegistrationStatusBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbar1.toolbar, true)
        setToolbarButtonText(getString(R.string.done))
        setActivityTitle(TextUtil.capitalizeWords(getString(R.string.registration_status)))
        setListeners()
        setTintColor()
    }

    private fun setTintColor() {
        val tintColorInt = AppUtils.getColor(
            binding.registrationStatusContainer.context,
            AppTenantData.accentColor,
            R.color.colorAccent
        )

        val check = listOf(binding.cbInitiated, binding.cbCompleted, binding.cbInprogress)

        check.forEach {
            // mutate keeps each checkbox's drawable state apart, so tinting one does not affect
            // the others loaded from the same resource.
            val drawable = AppCompatResources.getDrawable(
                this,
                R.drawable.check_box_selector
            )?.mutate()
            // If the drawable cannot be loaded it is null, tinting is skipped and the checkbox's
            // button drawable is set to null.
            drawable?.setTint(tintColorInt)
            it.buttonDrawable = drawable
        }
    }

    private fun setListeners() {
        binding.toolbar1.actionBtn.setOnClickListener {
            // Labels are collected in the fixed order initiated, completed, in progress, using
            // each checkbox's visible text, so the result follows the displayed strings.
            val selected = ArrayList<String>()

            if (binding.cbInitiated.isChecked) selected.add(binding.cbInitiated.text.toString())
            if (binding.cbCompleted.isChecked) selected.add(binding.cbCompleted.text.toString())
            if (binding.cbInprogress.isChecked) selected.add(binding.cbInprogress.text.toString())

            // Selecting every status or none means no status filter
            if(selected.size == 3 || selected.isEmpty()){
                val intent = Intent()
                intent.putExtra("selected_status", getString(R.string.all_status))
                setResult(RESULT_OK, intent)
            } else {
                val intent = Intent()
                // For example, checking Completed and Initiated yields "Initiated, Completed" with
                // those labels, whatever order they were ticked in.
                intent.putExtra("selected_status", selected.joinToString(", "))
                setResult(RESULT_OK, intent)
            }
            finish()
        }
    }

}
