/*
 * Shows a sign-in screen that accepts an email or phone number and either a password or a request
 * for a one-time link, then routes the user onward. Tapping the login button runs validate(),
 * which stores the cleaned userName and password in fields. It then fetches a messaging token,
 * builds a DeviceInfo and calls either UserApiClient.loginUser or sendMagicLinkRequest, depending
 * on isScreenOnLogin. The two listener objects get the server's answer, save settings and the
 * user, and pick the next screen. switchViews flips isScreenOnLogin and hides or shows the
 * password field, which validate and the click handler both depend on.
 */
package com.privivia.base.activities

import android.app.TaskStackBuilder
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.chatModels.GenericApiResponse
import com.privivia.base.databinding.ActivityLoginBinding
import com.privivia.base.enums.UserType
import com.privivia.base.extensions.showToast
import com.privivia.base.extensions.showViewIf
import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.DeviceInfo
import com.privivia.base.models.LogInSignUpResult
import com.privivia.base.retrofitClients.UserApiClient
import com.privivia.base.utils.AppConstants
import com.privivia.base.utils.AppSharedPreference
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.ImageUtil
import com.privivia.base.utils.LocaleUtil
import com.privivia.base.utils.TextUtil
import com.privivia.base.utils.beVisible
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import org.json.JSONException
import org.json.JSONObject

class LoginActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityLoginBinding

    /**
     * Flipped on each tap of ivShowPassword and passed to TextUtil.togglePasswordVisibility to
     * pick the field's display mode.
     */
    private var isPasswordVisible = false
    /**
     * Filled by validate() and then read by the network listeners. These are the cleaned values
     * that were sent, not the raw text in the fields.
     */
    private var userName = ""
    private var password = ""
    /**
     * True means password login and false means one-time-link mode. Only switchViews changes it,
     * and the login button's click branch reads it to choose the request.
     */
    private var isScreenOnLogin = true

    /**
     * Class code from the launching intent, read in getIntentData. It is passed on to sign-up and
     * decides the join-class path after a successful login.
     */
    private var classCode: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setCurrentActivity(this)
        setLayout(binding.root, binding.toolbar1.toolbar, true)
        initUi()
        setListeners()

        (intent?.extras?.get("userName") as? String)?.let {
            userName = it
            binding.emailEt.append(userName)
            binding.emailEt.clearFocus()
            binding.passwordEt.requestFocus()
        }

        FirebaseAnalytics.getInstance(this).logEvent("menu_login", Bundle())
        binding.apply {
            forgotPasswordBtn.setTextColor(accentColor)
            needHelpLink.setTextColor(accentColor)
        }
        // This runs after setListeners, but clicks can only arrive once onCreate returns, so
        // classCode is always set before any click handler reads it.
        getIntentData()
    }

    private fun initUi() {
        ImageUtil.setLoginLogo(binding.ivLogo)
        setDrawableBgColor(binding.loginBtn)
        setOneTimeLinkViews()
    }

    private fun getIntentData() {
        classCode = intent?.extras?.get("classCode") as? String?
    }

    private fun setOneTimeLinkViews() {
        setDrawableStrokeColor(binding.openMagicLinkScreen)
        // With no tenant accent color, the app's colorAccent resource is used instead. Otherwise
        // the tenant string goes through Color.parseColor, which throws IllegalArgumentException
        // on text it cannot parse.
        if (AppTenantData.accentColor.isNullOrEmpty()) {
            binding.openMagicLinkScreen.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorAccent
                )
            )
        } else {
            binding.openMagicLinkScreen.setTextColor(Color.parseColor(AppTenantData.accentColor))
        }
    }

    private fun setListeners() {
        binding.toolbar1.actionBtn.setOnClickListener(this)
        binding.loginBtn.setOnClickListener(this)
        binding.forgotPasswordBtn.setOnClickListener(this)
        binding.needHelpLink.setOnClickListener(this)
        binding.signupBtnOnLoginPage.setOnClickListener(this)
        binding.openMagicLinkScreen.setOnClickListener(this)
        binding.ivShowPassword.setOnClickListener(this)
    }


    /**
     * Returns false after showing one blocking dialog for the first rule that fails. The order is:
     * empty user name, not a valid email or phone, then a short password. On success it leaves
     * userName and password ready for the request.
     */
    private fun validate(): Boolean {
        userName = TextUtil.formatPhoneNumberIfNecessary(binding.emailEt.text.toString().trim())
        password = binding.passwordEt.text.toString().trim()

        if (userName.isEmpty()) {
            DialogUtil.themedDialog(this)
                .content(getString(R.string.enter_email_address_or_phone_number))
                .cancelable(false)
                .positiveText(R.string.ok)
                .onPositive { _, _ -> }
                .show()
            return false
        }
        // A value that is neither a valid email nor a valid phone gets one of two hints. Input
        // made only of digits gets the phone-number example, and any other input gets the
        // invalid-email text.
        if (!TextUtil.isValidEmail(userName) && !TextUtil.isValidPhone(userName)) {
            val errorMsg =
                if (TextUtil.isContainsNumOnly(userName)) {
                    getString(R.string.phone_number_example)
                } else {
                    getString(R.string.email_address_is_invalid)
                }
            DialogUtil.themedDialog(this)
                .content(errorMsg)
                .cancelable(false)
                .positiveText(R.string.ok)
                .onPositive { _, _ -> }
                .show()
            return false
        }

        // The password field is hidden in one-time link mode, so its length is not checked there
        if (password.length < 6 && binding.passwordEt.visibility != View.GONE) {
            DialogUtil.themedDialog(this)
                .content(getString(R.string.wrong_password_error))
                .cancelable(false)
                .positiveText(R.string.ok)
                .onPositive { _, _ -> }
                .show()
            return false
        }
        // Removes parentheses, hyphens and spaces from phone numbers before sending. For example,
        // "(555) 123-4567" becomes "5551234567". Email addresses are left unchanged.
        if (TextUtil.isValidPhone(userName)) {
            val regex = Regex("[()\\- ]")
            userName = regex.replace(userName, "")
        }
        return true
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.toolbar1.actionBtn -> {
                val intent = Intent(this, SignUpActivity::class.java)
                intent.putExtra("classCode", classCode)
                startActivity(intent)
            }

            // The request is sent only after the token lookup completes. The progress dialog stays
            // up until a listener dismisses it.
            binding.loginBtn -> {
                if (validate()) {
                    progressDialog.show()
                    FirebaseMessaging.getInstance().token.addOnCompleteListener(
                        OnCompleteListener { task: Task<String?> ->
                            val token = if (task.isSuccessful) task.result else null
                            // Sent as the string "1" or "0" to report whether the user currently
                            // allows notifications.
                            val notificationValue =
                                if (NotificationManagerCompat.from(this@LoginActivity)
                                        .areNotificationsEnabled()
                                ) "1" else "0"
                            val deviceId = Settings.Secure.getString(
                                contentResolver,
                                Settings.Secure.ANDROID_ID
                            )
                            val deviceInfo: DeviceInfo = DeviceInfo(
                                deviceId,
                                token,
                                Build.MODEL,
                                Build.VERSION.RELEASE,
                                "2.44.5",
                                AppConstants.ANDROID,
                                notificationValue
                            )
                            val deviceLang = LocaleUtil.getDeviceDefaultLanguage()
                            // This local value shadows the classCode field. The request uses the
                            // code saved in shared preferences, while the field, taken from the
                            // intent, drives navigation after login.
                            val classCode = AppSharedPreference.getClassCode(this@LoginActivity)
                            if (isScreenOnLogin) UserApiClient.loginUser(
                                userName,
                                password,
                                deviceLang,
                                deviceInfo,
                                classCode,
                                logInListener
                            ) else UserApiClient.sendMagicLinkRequest(
                                userName, deviceLang, deviceInfo, classCode,
                                magicLinkListener
                            )
                        })
                }
            }

            binding.forgotPasswordBtn -> startActivity(
                Intent(
                    this,
                    ForgotPasswordActivity::class.java
                )
            )

            binding.needHelpLink -> {
                val intent = Intent(this, WebActivity::class.java)
                intent.putExtra("pageUrl", AppUtils.getHelpPortalUrlForSelectedLanguage())
                intent.putExtra("pageName", getString(R.string.help_page))
                startActivity(intent)
            }

            binding.signupBtnOnLoginPage -> {
                val intent = Intent(this, SignUpActivity::class.java)
                intent.putExtra("classCode", classCode)
                startActivity(intent)
            }

            binding.openMagicLinkScreen -> switchViews()

            binding.ivShowPassword -> {
                isPasswordVisible = !isPasswordVisible
                TextUtil.togglePasswordVisibility(isPasswordVisible, binding.passwordEt, binding.ivShowPassword)
            }
        }
    }

    /**
     * Handles the password-login result. On success it saves settings and the user, then chooses
     * between the join-class flow, the main screen, and the temporary-password reset screen.
     */
    private val logInListener: IResponse<LogInSignUpResult, String> =
        object : IResponse<LogInSignUpResult, String> {
            override fun onSuccess(result: LogInSignUpResult) {
                progressDialog.dismiss()
                // Clears the saved class code first. The join-class branch below writes it again
                // when it needs it.
                AppSharedPreference.setClassCode(this@LoginActivity, "")

                result?.setting?.let { settings ->
                    AppTenantData.setSettings(settings)
                    AppSharedPreference.setSetting(this@LoginActivity, settings)
                    AppSharedPreference.setDocusign(this@LoginActivity, settings.docusign)
                }

                // If the result has no user, no navigation happens, and the progress dialog has
                // already been dismissed.
                result?.user?.let { user ->
                    if (user.type == UserType.SCHOOL_ADMIN.type) {
                        adminSchoolList = result.schoolList
                    }
                    user.adminSchoolList = result.schoolList
                    setUser(this@LoginActivity, user)
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(this@LoginActivity)
                    firebaseAnalytics.logEvent("login", Bundle())
                    firebaseAnalytics.setUserProperty("UserType", user.type)
                    AppUtils.hideKeyboard(binding.root)

                    // A class code from the intent sends the user toward joining that class,
                    // whatever the password-change flag says.
                    if (!classCode.isNullOrEmpty()) {
                        val mainIntent = Intent(this@LoginActivity, MainActivity::class.java)
                        // With no active user, MainActivity is told through extras to handle the
                        // join, and the code is saved to preferences. Otherwise a back stack is
                        // built with MainActivity under JoinClassActivity, so pressing back from
                        // the join screen lands on the main screen.
                        if (activeUser == null) {
                            mainIntent.putExtra("joinClass", true)
                            mainIntent.putExtra("classCode", classCode)
                            classCode?.let {
                                AppSharedPreference.setClassCode(
                                    this@LoginActivity,
                                    it
                                )
                            }
                            startActivity(mainIntent)
                        } else {
                            val joinClassIntent = Intent(this@LoginActivity, JoinClassActivity::class.java)
                            joinClassIntent.putExtra("classCode", classCode)
                            TaskStackBuilder.create(this@LoginActivity)
                                .addNextIntent(mainIntent)
                                .addNextIntent(joinClassIntent)
                                .startActivities()
                        }
                        finish()
                    } else {
                        // Only an explicit 0 goes straight to the main screen. A null or any other
                        // value sends the user to the temporary-password reset. CLEAR_TASK with
                        // NEW_TASK removes this activity from the task, so no finish() call is
                        // needed here.
                        if (user.shouldChangePassword != null && user.shouldChangePassword == 0) {
                            val intent = Intent(this@LoginActivity, MainActivity::class.java);
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent);
                        } else {
                            // The entered password is kept in preferences and also passed as an
                            // extra under a key taken from a string resource, so the reset screen
                            // can use it as the current password.
                            AppSharedPreference.setLoginTempPass(this@LoginActivity, password)
                            AppSharedPreference.setShowSetPassword(this@LoginActivity, true)
                            val tempResetIntent =
                                Intent(this@LoginActivity, TemporaryResetPasswordActivity::class.java)
                            tempResetIntent.putExtra(getString(R.string.current_password), password)
                            startActivity(tempResetIntent)
                            finish()
                        }
                    }
                }
            }

            // Tries to read the error as JSON. If it is not JSON, the raw text is shown as is. If
            // it is JSON, the fields are filled in order and the defaults stay for any that were
            // not reached.
            override fun onFailure(error: String) {
                progressDialog.dismiss()
                var errorMsg = error
                var role = ""
                var tries = 3
                var locked = false
                try {
                    JSONObject(error).apply {
                        errorMsg = ""
                        // Fields are read in order; the first missing one stops the rest
                        try {
                            errorMsg = getJSONObject("error").getString("message")
                            role = getString("role")
                            tries = getInt("tries")
                            locked = getBoolean("locked")
                        } catch (exc: Exception) {
                            exc.printStackTrace()
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // Only the school-admin role gets inline feedback instead of a dialog. For
                // example, role "schooladmin", tries 1 and locked false shows tvProblem and sets
                // the attempts text with "2", since 3 minus 1 is 2.
                if (role == "schooladmin") {
                    // When locked, the lock screen is started, but the code goes on to the tries
                    // check and updates this screen's views as well.
                    if (locked) {
                        startAccountLockActivity()
                    }
                    if (tries > 0) {
                        binding.tvProblem.beVisible()
                        val attempts = (3 - tries).toString()
                        binding.tvAttemptsLeft.beVisible()
                        binding.tvAttemptsLeft.text = getString(R.string.attempts_left, attempts)
                    } else {
                        binding.tvProblem.beVisible()
                    }
                } else {
                    DialogUtil.themedDialog(this@LoginActivity)
                        .content(errorMsg)
                        .cancelable(false)
                        .positiveText(R.string.ok)
                        .onPositive { _, _ -> }.show()
                }
            }
        }

    /**
     * Handles the one-time-link request. On success it clears the saved class code and opens the
     * link screen, and on failure it shows the error as a toast.
     */
    private val magicLinkListener: IResponse<GenericApiResponse, String> =
        object : IResponse<GenericApiResponse, String> {
            override fun onSuccess(genericApiResponse: GenericApiResponse) {
                progressDialog.dismiss()
                AppSharedPreference.setClassCode(this@LoginActivity, "")
                startActivityOneTimeLink()
            }


            override fun onFailure(error: String) {
                progressDialog.dismiss()
                showToast(error)
            }
        }

    /**
     * Both labels are chosen from the state before the flip. Leaving password mode relabels the
     * login button for one-time links and hides the password field. The flag is inverted last, so
     * the next call reverses each step.
     */
    private fun switchViews() {
        binding.loginBtn.text = resources.getString(
            if (isScreenOnLogin) R.string.log_in_one_time_link else R.string.login
        )
        binding.openMagicLinkScreen.text = resources.getString(
            if (isScreenOnLogin) R.string.switch_to_login_password else R.string.log_in_one_time_link
        )
        binding.passwordEt.showViewIf(!isScreenOnLogin)
        isScreenOnLogin = !isScreenOnLogin
    }

    /**
     * Clears both credential fields before opening the lock screen, so the locked account's input
     * does not remain when the user returns.
     */
    private fun startAccountLockActivity() {
        val intent = Intent(this, AccountLockedActivity::class.java)
        binding.emailEt.setText("")
        binding.passwordEt.setText("")
        startActivity(intent)
    }

    /**
     * Passes the validated userName, not the field's text, because the field is cleared right
     * after.
     */
    private fun startActivityOneTimeLink() {
        val intent = Intent(this, OneTImeLinkActivity::class.java).putExtra("email", userName)
        binding.emailEt.setText("")
        startActivity(intent)
    }
}
