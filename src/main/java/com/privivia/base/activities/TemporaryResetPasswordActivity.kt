/*
 * Reads the temporary password from the launching intent, checks the two new-password fields, and
 * sends a change request with the active user's token and id through UserApiClient. The server's
 * reply comes back through resetPasswordListener. On success it stores the returned user, clears
 * the saved temporary-password state, and opens MainActivity as a fresh task once the user
 * confirms the dialog. Skipping opens MainActivity the same way and leaves the stored state
 * untouched.
 */
package com.privivia.base.activities

import android.content.Intent
import android.os.Bundle
import com.privivia.base.R
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityChangePasswordTempBinding
import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.User
import com.privivia.base.retrofitClients.UserApiClient
import com.privivia.base.utils.AppSharedPreference
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DialogUtil

/* Lets a user who logged in with a temporary password change it or skip to the main screen.
* showSetPassword is set to false once the password has been changed */
class TemporaryResetPasswordActivity : BaseActivity() {

    private lateinit var binding: ActivityChangePasswordTempBinding
    /**
     * Both fields are filled by validate() on each button tap, so changePassword always receives
     * the values that were just checked.
     */
    private var newPassword = ""
    private var confirmPassword = ""
    /**
     * Stays null when the intent lacks the extra, and then the change button does nothing.
     */
    private var currentPassword: String? = ""

    private val resetPasswordListener = object : IResponse<User, String>
    { override fun onSuccess(result: User)
    { progressDialog.dismiss()
        // Saves the user returned by the server as the active user before the temporary-password
        // flags are cleared.
        setUser(this@TemporaryResetPasswordActivity, result)
        AppSharedPreference.setShowSetPassword(this@TemporaryResetPasswordActivity, false)
        AppSharedPreference.setLoginTempPass(this@TemporaryResetPasswordActivity, "")
        // Navigation waits for the OK tap; the CLEAR_TASK flag removes this activity from the back
        // stack.
        DialogUtil.showOkDialogWithCallBack(this@TemporaryResetPasswordActivity, getString(R.string.successfully_change_password),getString(R.string.ok)){ _, _ ->
            val intent = Intent(this@TemporaryResetPasswordActivity, MainActivity::class.java)
            intent.flags =Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }
        override fun onFailure(error: String)
        { progressDialog.dismiss()
            AppUtils.showError(this@TemporaryResetPasswordActivity, error) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangePasswordTempBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setDrawableBgColor(binding.changePasswordBtn)
        binding.tvSkip.setTextColor(accentColor)
        // The extra's key is the string resource's value, so the caller must use the same resource
        // as the key.
        currentPassword = intent?.getStringExtra(getString(R.string.current_password))
        setListeners()
    }

    private fun setListeners() {
        // User can skip and use temporary password:
        binding.tvSkip.setOnClickListener {
            val intent = Intent(this, MainActivity::class.java)
            intent.flags =Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        }

        // User can change password and doesn't need to use temporary password:
        binding.changePasswordBtn.setOnClickListener {
            val user: User? = activeUser
            if(user != null && validate()){
                // If any of these values is missing, nothing happens and no error is shown; the
                // progress dialog only opens when a request is actually sent.
                if(user.apiToken!=null && user.id!=null && currentPassword!=null){
                    progressDialog.show()
                    UserApiClient.changePassword(
                        user.apiToken!!, user.id!!, currentPassword!!, newPassword, resetPasswordListener)
                }
            }
        }
    }

    /**
     * Checks run in order: confirm empty, confirm shorter than 6, new empty, new shorter than 6,
     * mismatch. The first failure shows its error and returns false. Only the new password is
     * trimmed, so typing "secret1 " in both fields compares "secret1" with "secret1 " and reports
     * a mismatch.
     */
    private fun validate(): Boolean {
        newPassword = binding.newPasswordEt.text.toString().trim()
        confirmPassword = binding.confirmPasswordTempEt.text.toString()

        if(confirmPassword.isEmpty()){
            AppUtils.showError(this, getString(R.string.enter_confirm_password))
            return false
        }else if(confirmPassword.length < 6){
            AppUtils.showError(this, getString(R.string.confirm_password_length_error))
            return false
        }else if(newPassword.isEmpty()){
            AppUtils.showError(this, getString(R.string.enter_new_password))
            return false
        }else if (newPassword.length < 6){
            AppUtils.showError(this, getString(R.string.new_password_length_error))
            return false
        }else if (confirmPassword != newPassword){
            AppUtils.showError(this, getString(R.string.password_does_not_match))
            return false
        }
        return true
    }
}
