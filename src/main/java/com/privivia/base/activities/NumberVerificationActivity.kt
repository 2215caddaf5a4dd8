/*
 * Collects a four-digit code for the phone number passed in the intent, one digit per field, and
 * sends it to the server to verify that number. When the intent's isVerificationCode extra is
 * false, onCreate first asks the server to send a code and reports the reply through listener.
 * Text watchers move focus between the four fields as digits are typed or erased. Submit joins the
 * fields into one code for verifyPhoneNumber, and verifyNumber on success flags
 * SettingsNotificationActivity.updateList, logs an analytics event and opens that screen.
 */
package com.privivia.base.activities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import com.privivia.base.R
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityNumberVarificationBinding
import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.NotificationNumber
import com.privivia.base.models.PhoneVerificationResponse
import com.privivia.base.retrofitClients.MiscApiClient
import com.privivia.base.utils.AppUtils
import com.google.firebase.analytics.FirebaseAnalytics

class NumberVerificationActivity : BaseActivity(),View.OnClickListener {

    private lateinit var binding:ActivityNumberVarificationBinding
    private var number:String = ""
    private var verificationCode:String = ""

    /**
     * Nullable because it is read straight from the extras: an absent extra gives null, and null
     * and true both skip the resend call in onCreate, since only an explicit false matches the
     * check.
     */
    private var isVerification: Boolean? = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNumberVarificationBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)
        setActivityTitle(getString(R.string.verification))
        setDrawableBgColor(binding.submitBtn)
        setDrawableStrokeColor(binding.num1Et)
        setDrawableStrokeColor(binding.num2Et)
        setDrawableStrokeColor(binding.num3Et)
        setDrawableStrokeColor(binding.num4Et)

        number = intent.extras?.get("number") as String
        isVerification = intent.extras?.get("isVerificationCode") as Boolean?

        if (isVerification==false){
            // The reply goes to listener, which only shows a toast or an error and changes nothing
            // on screen.
            MiscApiClient.resendVerificationCode(
                activeUser?.apiToken!!,
                number,
                "1",
                listener
            )
        }

        binding.phoneNumberTv.setText(number)
        // Focus starts on the first field, where the watcher chain built in changeEditTextFocus
        // begins.
        binding.num1Et.requestFocus()
        changeEditTextFocus()
        binding.submitBtn.setOnClickListener(this)
    }

    /**
     * Each watcher reads its own field's trimmed text after a change: non-empty moves focus to the
     * next field, and empty moves it back to the previous one. For example, typing 5 in num2Et
     * moves focus to num3Et, and deleting it returns focus to num1Et. Because of the trim, a lone
     * space counts as empty and also sends focus back.
     */
    private fun changeEditTextFocus() {
        binding.num1Et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // There is no else branch because num1Et has no previous field, so emptying it
                // leaves focus where it is.
                if (binding.num1Et.text.toString().trim().length > 0) {
                    binding.num1Et.clearFocus()
                    binding.num2Et.requestFocus()
                }
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })
        binding.num2Et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (binding.num2Et.text.toString().trim().length > 0) {
                    binding.num2Et.clearFocus()
                    binding.num3Et.requestFocus()
                } else {

                    binding.num2Et.clearFocus()
                    binding.num1Et.requestFocus()
                }
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })
        binding.num3Et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (binding.num3Et.text.toString().trim().length > 0) {
                    binding.num3Et.clearFocus()
                    binding.num4Et.requestFocus()
                } else {

                    binding.num3Et.clearFocus()
                    binding.num2Et.requestFocus()
                }
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })
        binding.num4Et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (binding.num4Et.text.toString().trim().length > 0) {
                    // This is the last field, so input hides the keyboard instead of moving focus,
                    // leaving the user to press submit.
                    AppUtils.hideKeyboard(binding.num4Et)

                } else {

                    binding.num4Et.clearFocus()
                    binding.num3Et.requestFocus()
                }
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })
    }

    /**
     * On success it logs the same analytics event as verifyNumber, flags the settings list and
     * opens SettingsNotificationActivity. On failure it dismisses the progress dialog and shows
     * the error.
     */
    private val addNumberListener = object : IResponse<NotificationNumber,String>{
        override fun onSuccess(result: NotificationNumber) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(this@NumberVerificationActivity)
            val bundle = Bundle()
            firebaseAnalytics.logEvent("notification_add_phone", bundle)
            // The static flag is set before startActivity, so it is already true when
            // SettingsNotificationActivity is created.
            SettingsNotificationActivity.updateList = true
            progressDialog.dismiss()
            val intent = Intent(this@NumberVerificationActivity, SettingsNotificationActivity::class.java)
            startActivity(intent)

        }

        override fun onFailure(error: String) {
            progressDialog.dismiss()
            AppUtils.showError(this@NumberVerificationActivity,error)
        }

    }

    /**
     * Handles only the resend request from onCreate, showing the server's message in a long toast
     * or the error text.
     */
    private val listener = object : IResponse<PhoneVerificationResponse,String>{
        override fun onSuccess(result: PhoneVerificationResponse) {
            Toast.makeText(this@NumberVerificationActivity, result.message, Toast.LENGTH_LONG).show()
        }

        override fun onFailure(error: String) {
            AppUtils.showError(this@NumberVerificationActivity,error)
        }

    }

    /**
     * Only submitBtn has this activity as its click listener, so the else branch does nothing.
     */
    override fun onClick(v: View?) {
        return when (v) {
            binding.submitBtn -> {
                // Each field is trimmed and the results are joined, so empty fields add nothing.
                // For example, 1, empty, 3 and 4 give "134", which is sent as is, whatever its
                // length.
                val code = binding.num1Et.text.toString().trim()+binding.num2Et.text.toString().trim()+binding.num3Et.text.toString().trim()+binding.num4Et.text.toString().trim()
                MiscApiClient.verifyPhoneNumber(
                    activeUser?.apiToken!!,
                    number,
                    code,
                    verifyNumber
                )
            }
            else -> {}
        }
    }

    private val verifyNumber = object : IResponse<PhoneVerificationResponse,String>{
        override fun onSuccess(result: PhoneVerificationResponse) {
            progressDialog.dismiss()
            // The refresh flag is set before the settings screen is started, as in
            // addNumberListener.
            SettingsNotificationActivity.updateList = true
            val firebaseAnalytics = FirebaseAnalytics.getInstance(this@NumberVerificationActivity)
            val bundle = Bundle()
            firebaseAnalytics.logEvent("notification_add_phone", bundle)
            val intent = Intent(this@NumberVerificationActivity, SettingsNotificationActivity::class.java)
            startActivity(intent)
            // This activity is not finished, so it stays on the back stack beneath the settings
            // screen.
            Toast.makeText(this@NumberVerificationActivity, result.message, Toast.LENGTH_LONG).show()
        }

        // Only the error is shown, and the fields keep their digits so the user can edit them and
        // submit again.
        override fun onFailure(error: String) {
            AppUtils.showError(this@NumberVerificationActivity,error)
        }

    }
}
