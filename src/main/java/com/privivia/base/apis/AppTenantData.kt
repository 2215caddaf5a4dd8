/*
 * Keeps one tenant's configuration in memory and answers lookups for branding, links, home-screen
 * options, role labels and feature flags. Callers install data through setSettings and
 * setTenantModel, which also pass the pusher and docusign parts on to PushClient and
 * DocusignConfiguration and clear BaseApiManager's Retrofit. Almost every getter first checks one
 * backing field for null and, if it is null, calls setModels to reload all five models from
 * AppSharedPreference using App.appContext. It then walks the nullable chain and returns a fixed
 * fallback when any link is missing.
 */
package com.privivia.base.apis

import android.content.Context
import com.privivia.base.App
import com.privivia.base.R
import com.privivia.base.baseClasses.BaseApiManager
import com.privivia.base.enums.HomePageTopButtonType
import com.privivia.base.enums.IconType
import com.privivia.base.models.Modules
import com.privivia.base.models.Settings
import com.privivia.base.models.banner.HomepageOption
import com.privivia.base.models.docusign.DocusignSetting
import com.privivia.base.models.singularPlural.Labels
import com.privivia.base.models.singularPlural.Map
import com.privivia.base.models.tenant.TenantModel
import com.privivia.base.utils.AppSharedPreference

/**
 * A Kotlin object, so one instance per process; every screen and API helper that reads it sees the
 * same fields, and nothing here locks them.
 */
object AppTenantData {

    /**
     * Null until setSettings runs or setModels finds a stored copy; most getters treat null here
     * as the signal to reload from preferences.
     */
    private var settings: Settings? = null

    /**
     * Stores the settings before forwarding them, so any getter called from inside PushClient or
     * DocusignConfiguration already sees the new value instead of reloading stale data from
     * preferences.
     */
    fun setSettings(settings: Settings) {
        this.settings = settings

        //Setting RESTPusher credentials to enable Push Notifications
        PushClient.setPusher(settings.settings?.pusher)

        DocusignConfiguration.setDocusign(settings.docusign)
    }

    fun getSettings(): Settings? = settings

    /**
     * Public and settable from outside; the label getters use it only as the null check that
     * triggers a reload, while the text they return is read from settings.labels.
     */
    var labelsModel: Labels? = null
    /**
     * Plays the same role for the module flag getters: a null value here triggers setModels, but
     * the flags themselves come from settings.module.
     */
    private var modules: Modules? = null

    private var tenantModel: TenantModel? = null

    /**
     * Clears BaseApiManager's Retrofit on every call, including when the same model or null is
     * passed, so any client that code keeps must be rebuilt after a tenant change.
     */
    fun setTenantModel(tenantModel: TenantModel?) {
        this.tenantModel = tenantModel
        BaseApiManager.clearRetrofit()
    }

    fun getTenantModel(): TenantModel? = tenantModel

    private var docusign:DocusignSetting? = null

    /**
     * Lazy-load pattern shared by the getters below: if settings is null, reload from preferences,
     * then read. If preferences also hold nothing, the result is "" and the reload runs again on
     * every later access.
     */
    val tenantId: String
        get() {
            if (settings == null)
                setModels(App.appContext)
            return settings?.settings?.tenantId ?: ""
        }

    /**
     * Returns -1 when settings or its inner settings block is missing, so callers can tell an
     * absent id from a real one.
     */
    val websiteId: Int
        get() {
            if (settings == null)
                setModels(App.appContext)
            return settings?.settings?.websiteId ?: -1
        }

    val messagingNumber: String
        get() {
            if (settings == null)
                setModels(App.appContext)
            return settings?.settings?.messagingNumber ?: ""
        }


    val privacyPolicyLink: String
        get() {
            if (settings == null)
                setModels(App.appContext)
            return settings?.settings?.privacyPolicy ?: ""
        }

    /**
     * Falls back to a new empty list rather than null, so callers can iterate without checks even
     * before any settings exist.
     */
    val homeOptions: ArrayList<HomepageOption>
        get() {
            if (settings == null)
                setModels(App.appContext)
            return settings?.settings?.homepageOptions ?: ArrayList()
        }

