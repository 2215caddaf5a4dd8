/*
 * Receives the tenant settings reply, stores it, and then picks the splash activity's next screen.
 * It saves the settings to AppTenantData and to shared preferences before it routes, because
 * routing reads AppTenantData.url. An "open_report" intent action is checked first. Otherwise, the
 * launch intent's data URI is tested against a fixed chain of path prefixes, and the first match
 * calls the matching SplashActivity method. If no link matches, the "thread" and "type" extras
 * decide the route, and with none of these DelayedMainLauncher starts the default flow. A failed
 * request only shows the error text.
 */
package com.privivia.base.activities

import android.content.Intent
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.enums.UserType
import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.Settings
import com.privivia.base.utils.AppSharedPreference
import com.privivia.base.utils.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TenantConfigurationListener(private val activity: SplashActivity) :
    IResponse<Settings, String> {
    override fun onSuccess(result: Settings) {
        AppTenantData.setSettings(result)
        AppSharedPreference.setSetting(activity, result)
        AppSharedPreference.setDefaultSetting(activity, result)
        AppSharedPreference.setDocusign(activity, result.docusign)
        // The report action takes priority over any deep link or notification extras carried by
        // the same intent.
        if (activity.intent?.action == "open_report") {
            activity.startWebViewActivity()
        } else {
            var link = activity.intent?.data
            // These extras must be strings or absent, because a value of any other type makes the
            // cast throw.
            val thread = activity.intent?.extras?.get("thread") as String?
            val type = activity.intent?.extras?.get("type") as String?
            val tntName: String = AppTenantData.url.removeSuffix("/")
            // Deep links are only handled when they point at the current tenant
            if ((link != null) && link.encodedPath?.startsWith("/login-with-magic-link") == true && (link.encodedQuery?.startsWith(
                    "token="
                ) == true) && (tntName == link.encodedAuthority)
            ) {
                // The token is the text between the first and second "=". For example,
                // "token=abc123" gives "abc123".
                val magicToken: String = link.encodedQuery?.split("=")?.get(1) ?: ""
                activity.loginUserWithMagicLink(magicToken)
            } else if ((link != null) && link.encodedPath?.startsWith("/join-link") == true && (link.encodedQuery?.startsWith(
                    "code="
                ) == true) && (tntName == link.encodedAuthority)
            ) {
                // substring(5) strips the leading "code=", so "code=ABC" gives "ABC". Anything
                // after it in the query is kept.
                val classCode: String? =
                    link.encodedQuery?.substring(5)
                activity.startJoinClassActivity(classCode)
            } else if ((link != null) && link.encodedPath?.startsWith("/qr-join-class") == true && (link.encodedQuery?.startsWith(
                    "code="
                ) == true) && (tntName == link.encodedAuthority)
            ) {
                val classCode: String? =
                    link.encodedQuery?.substring(5)
                activity.startJoinClassActivity(classCode)
            } else if ((link != null) && link.encodedPath?.startsWith("/complete-signUp") == true && (tntName == link.encodedAuthority)) {
                activity.startSignUpActivity(link.lastPathSegment)
            } else if ((link != null) && link.encodedPath?.startsWith("/sign-up") == true && (tntName == link.encodedAuthority)) {
                activity.startSignUpActivity(null)
            } else if ((link != null) && link.encodedPath?.startsWith("/student-register") == true && (tntName == link.encodedAuthority)) {
                activity.startSignUpActivity(UserType.STUDENT.type)
            } else if ((link != null) && link.encodedPath?.startsWith("/teacher-register") == true && (tntName == link.encodedAuthority)) {
                activity.startSignUpActivity(UserType.TEACHER.type)
            } else if ((link != null) && link.encodedPath?.startsWith("/login") == true && (tntName == link.encodedAuthority)) {
                activity.startLoginActivity(link.lastPathSegment)
            } else if ((link != null) && link.encodedPath?.startsWith("/reset-password") == true && (link.encodedQuery?.startsWith(
                    "token="
                ) == true) && (tntName == link.encodedAuthority)
            ) {
                // substring(6) strips the leading "token=".
                val passwordToken: String? =
                    link.encodedQuery?.substring(6)
                activity.startResetPasswordActivity(passwordToken)
            } else if ((link != null) && link.encodedPath?.startsWith("/t") == true && (tntName == link.encodedAuthority)) {
                val classCode: String? = link.pathSegments.getOrNull(1)
                activity.startClassOfAnnouncement(classCode)
            } else if ((link != null) && link.encodedPath?.startsWith("/student/forms") == true && (tntName == link.encodedAuthority)) {
                activity.startFormActivity()
            } else if ((link != null) && ((link.encodedPath?.startsWith("/student/goals")
                    ?: false) || (link.encodedPath?.startsWith(
                    "/student/goal/detail"
                ) ?: false)) && (tntName == link.encodedAuthority)
            ) {
                // The active user is reloaded from preferences before the type check.
                // Non-students, including when no user is stored, go to MainActivity, and the
                // splash activity is finished.
                BaseActivity.activeUser = AppSharedPreference.getUser(activity)
                if (BaseActivity.activeUser?.type == UserType.STUDENT.type
                ) {
                    activity.openActivity(isGoal = true, isCalendar = false)
                } else {
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                    activity.finish()
                }
            } else if ((link != null) && link.encodedPath?.startsWith("/calendar") == true && (tntName == link.encodedAuthority)) {
                activity.openActivity(isGoal = false, isCalendar = true)
            } else if ((link != null) && ((link.encodedPath?.startsWith("/classes")
                    ?: false) || (link.encodedPath?.startsWith(
                    "/organize-classes"
                ) ?: false)) && (tntName == link.encodedAuthority)
            ) {
                activity.startViewClassActivity()
            } else if ((link != null) && link.encodedPath?.startsWith("/student/view-class") == true && (tntName == link.encodedAuthority)) {
                BaseActivity.activeUser = AppSharedPreference.getUser(activity)
                if (BaseActivity.activeUser?.type == UserType.STUDENT.type) {
                    // For "/student/view-class/42", pathSegments is ["student","view-class","42"],
                    // so the id is at index 2. A shorter path opens the class list instead.
                    if (link.pathSegments.size > 2 && link.pathSegments[2].isNotEmpty()) {
                        val classId: String = link.pathSegments[2]
                        activity.startViewClassActivity(classId)
                    } else {
                        activity.startViewClassActivity()
                    }
                } else {
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                    activity.finish()
                }
            } else if ((link != null) && link.encodedPath?.startsWith("/class-members") == true && (tntName == link.encodedAuthority)) {
                BaseActivity.activeUser = AppSharedPreference.getUser(activity)
                // Only teachers and school admins get the member view. Everyone else goes to
                // MainActivity.
                if (BaseActivity.activeUser?.type == UserType.TEACHER.type || BaseActivity.activeUser?.type == UserType.SCHOOL_ADMIN.type) {
                    // For "/class-members/42", the id is pathSegments[1], which is "42".
                    if (link.pathSegments.size > 1 && link.pathSegments[1].isNotEmpty()) {
                        val classId: String = link.pathSegments[1]
                        activity.startViewClassActivityForTeacher(classId)
                    } else {
                        activity.startViewClassActivity()
                    }
                } else {
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                    activity.finish()
                }
            } else if (thread != null && type != null) {
                activity.handleMessages(thread)
            } else if (thread != null) {
                activity.handleThreadJson(thread)
            } else if (type != null) {
                activity.handleTypeJson(type)
            } else {
                // With no link, action or extras, the default start flow runs in a coroutine on
                // the main dispatcher.
                CoroutineScope(Dispatchers.Main).launch {
                    DelayedMainLauncher(activity).launch()
                }
            }
        }
    }

    /**
     * On failure, no navigation happens; the splash activity stays where it is.
     */
    override fun onFailure(error: String) {
        AppUtils.showError(activity, error)
    }
}
