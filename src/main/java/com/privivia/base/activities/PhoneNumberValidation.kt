/*
 * Collects a six-digit verification code, one character per box, for the phone number passed in
 * the launching intent, and submits it through MiscApiClient. The intent's is_number_verification
 * extra picks between a settings-verification mode and a sign-up mode. That mode decides the
 * layout, whether the skip link is wired, where back navigation goes and where a successful check
 * leads. Text watchers and a shared focus listener move focus between the boxes and mark the
 * active box's parent with setMargin, and the done key from any box confirms. A 30-second
 * countdown gates the resend link through isCounterEnded, and two IResponse listeners handle the
 * resend and verify results.
 */
package com.privivia.base.activities

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import com.privivia.base.R
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityPhoneNumberValidation2Binding
import com.privivia.base.databinding.ActivityPhoneNumberValidationBinding
import com.privivia.base.extensions.onBackButtonPressed
import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.PhoneVerificationResponse
import com.privivia.base.retrofitClients.MiscApiClient
import com.privivia.base.utils.AppUtils
import com.google.firebase.analytics.FirebaseAnalytics

class PhoneNumberValidation : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityPhoneNumberValidationBinding
    private lateinit var binding2: ActivityPhoneNumberValidation2Binding
    /**
     * False while the countdown runs; onFinish sets it true and a resend click sets it back to
     * false, so the resend link works only once per 30-second window.
     */
    var isCounterEnded: Boolean = false
    /**
     * Must be set before setListener runs, because it decides whether tvSkip gets a click
     * listener; it also steers back navigation and the success path.
     */
    private var isVerificationPhoneNumber = false
    private var codeNumber: ArrayList<Char> = ArrayList()
    /**
     * Stays empty if the intent has no "phone_number" extra; it is sent with both the resend and
     * the verify requests.
     */
    private var phoneNumber: String = ""
    /**
     * Kept so onDestroy can cancel the running countdown; setCounter replaces it with each new
     * timer.
     */
    private var counter: CountDownTimer? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhoneNumberValidationBinding.inflate(layoutInflater)
        // Both layouts are inflated up front; binding is set as content here, while binding2 is
        // passed to setLayout only in the verification branch below.
        binding2 = ActivityPhoneNumberValidation2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        // Activity Data
        intent?.extras?.apply {
            (get("phone_number") as String?)?.let {
                phoneNumber = it
            }
            (get("is_number_verification") as Boolean?)?.let {
                isVerificationPhoneNumber = it
                setLayout(binding2.root, binding2.toolbarContainer.toolbar, true)
                setActivityTitle(getString(R.string.enter_code))
            }
        }

        // The order matters: the extras above must be read before setListener, and setCounter
        // starts the 30-second countdown as soon as the screen opens.
        setUi()
        setListener()
        setCounter()

        // onBackButtonPressed
        onBackButtonPressed {
            // Both branches return false; the verification mode also sets
            // SettingsNotificationActivity.updateList, opens that screen and finishes this one.
            return@onBackButtonPressed when {
                isVerificationPhoneNumber -> {
                    SettingsNotificationActivity.updateList = true
                    val intent = Intent(this, SettingsNotificationActivity::class.java)
                    startActivity(intent)
                    finish()
                    return@onBackButtonPressed false
                }
                else -> false
            }

        }
    }

    /**
     * Set User Interface
     */
    private fun setUi() {
        // Tints the six cards, the button and the counter with accentColor, then focuses the first
        // box and marks its parent so entry starts at box one.
        binding.apply {
            cvOuterCard1.setCardBackgroundColor(accentColor)
            cvOuterCard2.setCardBackgroundColor(accentColor)
            cvOuterCard3.setCardBackgroundColor(accentColor)
            cvOuterCard4.setCardBackgroundColor(accentColor)
            cvOuterCard5.setCardBackgroundColor(accentColor)
            cvOuterCard6.setCardBackgroundColor(accentColor)
            AppUtils.setCursorDrawableColor(etOne)
            AppUtils.setCursorDrawableColor(etTwo)
            AppUtils.setCursorDrawableColor(etThree)
            AppUtils.setCursorDrawableColor(etFour)
            AppUtils.setCursorDrawableColor(etFive)
            AppUtils.setCursorDrawableColor(etSix)
            setDrawableBgColor(btnConfirm)
            tvCounter.setTextColor(accentColor)
            etOne.requestFocus()
            AppUtils.setMargin(cvOneParent)
        }
    }

    /**
     * Set Listener
     */
    private fun setListener() {
        binding.apply {
            tvCounter.setOnClickListener(this@PhoneNumberValidation)
            btnConfirm.setOnClickListener(this@PhoneNumberValidation)
            if (!isVerificationPhoneNumber) {
                tvSkip.setOnClickListener(this@PhoneNumberValidation)
            }
            // Each watcher first clears its own parent's margin. A non-empty box then marks the
            // next parent and moves focus there, and an emptied box moves focus back one. For
            // example, typing 4 into etThree moves focus to etFour, and deleting it returns focus
            // to etTwo. The first box has no else branch, so clearing it keeps focus in place.
            etOne.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    AppUtils.setMargin(cvOneParent, false)
                    if (s!!.isNotEmpty()) {
                        AppUtils.setMargin(cvTwoParent)
                        etTwo.requestFocus()
                    }
                }
            })

            etTwo.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    AppUtils.setMargin(cvTwoParent, false)
                    if (s!!.isNotEmpty()) {
                        AppUtils.setMargin(cvThreeParent)
                        etThree.requestFocus()
                    } else {
                        AppUtils.setMargin(cvOneParent)
                        etOne.requestFocus()
                    }
                }
            })

            etThree.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    AppUtils.setMargin(cvThreeParent, false)
                    if (s!!.isNotEmpty()) {
                        AppUtils.setMargin(cvFourParent)
                        etFour.requestFocus()
                    } else {
                        AppUtils.setMargin(cvTwoParent)
                        etTwo.requestFocus()
                    }
                }
            })

            etFour.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    AppUtils.setMargin(cvFourParent, false)
                    if (s!!.isNotEmpty()) {
                        AppUtils.setMargin(cvFiveParent)
                        etFive.requestFocus()
                    } else {
                        AppUtils.setMargin(cvThreeParent)
                        etThree.requestFocus()
                    }
                }
            })

            etFive.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    AppUtils.setMargin(cvFiveParent, false)
                    if (s!!.isNotEmpty()) {
                        AppUtils.setMargin(cvSixParent)
                        etSix.requestFocus()
                    } else {
                        AppUtils.setMargin(cvFourParent)
                        etFour.requestFocus()
                    }
                }
            })

            etSix.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // The last box has no next box, so a filled sixth digit hides the keyboard and
                // clears focus instead of moving on.
                override fun afterTextChanged(s: Editable?) {
                    AppUtils.setMargin(cvSixParent, false)
                    if (s!!.isNotEmpty()) {
                        AppUtils.hideKeyboard(etSix)
                        etSix.clearFocus()
                    } else {
                        AppUtils.setMargin(cvFiveParent)
                        etFive.requestFocus()
                    }
                }
            })

            // Every requestFocus call in the watchers also fires this shared listener, which
            // re-marks the parents so only the focused box stays marked.
            etOne.onFocusChangeListener = focusChangeListener
            etTwo.onFocusChangeListener = focusChangeListener
            etThree.onFocusChangeListener = focusChangeListener
            etFour.onFocusChangeListener = focusChangeListener
            etFive.onFocusChangeListener = focusChangeListener
            etSix.onFocusChangeListener = focusChangeListener

            // Every box gets the done action so editorActionListener can confirm from whichever box has
            // focus.
            etOne.imeOptions = EditorInfo.IME_ACTION_DONE
            etTwo.imeOptions = EditorInfo.IME_ACTION_DONE
            etThree.imeOptions = EditorInfo.IME_ACTION_DONE
            etFour.imeOptions = EditorInfo.IME_ACTION_DONE
            etFive.imeOptions = EditorInfo.IME_ACTION_DONE
            etSix.imeOptions = EditorInfo.IME_ACTION_DONE

            // Combined with the done action set above, pressing done in any box goes to
            // editorActionListener.
            etOne.setOnEditorActionListener(editorActionListener)
            etTwo.setOnEditorActionListener(editorActionListener)
            etThree.setOnEditorActionListener(editorActionListener)
            etFour.setOnEditorActionListener(editorActionListener)
            etFive.setOnEditorActionListener(editorActionListener)
            etSix.setOnEditorActionListener(editorActionListener)
        }
    }

    /**
     * Set Focus Change Listener
     */
    private val focusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        binding.apply {
            // hasFocus is not checked, so a box losing focus runs its branch as well as the box
            // gaining it. Each branch clears the other five parents and marks its own.
            when {
                v === binding.etOne -> {
                    AppUtils.setMargin(cvTwoParent, false)
                    AppUtils.setMargin(cvThreeParent, false)
                    AppUtils.setMargin(cvFourParent, false)
                    AppUtils.setMargin(cvFiveParent, false)
                    AppUtils.setMargin(cvSixParent, false)
                    AppUtils.setMargin(cvOneParent)
                }
                v === binding.etTwo -> {
                    AppUtils.setMargin(cvOneParent, false)
                    AppUtils.setMargin(cvThreeParent, false)
                    AppUtils.setMargin(cvFourParent, false)
                    AppUtils.setMargin(cvFiveParent, false)
                    AppUtils.setMargin(cvSixParent, false)
                    AppUtils.setMargin(cvTwoParent)
                }
                v === binding.etThree -> {
                    AppUtils.setMargin(cvOneParent, false)
                    AppUtils.setMargin(cvTwoParent, false)
                    AppUtils.setMargin(cvFourParent, false)
                    AppUtils.setMargin(cvFiveParent, false)
                    AppUtils.setMargin(cvSixParent, false)
                    AppUtils.setMargin(cvThreeParent)
                }
                v === binding.etFour -> {
                    AppUtils.setMargin(cvOneParent, false)
                    AppUtils.setMargin(cvTwoParent, false)
                    AppUtils.setMargin(cvThreeParent, false)
                    AppUtils.setMargin(cvFiveParent, false)
                    AppUtils.setMargin(cvSixParent, false)
                    AppUtils.setMargin(cvFourParent)
                }
                v === binding.etFive -> {
                    AppUtils.setMargin(cvOneParent, false)
                    AppUtils.setMargin(cvTwoParent, false)
                    AppUtils.setMargin(cvThreeParent, false)
                    AppUtils.setMargin(cvFourParent, false)
                    AppUtils.setMargin(cvSixParent, false)
                    AppUtils.setMargin(cvFiveParent)
                }
                v === binding.etSix -> {
                    AppUtils.setMargin(cvOneParent, false)
                    AppUtils.setMargin(cvTwoParent, false)
                    AppUtils.setMargin(cvThreeParent, false)
                    AppUtils.setMargin(cvFourParent, false)
                    AppUtils.setMargin(cvFiveParent, false)
                    AppUtils.setMargin(cvSixParent)
                }
            }
        }
    }

    /**
     * Editor action listener: confirms the code on the done action
     */
    private val editorActionListener = TextView.OnEditorActionListener { _, actionId, _ ->
        when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                // Going through performClick reuses onClick's btnConfirm branch, so done gets the
                // same validation and request as tapping the button.
                binding.btnConfirm.performClick()
                AppUtils.hideKeyboard(binding.etSix)
                return@OnEditorActionListener true
            }
            else -> {
                return@OnEditorActionListener false
            }
        }
    }

    /**
     * Set Counter
     */
    private fun setCounter() {
        // Counts down 30000 ms in 1000 ms steps; onTick shows whole seconds by integer division,
        // so 29400 ms displays 29.
        counter = object : CountDownTimer(30000, 1000) {

            override fun onFinish() {
                binding.apply {
                    // Ending the countdown is the only thing that re-enables the resend click in
                    // onClick.
                    isCounterEnded = true
                    tvCounter.text = getString(R.string.resend_now)
                }

            }

            override fun onTick(millisUntilFinished: Long) {
                binding.apply {
                    tvCounter.text = getString(R.string.resend_in_30_secs).format(millisUntilFinished / 1000)
                }

            }
        }.start()
    }

    override fun onDestroy() {
        // Cancelling stops onTick and onFinish from updating views after the activity is
        // destroyed.
        counter?.cancel()
        super.onDestroy()
    }

    /**
     * Each branch matches the clicked view by identity against the binding's views.
     */
    override fun onClick(v: View?) {
        when {
            binding.tvCounter === v -> {
                // Clicks during the countdown are ignored. The flag is reset and the timer
                // restarted before the request, so repeated taps cannot send a second resend.
                if (isCounterEnded) {
                    isCounterEnded = false
                    setCounter()
                    // The !! throws a NullPointerException if there is no activeUser or its
                    // apiToken is null; the same holds for the verify call below.
                    MiscApiClient.resendVerificationCode(activeUser?.apiToken!!, phoneNumber, listener = listener)
                }
            }
            binding.tvSkip === v -> {
                // Opens the next sign-up screen without finishing this one, so back returns here.
                // This branch is reachable only in sign-up mode, where tvSkip is wired.
                val intent = Intent(this, SignUpJoinClassActivity::class.java)
                startActivity(intent)
            }
            binding.btnConfirm === v -> {
                // The progress dialog is shown only when a full code exists; verficationListener
                // hides it in both its callbacks.
                validatePhoneNumber()?.let {
                    progressDialog.show()
                    MiscApiClient.verifyPhoneNumber(activeUser?.apiToken!!, phoneNumber, it, verficationListener)
                }
            }
        }
    }

    /**
     * Validate the entered verification code
     * @return the six-digit code, or null if it is incomplete
     */
    private fun validatePhoneNumber(): String? {
        // Adding each Editable to a String uses its text, and empty boxes add nothing. For
        // example, five filled boxes and an empty sixth give length 5.
        val code = "" + binding.etOne.text + binding.etTwo.text + binding.etThree.text + binding.etFour.text +
                binding.etFive.text + binding.etSix.text

        return when {
            // Only the total length is checked, so a short code shows the in_correct_code error
            // and returns null, and onClick sends nothing.
            code.length < 6 -> {
                AppUtils.showError(this, getString(R.string.in_correct_code))
                null
            }
            else -> {
                code
            }

        }
    }

    /**
     * Listener
     */
    private val listener = object : IResponse<PhoneVerificationResponse, String> {
        // Handles results of the resend request; the resend path never shows the progress dialog,
        // so neither callback hides it.
        override fun onSuccess(result: PhoneVerificationResponse) {
            Toast.makeText(this@PhoneNumberValidation, result.message, Toast.LENGTH_LONG).show()
        }

        override fun onFailure(error: String) {
            AppUtils.showError(this@PhoneNumberValidation, error)
        }
    }

    /**
     * Verification Listener
     */
    private val verficationListener = object : IResponse<PhoneVerificationResponse, String> {
        // The dialog is hidden first, and the analytics event is logged with an empty Bundle
        // before the server message is shown and the screen navigates.
        override fun onSuccess(result: PhoneVerificationResponse) {
            progressDialog.hide()
            FirebaseAnalytics.getInstance(this@PhoneNumberValidation).logEvent("notification_verify_phone", Bundle())
            Toast.makeText(this@PhoneNumberValidation, result.message, Toast.LENGTH_LONG).show()
            // The verification mode flags the settings list to refresh and finishes back to the
            // previous screen. Sign-up mode opens SignUpJoinClassActivity and leaves this screen
            // on the back stack.
            if (isVerificationPhoneNumber) {
                SettingsNotificationActivity.updateList = true
                finish()
            } else {
                val intent = Intent(this@PhoneNumberValidation, SignUpJoinClassActivity::class.java)
                startActivity(intent)
            }
        }

        // On failure the user stays on this screen with the boxes unchanged, so the code can be
        // edited and confirmed again.
        override fun onFailure(error: String) {
            progressDialog.hide()
            AppUtils.showError(this@PhoneNumberValidation, error)
        }
    }
}
