/*
 * Shows a sign-up agreement screen for a User passed in by the launching intent, with
 * tenant-specific learn-more text and links to the terms and privacy pages. Accepting fetches the
 * Firebase messaging token, gathers device details, stamps timezone and language onto the user and
 * sends everything to UserApiClient.registerUser, while declining just closes the screen. The
 * signUpListener field handles the reply: success stores the returned settings and user, logs
 * analytics events and opens phone verification or class joining, and failure shows the error and
 * hands it back to the caller as a result.
 */
package com.privivia.base.activities

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivitySignUpAgreementBinding
import com.privivia.base.enums.UserType
import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.DeviceInfo
import com.privivia.base.models.LogInSignUpResult
import com.privivia.base.models.User
import com.privivia.base.retrofitClients.UserApiClient
import com.privivia.base.utils.AppConstants
import com.privivia.base.utils.AppSharedPreference
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.LocaleUtil
import com.privivia.base.utils.TextUtil
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import java.util.TimeZone
import unnamed.requestCodeAgreement

class SignUpAgreementActivity : BaseActivity() {

    private lateinit var binding: ActivitySignUpAgreementBinding
    /**
     * Passed unchanged to registerUser; it is null when the intent has no "prevUserId" extra.
     */
    private var prevUserId: String? = null
    private lateinit var user: User
    /**
     * A user with a null or empty email counts as signing up by phone, and this flag picks which
     * analytics event is logged after success.
     */
    private var isSignUpWithNumber = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignUpAgreementBinding.inflate(layoutInflater)
        setLayout(binding.root)

        // The "userObject" extra is required, because the cast expects the caller to always supply
        // a User.
        user = intent.extras?.get("userObject") as User
        prevUserId = intent?.extras?.get("prevUserId") as String?
        isSignUpWithNumber = user.email.isNullOrEmpty()

        val tenantName = AppTenantData.tenantName
        val programName = getString(R.string.program_name)
        val learnMore = resources.getString(R.string.sign_up_learn_more)
        // learnMore is a format string whose placeholder takes the tenant name before the text is
        // rendered as HTML.
        val string = String.format(learnMore, tenantName)

        // Html.fromHtml with a mode flag exists only from API 24, so older devices use the
        // one-argument form.
        binding.learnMoreTv.text =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY)
            else Html.fromHtml(string)
        TextUtil.setTermsAndCondition(binding.termsAndPolicyTv,
            {
                AppUtils.openWebApp(this, AppTenantData.termsLink)
            }, {
                AppUtils.openWebApp(this, AppTenantData.privacyPolicyLink)
            },
        )

        binding.tvUserAgrementTitle.setTextColor(primaryDarkColor)
        setDrawableBgColor(binding.acceptBtn)

        setListeners()
    }

    private fun setListeners() {
        binding.acceptBtn.setOnClickListener {
            progressDialog.show()
            // Registration waits for the token request to finish; a failed task still continues,
            // sending a null token rather than stopping sign-up.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                val token: String? = if (task.isSuccessful) task.result else null
                val isNotificationEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
                // Notification permission is sent as the string "1" or "0", so notifications
                // turned off in system settings give "0".
                val notificationValue = if (isNotificationEnabled) "1" else "0"
                val deviceInfo = DeviceInfo(
                    Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID),
                    token,
                    Build.MODEL,
                    Build.VERSION.RELEASE,
                    "2.44.5",
                    AppConstants.ANDROID,
                    notificationValue
                )
                // Timezone and language are written onto the user object right before each
                // request, so a repeated tap sends current values.
                user.timezone = TimeZone.getDefault().id
                user.language = LocaleUtil.getDeviceDefaultLanguage()
                UserApiClient.registerUser(user, deviceInfo, prevUserId, signUpListener)

            }
        }

        binding.declineBtn.setOnClickListener {
            finish()
        }
    }

    /**
     * Kept as a field so every accept tap reuses one listener; both callbacks dismiss the progress
     * dialog that the accept button showed.
     */
    private val signUpListener = object : IResponse<LogInSignUpResult, String> {
        override fun onSuccess(result: LogInSignUpResult) {
            progressDialog.dismiss()
            // Settings are applied in memory and saved to preferences before the user is stored,
            // so the next screens can read them.
            result?.setting?.let {
                AppTenantData.setSettings(it)
                AppSharedPreference.setSetting(this@SignUpAgreementActivity, it)
                AppSharedPreference.setDocusign(this@SignUpAgreementActivity, it.docusign)
            }
            result?.user?.let {
                BaseActivity.setUser(this@SignUpAgreementActivity, it)
                FirebaseAnalytics.getInstance(this@SignUpAgreementActivity).setUserProperty("UserType", it.type)
                if (it.type == UserType.STUDENT.type)
                    FirebaseAnalytics.getInstance(this@SignUpAgreementActivity).logEvent("signup_student", bundleOf())
                else
                    FirebaseAnalytics.getInstance(this@SignUpAgreementActivity).logEvent("signup_teacher", bundleOf())
                if (isSignUpWithNumber)
                    FirebaseAnalytics.getInstance(this@SignUpAgreementActivity).logEvent("signup_student_phone", bundleOf())
                else FirebaseAnalytics.getInstance(this@SignUpAgreementActivity).logEvent("signup_student_email", bundleOf())
                // Verification is required only when the first phone number is non-empty, passes
                // TextUtil.isValidPhone and the result has isVerifiedNumber 0. Any other case,
                // including no phone numbers, goes to class joining with the "classCode" extra
                // forwarded from this screen's intent.
                if (!it.phoneNumbers?.firstOrNull()?.phoneNumber.isNullOrEmpty() && TextUtil.isValidPhone(it.phoneNumbers?.firstOrNull()?.phoneNumber
                        ?: "") && result.isVerifiedNumber == 0
                ) {
                    val intent = Intent(this@SignUpAgreementActivity, PhoneNumberValidation::class.java)
                    intent.putExtra("phone_number", it.phoneNumbers?.first()?.phoneNumber)
                    startActivity(intent)
                } else {
                    val intent = Intent(this@SignUpAgreementActivity, SignUpJoinClassActivity::class.java)
                    intent.putExtra("classCode", this@SignUpAgreementActivity.intent.extras?.getString("classCode"))
                    startActivity(intent)
                }
            }
        }

        override fun onFailure(error: String) {
            progressDialog.dismiss()
            // The dialog cannot be cancelled, so OK is the only way out, and it finishes with
            // RESULT_OK carrying the error text and requestCodeAgreement.
            DialogUtil.themedDialog(this@SignUpAgreementActivity)
                .content(error)
                .cancelable(false)
                .positiveText(R.string.ok)
                .onPositive { dialog, which ->
                    val intent = Intent()
                    intent.putExtra("errorString", error)
                    intent.putExtra("requestCode", requestCodeAgreement)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
                .show()
        }
    }
}
