/*
 * Collects one notification email address, checks it on the device and sends it through
 * EmailApiClient.addNewEmail. The keyboard's Done action and the toolbar save button both lead
 * into onClick. validate stores the trimmed text in the email field, and onClick then sends that
 * field, so validate must run first. The result comes back to addEmailListener, which closes the
 * progress dialog that onClick showed before the call.
 */
package com.privivia.base.activities

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import com.privivia.base.R
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityAddNotificationEmailBinding
import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.NotificationEmail
import com.privivia.base.retrofitClients.EmailApiClient
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.TextUtil
import com.google.firebase.analytics.FirebaseAnalytics

class AddNotificationEmailActivity : BaseActivity() ,View.OnClickListener{
    private lateinit var binding: ActivityAddNotificationEmailBinding
    /**
     * Holds the trimmed address from the last validate call; onClick sends this value, not the raw
     * text in the field.
     */
    private var email = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddNotificationEmailBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)
        setActivityTitle(getString(R.string.email_address))
        setToolbarButtonText(getString(R.string.save))

        setListener()
    }

    private fun setListener() {
        // Pressing Done on the keyboard clicks the toolbar button from code, so it takes the same
        // validate-and-send path as tapping save.
        binding.emailEt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.toolbarContainer.actionBtn.performClick()
            }
            // Returning false leaves the event unconsumed, so the keyboard still performs its
            // default Done handling.
            return@setOnEditorActionListener false
        }
        binding.toolbarContainer.actionBtn.setOnClickListener (this)
    }

    /**
     * Checks run in order: an empty field gets its own message before the format check, and the
     * first failure shows an error and returns false.
     */
    private fun validate(): Boolean {
        email = binding.emailEt.text.toString().trim()
        if (email.isEmpty()) {
            AppUtils.showError(this, getString(R.string.enter_email_address))
            return false
        }
        if (!TextUtil.isValidEmail(email)) {
            AppUtils.showError(this, getString(R.string.email_address_is_invalid))
            return false
        }
        return true
    }
    /**
     * Callback for the add request; both branches dismiss the progress dialog shown in onClick.
     */
    private val addEmailListener = object : IResponse<NotificationEmail, String> {
        override fun onSuccess(result: NotificationEmail) {
            // Sets the shared updateList flag on SettingsNotificationActivity, then logs an
            // analytics event with no parameters.
            SettingsNotificationActivity.updateList = true
            FirebaseAnalytics.getInstance(this@AddNotificationEmailActivity).logEvent("notification_add_email", Bundle())
            progressDialog.dismiss()
            val title = getString(R.string.successfully_added_email)
            val okButtonLabel = getString(R.string.ok)
            // The activity finishes only when the user taps OK in the confirmation dialog.
            DialogUtil.showOkDialogWithCallBack(
                this@AddNotificationEmailActivity,
                title, okButtonLabel
            ) { _, _ ->
                finish()
            }
        }


        override fun onFailure(error: String) {
            progressDialog.dismiss()
            // Only the text before the first period is shown, so "Email already exists. Try
            // another." appears as "Email already exists".
            AppUtils.showError(
                this@AddNotificationEmailActivity,
                error.split(".").firstOrNull() ?: ""
            )
        }
    }

    override fun onClick(v: View?) {
        when(v){
            binding.toolbarContainer.actionBtn->{
                if (validate()){
                    // When the token or id is missing, no request is sent and the progress dialog
                    // is never shown.
                    if (activeUser?.apiToken == null || activeUser?.id == null) {
                        return
                    }
                    progressDialog.show()
                    EmailApiClient.addNewEmail(
                        activeUser?.apiToken!!,
                        activeUser?.id!!, email, addEmailListener
                    )
                }
            }
        }
    }
}
