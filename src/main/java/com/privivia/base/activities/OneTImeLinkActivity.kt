/*
 * Shows the waiting screen after a one-time login link has been sent to the email passed in the
 * intent, with a countdown before another link may be requested. startTimer greys out the
 * request-new control and makes it show a wait toast. The timer's onFinish then recolors it and
 * wires it to getNewLink. getNewLink fetches the messaging token, builds a DeviceInfo and sends a
 * new link request for userName, and on success magicLinkListener calls startTimer again, so the
 * cycle repeats. countDownTimer holds the running timer so onDestroy can cancel it.
 */
package com.privivia.base.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import com.privivia.base.R
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.chatModels.GenericApiResponse
import com.privivia.base.databinding.ActivityOneTimeLinkBinding
import com.privivia.base.extensions.showToast
import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.DeviceInfo
import com.privivia.base.retrofitClients.UserApiClient
import com.privivia.base.utils.AppConstants
import com.privivia.base.utils.AppSharedPreference
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.LocaleUtil
import com.google.firebase.messaging.FirebaseMessaging

class OneTImeLinkActivity : BaseActivity() {

    private lateinit var binding: ActivityOneTimeLinkBinding
    /**
     * Stays "" when the email extra is absent, and that value is still what getNewLink sends.
     */
    private var userName: String = ""
    /**
     * Kept so onDestroy can cancel it; otherwise the ticks would keep writing to binding after the
     * activity is destroyed.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOneTimeLinkBinding.inflate(layoutInflater)
        setCurrentActivity(this@OneTImeLinkActivity)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)
        if (intent.extras != null) {
            intent.extras!!.getString("email")?.let {
                userName = it
                binding.tvEmail.text = it
            }
        }
        init()
    }

    override fun onDestroy() {
        countDownTimer?.cancel()
        super.onDestroy()
    }

    private fun init() {
        startTimer()

        setListeners()

    }

    private fun setListeners() {
        binding.openPasswordLogin.setOnClickListener {
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Each call replaces the click listener first, so taps during the countdown only show the wait
     * toast.
     */
    private fun startTimer() {
        binding.tvRequestNew.setOnClickListener {
            Toast.makeText(
                applicationContext,
                getString(R.string.timer_wait),
                Toast.LENGTH_SHORT
            )
                .show()
        }
        binding.tvRequestNew.setTextColor(binding.tvRequestNew.resources.getColor(R.color.new_grey))
        // The arguments are the total duration and the tick interval, both taken from DateUtil.
        val timer = object : CountDownTimer(DateUtil.FIVE_MIN, DateUtil.MILISEC) {
            override fun onTick(p0: Long) {
                // p0 is the milliseconds left. If MILISEC is 1000 and MINSEC is 60, then p0 =
                // 125000 gives 2 minutes and 5 seconds.
                val mins = p0 / DateUtil.MILISEC / DateUtil.MINSEC
                val secs = p0 / DateUtil.MILISEC % DateUtil.MINSEC
                binding.tvTimer.text = String.format(getString(R.string.time_format), mins, secs)
            }

            // Only here does the control become active again, by swapping its listener to
            // getNewLink.
            override fun onFinish() {
                binding.tvTimer.text = getString(R.string._00_00)
                binding.tvRequestNew.setTextColor(binding.tvRequestNew.resources.getColor(R.color.colorAccent))
                binding.tvRequestNew.setOnClickListener {
                    getNewLink()
                }
            }
        }
        timer.start()
        // The reference is overwritten on each call. getNewLink is reachable only after onFinish,
        // so the timer being replaced has already stopped.
        countDownTimer = timer
    }

    private fun getNewLink() {
        progressDialog.show()
        // The token arrives asynchronously, and the request is sent inside this callback whether
        // or not it succeeded; on failure firebaseToken stays null.
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            var firebaseToken: String? = null
            if (it.isSuccessful) {
                firebaseToken = it.result
            }
            // Sent as "1" or "0" depending on whether notifications are currently enabled for the
            // app.
            var isNotificationEnable: String?
            isNotificationEnable =
                if (NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()) {
                    "1"
                } else {
                    "0"
                }
            val deviceInfo = DeviceInfo(
                Settings.Secure.getString(
                    contentResolver,
                    Settings.Secure.ANDROID_ID
                )!!,
                firebaseToken,
                Build.MODEL,
                Build.VERSION.RELEASE,
                "2.44.5",
                AppConstants.ANDROID, isNotificationEnable
            )
            UserApiClient.sendMagicLinkRequest(
                userName,
                LocaleUtil.getDeviceDefaultLanguage(),
                deviceInfo,
                AppSharedPreference.getClassCode(this),
                magicLinkListener
            )
        }
    }

    /**
     * Success restarts the countdown, which disables the control again. Failure leaves it active,
     * so the user can retry at once.
     */
    private val magicLinkListener = object : IResponse<GenericApiResponse, String> {
        override fun onSuccess(result: GenericApiResponse) {
            progressDialog.dismiss()
            startTimer()
        }

        override fun onFailure(error: String) {
            progressDialog.dismiss()
            showToast("Unable to connect to server, Try Again")
        }

    }
}
