/*
 * Lets a user request a password reset by entering an email address or phone number. The next
 * button runs validate, which normalizes the input into userName and shows a dialog for each
 * rejection. Only when validation passes is the request sent, with the shared progress dialog
 * shown. The response listener dismisses that dialog, then either confirms the reset and closes
 * the screen or shows the server's error and stays. Analytics events are logged once when the
 * screen opens and once per submitted request.
 */
package com.privivia.base.activities

import android.os.Bundle
import com.privivia.base.R
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityForgotPasswordBinding
import com.privivia.base.interfaces.IResponse
import com.privivia.base.retrofitClients.UserApiClient
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.TextUtil
import com.google.firebase.analytics.FirebaseAnalytics

class ForgotPasswordActivity : BaseActivity() {
    private lateinit var binding: ActivityForgotPasswordBinding
    private var userName = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForgotPasswordBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)
        setActivityTitle(getString(R.string.forgot_password))
        initUi()
        setListeners()
        FirebaseAnalytics.getInstance(this).logEvent("menu_forgot_password", Bundle())
    }

    private fun initUi() {
        setDrawableBgColor(binding.nextBtn)
    }

    private fun setListeners() {
        binding.nextBtn.setOnClickListener {
            if (!validate()) {
            } else {
                val bundle = Bundle()
                FirebaseAnalytics.getInstance(this).logEvent("forgot_password", bundle)
                progressDialog.show()
                UserApiClient.forgotPassword(userName, forgotPasswordListener)
            }
        }
    }

    /**
     * Both callbacks dismiss the progress dialog first, matching the show call made just before
     * the request.
     */
    private val forgotPasswordListener: IResponse<String, String> = object : IResponse<String, String>{
        override fun onSuccess(result: String) {
            progressDialog.dismiss()
            showPasswordResetDialog()
        }
        // The error dialog can only be closed with OK, which leaves the user on this screen to
        // correct the input and resend.
        override fun onFailure(error: String) {
            progressDialog.dismiss()
            DialogUtil.themedDialog(this@ForgotPasswordActivity).content(error).cancelable(false).positiveText(R.string.ok)
                .onPositive { dialog, which ->

                }
                .show()
        }
    }

    private fun validate(): Boolean {
        userName = TextUtil.formatPhoneNumberIfNecessary(binding.emailEt.text.toString().trim())
        var errorMsg = ""
        if (userName.isEmpty()) {
            DialogUtil.themedDialog(this).content(getString(R.string.enter_email_address_or_phone_number)).cancelable(
                false
            ).positiveText(R.string.ok).onPositive { dialog, which ->

            }
                .show()
        } else {
            // Input that is neither a valid email nor a valid phone gets the phone-format hint
            // when TextUtil.isContainsNumOnly holds, and the invalid-email message otherwise.
            if (!TextUtil.isValidEmail(userName) && !TextUtil.isValidPhone(userName)) {
                errorMsg = if (TextUtil.isContainsNumOnly(userName)) getString(R.string.phone_number_example) else getString(
                    R.string.email_address_is_invalid
                )
                DialogUtil.themedDialog(this).content(errorMsg).cancelable(
                    false
                ).positiveText(R.string.ok).onPositive { dialog, which ->

                }
                    .show()
            } else {
                if (TextUtil.isValidPhone(userName)){
                    // Strips parentheses, hyphens and spaces from a valid phone number before it
                    // is sent.
                    userName = userName.replace("[()\\- ]".toRegex(), "")
                }
                return true
            }
        }
        return false
    }

    /**
     * The screen closes whether the confirmation is acknowledged with OK or dismissed by
     * cancelling.
     */
    private fun showPasswordResetDialog() {
        DialogUtil.themedDialog(this).content(getString(R.string.password_reset_link_have_been_sent_to_your_phone_number_or_email_address_you_use_as_your_username)).positiveText(
            getString(R.string.ok)
        )
            .onPositive { dialog, which ->
                finish()
            }
            .cancelListener {
                finish()
            }
            .show()
    }
}
