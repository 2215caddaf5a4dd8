/*
 * Lets a user join a class by typing a six-character code, or by arriving with a code in the
 * launching intent's extras. onCreate sets up the views and listeners, and a "classCode" extra
 * fills the field and starts a join at once. joinClass runs validate, which copies the trimmed
 * field text into classCode, then passes that code with the active user's token and id to
 * ClassApiClient, which reports back through classListener. The listener dismisses the progress
 * dialog and sets static flags on BaseClassListFragment and MainActivity according to the user
 * type and result. It then closes the screen or, for QR joins, opens MainActivity.
 */
package com.privivia.base.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityJoinClassBinding
import com.privivia.base.enums.UserType
import com.privivia.base.fragments.BaseClassListFragment
import com.privivia.base.interfaces.IResponseWithExtra
import com.privivia.base.models.ClassModel
import com.privivia.base.retrofitClients.ClassApiClient
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.TextUtil
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

class JoinClassActivity : BaseActivity() {
    lateinit var binding: ActivityJoinClassBinding
    /**
     * Set to true only when the intent carries a "classCode" extra, and both callbacks read it to
     * choose the QR-only branches.
     */
    var isFromQr: Boolean = false
    /**
     * Holds the last validated code, and validate overwrites it from the field on each attempt, so
     * the API receives the trimmed field text.
     */
    var classCode: String = ""

