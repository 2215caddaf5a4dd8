/*
 * Lets a signed-in user change their password from a form with current, new and confirm fields,
 * each with its own show/hide toggle. Pressing update runs validate(), which also copies the field
 * text into currentPassword and newPassword. If it passes and activeUser has both a token and an
 * id, a progress dialog is shown and UserApiClient.changePassword is called. The outcome comes
 * back through resetPasswordListener, which dismisses the dialog and either closes the screen
 * after the user confirms success or shows the error text.
 */
package com.privivia.base.activities

import android.os.Bundle

import com.privivia.base.R
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityChangePasswordBinding
import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.User
import com.privivia.base.retrofitClients.UserApiClient
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.TextUtil
import com.google.firebase.analytics.FirebaseAnalytics

class ChangePasswordActivity : BaseActivity() {
    private lateinit var binding: ActivityChangePasswordBinding

    private var isCurrentPasswordVisible = false
    private var isNewPasswordVisible = false
    private var isConfirmPasswordVisible = false
    /**
     * Filled only by validate(), so the update click must call validate() before sending these to
     * the API.
     */
    private var newPassword = ""
    private var currentPassword = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangePasswordBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.includeTopbar.toolbar, true)
        setActivityTitle(getString(R.string.change_password))
        setDrawableBgColor(binding.updateBtn)
        setListeners()
        supportActionBar?.run {
            setHomeAsUpIndicator(R.drawable.ic_close_white)
        }
        binding.apply {
            // Each hint gets " *" appended to the string resource, for all three fields.
            currentPasswordEt.hint = getString(R.string.current_password) + " *"
            newPasswordEt.hint = getString(R.string.new_password) + " *"
            confirmPasswordEt.hint = getString(R.string.retype_new_password) + " *"

        }

    }

    private fun setListeners() {
        binding.apply {
            updateBtn.setOnClickListener {
                if (validate()) {
                    // If the token or id is null, the click ends silently, with no dialog and no
                    // request.
                    if (activeUser?.apiToken != null && activeUser?.id != null) {
                        // Shown before the request starts; both listener callbacks dismiss it,
                        // whichever way the call ends.
                        progressDialog.show()
                        UserApiClient.changePassword(
                            activeUser?.apiToken!!,
                            activeUser?.id!!,
                            currentPassword,
                            newPassword,
                            resetPasswordListener
                        )
                    }
                }
            }

            ivShowCurrentPassword.setOnClickListener {
                // The flag flips before TextUtil is called, so it receives the new state; a second
                // tap restores the first.
                isCurrentPasswordVisible = !isCurrentPasswordVisible
                TextUtil.togglePasswordVisibility(
                    isCurrentPasswordVisible,
                    currentPasswordEt,
                    ivShowCurrentPassword
                )
            }
            ivShowNewPassword.setOnClickListener {
                isNewPasswordVisible = !isNewPasswordVisible
                TextUtil.togglePasswordVisibility(
                    isNewPasswordVisible,
                    newPasswordEt,
                    ivShowNewPassword
                )
            }
            ivShowConfirmPassword.setOnClickListener {
                isConfirmPasswordVisible = !isConfirmPasswordVisible
                TextUtil.togglePasswordVisibility(
                    isConfirmPasswordVisible,
                    confirmPasswordEt,
                    ivShowConfirmPassword
                )
            }
        }
    }

    /**
     * Checks run in a fixed order, and only the first failure is reported, as a non-cancelable
     * dialog whose OK just closes it. It returns true only when every check passes.
     */
    private fun validate(): Boolean {
        binding.apply {
            // The new password is trimmed, but the current one is not, so its surrounding spaces
            // count toward its length and are sent as typed.
            newPassword = newPasswordEt.text.toString().trim()
            currentPassword = currentPasswordEt.text.toString()
            if (currentPassword.isEmpty()) {
                DialogUtil.themedDialog(this@ChangePasswordActivity)
                    .content(getString(R.string.enter_current_password))
                    .cancelable(false)
                    .positiveText(R.string.ok)
                    .onPositive { _, _ -> }
                    .show()
                return false
            }
            // For example, "abc12" has 5 characters and is rejected here.
            if (currentPassword.length < 6) {
                DialogUtil.themedDialog(this@ChangePasswordActivity)
                    .content(getString(R.string.current_password_length_error))
                    .cancelable(false)
                    .positiveText(R.string.ok)
                    .onPositive { _, _ -> }
                    .show()
                return false
            }
            if (newPassword.isEmpty()) {
                DialogUtil.themedDialog(this@ChangePasswordActivity)
                    .content(getString(R.string.enter_new_password))
                    .cancelable(false)
                    .positiveText(R.string.ok)
                    .onPositive { _, _ -> }
                    .show()
                return false
            }
            // This rule runs before the length check. A 7-character new password that fails
            // isValidPassword gets the security message, while one that passes gets the length
            // message.
            if (!TextUtil.isValidPassword(newPassword)) {
                DialogUtil.themedDialog(this@ChangePasswordActivity)
                    .content(getString(R.string.password_security_error_msg))
                    .cancelable(false)
                    .positiveText(R.string.ok)
                    .onPositive { _, _ -> }
                    .show()
                return false
            }
            if (newPassword.length < 8) {
                DialogUtil.themedDialog(this@ChangePasswordActivity)
                    .content(getString(R.string.new_password_length_error))
                    .cancelable(false)
                    .positiveText(R.string.ok)
                    .onPositive { _, _ -> }
                    .show()
                return false
            }
            // The confirm field is trimmed too, so "secret12 " matches a new password of
            // "secret12".
            if (confirmPasswordEt.text.toString().trim() != newPassword) {
                DialogUtil.themedDialog(this@ChangePasswordActivity)
                    .content(getString(R.string.password_does_not_match))
                    .cancelable(false)
                    .positiveText(R.string.ok)
                    .onPositive { _, _ -> }
                    .show()
                return false
            }


        }
        return true
    }

    private val resetPasswordListener: IResponse<User, String> = object : IResponse<User, String> {
        // The analytics event is logged with an empty Bundle. The activity finishes only when OK
        // is tapped in the success dialog.
        override fun onSuccess(result: User) {
            FirebaseAnalytics.getInstance(this@ChangePasswordActivity)
                .logEvent("profile_update_password", Bundle())
            progressDialog.dismiss()
            DialogUtil.showOkDialogWithCallBack(
                this@ChangePasswordActivity,
                getString(R.string.successfully_reset_password),
                getString(R.string.ok)
            ) { _, _ ->
                finish()
            }
        }

        // The error string from the client is shown as it is, and the form stays open so the user
        // can retry.
        override fun onFailure(error: String) {
            progressDialog.dismiss()
            DialogUtil.themedDialog(this@ChangePasswordActivity)
                .content(error)
                .cancelable(false)
                .positiveText(R.string.ok)
                .onPositive { _, _ -> }
                .show()
        }
    }
}