    /**
     * Maps a HomePageTopButtonType id to display text. Classes, job board, calendar, assigned
     * forms, student forms and corner stone use the tenant's plural label, and the other types use
     * fixed string resources. An id that matches no branch, a null label or an empty label all
     * give "".
     */
    fun getHomeButtonLabel(type: Int): String {
        App.appContext.let { context ->
            var label: String? = null
            when (type) {
                HomePageTopButtonType.CLASSES.type -> {
                    label = getClassLabel(false)
                }
                HomePageTopButtonType.MESSAGES.type -> {
                    label = context.getString(R.string.messages)
                }
                HomePageTopButtonType.JOB_BOARD.type -> {
                    label = getJobBoardLabel(false)
                }
                HomePageTopButtonType.CALENDER.type -> {
                    label = getCalendarLabel(false)
                }
                HomePageTopButtonType.GOALS.type -> {
                    label = context.getString(R.string.goals)
                }
                HomePageTopButtonType.ASSIGNED_FORMS.type -> {
                    label = getStudentAssignedFormLabel(false)
                }
                HomePageTopButtonType.STUDENT_FORMS.type -> {
                    label = getStudentFormLabel(false)
                }
                HomePageTopButtonType.ADDITIONAL_RESOURCES.type -> {
                    label = context.getString(R.string.additional_resources)
                }
                HomePageTopButtonType.BOOK_APPOINTMENT.type -> {
                    label = context.getString(R.string.book_appointment)
                }
                HomePageTopButtonType.DOCUMENTS.type -> {
                    label = context.getString(R.string.documents)
                }
                HomePageTopButtonType.CORNER_STONE.type -> {
                    label = getCornerStone(false)
                }
                HomePageTopButtonType.ESSENTIAL_ED.type -> {
                    label = context.getString(R.string.essential_ed)
                }
                HomePageTopButtonType.ASSESSMENTS.type -> {
                    label = context.getString(R.string.assessment)
                }
                HomePageTopButtonType.GED.type -> {
                    label = context.getString(R.string.ged_testing_service)
                }
                HomePageTopButtonType.JOBTIMIZWE.type -> {
                    label = context.getString(R.string.jobtimize)
                }
                HomePageTopButtonType.JOBS_NOW.type -> {
                    label = context.getString(R.string.jobsnow_for_dallas)
                }
            }
            // Only the first character is title-cased and the rest is left unchanged. For example,
            // a plural class label "classes" becomes "Classes", and "eBooks" becomes "EBooks".
            label?.let {
                if (it.isNotEmpty()) {
                    return it.replaceFirstChar { it1 ->
                        if (it1.isLowerCase()) it1.titlecase() else it1.toString()
                    }
                }
            }
        }
        // Reached when the type is unknown or the chosen label was null or empty.
        return ""

    }

    /**
     * Same lookup as homeOptions, but reads guestOptions, again with an empty list as the
     * fallback.
     */
    val guestHomeOptions: ArrayList<HomepageOption>
        get() {
            if (settings == null)
                setModels(App.appContext)
            return settings?.settings?.guestOptions ?: ArrayList()
        }

    val termsLink: String
        get() {
            if (settings == null)
                setModels(App.appContext)
            return settings?.settings?.terms ?: ""
        }

    /**
     * contactUs may be absent on its own, so the chain checks it separately from settings before
     * reading email.
     */
    val contactUsEmail: String
        get() {
            if (settings == null)
                setModels(App.appContext)
            return settings?.settings?.contactUs?.email ?: ""
        }

    val contactUsNumber: String
        get() {
            if (settings == null)
                setModels(App.appContext)
            return settings?.settings?.contactUs?.phoneNumber ?: ""
        }

    /**
     * Each social link is read from settings.socialNetworks; a missing block or field gives "".
     */
    val facebookLink: String
        get() {
            if (settings == null)
                setModels(App.appContext)
            return settings?.settings?.socialNetworks?.facebook ?: ""
        }

    val twitterLink: String
        get() {
            if (settings == null)
                setModels(App.appContext)
            return settings?.settings?.socialNetworks?.twitter ?: ""
        }

    val linkedInLink: String
        get() {
            if (settings == null)
                setModels(App.appContext)
            return settings?.settings?.socialNetworks?.linkedIn ?: ""
        }