    /**
     * Receives the result of ClassApiClient.joinClass, and each callback dismisses the
     * progressDialog that joinClass showed.
     */
    private val classListener = object : IResponseWithExtra<ClassModel, String> {

        override fun onSuccess(result: ClassModel) {
            FirebaseAnalytics.getInstance(this@JoinClassActivity).logEvent("class_join_with_code", Bundle())
            progressDialog.dismiss()
            // The message is filled with the joined class name and the tenant's class label in
            // lower case, so a label "Course" appears as "course".
            Toast.makeText(
                this@JoinClassActivity,
                getString(R.string.class_joined_successfully).format(result.name, AppTenantData.getClassLabel()?.lowercase(Locale.getDefault())),
                Toast.LENGTH_SHORT
            ).show()

            // Set on every success so the class list knows its joined entries have changed.
            BaseClassListFragment.shouldUpdateJoinedList = true

            // When isApproval is "0", this branch marks the joined list for the user's type and
            // closes the screen. Any other value does nothing more unless the screen was opened
            // with a QR code.
            if (result.isApproval == "0") {
                if(activeUser?.type == UserType.STUDENT.type) {
                    MainActivity.shouldShowJoinedStudentClasses = true
                } else {
                    MainActivity.shouldShowJoinedTeacherClasses = true
                }
                finish()
            } else {
                if (isFromQr) {
                    if(activeUser?.type == UserType.STUDENT.type) {
                        MainActivity.shouldShowStudentClasses = true
                    }else{
                        MainActivity.shouldShowJoinedTeacherClasses = true
                    }
                    // CLEAR_TOP with NEW_TASK brings back an existing MainActivity and closes the
                    // activities above it, instead of stacking a new one on top of this screen.
                    openMainClassActivity()
                }
            }
            finish()
        }

        override fun onFailure(error: String, extra: String) {
            lifecycleScope.launch {
                // The dialog stays up for two seconds before the error appears, and lifecycleScope
                // cancels this coroutine if the activity is destroyed first.
                delay(2000)
                progressDialog.dismiss()
                // Only QR joins treat these two server messages as final outcomes that set a flag
                // and close the screen. Each message is compared, ignoring case, with a localized
                // string.
                if (isFromQr && error.equals(getString(R.string.request_already_sent), ignoreCase = true)) {
                    if(activeUser?.type == UserType.STUDENT.type) {
                        MainActivity.shouldShowStudentClasses = true
                    } else {
                        MainActivity.shouldShowJoinedTeacherClasses = true
                    }
                    finish()
                } else if (isFromQr && error.equals(getString(R.string.you_have_already_joined_), ignoreCase = true)) {
                    if(activeUser?.type == UserType.STUDENT.type) {
                        MainActivity.shouldShowJoinedStudentClasses = true
                    } else {
                        MainActivity.shouldShowJoinedTeacherClasses = true
                    }
                    finish()
                }
                // For every failure the error is shown and the keyboard is reopened after 1200 ms,
                // including the two QR cases above.
                AppUtils.showError(this@JoinClassActivity, error)
                AppUtils.showKeyboard(binding.classCodeEt, 1200)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityJoinClassBinding.inflate(layoutInflater)
        val view = binding.root
        setLayout(view, binding.toolbarContainer.toolbar, true)
        with(binding) {
            // Only the first character of the label is title-cased, so "class" becomes "Class" and
            // the rest of the label is kept as is.
            setActivityTitle(getString(R.string.join_class).format(AppTenantData.getClassLabel(true)?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }))
            tvOr.setTextColor(accentColor)
            setViews()
            setListener()
            // A code in the extras is cast to String, appended to the field and joined at once,
            // and this path marks the screen as a QR join.
            intent.extras?.get("classCode")?.let {
                classCode = it as String
                classCodeEt.append(classCode)
                joinClass()
                isFromQr = true
            }
            classCodeEt.requestFocus()
            AppUtils.showKeyboard(classCodeEt, 200)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setViews() {
        with(binding) {
            tvClassCodeTitle.text = getString(R.string.enter_your_class_code).format(AppTenantData.getClassLabel()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() })
            classCodeEt.hint = getString(R.string.class_code).format(AppTenantData.getClassLabel()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() })
            tvClassBtn.text = AppTenantData.getClassLabel()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
            tvInstructorBtn.text = AppTenantData.getTeacherLabel()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setListener() {
        with(binding) {
            instructorView.setOnClickListener {
                val intent = Intent(this@JoinClassActivity, SearchableInstructorActivity::class.java)
                startActivity(intent)
            }
            classView.setOnClickListener {
                val intent = Intent(this@JoinClassActivity, SearchableJoinClassActivity::class.java)
                startActivity(intent)
            }
            // Only IME_ACTION_DONE starts a join. Returning false leaves the action unconsumed, so
            // the editor's default handling still runs.
            classCodeEt.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    joinClass()
                }
                false
            }
        }
    }

    /**
     * Nothing happens when validation fails or the active user has no token or id. Otherwise the
     * dialog is shown, and the field loses focus and hides its keyboard before the request is
     * sent.
     */
    private fun joinClass() {
        if (validate()) {
            if (activeUser?.apiToken != null && activeUser?.id != null) {
                progressDialog.show()
                binding.classCodeEt.clearFocus()
                AppUtils.hideKeyboard(binding.classCodeEt)
                ClassApiClient.joinClass(
                    activeUser!!.apiToken!!, activeUser!!.id!!, classCode,
                    classListener
                )
            }
        }
    }

    private fun openMainClassActivity() {
        val intent = Intent(this@JoinClassActivity, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * The checks run in order and stop at the first failure, each with its own message: the code
     * is empty, TextUtil.isClassCodeValid rejects it, or its length is not 6. For example, "AB12"
     * fails on length 4 if TextUtil accepts it.
     */
    private fun validate(): Boolean {
        return with(binding) {
            // Trimming lets "  ABC123 " pass the checks as "ABC123".
            classCode = classCodeEt.text.toString().trim()
            when {
                classCode.isEmpty() -> {
                    AppUtils.showError(
                        this@JoinClassActivity,
                        getString(R.string.enter_class_code).format(AppTenantData.getClassLabel()?.lowercase(Locale.getDefault()))
                    )
                    return false
                }

                !TextUtil.isClassCodeValid(classCode) -> {
                    AppUtils.showError(
                        this@JoinClassActivity,
                        getString(R.string.class_code_invalid).format(AppTenantData.getClassLabel()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() })
                    )
                    return false
                }

                classCode.length != 6 -> {
                    AppUtils.showError(
                        this@JoinClassActivity,
                        getString(R.string.class_code_length_error).format(AppTenantData.getClassLabel()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() })
                    )
                    return false
                }

                else -> true
            }
        }
    }

}
