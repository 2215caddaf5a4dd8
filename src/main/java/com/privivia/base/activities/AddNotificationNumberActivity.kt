/*
 * Collects a phone number for notifications and sends it through
 * NumberApiClient.addNewNumberWithoutVerification. TextUtil.phoneNumberFormattor is applied to the
 * input field. When the next button is tapped, validate checks the text and leaves a digits-only
 * copy in number, which onClick then sends. addNumberListener receives the result and dismisses
 * the progress dialog. It then either confirms with a toast and closes the screen, or shows the
 * server's message.
 */
package com.privivia.base.activities

import android.os.Bundle
import android.view.View
import com.privivia.base.R
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityAddNotificationNumberBinding
import com.privivia.base.extensions.showToast
import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.NotificationNumber
import com.privivia.base.retrofitClients.NumberApiClient
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.TextUtil

class AddNotificationNumberActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityAddNotificationNumberBinding
    private val randomCode = "random_code"
    private val phoneNumber = "phone_number"
    /**
     * Set by validate: trimmed, then stripped of parentheses, hyphens and spaces.
     */
    private var number = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddNotificationNumberBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toobar.toolbar, true)
        setActivityTitle(getString(R.string.mobile_number))

        setDrawableBgColor(binding.nextBtn)

        setListeners()
        TextUtil.phoneNumberFormattor(binding.numberEt)
    }

    private fun setListeners() {
        binding.nextBtn.setOnClickListener(this)
    }

    /**
     * On success, the shared SettingsNotificationActivity.updateList flag is set before the toast
     * and finish.
     */
    private val addNumberListener = object : IResponse<NotificationNumber, String> {
        override fun onSuccess(result: NotificationNumber) {
            SettingsNotificationActivity.updateList = true
            progressDialog.dismiss()
            this@AddNotificationNumberActivity.showToast(getString(R.string.phone_number_added))
            finish()
        }


        override fun onFailure(error: String) {
            progressDialog.dismiss()
            // Shows only the message text before its first period.
            AppUtils.showError(
                this@AddNotificationNumberActivity,
                error.split(".").firstOrNull() ?: ""
            )
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.nextBtn -> {
                if (validate()) {
                    if (activeUser?.apiToken == null) {
                        return
                    }
                    // The dialog shown here is dismissed by either branch of addNumberListener.
                    progressDialog.show()
                    NumberApiClient.addNewNumberWithoutVerification(
                        activeUser?.apiToken!!,
                        activeUser?.id!!, number, addNumberListener
                    )
                }
            }
        }
    }

    /**
     * The format check runs on the trimmed, still-formatted text, and only a number that passes is
     * reduced, so "(123) 456-7890" is sent as "1234567890".
     */
    private fun validate(): Boolean {
        number = binding.numberEt.text.toString().trim()
        if (number.isEmpty()) {
            AppUtils.showError(this, getString(R.string.enter_mobile_number))
            return false
        }
        if (!TextUtil.isValidPhone(number)) {
            AppUtils.showError(this, getString(R.string.phone_number_example))
            return false
        }
        // Strip formatting characters before sending the number
        number = number.replace(Regex("[()\\- ]"), "")
        return true
    }


}
