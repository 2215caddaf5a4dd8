/*
 * Lets a user join a class by code, either right away from a "classCode" intent extra or after
 * typing one, or skip to the main screen. onCreate inflates the layout, tints the buttons with the
 * accent color, then reads the extra, fills in labels and wires the click handlers in that order.
 * The automatic join and the done button both run validate(), which reloads classCode from the
 * text field, and both hand their result to classListener. The progress dialog is shown before
 * each join call and dismissed in both listener outcomes.
 */
package com.privivia.base.activities

import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Bundle
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivitySignUpJoinClassBinding
import com.privivia.base.extensions.onBackButtonPressed
import com.privivia.base.interfaces.IResponseWithExtra
import com.privivia.base.models.ClassModel
import com.privivia.base.retrofitClients.ClassApiClient
import com.privivia.base.utils.AppSharedPreference
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.TextUtil
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale

class SignUpJoinClassActivity : BaseActivity() {
    private lateinit var binding: ActivitySignUpJoinClassBinding

    /**
     * Starts as the intent extra, then holds whatever validate() last trimmed from the field; the
     * done handler's non-null assertion depends on validate() having just set it.
     */
    private var classCode: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignUpJoinClassBinding.inflate(layoutInflater)
        setLayout(binding.root)
        binding.skipBtn.setTextColor(accentColor)
        setDrawableBgColor(binding.doneBtn)
        getAndSetIntentData()
        setViews()
        setListener()
        onBackButtonPressed { false }
    }

    private fun getAndSetIntentData() {
        classCode = intent.extras?.getString("classCode")
        binding.classCodeEt.setText(classCode)
        // A code passed in locks the field, so every later join attempt uses that same code.
        if (!classCode.isNullOrEmpty()) {
            binding.classCodeEt.isEnabled = false
        }
        // Joins without a tap only when a code arrived and the active user has both an API token
        // and an id.
        if (!classCode.isNullOrEmpty() && activeUser?.apiToken != null && activeUser?.id != null) {
            if (validate()) {
                progressDialog.show()
                ClassApiClient.joinClass(activeUser!!.apiToken!!, activeUser!!.id!!, classCode!!, classListener)
            }
        }
    }

    private fun setViews() {
        binding.tvSkippableClassCode.text = String.format(
            getString(R.string.skippable_class_code),
            AppTenantData.getClassLabel()?.lowercase(Locale.getDefault())
        )
        // The hint is the formatted prompt with " *" appended to mark the field as required.
        binding.classCodeEt.hint = "${String.format(getString(R.string.enter_class_code), AppTenantData.getClassLabel()?.lowercase(Locale.getDefault()))} *"
    }

    private fun setListener() {
        binding.skipBtn.setOnClickListener {
            // Skip looks at the original extra, not the edited field. With a code and no active
            // user, MainActivity gets joinClass and classCode extras and the code is also saved to
            // shared preferences. With a user, MainActivity is stacked under JoinClassActivity, so
            // going back from the join screen lands on the main screen.
            if (!intent.extras?.getString("classCode").isNullOrEmpty()) {
                val intent = Intent(this, MainActivity::class.java)
                if (activeUser == null) {
                    intent.putExtra("joinClass", true)
                    intent.putExtra("classCode", this.intent.extras?.getString("classCode"))
                    if (classCode != null) {
                        AppSharedPreference.setClassCode(this, this.intent.extras?.getString("classCode")!!)
                    }
                    this.startActivity(intent)
                } else {
                    val intent1 = Intent(this, JoinClassActivity::class.java)
                    intent1.putExtra("classCode", this.intent.extras?.getString("classCode"))
                    TaskStackBuilder.create(this).addNextIntent(intent).addNextIntent(intent1).startActivities()
                }
                this.finish()
            } else {
                // Without an incoming code, the task is cleared and restarted at MainActivity.
                val intent = Intent(this, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                this.startActivity(intent)
            }
        }
        binding.doneBtn.setOnClickListener {
            if (activeUser?.apiToken != null && activeUser?.id != null) {
                if (validate()) {
                    progressDialog.show()
                    ClassApiClient.joinClass(activeUser!!.apiToken!!, activeUser!!.id!!, classCode!!, classListener)
                }
            }
        }
    }

    private val classListener = object : IResponseWithExtra<ClassModel, String> {
        override fun onSuccess(result: ClassModel) {
            FirebaseAnalytics.getInstance(this@SignUpJoinClassActivity).logEvent("class_join_with_code", Bundle())
            progressDialog.dismiss()
            val intent = Intent(this@SignUpJoinClassActivity, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra("signupJoinClass", true)
            // Only an isApproval of exactly "0" gives true; any other value, null included, gives
            // false.
            intent.putExtra("isApprovalOff", result.isApproval == "0")
            this@SignUpJoinClassActivity.startActivity(intent)
            // finishAffinity closes this activity and the ones below it in the task.
            finishAffinity()
        }

        override fun onFailure(error: String, extra: String) {
            progressDialog.dismiss()
            AppUtils.showError(this@SignUpJoinClassActivity, error)
        }
    }

    /**
     * Checks run in order and stop at the first failure, showing one error: empty, then TextUtil
     * format, then length. "  ABC123 " is trimmed to six characters and passes the length check if
     * the format check accepts it, while a four-character code that passes the format check still
     * fails on length.
     */
    private fun validate(): Boolean {
        classCode = binding.classCodeEt.text.toString().trim()
        if (classCode.isNullOrEmpty()) {
            val errorMessage = String.format(
                getString(R.string.enter_class_code),
                AppTenantData.getClassLabel()?.lowercase(Locale.getDefault())
            )
            AppUtils.showError(this, errorMessage)
            return false
        }
        if (!TextUtil.isClassCodeValid(classCode!!)) {
            val errorMessage = String.format(
                getString(R.string.class_code_invalid),
                AppTenantData.getClassLabel()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
            )
            AppUtils.showError(this, errorMessage)
            return false
        }
        if (classCode?.length != 6) {
            val errorMessage = String.format(
                getString(R.string.class_code_length_error),
                AppTenantData.getClassLabel()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
            )
            AppUtils.showError(this, errorMessage)
            return false
        }
        return true
    }
}
