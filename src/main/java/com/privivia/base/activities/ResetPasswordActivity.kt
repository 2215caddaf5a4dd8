/*
 * Lets a user set a new password using a reset token passed in the Intent. Tapping the reset
 * button runs validate. That method checks the username and password fields and also stores their
 * normalized values in newPassword and userName. It then sends them with resetToken through
 * MiscApiClient.resetPassword. The reply comes back to resetPasswordListener, which dismisses the
 * progress dialog that was shown before the request. On success it opens LoginActivity with the
 * username; on failure it shows the server's error.
 */
package com.privivia.base.activities

import android.content.Intent
import android.os.Bundle
import com.privivia.base.R
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityResetPasswordBinding
import com.privivia.base.interfaces.IResponse
import com.privivia.base.retrofitClients.MiscApiClient
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.TextUtil

class ResetPasswordActivity : BaseActivity() {
    private lateinit var binding: ActivityResetPasswordBinding
    private var newPassword = ""
    /**
     * This stays empty when the "resetToken" extra is absent, and is then sent empty.
     */
    private var resetToken = ""
    private var userName = ""
    /**
     * Each eye icon flips its own flag on every tap and passes the new state to
     * togglePasswordVisibility for its field.
     */
    private var isPasswordVisible = false
    private var isConfirmPasswordVisible = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityResetPasswordBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)
        setActivityTitle(getString(R.string.change_password))
        setDrawableBgColor(binding.resetBtn)
        setListeners()
        if (intent?.extras?.get("resetToken") as String? != null) {
            resetToken = intent.extras!!["resetToken"] as String
        }
    }

    private fun setListeners() {
        binding.let {
            it.resetBtn.setOnClickListener {
                // validate must come first: it writes the newPassword and userName that the
                // request reads right after, and no request is made when it returns false.
                if (validate()) {
                    progressDialog.show()
                    MiscApiClient.resetPassword(
                        resetToken,
                        userName,
                        newPassword, resetPasswordListener
                    )
                }
            }
            it.ivShowNewPassword.setOnClickListener {
                isPasswordVisible = !isPasswordVisible
                TextUtil.togglePasswordVisibility(
                    isPasswordVisible,
                    binding.newPasswordEt,
                    binding.ivShowNewPassword
                )
            }
            it.ivShowConfirmPassword.setOnClickListener {
                isConfirmPasswordVisible = !isConfirmPasswordVisible
                TextUtil.togglePasswordVisibility(
                    isConfirmPasswordVisible,
                    binding.confirmPasswordEt,
                    binding.ivShowConfirmPassword
                )
            }
        }
    }

    private val resetPasswordListener = object :
        IResponse<HashMap<String, Any>, String> {
        // userName here is the value normalized by validate, so LoginActivity receives it without
        // phone punctuation.
        override fun onSuccess(result: HashMap<String, Any>) {
            progressDialog.dismiss()
            DialogUtil.showOkDialogWithCallBack(
                this@ResetPasswordActivity,
                getString(R.string.successfully_reset_password_now_you_can_login_with_new_password),
                getString(R.string.ok)
            ) { _, _ ->
                val i = Intent(this@ResetPasswordActivity, LoginActivity::class.java)
                i.putExtra("userName", userName)
                startActivity(i)
                finish()
            }
        }

        // The error text is shown as given in a non-cancelable dialog; OK only closes it, leaving
        // the form open for another attempt.
        override fun onFailure(error: String) {
            progressDialog.dismiss()
            DialogUtil.themedDialog(this@ResetPasswordActivity)
                .content(error)
                .cancelable(false)
                .positiveText(R.string.ok)
                .onPositive { _, _ -> }.show()
        }
    }

    private fun validate(): Boolean {
        binding.let {
            newPassword = it.newPasswordEt.text.toString().trim()
            // The username is passed through formatPhoneNumberIfNecessary before any check, so all
            // the checks below see the formatted value.
            userName = TextUtil.formatPhoneNumberIfNecessary(it.userNameEt.text.toString().trim())
            // Cases are tested in order, and the first that matches shows its message and returns
            // false. For example, an empty username is reported even when the passwords are also
            // wrong.
            when {
                (userName.isEmpty()) -> {
                    DialogUtil.themedDialog(this)
                        .content(getString(R.string.enter_email_address_or_phone_number))
                        .cancelable(false)
                        .positiveText(R.string.ok)
                        .onPositive { _, _ -> }.show()
                    return false
                }

                (!TextUtil.isValidEmail(userName) && !TextUtil.isValidPhone(userName)) -> {
                    // Input made only of digits is treated as an attempted phone number and gets
                    // the phone example; anything else is told its email is invalid.
                    val errorMsg =
                        if (TextUtil.isContainsNumOnly(userName)) getString(R.string.phone_number_example) else getString(
                            R.string.email_address_is_invalid
                        )
                    DialogUtil.themedDialog(this)
                        .content(errorMsg)
                        .cancelable(false)
                        .positiveText(R.string.ok)
                        .onPositive { _, _ -> }.show()
                    return false

                }

                newPassword.isEmpty() -> {
                    DialogUtil.themedDialog(this)
                        .content(getString(R.string.enter_new_password))
                        .cancelable(false)
                        .positiveText(R.string.ok)
                        .onPositive { _, _ -> }.show()
                    return false

                }

                (!TextUtil.isValidPassword(newPassword)) -> {
                    DialogUtil.themedDialog(this)
                        .content(getString(R.string.password_security_error_msg))
                        .cancelable(false)
                        .positiveText(R.string.ok)
                        .onPositive { _, _ -> }.show()
                    return false

                }

                // This runs only after isValidPassword has accepted the password, so it triggers
                // only for passwords that pass that check yet have fewer than 8 characters.
                newPassword.length < 8 -> {
                    DialogUtil.themedDialog(this)
                        .content(getString(R.string.new_password_length_error))
                        .cancelable(false)
                        .positiveText(R.string.ok)
                        .onPositive { _, _ -> }.show()
                    return false
                }

                // The confirmation is trimmed the same way as the new password, so leading or
                // trailing spaces in either field don't cause a mismatch.
                it.confirmPasswordEt.text.toString().trim() != newPassword -> {
                    DialogUtil.themedDialog(this)
                        .content(getString(R.string.password_does_not_match))
                        .cancelable(false)
                        .positiveText(R.string.ok)
                        .onPositive { _, _ -> }.show()
                    return false
                }
            }
            // Once every check passes, a phone username loses its parentheses, hyphens and spaces,
            // so "(555) 123-4567" becomes "5551234567".
            if (TextUtil.isValidPhone(userName))
                userName = userName.replace(Regex("[()\\- ]"), "")

            return true
        }
    }
}
