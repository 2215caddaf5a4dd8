/*
 * Screen that takes a person's full name and an email or phone number, checks them, and asks the
 * server to add that person to the class passed in the intent. The add button runs validate, which
 * fills the fullName and userName fields; the API call and the response listener then read those
 * fields. On success the listener shows a confirmation dialog, sets RESULT_OK and finishes. On
 * failure it offers a retry for one specific connection error message and shows any other error
 * directly. EventBus subscriptions, registered in onStart and removed in onDestroy, react when
 * this class is archived or the active user is removed from it.
 */
package com.privivia.base.activities

import android.app.Activity
import android.os.Bundle
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityAddPeopleDirectlyBinding
import com.privivia.base.events.ClassArchivedEvent
import com.privivia.base.events.UserRemoveEvent
import com.privivia.base.fragments.PeopleListFragment
import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.ClassModel
import com.privivia.base.retrofitClients.ClassMemberApiClient
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.TextUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

class AddPeopleDirectlyActivity : BaseActivity() {

    private lateinit var binding: ActivityAddPeopleDirectlyBinding
    /**
     * Filled in onCreate from the "classObject" extra. The cast is to a non-null type, so the
     * intent must carry a ClassModel under that key.
     */
    private var classObject: ClassModel? = null
    /**
     * Both fields are overwritten on each validate call and read later by the success message and
     * the retry call, so a retry sends the values from the last successful validation.
     */
    private var fullName = ""
    private var userName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAddPeopleDirectlyBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)
        setActivityTitle(getString(R.string.add_people))
        setDrawableBgColor(binding.addBtn)

        classObject = intent.extras?.get("classObject") as ClassModel
        binding.addToClassTv.text = getString(R.string.add_to_param, classObject?.name)

        setListeners()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs every time the screen comes back to the foreground, and EventBus throws if
        // the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun setListeners() {
        binding.addBtn.setOnClickListener {
            // validate shows its own error message, so a failed check just returns without a
            // request.
            if (!validate()) return@setOnClickListener
            progressDialog.show()
            ClassMemberApiClient.addMemberToClass(
                activeUser!!.apiToken!!, activeUser!!.id!!, classObject?.id!!,
                fullName, userName, addMemberListener
            )
        }
    }

    /**
     * Kept as a single field so that the retry path can pass this same object again, and every
     * attempt reports back through these two callbacks.
     */
    private val addMemberListener = object : IResponse<String, String> {
        override fun onSuccess(result: String) {
            PeopleListFragment.shouldUpdateList = true
            progressDialog.dismiss()
            val message = String.format(
                getString(R.string.successfully_added_param_to_class),
                fullName,
                AppTenantData.getClassLabel()?.lowercase(Locale.getDefault())
            )
            DialogUtil.showOkDialogWithCallBack(
                this@AddPeopleDirectlyActivity,
                message,
                getString(R.string.ok)
            ) {
                // The result is set only after the user taps OK, not when the response arrives.
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

        override fun onFailure(error: String) {
            progressDialog.dismiss()

            // The error is compared as an exact string. Only this connection message gets the Try
            // Again dialog; every other error text is shown once through showError.
            if (error == "Unable to connect to server, Try Again") {
                val message = String.format(
                    getString(R.string.could_not_add_param_to_class),
                    fullName,
                    AppTenantData.getClassLabel()?.lowercase(Locale.getDefault()),
                    error
                )

                DialogUtil.showDialogWithCallBackNoTitle(
                    this@AddPeopleDirectlyActivity,
                    message,
                    getString(R.string.try_again),
                    getString(R.string.cancel)
                ) { dialog, action ->
                    progressDialog.show()
                    // The retry repeats the request with the same name and username and this
                    // listener, so a repeated connection failure opens the dialog again.
                    ClassMemberApiClient.addMemberToClass(
                        activeUser!!.apiToken!!,
                        activeUser!!.id!!,
                        classObject?.id!!,
                        fullName,
                        userName,
                        this
                    )
                }
            } else
                AppUtils.showError(this@AddPeopleDirectlyActivity, error)
        }


    }

    private fun validate(): Boolean {
        // Input is trimmed before the checks, so a value of only spaces counts as empty.
        fullName = binding.nameEt.text.toString().trim()
        userName =
            TextUtil.formatPhoneNumberIfNecessary(binding.userNameEt.text.toString().trim())

        when {

            fullName.isEmpty() -> {
                var error = getString(R.string.enter_full_name)
                AppUtils.showError(this, error)
                return false
            }
            userName.isEmpty() -> {
                var error = getString(R.string.enter_email_address_or_phone_number)
                AppUtils.showError(this, error)
                return false
            }
            // The input is neither a valid email nor a valid phone. If it contains only digits it
            // is treated as a bad phone number, otherwise as a bad email.
            !TextUtil.isValidEmail(userName) && !TextUtil.isValidPhone(userName) -> {
                if (TextUtil.isContainsNumOnly(userName)) {
                    //show invalid phone number
                    val error = getString(R.string.phone_number_example)
                    AppUtils.showError(this, error)
                } else {
                    //show invalid email address
                    val error = getString(R.string.email_address_is_invalid)
                    AppUtils.showError(this, error)
                }
                return false
            }
            else -> {
                if (TextUtil.isValidPhone(userName)) {
                    // Phone input is sent without parentheses, hyphens or spaces; for example,
                    // "(555) 123-4567" becomes "5551234567". Email input is left unchanged.
                    userName = userName.replace(Regex("[()\\- ]"), "")
                }
                return true
            }
        }
    }

    /*event bus subscriber methods*/

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClassArchivedEvent(event: ClassArchivedEvent) {
        //return if not related to current class
        if (classObject?.id != event.classObj.id) return

        // If the screen is active the dialog is shown now; otherwise only the flag is set.
        if (isActive) {
            DialogUtil.showClassArchiveDialog(this, event.classObj) {
                openMainActivity()
            }
        } else shouldOpenMainActivity = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserRemoveEvent(event: UserRemoveEvent) {
        //return if not related to current user and class

        if (classObject?.id != event.classObj.id || event.userId != activeUser?.id) return

        if (isActive) {
            DialogUtil.showUserRemovedDialog(this, event.classObj) {
                openMainActivity()
            }
        } else shouldOpenMainActivity = true
    }

}
