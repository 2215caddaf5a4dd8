/*
 * Shows and edits the signed-in user's notification settings: a push switch for this device, an
 * announcement-thread switch, and lists of notification email addresses and phone numbers. When
 * the shared updateList flag is set, onStart asks UserApiClient for the user's emails, numbers and
 * device records. The reply fills two RecyclerView adapters and sets the push switch from the
 * device record that matches this install. Tapping a row's more-option stores that row in
 * currentEmail or currentNumber and opens a bottom sheet whose callbacks act on it. Each API call
 * reports to one IResponse listener that dismisses the progress dialog, updates the local lists or
 * switches, and logs a Firebase Analytics event; switch taps flip the UI at once, and the failure
 * listeners flip it back.
 */
package com.privivia.base.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.privivia.base.R
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.bottomSheetFragment.BottomSheetNotificationEmail
import com.privivia.base.bottomSheetFragment.BottomSheetNotificationNumber
import com.privivia.base.adapters.NotificationEmailListAdapter
import com.privivia.base.adapters.NotificationNumberListAdapter
import com.privivia.base.databinding.ActivitySettingsNotificationBinding
import com.privivia.base.extensions.onBackButtonPressed
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.DeviceInfo
import com.privivia.base.models.EmailsAndNumbers
import com.privivia.base.models.NotificationEmail
import com.privivia.base.models.NotificationNumber
import com.privivia.base.models.User
import com.privivia.base.models.updateLastSeenAlert.Success
import com.privivia.base.retrofitClients.EmailApiClient
import com.privivia.base.retrofitClients.MiscApiClient
import com.privivia.base.retrofitClients.NumberApiClient
import com.privivia.base.retrofitClients.UserApiClient
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DialogUtil
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging

/**
 * onClick handles only the toolbar action button and the two add rows; every other control gets
 * its own lambda or listener object in setListeners.
 */
class SettingsNotificationActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivitySettingsNotificationBinding

    /**
     * Set by showEmailMenu before the email sheet opens, and read with !! by every email sheet
     * callback and by emailRemoveListener, so it must hold the row the user opened last.
     */
    private var currentEmail: NotificationEmail? = null
    /**
     * Set by showNumberMenu and read with !! by every number sheet callback and by
     * numberRemoveListener, in the same way as currentEmail.
     */
    private var currentNumber: NotificationNumber? = null
    private var emailListAdapter: NotificationEmailListAdapter? = null
    private var numberListAdapter: NotificationNumberListAdapter? = null
    /**
     * emailOption and numberOption are the two values stored in makePrimary, so
     * makePrimaryListener can pick the success message and analytics event for the call that just
     * ran.
     */
    private val emailOption = "email"
    private val numberOption = "number"
    /**
     * Written inside each make-primary confirm lambda before the API call starts, so the value is
     * in place when makePrimaryListener runs.
     */
    private var makePrimary = ""

    /**
     * The listeners never reassign these lists; they clear, add or remove in place and then notify
     * the adapter that was given this same instance in setAdapters.
     */
    private val emailList: ArrayList<NotificationEmail> = ArrayList()
    private val numberList: ArrayList<NotificationNumber> = ArrayList()
    /**
     * Each sheet is created once per activity and reused for every row tap; its callbacks are
     * attached in setListeners and its contents are refreshed by setData each time it opens.
     */
    private val notificationEmailMenu = BottomSheetNotificationEmail.newInstance()
    private val notificationNumberMenu = BottomSheetNotificationNumber.newInstance()

    /**
     * Stays empty until a token task succeeds; the push switch click treats an empty value as a
     * sign that the token must be fetched before storeDevice can run.
     */
    private var fcmToken = ""
    /**
     * This install's ANDROID_ID, read in onCreate; storeDevice sends it, and applyDeviceState
     * matches device records against it.
     */
    private var udId = ""
    /**
     * Holds the last list reply so applyDeviceState can run again when the FCM token arrives after
     * the list.
     */
    private var lastEmailsAndNumbers: EmailsAndNumbers? = null
    /**
     * Phone number of the last number row whose more-option was tapped; verifyNumber passes it to
     * NumberVerificationActivity.
     */
    private var number: String? = ""

    /**
     * Number rows only react to the more-option; index is the row's position in numberList.
     */
    private val onClickNumberInterface = object : OnItemWithOptionClickInterface {
        override fun onClickMoreOption(index: Int) {
            // Stored before the sheet opens so verifyNumber can read it later without going
            // through currentNumber.
            number = numberList[index].phoneNumber
            showNumberMenu(numberList[index])
        }
    }

    private val onClickEmailInterface = object : OnItemWithOptionClickInterface {
        override fun onClickMoreOption(index: Int) {
            showEmailMenu(emailList[index])
        }

        // The row's text link resends the confirmation email right away, without opening the
        // sheet, and uses the tapped row's id rather than currentEmail.
        override fun onClickTextLinkOption(index: Int) {
            progressDialog.show()
            EmailApiClient.resendConfirmEmail(
                activeUser?.apiToken!!,
                emailList[index].id!!,
                confirmEmailListener
            )
        }
    }

    /**
     * binding must be inflated before setLayout and before any binding access. setAdapters has to
     * run before any list reply arrives. setListeners attaches the sheet callbacks, and
     * getFcmToken starts an asynchronous token fetch whose result is used later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsNotificationBinding.inflate(layoutInflater)
        val view: View = binding.root
        setLayout(view, binding.toolbarContainer.toolbar, true)
        setActivityTitle(getString(R.string.notifications))
        setToolbarButtonText(getString(R.string.done))

        binding.tvAddEmail.setTextColor(accentColor)
        binding.icNewAddIcon1.setColorFilter(accentColor)
        binding.tvAddPhoneNo.setTextColor(accentColor)
        binding.icNewAddIcon2.setColorFilter(accentColor)
        // Only "1" turns the thread switch on here, while the device, email and number flags
        // elsewhere also accept "true".
        binding.threadNotificationSwitch.isChecked =
            activeUser?.announcementThreadNotification == "1"
        // setSwitchColor follows every change to a switch's isChecked so the colour matches the
        // state.
        AppUtils.setSwitchColor(binding.threadNotificationSwitch.isChecked, binding.threadNotificationSwitch)
        setHeadings()
        setAdapters()
        setListeners()
        getFcmToken()
        udId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

        // Opens MainActivity with CLEAR_TOP and SINGLE_TOP, so an existing MainActivity in the
        // task is reused and the activities above it, this one included, are finished.
        onBackButtonPressed {
            val intent = Intent(this, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
            false
        }
    }


    /**
     * Reloads only while the shared updateList flag is true. A successful load clears it, so
     * coming back from another screen does not fetch again unless something sets the flag back to
     * true.
     */
    override fun onStart() {
        super.onStart()
        if (updateList) {
            getEmailsAndNumbersList()
        }
    }

    /**
     * Sets the shared flag so the next instance of this screen loads the lists in its onStart.
     */
    override fun onDestroy() {
        super.onDestroy()
        updateList = true
    }

    /**
     * The toolbar home button leads to MainActivity in the same way as the back press set up in
     * onCreate.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                val intent = Intent(this, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(intent)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Works in two modes. With callApi false (the onCreate call), it only caches the token and
     * reapplies the last list reply. With callApi true (the push switch path), it sends
     * storeDevice with the requested isActive once the token arrives. If the task fails in switch
     * mode, the switch is reverted and the dialog dismissed. In startup mode nothing changes,
     * fcmToken stays empty, and the next switch tap tries again.
     */
    private fun getFcmToken(callApi: Boolean = false, isActive: String = "") {
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    if (callApi) {
                        binding.notificationSwitch.isChecked = !binding.notificationSwitch.isChecked
                        AppUtils.setSwitchColor(binding.notificationSwitch.isChecked, binding.notificationSwitch)
                        progressDialog.dismiss()
                    }
                    return@OnCompleteListener
                }

                // Get new FCM registration token
                fcmToken = task.result
                // Example: if the list reply came first, lastEmailsAndNumbers is set but could not
                // match on an empty token; now that the token is known, the device state is
                // applied.
                if (callApi) storeDevice(isActive)
                else lastEmailsAndNumbers?.let { applyDeviceState(it) }
            })
    }

    /**
     * The first record whose udId and fcmToken both equal this install's values sets the switch;
     * "1" or "true" means on, and any other value means off. Example: with udId A and token t2,
     * records (A, t1, "0") and (A, t2, "1") give on. While fcmToken is still empty, only a record
     * with an empty token could match.
     */
    private fun applyDeviceState(result: EmailsAndNumbers) {
        for (element in result.userDevicesList) {
            if (element.udId == udId && element.fcmToken == fcmToken) {
                binding.notificationSwitch.isChecked =
                    element.isActive == "1" || element.isActive == "true"
                AppUtils.setSwitchColor(binding.notificationSwitch.isChecked, binding.notificationSwitch)
                break
            }
        }
    }

    /**
     * Each tag layout's first child is cast to TextView, so reordering the children of those
     * included layouts makes this throw.
     */
    private fun setHeadings() {
        (binding.pushNotificationTag.root.getChildAt(0) as TextView).text =
            getString(R.string.cap_push_notification)
        (binding.emailTag.root.getChildAt(0) as TextView).text =
            getString(R.string.email_notifications)
        (binding.numberTag.root.getChildAt(0) as TextView).text = getString(R.string.text_notifications)
    }

    private fun setListeners() {
        binding.toolbarContainer.actionBtn.setOnClickListener(this)
        binding.addEmailTv.setOnClickListener(this)
        binding.addNumberTv.setOnClickListener(this)


        notificationEmailMenu.setupNotificationEmailBottomSheet(notificationEmailMenuCallback)
        notificationNumberMenu.setupNotificationNumberBottomSheet(notificationNumberMenuCallback)

        // A click listener runs after the switch has toggled, so isChecked already holds the state
        // the user asked for, and "1" or "0" is sent as that request.
        binding.threadNotificationSwitch.setOnClickListener {
            val isActive = if (binding.threadNotificationSwitch.isChecked) "1" else "0"
            AppUtils.setSwitchColor(binding.threadNotificationSwitch.isChecked, binding.threadNotificationSwitch)
            progressDialog.show()
            toggleThreadNotification(isActive)
        }

        binding.notificationSwitch.setOnClickListener {
            val isActive = if (binding.notificationSwitch.isChecked) "1" else "0"
            AppUtils.setSwitchColor(binding.notificationSwitch.isChecked, binding.notificationSwitch)
            progressDialog.show()
            // If a token is cached, the device is stored at once; otherwise the token is fetched
            // first and getFcmToken calls storeDevice with the same isActive.
            if (fcmToken != "") {
                storeDevice(isActive)
            } else {
                getFcmToken(true, isActive)
            }
        }
    }

    /**
     * On success the switch is set from the server's isActive rather than the tapped state; on
     * failure it is flipped back to where it was before the tap.
     */
    private val storeDeiceListener = object : IResponse<DeviceInfo, String> {
        override fun onSuccess(result: DeviceInfo) {
            progressDialog.dismiss()
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this@SettingsNotificationActivity)
            val bundle = Bundle()
            mFirebaseAnalytics.logEvent("notification_update_push", bundle)
            binding.notificationSwitch.isChecked =
                result.isActive == "1" || result.isActive == "true"
            AppUtils.setSwitchColor(binding.notificationSwitch.isChecked, binding.notificationSwitch)

        }

        override fun onFailure(error: String) {
            // Flipping undoes exactly one tap, which restores the earlier state when a single
            // request is in flight.
            binding.notificationSwitch.isChecked = !binding.notificationSwitch.isChecked
            AppUtils.setSwitchColor(binding.notificationSwitch.isChecked, binding.notificationSwitch)
            progressDialog.dismiss()
            AppUtils.showError(this@SettingsNotificationActivity, error)
        }

    }

    /**
     * On success the switch state read at reply time is written into activeUser and saved with
     * setUser, so the next onCreate starts the switch from it; on failure the switch is flipped
     * back.
     */
    private val toggleThreadNotificationListener = object : IResponse<Success, String> {
        override fun onSuccess(result: Success) {
            progressDialog.dismiss()
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this@SettingsNotificationActivity)
            val bundle = Bundle()
            mFirebaseAnalytics.logEvent("thread_notification_update_push", bundle)
            activeUser?.apply {
                announcementThreadNotification = if (binding.threadNotificationSwitch.isChecked) "1" else "0"
                setUser(this@SettingsNotificationActivity, this)
            }
        }

        override fun onFailure(error: String) {
            binding.threadNotificationSwitch.isChecked = !binding.threadNotificationSwitch.isChecked
            AppUtils.setSwitchColor(binding.threadNotificationSwitch.isChecked, binding.threadNotificationSwitch)
            progressDialog.dismiss()
            AppUtils.showError(this@SettingsNotificationActivity, error)
        }
    }

    /**
     * Replaces activeUser with the returned user and reloads the lists so every row's primary flag
     * is refreshed; the reload shows the progress dialog again.
     */
    private val makePrimaryListener = object : IResponse<User, String> {
        override fun onSuccess(result: User) {
            progressDialog.dismiss()
            activeUser = result
            getEmailsAndNumbersList()
            val message: String
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this@SettingsNotificationActivity)
            val bundle = Bundle()
            // Any makePrimary value other than emailOption is treated as the number case.
            if (makePrimary == emailOption) {
                message = getString(R.string.successfully_set_primary_email_address)
                mFirebaseAnalytics.logEvent("notification_make_primary_email", bundle)
            } else {
                message = getString(R.string.successfully_set_primary_number)
                mFirebaseAnalytics.logEvent("notification_make_primary_phone", bundle)
            }
            DialogUtil.showOkDialog(this@SettingsNotificationActivity, message)
        }

        override fun onFailure(error: String) {
            progressDialog.dismiss()
            AppUtils.showError(this@SettingsNotificationActivity, error)
        }

    }


    /**
     * Clears updateList first so later onStart calls skip the reload. It then replaces the
     * contents of both lists before matching the device record.
     */
    private val emailsAndNumbersListener = object : IResponse<EmailsAndNumbers, String> {
        override fun onSuccess(result: EmailsAndNumbers) {
            updateList = false
            progressDialog.dismiss()
            emailList.clear()
            emailList.addAll(result.emailsList)
            emailListAdapter?.notifyDataSetChanged()
            numberList.clear()
            numberList.addAll(result.numbersList)
            numberListAdapter?.notifyDataSetChanged()
            // The push switch follows only the device record matching both this install's
            // ANDROID_ID and the current FCM token. If the token has not arrived yet, the match
            // is applied again once it does. If no record matches, the switch keeps its state.
            lastEmailsAndNumbers = result
            applyDeviceState(result)
        }

        override fun onFailure(error: String) {
            progressDialog.dismiss()
            AppUtils.showError(this@SettingsNotificationActivity, error)
        }

    }
    /**
     * Updates only the isActive field of the row with the same id; if no row matches, the list
     * stays as it is, but the analytics event and the toast still follow. The message is chosen
     * from the server's isActive value.
     */
    private val changeEmailStatusListener = object : IResponse<NotificationEmail, String> {
        override fun onSuccess(result: NotificationEmail) {
            progressDialog.dismiss()
            for (i in emailList.indices) {
                if (emailList[i].id == result.id) {
                    emailList[i].isActive = result.isActive
                    emailListAdapter?.notifyDataSetChanged()
                    break
                }
            }
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this@SettingsNotificationActivity)
            val bundle = Bundle()
            mFirebaseAnalytics.logEvent("notification_update_email_notification", bundle)
            if (result.isActive == "1" || result.isActive == "true")
                Toast.makeText(
                    this@SettingsNotificationActivity,
                    getString(R.string.successfully_enabled_notification),
                    Toast.LENGTH_LONG
                ).show()
            else Toast.makeText(
                this@SettingsNotificationActivity,
                getString(R.string.successfully_disabled_notification),
                Toast.LENGTH_LONG
            ).show()

        }

        override fun onFailure(error: String) {
            progressDialog.dismiss()
            AppUtils.showError(this@SettingsNotificationActivity, error)
        }

    }
    /**
     * Same row update as the email case, but the outcome is shown in an OK dialog instead of a
     * toast.
     */
    private val changeNumberStatusListener = object : IResponse<NotificationNumber, String> {
        override fun onSuccess(result: NotificationNumber) {
            progressDialog.dismiss()
            for (i in numberList.indices) {
                if (numberList[i].id == result.id) {
                    numberList[i].isActive = result.isActive
                    numberListAdapter?.notifyDataSetChanged()
                    break
                }
            }
            val message: String = if (result.isActive == "1" || result.isActive == "true") {
                getString(R.string.successfully_enabled_notification)
            } else getString(R.string.successfully_disabled_notification)
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this@SettingsNotificationActivity)
            val bundle = Bundle()
            mFirebaseAnalytics.logEvent("notification_update_phone_notification", bundle)
            DialogUtil.showOkDialog(this@SettingsNotificationActivity, message)
        }

        override fun onFailure(error: String) {
            progressDialog.dismiss()
            AppUtils.showError(this@SettingsNotificationActivity, error)
        }

    }
    /**
     * Shared by the email row's text link and the sheet's sendVerification, so both report the
     * same success dialog.
     */
    private val confirmEmailListener = object : IResponse<HashMap<String, Any>, String> {
        override fun onSuccess(result: HashMap<String, Any>) {
            progressDialog.dismiss()
            DialogUtil.showOkDialog(
                this@SettingsNotificationActivity,
                getString(R.string.successfully_sent_confirmation_email)
            )
        }

        override fun onFailure(error: String) {
            progressDialog.dismiss()
            AppUtils.showError(this@SettingsNotificationActivity, error)
        }
    }
    /**
     * ArrayList.remove drops the first element equal to currentEmail, or leaves the list unchanged
     * if none is equal, and the adapter is then notified.
     */
    private val emailRemoveListener = object : IResponse<HashMap<String, Any>, String> {
        override fun onSuccess(result: HashMap<String, Any>) {
            emailList.remove(currentEmail)
            emailListAdapter?.notifyDataSetChanged()
            progressDialog.dismiss()
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this@SettingsNotificationActivity)
            val bundle = Bundle()
            mFirebaseAnalytics.logEvent("notification_remove_email", bundle)
            DialogUtil.showOkDialog(
                this@SettingsNotificationActivity,
                getString(R.string.successfully_removed_email_address)
            )
        }

        override fun onFailure(error: String) {
            progressDialog.dismiss()
            AppUtils.showError(this@SettingsNotificationActivity, error)
        }
    }
    /**
     * Removes currentNumber from numberList in the same way as the email case before notifying the
     * adapter.
     */
    private val numberRemoveListener = object : IResponse<HashMap<String, Any>, String> {
        override fun onSuccess(result: HashMap<String, Any>) {
            numberList.remove(currentNumber)
            numberListAdapter?.notifyDataSetChanged()
            progressDialog.dismiss()
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this@SettingsNotificationActivity)
            val bundle = Bundle()
            mFirebaseAnalytics.logEvent("notification_remove_phone", bundle)
            DialogUtil.showOkDialog(
                this@SettingsNotificationActivity,
                getString(R.string.successfully_removed_phone_number)
            )
        }

        override fun onFailure(error: String) {
            progressDialog.dismiss()
            AppUtils.showError(this@SettingsNotificationActivity, error)
        }
    }

    /**
     * Each callback first dismisses the sheet and then either asks for confirmation or calls the
     * API directly; all of them read currentEmail with !!, so showEmailMenu must have run first.
     */
    private var notificationEmailMenuCallback =
        object : BottomSheetNotificationEmail.NotificationEmailMenuInterface {
            override fun makePrimary() {
                notificationEmailMenu.dismiss()
                DialogUtil.showDialogWithCallBack(
                    this@SettingsNotificationActivity,
                    getString(R.string.make_email_primary),
                    getString(R.string.are_you_sure_you_want_to_set_this_email_address_as_your_primary_email_address),
                    getString(R.string.yes),
                    getString(R.string.cancel)
                ) { _, _ ->
                    makePrimary = emailOption
                    progressDialog.show()
                    EmailApiClient.makeEmailPrimary(
                        activeUser?.apiToken!!,
                        activeUser?.id!!,
                        currentEmail?.id!!,
                        makePrimaryListener
                    )
                }
            }

            override fun sendVerification() {
                notificationEmailMenu.dismiss()
                progressDialog.show()
                EmailApiClient.resendConfirmEmail(
                    activeUser?.apiToken!!,
                    currentEmail?.id!!,
                    confirmEmailListener
                )
            }

            // The request carries only the email id, so the resulting state comes back in
            // changeEmailStatusListener's result. Turning an active email off asks for
            // confirmation first; turning it on sends the request at once.
            override fun changeNotificationStatus() {
                notificationEmailMenu.dismiss()
                if (currentEmail?.isActive == "1" || currentEmail?.isActive == "true") {
                    DialogUtil.showDialogWithCallBack(
                        this@SettingsNotificationActivity,
                        getString(R.string.disable_notifications),
                        getString(R.string.you_will_not_receive_email_notifications_apart_from_forgot_password_and_reset_password_do_you_want_to_proceed),
                        getString(R.string.disable),
                        getString(R.string.no)
                    ) { _, _ ->
                        progressDialog.show()
                        EmailApiClient.changeEmailStatus(
                            activeUser?.apiToken!!,
                            currentEmail?.id!!,
                            changeEmailStatusListener
                        )

                    }
                } else {
                    progressDialog.show()
                    EmailApiClient.changeEmailStatus(
                        activeUser?.apiToken!!,
                        currentEmail?.id!!,
                        changeEmailStatusListener
                    )
                }
            }

            override fun remove() {
                notificationEmailMenu.dismiss()
                DialogUtil.showDialogWithCallBack(
                    this@SettingsNotificationActivity,
                    getString(R.string.remove_email),
                    getString(R.string.are_you_sure_you_want_to_remove_this_email_address),
                    getString(R.string.remove),
                    getString(R.string.cancel)
                ) { _, _ ->
                    progressDialog.show()
                    EmailApiClient.deleteEmail(
                        activeUser?.apiToken!!,
                        currentEmail?.id!!,
                        emailRemoveListener
                    )
                }
            }
        }

    /**
     * Number sheet callbacks, which depend on currentNumber having been set by showNumberMenu in
     * the same way as the email callbacks.
     */
    private val notificationNumberMenuCallback =
        object : BottomSheetNotificationNumber.NotificationNumberMenuInterface {
            override fun makePrimary() {
                notificationNumberMenu.dismiss()
                DialogUtil.showDialogWithCallBack(
                    this@SettingsNotificationActivity,
                    getString(R.string.make_number_primary),
                    getString(R.string.are_you_sure_you_want_to_set_this_phone_number_as_your_primary_phone_number),
                    getString(R.string.yes),
                    getString(R.string.cancel)
                ) { _, _ ->
                    progressDialog.show()
                    makePrimary = numberOption
                    NumberApiClient.makeNumberPrimary(
                        activeUser?.apiToken!!,
                        activeUser?.id!!,
                        currentNumber?.id!!,
                        makePrimaryListener
                    )
                }
            }

            // Unlike the email case, a number's status is changed in either direction without a
            // confirmation dialog.
            override fun changeNotificationStatus() {
                notificationNumberMenu.dismiss()
                progressDialog.show()
                NumberApiClient.changeNumberStatus(
                    activeUser?.apiToken!!,
                    currentNumber?.id!!,
                    changeNumberStatusListener
                )
            }

            override fun remove() {
                notificationNumberMenu.dismiss()
                DialogUtil.showDialogWithCallBack(
                    this@SettingsNotificationActivity,
                    getString(R.string.remove_phone_number),
                    getString(R.string.are_you_sure_you_want_to_remove_this_phone_number),
                    getString(R.string.remove),
                    getString(R.string.cancel)
                ) { _, _ ->
                    progressDialog.show()
                    NumberApiClient.deleteNumber(
                        activeUser?.apiToken!!,
                        currentNumber?.id!!,
                        numberRemoveListener
                    )
                }
            }

            // Leaves the sheet open, passes the number stored by onClickMoreOption, and starts
            // NumberVerificationActivity with isVerificationCode set to false.
            override fun verifyNumber() {
                val intent = Intent(
                    this@SettingsNotificationActivity,
                    NumberVerificationActivity::class.java
                )
                intent.putExtra("number", number)
                intent.putExtra("isVerificationCode", false)
                startActivity(intent)
            }


        }


    /**
     * Sends the thread setting only when both the token and the user id are present; otherwise it
     * just unchecks the switch.
     */
    private fun toggleThreadNotification(isActive: String) {

        if (activeUser?.apiToken != null && activeUser?.id != null) {
            MiscApiClient.toggleThreadNotification(
                activeUser?.apiToken!!,
                activeUser?.id!!,
                isActive,
                toggleThreadNotificationListener
            )
        } else binding.threadNotificationSwitch.isChecked = false
    }
    /**
     * Sends this install's ANDROID_ID, FCM token, device model, OS release, the app version string
     * and the requested state, but only when the token and user id are present; otherwise it
     * unchecks the push switch.
     */
    private fun storeDevice(isActive: String) {

        if (activeUser?.apiToken != null && activeUser?.id != null) {
            MiscApiClient.storeDevice(
                activeUser?.apiToken!!,
                activeUser?.id!!,
                udId,
                fcmToken,
                Build.MODEL,
                Build.VERSION.RELEASE,
                "2.44.5",
                isActive,
                storeDeiceListener
            )
        } else binding.notificationSwitch.isChecked = false
    }

    /**
     * Each RecyclerView gets its own LinearLayoutManager, because a layout manager can be attached
     * to only one RecyclerView at a time. Nested scrolling is turned off for both lists.
     */
    private fun setAdapters() {
        var layoutManager = LinearLayoutManager(this@SettingsNotificationActivity)
        emailListAdapter = NotificationEmailListAdapter(onClickEmailInterface)
        binding.notificationEmailRv.layoutManager = layoutManager
        binding.notificationEmailRv.setHasFixedSize(true)
        binding.notificationEmailRv.itemAnimator = DefaultItemAnimator()
        binding.notificationEmailRv.adapter = emailListAdapter
        binding.notificationEmailRv.isNestedScrollingEnabled = false
        emailListAdapter?.setData(emailList)


        layoutManager = LinearLayoutManager(this@SettingsNotificationActivity)
        numberListAdapter = NotificationNumberListAdapter(onClickNumberInterface)
        binding.notificationNumberRv.layoutManager = layoutManager
        binding.notificationNumberRv.setHasFixedSize(true)
        binding.notificationNumberRv.itemAnimator = DefaultItemAnimator()
        binding.notificationNumberRv.adapter = numberListAdapter
        binding.notificationNumberRv.isNestedScrollingEnabled = false
        numberListAdapter?.setData(numberList)
    }

    /**
     * Does nothing, and shows no dialog, when the token or user id is missing.
     */
    private fun getEmailsAndNumbersList() {
        if (null != activeUser?.apiToken && null != activeUser?.id) {
            progressDialog.show()
            UserApiClient.getEmailsAndNumbersList(
                activeUser?.apiToken!!,
                activeUser?.id!!,
                emailsAndNumbersListener
            )
        }
    }

    /**
     * The sheet is shown first and then filled. The last flag is true only when the user has
     * exactly one contact in total; for example, 1 email and 0 numbers gives true.
     */
    fun showEmailMenu(email: NotificationEmail) {
        currentEmail = email
        notificationEmailMenu.show(
            supportFragmentManager,
            BottomSheetNotificationEmail().tag
        )
        notificationEmailMenu.setData(
            email.email,
            currentEmail?.isPrimary == "1" || currentEmail?.isPrimary == "true",
            currentEmail?.isConfirmed == "1" || currentEmail?.isConfirmed == "true",
            currentEmail?.isActive == "1" || currentEmail?.isActive == "true",
            emailList.size + numberList.size == 1
        )
    }

    /**
     * Arguments go in the order active, then confirmed, which differs from the email sheet, and
     * only "1" counts as confirmed here.
     */
    fun showNumberMenu(number: NotificationNumber) {
        currentNumber = number
        notificationNumberMenu.show(
            supportFragmentManager,
            BottomSheetNotificationNumber().tag
        )
        notificationNumberMenu.setData(
            number.phoneNumber,
            currentNumber?.isPrimary == "1" || currentNumber?.isPrimary == "true",
            currentNumber?.isActive == "1" || currentNumber?.isActive == "true",
            number.isConfirmed == "1",
            emailList.size + numberList.size == 1
        )
    }

    override fun onClick(v: View?) {
        if (v == binding.addEmailTv) {
            startActivity(Intent(this@SettingsNotificationActivity, AddNotificationEmailActivity::class.java))
        } else if (v == binding.addNumberTv) {
            startActivity(Intent(this@SettingsNotificationActivity, AddNotificationNumberActivity::class.java))
        } else if (v == binding.toolbarContainer.actionBtn) {
            // The toolbar action button only finishes this screen, without starting MainActivity
            // the way back and up do.
            finish()
        }
    }

    /**
     * The flag is shared by every instance of this screen for the life of the process, and it
     * starts out true so the first onStart loads the lists.
     */
    companion object {
        var updateList: Boolean = true
    }
}
