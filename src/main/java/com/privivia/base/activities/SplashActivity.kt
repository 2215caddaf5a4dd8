/*
 * Decides which screen the app opens on at launch and when it is opened from a notification or
 * deep link. attachBaseContext applies the saved user's language. onCreate then goes full screen,
 * restores the saved timezone and draws the tenant splash icon, and asks MiscApiClient whether an
 * update is needed. appUpdateListener either shows an update or support dialog or calls
 * startNextActivity, which routes by stored tenant, sign-up deep-link path or stored user. Most
 * public start and handle methods reread activeUser and set static MainActivity flags before
 * starting activities, often stacking a target activity on MainActivity with TaskStackBuilder, and
 * then finish the splash.
 */
package com.privivia.base.activities

import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope

import com.privivia.base.BrevardLauncherAlias
import com.privivia.base.DallasLauncherAlias
import com.privivia.base.DcccdLauncherAlias
import com.privivia.base.NEILauncherAlias
import com.privivia.base.R
import com.privivia.base.TlcLauncherAlias
import com.privivia.base.activities.goals.GoalsActivity
import com.privivia.base.activities.introduction.IntroductionActivity
import com.privivia.base.apis.AppTenantData
import com.privivia.base.apis.UserSession
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.chatActivities.GroupMessagingActivity
import com.privivia.base.chatActivities.MessagingActivity
import com.privivia.base.chatEnums.ThreadType
import com.privivia.base.chatModels.Thread
import com.privivia.base.databinding.ActivitySplashBinding
import com.privivia.base.enums.AlertsType
import com.privivia.base.enums.AppUpdateType
import com.privivia.base.enums.UserType
import com.privivia.base.extensions.hideView
import com.privivia.base.extensions.showView
import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.AppUpdate
import com.privivia.base.models.ClassModel
import com.privivia.base.models.DeviceInfo
import com.privivia.base.models.School
import com.privivia.base.models.User
import com.privivia.base.models.smsDeeplink.ThreadResponse
import com.privivia.base.models.tenant.Tenant
import com.privivia.base.models.tenant.TenantModel
import com.privivia.base.retrofitClients.MiscApiClient
import com.privivia.base.utils.AppConstants
import com.privivia.base.utils.AppPreference
import com.privivia.base.utils.AppSharedPreference
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.ImageUtil
import com.privivia.base.utils.LocaleUtil
import com.privivia.base.utils.TextUtil
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONObject

class SplashActivity : BaseActivity() {
    private lateinit var binding: ActivitySplashBinding
    val tenantConfigurationListener = TenantConfigurationListener(this)

    /**
     * Tenant saved by an earlier session, or null on first launch. Null sends startNextActivity to
     * the deep-link or stored-user branches instead of the tenant branch.
     */
    var appTenantData: TenantModel? = null

    val threadDetailListener = ThreadDetailListener(this)