    val instagramLink: String
        get() {
            if (settings == null)
                setModels(App.appContext)
            return settings?.settings?.socialNetworks?.instagram ?: ""
        }



    /**
     * Unlike the other getters, this one checks tenantModel instead of settings. If neither the
     * field nor preferences supply a tenant, the hard-coded default URL is returned.
     */
    val url: String
        get() {
            if (tenantModel == null)
                setModels(App.appContext)
            return tenantModel?.url ?: "default-tenant.example/"
        }

    val jobtimizeToken: String
        get() {
            if (settings == null)
                setModels(App.appContext)
            return settings?.settings?.jobtimizeToken ?: ""
        }

    val jobtimizeUrl: String
        get() {
            if (settings == null)
                setModels(App.appContext)
            return settings?.settings?.jobtimizeUrl ?: ""
        }

    val newJobsUrl: String
        get() {
            if (settings == null)
                setModels(App.appContext)
            return settings?.settings?.jobNowUrl ?: ""
        }

    val gedUrl: String
        get() {
            if (settings == null)
                setModels(App.appContext)
            return settings?.settings?.gedUrl ?: ""
        }

    val essentialEdUrl: String
        get() {
            if (settings == null)
                setModels(App.appContext)
            return settings?.settings?.essentialEdurl ?: ""
        }

    val essentialEdToken: String
        get() {
            if (settings == null)
                setModels(App.appContext)
            return settings?.settings?.essentialEdToken ?: ""
        }

    val tenantName: String
        get() {
            if (settings == null)
                setModels(App.appContext)
            return settings?.settings?.tenantName ?: ""
        }

    val appname: String
        get() {
            if (settings == null)
                setModels(App.appContext)
            return settings?.settings?.appName ?: ""
        }

    val logo: String
        get() {
            if (settings == null)
                setModels(App.appContext)
            return settings?.settings?.appLogo ?: ""
        }

    val loginLogo: String
        get() {
            if (settings == null)
                setModels(App.appContext)
            return settings?.settings?.loginLogo ?: ""
        }

    val tagLine: String
        get() {
            if (settings == null)
                setModels(App.appContext)
            return settings?.settings?.clientTagLine ?: ""
        }

    val welcomeText: String
        get() {
            if (settings == null)
                setModels(App.appContext)
            return settings?.settings?.welcomeString ?: ""
        }

    val homeFooterLogo: String
        get() {
            if (settings == null)
                setModels(App.appContext)
            return settings?.settings?.homeFooter ?: ""
        }

    val drawerBg: String
        get() {
            if (settings == null)
                setModels(App.appContext)
            return settings?.settings?.drawerBackground ?: ""
        }

    /**
     * Falls back to IconType.EDUCATION.type when no icon type is configured.
     */
    val iconType: Int
        get() {
            if (settings == null)
                setModels(App.appContext)
            return settings?.settings?.iconType ?: IconType.EDUCATION.type
        }

    /**
     * The colors come from settings.colors, not from the inner settings block. They have no
     * fallback, so callers get null when the colors are missing and must choose their own default.
     */
    val primaryColor: String?
        get() {
            if (settings == null)
                setModels(App.appContext)

            return settings?.colors?.colorPrimary
        }

    val primaryDarkColor: String?
        get() {
            if (settings == null)
                setModels(App.appContext)

            return settings?.colors?.colorPrimaryDark
        }

    val accentColor: String?
        get() {
            if (settings == null)
                setModels(App.appContext)
            return settings?.colors?.colorAccent
        }

    /**
     * Label getters default to the singular form; pass false for the plural. If labelsModel is
     * null they reload everything, then read settings.labels, so null comes back when the label
     * set or that entry is missing.
     */
    fun getStudentFormLabel(isSingular: Boolean = true): String? {
        if (labelsModel == null)
            setModels(App.appContext)
        return if (isSingular) {
            settings?.labels?.studentForm?.singular
        } else {
            settings?.labels?.studentForm?.plural
        }
    }

    fun getStudentAssignedFormLabel(isSingular: Boolean = true): String? {
        if (labelsModel == null)
            setModels(App.appContext)
        return if (isSingular) {
            settings?.labels?.assignedForm?.singular
        } else {
            settings?.labels?.assignedForm?.plural
        }
    }

    fun getStudentLabel(isSingular: Boolean = true): String? {
        if (labelsModel == null)
            setModels(App.appContext)
        return if (isSingular) {
            settings?.labels?.student?.singular
        } else {
            settings?.labels?.student?.plural
        }
    }

    fun getCornerStone(isSingular: Boolean = true): String? {
        if (labelsModel == null)
            setModels(App.appContext)
        return if (isSingular) {
            settings?.labels?.cornerStone?.singular
        } else {
            settings?.labels?.cornerStone?.plural
        }
    }

    fun getJobBoardLabel(isSingular: Boolean = true): String? {
        if (labelsModel == null)
            setModels(App.appContext)
        return if (isSingular) {
            settings?.labels?.jobBoard?.singular
        } else {
            settings?.labels?.jobBoard?.plural
        }
    }

    /**
     * Holds the Map entry in a local before branching, but the result matches the other label
     * getters: null when the entry is absent, otherwise the singular or plural text.
     */
    fun getMapLabel(isSingular: Boolean = true): String? {
        if (labelsModel == null)
            setModels(App.appContext)
        val map: Map? = settings?.labels?.map
        if (map != null) {
            return if (isSingular) map.singular else map.plural
        }
        return null
    }

    fun getTeacherLabel(isSingular: Boolean = true): String? {
        if (labelsModel == null)
            setModels(App.appContext)
        return if (isSingular) {
            settings?.labels?.teacher?.singular
        } else {
            settings?.labels?.teacher?.plural
        }
    }

    fun getAdminLabel(isSingular: Boolean = true): String? {
        if (labelsModel == null)
            setModels(App.appContext)
        return if (isSingular) {
            settings?.labels?.admin?.singular
        } else {
            settings?.labels?.admin?.plural
        }
    }

    fun getSchoolAdminLabel(isSingular: Boolean = true): String? {
        if (labelsModel == null)
            setModels(App.appContext)
        return if (isSingular) {
            settings?.labels?.schoolAdmin?.singular
        } else {
            settings?.labels?.schoolAdmin?.plural
        }
    }

    fun getSchoolLabel(isSingular: Boolean = true): String? {
        if (labelsModel == null)
            setModels(App.appContext)
        return if (isSingular) {
            settings?.labels?.school?.singular
        } else {
            settings?.labels?.school?.plural
        }
    }

    /**
     * The label entry is named class_ because class is a Kotlin keyword; getHomeButtonLabel uses
     * its plural for the CLASSES button.
     */
    fun getClassLabel(isSingular: Boolean = true): String? {
        if (labelsModel == null)
            setModels(App.appContext)
        return if (isSingular) {
            settings?.labels?.class_?.singular
        } else {
            settings?.labels?.class_?.plural
        }
    }

    fun getCalendarLabel(isSingular: Boolean = true): String? {
        if (labelsModel == null)
            setModels(App.appContext)
        return if (isSingular) {
            settings?.labels?.calender?.singular
        } else {
            settings?.labels?.calender?.plural
        }
    }

    fun getProgramLabel(isSingular: Boolean = true): String? {
        if (labelsModel == null)
            setModels(App.appContext)
        return if (isSingular) {
            settings?.labels?.program?.singular
        } else {
            settings?.labels?.program?.plural
        }
    }

    fun getMakeTimeLabel(isSingular: Boolean = true): String? {
        if (labelsModel == null)
            setModels(App.appContext)
        return if (isSingular) {
            settings?.labels?.makeupTime?.singular
        } else {
            settings?.labels?.makeupTime?.plural
        }
    }

    /**
     * Module flags are returned as raw Int? values from settings.module, with no mapping to
     * Boolean. Callers must decide how to read 0, 1 or null, and a null modules field triggers the
     * reload.
     */
    val assessment: Int?
        get() {
            if (modules == null)
                setModels(App.appContext)
            return settings?.module?.allowAssessment
        }

    fun canStudentLeaveClass(): Int? {
        if (modules == null)
            setModels(App.appContext)
        return settings?.module?.canStudentLeaveClass
    }