    val loginWithMagicLinkListener = MagicLinkLoginListener(this)
    /**
     * The locale has to be applied while the base context is attached, before any resources are
     * read. A stored user's language is passed to LocaleUtil; with no stored user, the
     * one-argument overload picks the language.
     */
    override fun attachBaseContext(newBase: Context?) {
        if (newBase != null) {
            val user = AppSharedPreference.getUser(newBase)
            if (user == null) {
                super.attachBaseContext(LocaleUtil.onAttach(newBase))
            } else {
                super.attachBaseContext(LocaleUtil.onAttach(newBase, user.language))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // On API 30 and above, WindowInsetsController hides the status and navigation bars, and a
        // swipe shows them only briefly. Older versions get the same immersive-sticky result from
        // the systemUiVisibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            val controller = window.insetsController
            controller?.hide(WindowInsets.Type.statusBars())
            controller?.hide(WindowInsets.Type.navigationBars())
            controller?.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }


        // The let has no safe-call, so it also runs when no user is stored; isNullOrEmpty then
        // skips both a null and an empty timezone, so DateUtil keeps its current zone.
        AppSharedPreference.getUser(this)?.timezone.let {
            if (!it.isNullOrEmpty()) {
                DateUtil.setUserSelectedTimeZone(it)
            }
        }
        // Reset on every launch. Only the stored-user-without-tenant branch of startNextActivity
        // sets it back to true.
        AppPreference.getInstance(this).setBoolean("shouldRestart", false)

        appTenantData = AppSharedPreference.getTenantModel(applicationContext)
        // The icon is drawn before the update check starts, so the tenant branding shows while the
        // request is pending.
        setSplashIcon(appTenantData?.tenantSubDomain)

        //getting app update from server after launch.
        lifecycleScope.launch(Dispatchers.IO) {
            // All navigation waits for this result. startNextActivity is reached only through
            // appUpdateListener (NONE or an unknown type) or through the "not now" button of the
            // optional-update dialog.
            MiscApiClient.isAppUpdateAvailable(appUpdateListener)
        }

        //Firebase Analysis
        if (AppSharedPreference.getUser(this) == null) {
            // With no stored user, the analytics property is GUEST. Otherwise the inherited
            // activeUser's type is used, and onCreate does not assign activeUser itself.
            FirebaseAnalytics.getInstance(this).setUserProperty("UserType", UserType.GUEST.type)
        } else {
            FirebaseAnalytics.getInstance(this).setUserProperty("UserType", activeUser?.type)
        }
    }

    /**
     * Checks in a fixed order. With a stored tenant: a pending temporary password comes first,
     * then the legacy-URL reset, then tenant settings load. With no tenant, a sign-up style deep
     * link fetches the tenant list. Otherwise a stored user reloads settings, and no user opens
     * the introduction after 500 ms.
     */
    private fun startNextActivity() {
        setTheme(R.style.AppTheme)
        // Read once here and handed to whichever settings loader runs below.
        var language = LocaleUtil.getLanguage(this)
        if (appTenantData != null) {
            // A pending temporary password overrides every other route for a stored tenant. The
            // temporary password is passed under the key taken from the current_password string
            // resource.
            if (AppSharedPreference.getShowSetPassword(this)) {
                val intent = Intent(this, TemporaryResetPasswordActivity::class.java)
                intent.putExtra(
                    getString(R.string.current_password),
                    AppSharedPreference.getLoginTempPass(this)
                )
                startActivity(intent)
                finish()
                return
            }
            AppPreference.getInstance(this).setBoolean("shouldRestart", false)
            // Both conditions must hold: update_url unset or empty, and the stored tenant URL
            // equal to this literal. The tenant and user are then cleared, so the next launch
            // takes the no-tenant path.
            if (AppPreference.getInstance(this)
                    .getString("update_url", "") == "" && appTenantData?.url == "legacy-tenant.example/"
            ) {
                AppSharedPreference.setTenantModel(this, null)
                AppSharedPreference.setUser(this, null)
                CoroutineScope(Dispatchers.Main).launch {
                    delay(500L)
                    startActivity(Intent(this@SplashActivity, IntroductionActivity::class.java))
                    finish()
                }
                return
            }
            // The tenant is published to AppTenantData and the launcher alias is switched on the
            // main thread; only the settings load moves to the IO dispatcher.
            AppTenantData.setTenantModel(appTenantData)
            setAppIcon(appTenantData?.tenantSubDomain)
            lifecycleScope.launch(Dispatchers.IO) {
                TenantSettingsLoader(language, this@SplashActivity).load()
            }
        } else if ((intent?.data?.encodedPath.orEmpty().startsWith("/complete-signUp") ||
                    intent?.data?.encodedPath.orEmpty().startsWith("/sign-up")
                    || intent?.data?.encodedPath.orEmpty().startsWith("/student-register") ||
                    intent?.data?.encodedPath.orEmpty().startsWith("/teacher-register") ||
                    intent?.data?.encodedPath.orEmpty().startsWith("/join-link")
                    )) {
            // Reached only with no stored tenant and a link path starting with one of the five
            // prefixes. tenantListener then picks the tenant whose URL matches the link's host.
            lifecycleScope.launch(Dispatchers.IO) {
                MiscApiClient.getTenants(0, "", tenantListener)
            }
        } else {
            // Neither a tenant nor a sign-up style link, so routing depends on whether a user was
            // saved.
            activeUser = AppSharedPreference.getUser(this)
            if (activeUser == null) {
                AppPreference.getInstance(this)
                    .setBoolean("shouldRestart", false)
                lifecycleScope.launch {
                    delay(500L)
                    startActivity(
                        Intent(
                            this@SplashActivity,
                            IntroductionActivity::class.java
                        )
                    )
                    finish()
                }

            } else {
                // This is the only place shouldRestart is set to true, just before stored tenant
                // settings are reloaded for a logged-in user.
                AppPreference.getInstance(this)
                    .setBoolean("shouldRestart", true)

                lifecycleScope.launch(Dispatchers.IO) {
                    TenantSettingsReloader(language, this@SplashActivity).load()
                }
            }
        }
    }

    /**
     * When signUpToken equals the student or teacher type string, it is treated as a role choice:
     * it goes out as userType with an empty signUpToken. Any other value goes out as the token. A
     * stored user skips sign-up and gets MainActivity only.
     */
    fun startSignUpActivity(signUpToken: String?) {
        activeUser = AppSharedPreference.getUser(this)
        val intent = Intent(this, MainActivity::class.java)
        if (activeUser == null) {
            val signUpIntent = Intent(this, SignUpActivity::class.java)
            if (signUpToken == UserType.STUDENT.type || signUpToken == UserType.TEACHER.type) {
                signUpIntent.putExtra("userType", signUpToken)
                signUpIntent.putExtra("signUpToken", "")
            } else {
                signUpIntent.putExtra("signUpToken", signUpToken)
            }
            // MainActivity sits under SignUpActivity in the new stack, so leaving sign-up returns
            // to the main screen rather than closing the app.
            TaskStackBuilder.create(this).apply {
                addNextIntent(intent)
                addNextIntent(signUpIntent)
                startActivities()
            }
        } else {
            startActivity(intent)
        }
        // Passing 0 for both animations removes the transition, so the splash does not visibly
        // slide out.
        overridePendingTransition(0, 0)
        finish()
    }

    /**
     * LoginActivity is always stacked on MainActivity, whether or not a user is stored.
     */
    fun startLoginActivity(token: String) {
        activeUser = AppSharedPreference.getUser(this)
        val intent = Intent(this, MainActivity::class.java)
        val loginIntent = Intent(this, LoginActivity::class.java)
        TaskStackBuilder.create(this).apply {
            addNextIntent(intent)
            addNextIntent(loginIntent)
            startActivities()
        }
        overridePendingTransition(0, 0)
        finish()
    }

    /**
     * The reset screen is opened only when there is a token and no stored user. That case also
     * logs a reset_password analytics event with an empty bundle; every other case opens
     * MainActivity alone.
     */
    fun startResetPasswordActivity(resetToken: String?) {
        activeUser = AppSharedPreference.getUser(this)
        val intent = Intent(this, MainActivity::class.java)
        if (resetToken != null && activeUser == null) {
            val bundle = Bundle()
            FirebaseAnalytics.getInstance(this)
                .logEvent("reset_password", bundle)
            val resetPasswordIntent = Intent(this, ResetPasswordActivity::class.java)
            resetPasswordIntent.putExtra("resetToken", resetToken)
            TaskStackBuilder.create(this).apply {
                addNextIntent(intent)
                addNextIntent(resetPasswordIntent)
                startActivities()
            }
        } else {
            startActivity(intent)
            finish()
        }
        overridePendingTransition(0, 0)
        finish()
    }

    /**
     * With no stored user, the class code rides on the MainActivity intent with joinClass=true and
     * is also saved when non-null, so it outlives this intent. With a stored user,
     * JoinClassActivity is stacked on MainActivity with the code.
     */
    fun startJoinClassActivity(classCode: String?) {
        activeUser = AppSharedPreference.getUser(this)
        val intent = Intent(this, MainActivity::class.java)
        if (activeUser == null) {
            intent.putExtra("joinClass", true)
            intent.putExtra("classCode", classCode)
            classCode?.let { AppSharedPreference.setClassCode(this, it) }
            startActivity(intent)
        } else {
            val joinClassIntent = Intent(this, JoinClassActivity::class.java)
            joinClassIntent.putExtra("classCode", classCode)
            TaskStackBuilder.create(this).apply {
                addNextIntent(intent)
                addNextIntent(joinClassIntent)
                startActivities()
            }

        }
        overridePendingTransition(0, 0)
        finish()
    }

    /**
     * Teachers, school admins and a missing user all land on MainActivity. Any other user type
     * gets AssignedFormsActivity on top of MainActivity.
     */
    fun startFormActivity() {
        activeUser = AppSharedPreference.getUser(this)
        val intent = Intent(this, MainActivity::class.java)
        if (activeUser == null) {
            startActivity(intent)
        } else {
            if (activeUser?.type == UserType.TEACHER.type || activeUser?.type == UserType.SCHOOL_ADMIN.type) {
                startActivity(intent)
            } else {
                val formIntent = Intent(this, AssignedFormsActivity::class.java)
                TaskStackBuilder.create(this).apply {
                    addNextIntent(intent)
                    addNextIntent(formIntent)
                    startActivities()
                }
            }
        }
        overridePendingTransition(0, 0)
        finish()
    }

    /**
     * The fragment flags are set only for a stored user. isGoal takes precedence, so passing both
     * true sets only shouldGoalsFragment.
     */
    fun openActivity(isGoal: Boolean = false, isCalendar: Boolean = false) {
        activeUser = AppSharedPreference.getUser(this)
        val intent = Intent(this, MainActivity::class.java)
        if (activeUser == null) {
            startActivity(intent)
        } else {
            if (isGoal) {
                MainActivity.shouldGoalsFragment = true
            } else if (isCalendar) {
                MainActivity.shouldCalendarFragment = true
            }
            startActivity(intent)

        }
        overridePendingTransition(0, 0)
        finish()
    }

    /**
     * For a stored user, shouldClassListFragment plus the classID and is_from_deeplink extras tell
     * MainActivity which class to show. A null classId is still put as an extra.
     */
    fun startViewClassActivity(classId: String?) {
        activeUser = AppSharedPreference.getUser(this)
        val intent = Intent(this, MainActivity::class.java)
        if (activeUser == null) {
            startActivity(intent)
        } else {
            MainActivity.shouldClassListFragment = true
            intent.putExtra("classID", classId)
            intent.putExtra("is_from_deeplink", true)
            startActivity(intent)
        }
        overridePendingTransition(0, 0)
        finish()
    }

    /**
     * Same as the overload above, but without a class id, so only the class list flag is set.
     */
    fun startViewClassActivity() {
        activeUser = AppSharedPreference.getUser(this)
        val intent = Intent(this, MainActivity::class.java)
        if (activeUser == null) {
            startActivity(intent)
        } else {
            MainActivity.shouldClassListFragment = true
            startActivity(intent)
        }
        overridePendingTransition(0, 0)
        finish()
    }

    /**
     * Differs from startViewClassActivity(classId) only by the extra is_teacher_deeplink=true.
     */
    fun startViewClassActivityForTeacher(classId: String?) {
        activeUser = AppSharedPreference.getUser(this)
        val intent = Intent(this, MainActivity::class.java)
        if (activeUser == null) {
            startActivity(intent)
        } else {
            MainActivity.shouldClassListFragment = true
            intent.putExtra("classID", classId)
            intent.putExtra("is_from_deeplink", true)
            intent.putExtra("is_teacher_deeplink", true)
            startActivity(intent)
        }
        overridePendingTransition(0, 0)
        finish()

    }

    fun startWebViewActivity() {
        activeUser = AppSharedPreference.getUser(this)
        val intent = Intent(this, MainActivity::class.java)
        if (activeUser == null) {
            startActivity(intent)
        } else {
            // The URL comes from the launching intent's "file" extra (this.intent), not from the
            // local MainActivity intent built above.
            val url = this.intent?.extras?.get("file") as String?
            val webViewIntent = Intent(this, WebActivity::class.java)
            webViewIntent.putExtra("pageUrl", url)
            webViewIntent.putExtra("pageName", "Report Downloaded")
            TaskStackBuilder.create(this).apply {
                addNextIntent(intent)
                addNextIntent(webViewIntent)
                startActivities()
            }
        }

        overridePendingTransition(0, 0)
        finish()
    }

    /**
     * Unlike the other starters, the stored-user branch neither starts an activity nor finishes
     * here; it only runs ClassOfAnnouncementLoader on the IO dispatcher.
     */
    fun startClassOfAnnouncement(announcementId: String?) {
        activeUser = AppSharedPreference.getUser(this)
        val intent = Intent(this, MainActivity::class.java)
        if (activeUser == null) {
            startActivity(intent)
            overridePendingTransition(0, 0)
            finish()
        } else {
            lifecycleScope.launch(Dispatchers.IO) {
                ClassOfAnnouncementLoader(
                    announcementId,
                    this@SplashActivity
                ).load()
            }
        }
    }


    //region Code for Deep Link
    fun handleThreadJson(jsonString: String) {
        // The flag is set before parsing, and UserSession is initialised with the stored user's
        // token and id, both null when no user is saved. JSONObject.get throws when any of clas,
        // id, type, classId, updatedAt or createdAt is missing.
        MainActivity.shouldClassListFragment = true
        activeUser = AppSharedPreference.getUser(this)
        UserSession.init(activeUser?.apiToken, activeUser?.id)
        val json = JSONObject(jsonString)
        val gson = Gson()
        val clas = gson.fromJson<ClassModel>(
            json.get("clas").toString(),
            object : TypeToken<ClassModel>() {}.type
        )
        val thread = Thread(
            id = json.get("id").toString(),
            type = json.get("type").toString(),
            classId = json.get("classId").toString()
        )
        thread.updatedAt = json.get("updatedAt").toString()
        thread.createdAt = json.get("createdAt").toString()

        // The "user" extra is a JSON user. When it is present, the thread's users become that user
        // followed by the active user, if any. The name depends on the type: single threads take
        // the capitalised user name, announcements the class name, and any other type the
        // GROUP_CONVERSATION type string.
        var userObject = intent?.extras?.get("user") as String?
        if (userObject != null) {
            val user = gson.fromJson<User>(
                userObject,
                object : TypeToken<User>() {}.type
            )
            activeUser?.let { thread.usersList = arrayListOf(user, it) }
            thread.name = if (thread.type == ThreadType.SINGLE.type) {
                TextUtil.capitalizeName(user)
            } else if (thread.type == ThreadType.ANNOUNCEMENT.type) {
                clas?.name
            } else {
                ThreadType.GROUP_CONVERSATION.type
            }
        }

        // Only the exact strings "1" and "true" count as owner; null, "0", "True" and anything
        // else give false.
        var shouldCheckIsOwner = intent?.extras?.get("isOwner") as String?
        var isOwner = if (shouldCheckIsOwner == null) false else {
            if (shouldCheckIsOwner == "1" || shouldCheckIsOwner == "true") {
                true
            } else {
                false
            }
        }

        // Announcement threads go to the class's announcement store and others to its thread
        // store. The safe-call skips the upsert when UserSession returns no store for that class
        // id.
        if (thread.type == ThreadType.ANNOUNCEMENT.type) {
            UserSession.announcementDsForClassId(clas?.id)
                ?.upsertAll(listOf(thread))
        } else {
            UserSession.threadDsForClassId(clas?.id)
                ?.upsertAll(listOf(thread))
        }
        startMessagingActivity(clas, thread, isOwner)
    }

    /**
     * Takes one of two paths. JSON with programId only supplies a uuid, and SplashThreadLoader
     * fetches the thread on the IO dispatcher. Otherwise the thread is built from the JSON itself,
     * saved as the temp thread and opened through MainActivity.
     */
    fun handleMessages(jsonString: String) {
        val json = JSONObject(jsonString)
        if (json.has("programId")) {
            activeUser = AppSharedPreference.getUser(this)
            val uuid = json.get("uuid").toString()
            lifecycleScope.launch(Dispatchers.IO) {
                SplashThreadLoader(
                    uuid,
                    this@SplashActivity
                ).load()
            }
        } else {
            MainActivity.shouldMessageFragment = true
            activeUser = AppSharedPreference.getUser(this)
            UserSession.init(activeUser?.apiToken, activeUser?.id)
            val thread = Thread(
                id = json.get("id").toString(),
                type = json.get("type").toString()
            )
            thread.updatedAt = json.get("updatedAt").toString()
            thread.createdAt = json.get("createdAt").toString()
            // The school is optional; without it, an announcement thread keeps its existing name
            // in the naming step below.
            if (json.has("school")) {
                val gson = Gson()
                val school = gson.fromJson<School>(
                    json.get("school").toString(),
                    object : TypeToken<School>() {}.type
                )
                thread.schoolObject = school
            }

            var userObject = intent?.extras?.get("user") as String?
            if (userObject != null) {
                val user = Gson().fromJson<User>(
                    userObject,
                    object : TypeToken<User>() {}.type
                )
                activeUser?.let { thread.usersList = arrayListOf(user, it) }
                thread.name = if (thread.type == ThreadType.SINGLE.type) {
                    TextUtil.capitalizeName(user)
                } else if (thread.type == ThreadType.ANNOUNCEMENT.type) {
                    thread.schoolObject?.name ?: thread.name
                } else {
                    ThreadType.GROUP_CONVERSATION.type
                }
            }

            var shouldCheckIsOwner = intent?.extras?.get("isOwner") as String?
            var isOwner = if (shouldCheckIsOwner == null) false else {
                shouldCheckIsOwner == "1" || shouldCheckIsOwner == "true"
            }

            // These threads are not tied to a class, so they go to the school-wide announcement or
            // admin thread store rather than a per-class one.
            if (thread.type == ThreadType.ANNOUNCEMENT.type) {
                UserSession.schoolAnnouncementDs()
                    .upsertAll(listOf(thread))
            } else {
                UserSession.adminThreadDs()
                    .upsertAll(listOf(thread))
            }
            // The thread is stored in preferences and only tempThreadFlag travels in the intent,
            // so MainActivity has to read it back from AppSharedPreference.
            AppSharedPreference.setTempThread(this, thread)
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("tempThreadFlag", true)
            startActivity(intent)
            overridePendingTransition(0, 0)
            finish()
        }
    }

    /**
     * jsonString is compared as a plain value against AlertsType types, not parsed. Each matching
     * alert sets MainActivity flags and extras such as selected_fragment_index (1, 3 or 4). An
     * unmatched value opens MainActivity plainly.
     */
    fun handleTypeJson(jsonString: String) {
        activeUser = AppSharedPreference.getUser(this)
        if (jsonString == AlertsType.SCHOOL_CHANGED.type || jsonString == AlertsType.ROLE_CHANGED.type) {
            MainActivity.shouldSettingFragment = true
            startActivity(Intent(this, MainActivity::class.java))
            overridePendingTransition(0, 0)
            finish()
        } else if (jsonString == AlertsType.ADD_TO_CLASS.type) {
            MainActivity.shouldClassListFragment = true
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("selected_fragment_index", 1)
            intent.putExtra("is_from_fb_notification", true)
            // getClassObject() with its default true parses the "class" extra, so this alert must
            // carry that JSON string.
            intent.putExtra("classObject", getClassObject())
            startActivity(intent)
            overridePendingTransition(0, 0)
            finish()
        } else if (jsonString == AlertsType.CLASS_EVENT.type) {
            MainActivity.shouldClassListFragment = true
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("is_from_fb_notification", true)
            intent.putExtra("selected_fragment_index", 3)
            intent.putExtra("classObject", getClassObject(false))
            intent.putExtra("isOwned", true)
            startActivity(intent)
            overridePendingTransition(0, 0)
            finish()
        } else if (jsonString == AlertsType.EVENT_REMINDER.type) {
            val mainActivityIntent = Intent(this, MainActivity::class.java)
            val calendarIntent = Intent(this, CalendarActivity::class.java)
            TaskStackBuilder.create(this).apply {
                addNextIntent(mainActivityIntent)
                addNextIntent(calendarIntent)
                startActivities()
            }
        } else if (jsonString == AlertsType.GOAL_REMINDER.type || jsonString == AlertsType.GOAL_STEPS_REMINDER.type) {
            val mainActivityIntent = Intent(this, MainActivity::class.java)
            val goalsIntent = Intent(this, GoalsActivity::class.java)
            // The active user is passed as userObject with is_view_only=false, so the goals screen
            // opens in editable mode for that user.
            goalsIntent.putExtra("userObject", activeUser)
            goalsIntent.putExtra("is_view_only", false)
            TaskStackBuilder.create(this).apply {
                addNextIntent(mainActivityIntent)
                addNextIntent(goalsIntent)
                startActivities()
            }
        } else if (jsonString == AlertsType.MISSING_CHECK_IN.type) {
            MainActivity.shouldClassListFragment = true
            // The class comes from the flat classId, className and classCode extras, and its
            // userId is then replaced with the "userId" extra, which may be null.
            val classModel = getClassObject(false)
            classModel.userId = intent?.extras?.get("userId") as String?
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("is_from_fb_notification", true)
            intent.putExtra("selected_fragment_index", 4)
            intent.putExtra("classObject", classModel)
            intent.putExtra("isOwned", false)
            startActivity(intent)
            overridePendingTransition(0, 0)
            finish()
        } else if (jsonString == AlertsType.OWNER_STATUS_CHANGED.type) {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("is_from_fb_notification", true)
            intent.putExtra("selected_fragment_index", 1)
            intent.putExtra("classObject", getClassObject())
            intent.putExtra("isOwned", false)
            startActivity(intent)
            overridePendingTransition(0, 0)
            finish()
        } else if (jsonString == AlertsType.REMOVE_FROM_CLASS.type || jsonString == AlertsType.SIGNUP_LINK.type || jsonString == AlertsType.WELCOME_MESSAGE.type) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else if (jsonString == AlertsType.ASSIGNED_FORMS.type) {
            MainActivity.assignedForms = true
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    /**
     * When isClass is true, the "class" extra must be a JSON string with code, id and name; userId
     * is read only if present and otherwise stays "". When it is false, the fields come from flat
     * extras. Example: extras exist but lack className, so name becomes null via the as? cast;
     * with no extras at all, every field stays "".
     */
    private fun getClassObject(isClass: Boolean = true): ClassModel {
        var name: String? = ""
        var id: String? = ""
        var code: String? = ""
        var userId: String? = ""
        if (isClass) {
            val classString = intent?.extras?.get("class") as String
            val classJson = JSONObject(classString)
            code = classJson.get("code").toString()
            id = classJson.get("id").toString()
            name = classJson.get("name").toString()
            if (classJson.has("userId")) {
                userId = classJson.get("userId").toString()
            }
        } else {
            intent?.let { intent ->
                intent.extras?.let { extras ->
                    id = extras.get("classId") as? String
                    name = extras.get("className") as? String
                    code = extras.get("classCode") as? String
                }
            }
        }
        return ClassModel(
            id = id,
            name = name,
            code = code,
            userId = userId
        )
    }

    /**
     * The branch is chosen by which object is present, and school beats class. Example: a response
     * with both school and clas takes the school branch and is never opened in the class list.
     * Neither present means a program announcement. Only the school branch keeps the response id
     * as thread id; the other two replace it with message.threadId.
     */
    fun handleSmsThread(threadResponse: ThreadResponse) {
        val thread = Thread(
            threadResponse.id?.toString(),
            threadResponse.type,
            classId = threadResponse.classId?.toString()
        )
        thread.updatedAt = threadResponse.updatedAt
        thread.createdAt = threadResponse.createdAt
        if (threadResponse.school != null) {
            thread.name = threadResponse.school?.name
            threadResponse.message?.discussionThreadId = threadResponse.id
            threadResponse.threadUsers?.let { threadUsersRespons ->
                threadUsersRespons.forEach {
                    // Users are added only if the thread's usersList is non-null; with a null
                    // list, the safe-call drops them.
                    thread.usersList?.add(it.user as User)
                }
            }
            thread.schoolObject = threadResponse.school
            thread.program = threadResponse.program
            thread.classId = threadResponse.clas?.id
            thread.lastMessage = threadResponse.message
            MainActivity.shouldMessageFragment = true
            AppSharedPreference.setTempThread(this, thread)
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("tempThreadFlag", true)
            startActivity(intent)
            overridePendingTransition(0, 0)
            finish()
        } else if (threadResponse.clas != null) {
            thread.name = threadResponse.clas?.name
            threadResponse.message?.discussionThreadId = threadResponse.id
            threadResponse.threadUsers?.let { threadUsersRespons ->
                threadUsersRespons.forEach {
                    thread.usersList?.add(it.user as User)
                }
            }
            thread.schoolObject = threadResponse.school
            thread.program = threadResponse.program
            thread.classId = threadResponse.clas?.id
            thread.id = threadResponse.message?.threadId
            thread.lastMessage = threadResponse.message
            MainActivity.shouldClassListFragment = true
            activeUser = AppSharedPreference.getUser(this)
            AppSharedPreference.setTempThread(this, thread)
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("is_from_fb_notification", true)
            intent.putExtra("tempThreadFlag", true)
            intent.putExtra("classObject", threadResponse.clas)
            // Ownership is true only when the class's isOwner is exactly "1".
            intent.putExtra("isOwned", threadResponse.clas?.isOwner == "1")
            startActivity(intent)
            overridePendingTransition(0, 0)
            finish()
        } else {
            thread.name = threadResponse.program?.name
            thread.name = threadResponse.program?.name
            threadResponse.message?.discussionThreadId = threadResponse.id
            thread.programIconId = threadResponse.program?.iconId
            threadResponse.threadUsers?.let { threadUsersRespons ->
                threadUsersRespons.forEach {
                    thread.usersList?.add(it.user as User)
                }
            }
            thread.schoolObject = threadResponse.school
            thread.program = threadResponse.program
            thread.classId = threadResponse.clas?.id
            thread.id = threadResponse.message?.threadId
            thread.lastMessage = threadResponse.message
            // Program threads open through the program announcement flag with is_from_sms_deeplink
            // and are never marked owned.
            MainActivity.shouldProgramAnnouncement = true
            activeUser = AppSharedPreference.getUser(this)
            AppSharedPreference.setTempThread(this, thread)
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("is_from_sms_deeplink", true)
            intent.putExtra("tempThreadFlag", true)
            intent.putExtra("isOwned", false)
            startActivity(intent)
            overridePendingTransition(0, 0)
            finish()
        }
    }
    //endregion

    private fun startMessagingActivity(
        clas: ClassModel?,
        thread: Thread?,
        isAdmin: Boolean
    ) {
        // A null class or thread falls back to MainActivity alone. Otherwise a three-level stack
        // is built: MainActivity, then ClassDetailActivity, then the chat screen. Back from the
        // chat therefore returns to the class and then to the main screen.
        if (clas == null || thread == null) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else {
            //Class Detail Activity Intent
            val intent = Intent(this, MainActivity::class.java)
            val classIntent = Intent(this, ClassDetailActivity::class.java)
            classIntent.putExtra("classObject", clas)
            classIntent.putExtra("isOwned", isAdmin)

            // handle thread type of single, group,...
            val messagingIntent: Intent = if (thread.type == ThreadType.SINGLE.type) {
                Intent(this, MessagingActivity::class.java)
            } else {
                val groupIntent = Intent(this, GroupMessagingActivity::class.java)
                if (thread.type == ThreadType.ANNOUNCEMENT.type) {
                    groupIntent.putExtra("isOwned", isAdmin)
                } else {
                    groupIntent.putExtra("isOwned", true)
                }
                groupIntent
            }
            messagingIntent.putExtra("classObject", clas)
            // The thread is handed over through preferences plus tempThreadFlag, as in
            // handleMessages, rather than being put in the intent.
            AppSharedPreference.setTempThread(this, thread)
            messagingIntent.putExtra("tempThreadFlag", true)
            TaskStackBuilder.create(this)
                .addNextIntent(intent)
                .addNextIntent(classIntent)
                .addNextIntent(messagingIntent)
                .startActivities()

            overridePendingTransition(0, 0)
            finish()
        }
    }


    /**
     * The dialog cannot be cancelled and has only the update button, which finishes the splash, so
     * a forced update never reaches startNextActivity.
     */
    private fun showForceDialog(message: String?) {
        DialogUtil.themedDialog(this)
            .title(R.string.new_version_available)
            .content(message ?: "")
            .positiveText(R.string.update)
            .cancelable(false)
            .onPositive { _, _ ->
                AppUtils.openPlayStoreToUdateApp(this)
                finish()
            }.show()
    }

    /**
     * Same as the forced dialog, except "not now" continues normal routing through
     * startNextActivity.
     */
    private fun showAvailableDialog(message: String?) {
        DialogUtil.themedDialog(this)
            .title(R.string.new_version_available)
            .content(message ?: "")
            .positiveText(R.string.update)
            .negativeText(getString(R.string.not_now))
            .cancelable(false)
            .onPositive { _, _ ->
                AppUtils.openPlayStoreToUdateApp(this)
                finish()
            }.onNegative { _, _ ->
                startNextActivity()
            }.show()
    }

    /**
     * Cannot be cancelled; its only button opens an email to the tenant's contactUsEmail and
     * finishes, so routing stops here.
     */
    fun showContactSupportDialog(message: String?) {
        DialogUtil.themedDialog(this)
            .content(message ?: "")
            .positiveText(getString(R.string.contact))
            .cancelable(false)
            .onPositive { _, _ ->
                AppUtils.sendEmailTo(
                    this,
                    AppTenantData.contactUsEmail
                )
                finish()
            }.show()
    }

    /**
     * Maps the server's update type to an action. Any type outside the four known ones is treated
     * like NONE and continues routing.
     */
    private val appUpdateListener = object : IResponse<AppUpdate, String> {
        override fun onSuccess(result: AppUpdate) {
            if (result.type == AppUpdateType.NONE.type) {
                startNextActivity()
            } else if (result.type == AppUpdateType.AVAILABLE.type) {
                showAvailableDialog(result.message)
            } else if (result.type == AppUpdateType.FORCE.type) {
                showForceDialog(result.message)
            } else if (result.type == AppUpdateType.NOT_AVAILABLE.type) {
                showContactSupportDialog(result.message)
            } else {
                startNextActivity()
            }
        }

        // Retries reuse this same listener, and retryCount counts the retries. Example: failures
        // with retryCount 0 to 4 each trigger another request (five retries, six attempts in
        // total). The sixth failure sees 5, resets the counter to 0 and shows a dialog whose OK
        // closes the activity.
        override fun onFailure(error: String) {
            if (retryCount < 5) {
                retryCount++
                MiscApiClient.isAppUpdateAvailable(this)
            } else {
                retryCount = 0
                DialogUtil.themedDialog(this@SplashActivity)
                    .content(getString(R.string.unable_to_connect_to_server))
                    .cancelable(false)
                    .positiveText(R.string.ok)
                    .onPositive { _, _ ->
                        finish()
                    }.show()
            }
        }
    }

    /**
     * Declared after appUpdateListener but only read when a callback runs, so it is already
     * initialised by then.
     */
    var retryCount = 0

    /**
     * Compares the subdomain with five tenant-name string resources. Three of them also tint the
     * layout with the inherited accentColor. Each match hides givTenantIcon, shows ivTenantIcon
     * and loads it with no image source, only the tenant drawable as placeholder and error. Any
     * other subdomain, including null, leaves the inflated layout untouched.
     */
    private fun setSplashIcon(tenantSubDomain: String?) {
        if (tenantSubDomain == getString(R.string.dcccd_tenant_name)) {
            binding.splashLayout.backgroundTintList =
                ColorStateList.valueOf(accentColor)
            binding.givTenantIcon.hideView()
            binding.ivTenantIcon.showView()
            ImageUtil.loadImage(
                this,
                binding.ivTenantIcon,
                placeholder = R.drawable.dcccd_splash_icon,
                error = R.drawable.dcccd_splash_icon
            )
        } else if (tenantSubDomain == getString(R.string.tlcwla_tenant_name)) {
            binding.givTenantIcon.hideView()
            binding.ivTenantIcon.showView()
            ImageUtil.loadImage(
                this,
                binding.ivTenantIcon,
                placeholder = R.drawable.tlc_app_icon,
                error = R.drawable.tlc_app_icon
            )
        } else if (tenantSubDomain == getString(R.string.brevardschoolsadulted_tenant_name)) {
            binding.givTenantIcon.hideView()
            binding.ivTenantIcon.showView()
            ImageUtil.loadImage(
                this,
                binding.ivTenantIcon,
                placeholder = R.drawable.brevard_app_icon,
                error = R.drawable.brevard_app_icon
            )
        } else if(tenantSubDomain == getString(R.string.nei_tenant_name)){
            binding.splashLayout.backgroundTintList =
                ColorStateList.valueOf(accentColor)
            binding.givTenantIcon.hideView()
            binding.ivTenantIcon.showView()
            ImageUtil.loadImage(
                this,
                binding.ivTenantIcon,
                placeholder = R.drawable.nei_tenant_splash_logo,
                error = R.drawable.nei_tenant_splash_logo
            )
        } else if(tenantSubDomain == getString(R.string.dallas_workready_u)){
            binding.splashLayout.backgroundTintList =
                ColorStateList.valueOf(accentColor)
            binding.givTenantIcon.hideView()
            binding.ivTenantIcon.showView()
            ImageUtil.loadImage(
                this,
                binding.ivTenantIcon,
                placeholder = R.drawable.dallas_workready,
                error = R.drawable.dallas_workready
            )
        }
    }

    /**
     * The list order fixes the index of each launcher alias (0 to 4) for
     * AppUtils.IconAliasVisibility. The first, fourth and fifth subdomains pass 0, 3 and 4. The
     * others, and any unmatched subdomain, omit the index and take that method's default.
     */
    private fun setAppIcon(tenantSubDomain: String?) {
        val classes: ArrayList<Class<*>> =
            ArrayList<Class<*>>()
        classes.add(DcccdLauncherAlias::class.java)
        classes.add(TlcLauncherAlias::class.java)
        classes.add(BrevardLauncherAlias::class.java)
        classes.add(NEILauncherAlias::class.java)
        classes.add(DallasLauncherAlias::class.java)

        if (tenantSubDomain == getString(R.string.dcccd_tenant_name)) {
            AppUtils.IconAliasVisibility(this, 0, classes)
        } else if (tenantSubDomain == getString(R.string.tlcwla_tenant_name)) {
            AppUtils.IconAliasVisibility(
                this,
                list = classes
            )
        } else if (tenantSubDomain == getString(R.string.brevardschoolsadulted_tenant_name)) {
            AppUtils.IconAliasVisibility(
                this,
                list = classes
            )
        } else if (tenantSubDomain == getString(R.string.nei_tenant_name)) {
            AppUtils.IconAliasVisibility(
                this,
                3,
                classes
            )
        } else if (tenantSubDomain == getString(R.string.dallas_workready_u)) {
            AppUtils.IconAliasVisibility(
                this,
                4,
                classes
            )
        } else {
            AppUtils.IconAliasVisibility(
                this,
                list = classes
            )
        }
    }

    /**
     * Does nothing when tenantModels is null. Otherwise the link host gets a trailing slash to
     * match the stored URL format, e.g. authority "host.test" becomes "host.test/". With no
     * matching tenant, null is saved and published, and TenantSettingsLoader still runs.
     */
    private val tenantListener = object : IResponse<Tenant, String> {
        override fun onSuccess(result: Tenant) {
            if (result.tenantModels != null) {
                val deepLinkData = intent?.data?.authority + "/"
                val language = LocaleUtil.getLanguage(this@SplashActivity)
                val tenantData =
                    result.tenantModels?.find { it.url == deepLinkData }
                AppSharedPreference.setTenantModel(this@SplashActivity, tenantData)
                AppTenantData.setTenantModel(tenantData)
                setAppIcon(tenantData?.tenantSubDomain)
                lifecycleScope.launch(Dispatchers.IO) {
                    TenantSettingsLoader(language, this@SplashActivity).load()
                }
            }
        }

        // A failed tenant lookup only shows the error; nothing navigates onward afterwards.
        override fun onFailure(error: String) {
            AppUtils.showError(
                this@SplashActivity,
                error
            )
        }
    }

    /**
     * Login waits for the messaging token request to complete. A failed request still logs in,
     * with a null token. The device info also carries the notification permission as "1" or "0",
     * the ANDROID_ID setting, the model, the OS release, a fixed app version string and the
     * platform constant.
     */
    fun loginUserWithMagicLink(token: String) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            val fcmToken = if (task.isSuccessful) {
                task.result
            } else {
                null
            }

            val isNotificationEnabled = if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                "1"
            } else {
                "0"
            }
            val deviceLanguage = LocaleUtil.getDeviceDefaultLanguage()
            val deviceID = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)!!
            val deviceModel = Build.MODEL
            val deviceVersion = Build.VERSION.RELEASE

            val deviceInfo = DeviceInfo(
                deviceID,
                fcmToken,
                deviceModel,
                deviceVersion,
                "2.44.5",
                AppConstants.ANDROID,
                isNotificationEnabled
            )

            // MagicLinkLoginRunner receives the raw link token, the device default language and
            // the device info, and runs on the IO dispatcher.
            lifecycleScope.launch(Dispatchers.IO) {
                MagicLinkLoginRunner(
                    token,
                    deviceLanguage,
                    deviceInfo,
                    this@SplashActivity
                ).run()
            }
        }
    }

}