    fun allowTeacherToManage(): Int? {
        if (modules == null)
            setModels(App.appContext)
        return settings?.module?.allowTeacherToManage
    }

    fun canShowPeopleListing(): Int? {
        if (modules == null)
            setModels(App.appContext)
        return settings?.module?.canShowPeopleListing
    }

    /**
     * Reads isApprovalFeatureEnabled from the modules, so this tab flag follows the approval
     * feature setting.
     */
    fun canShowRequestedClassTab(): Int? {
        if (modules == null)
            setModels(App.appContext)
        return settings?.module?.isApprovalFeatureEnabled
    }

    fun canShowAssignmentListing(): Int? {
        if (modules == null)
            setModels(App.appContext)
        return settings?.module?.canShowAssignmentListing
    }

    fun canShowAttendanceListing(): Int? {
        if (modules == null)
            setModels(App.appContext)
        return settings?.module?.canShowAttendanceListing
    }

    fun canShowAttendanceConfirmation(): Int? {
        if (modules == null)
            setModels(App.appContext)
        return settings?.module?.allowAttendanceReceipt
    }

    /**
     * Returns canStudentEditAttendance; check-in permission here is the same value as attendance
     * editing.
     */
    fun canStudentCheckIn(): Int? {
        if (modules == null)
            setModels(App.appContext)
        return settings?.module?.canStudentEditAttendance
    }

    fun canStudentChangeProgram(): Int? {
        if (modules == null)
            setModels(App.appContext)
        return settings?.module?.canStudentChangeProgram
    }

    fun canShowDocusign(): Int? {
        if (modules == null)
            setModels(App.appContext)
        return settings?.module?.canShowDocusign
    }

    fun canShowStudentForms(): Int? {
        if (modules == null)
            setModels(App.appContext)
        return settings?.module?.areStudentFormsAllowed
    }

    fun allowBookAppointment(): Int? {
        if (modules == null)
            setModels(App.appContext)
        return settings?.module?.allowBookAppointment
    }

    fun disableTeacherSignup(): Int? {
        if (modules == null)
            setModels(App.appContext)
        return settings?.module?.disableTeacherSignup
    }

    /**
     * A property rather than a function, but it follows the same reload-on-null-modules pattern
     * and returns the raw platform id or null.
     */
    val documentSigningPlatform: Int?
        get() {
        if (modules == null)
            setModels(App.appContext)
        return settings?.module?.documentSigningPlatform
    }

    fun canShowCornerStone(): Int? {
        if (modules == null)
            setModels(App.appContext)
        return settings?.module?.canShowCornerStone
    }

    /**
     * Returns null if the modules or the allowed-roles list is missing. Otherwise it returns
     * whether the list contains the given role, so an unlisted role gives false.
     */
    fun canShowCornerStoneToCurrentUser(role: String?): Boolean? {
        if (modules == null)
            setModels(App.appContext)
        return settings?.module?.cornerStoneAllowedRoles?.contains(role)
    }

    // Loads the cached tenant data from shared preferences
    private fun setModels(context: Context){
        // All five fields are overwritten together, even when only one was null. So a reload
        // triggered by, say, a null tenantModel also replaces settings installed through
        // setSettings with whatever copy preferences hold.
        tenantModel = AppSharedPreference.getTenantModel(context)
        settings = AppSharedPreference.getSettings(context)
        labelsModel = AppSharedPreference.getLabels(context)
        modules = AppSharedPreference.getModules(context)
        docusign = AppSharedPreference.getDocusign(context)
    }

    /**
     * Does not reload from preferences, so it gives false when settings have not been loaded yet.
     * It gives true only when the flag equals exactly 1; a value of 0, 2 or null gives false.
     */
    fun isSignupStudentIdRequired(): Boolean {
        return settings?.module?.let {
            it.requireStudentIdSignup != null && it.requireStudentIdSignup == 1
        } ?: false
    }

    /**
     * Same rule as isSignupStudentIdRequired, applied to requireProgramsSignup: only the value 1
     * makes program selection required at signup.
     */
    fun isSignupProgramRequired(): Boolean {
        return settings?.module?.let {
            it.requireProgramsSignup != null && it.requireProgramsSignup == 1
        } ?: false
    }

}
