/*
 * Holds per-tenant app settings read from JSON. Each property is bound to the snake_case key in
 * its SerializedName annotation, not to its own name, so iconType is filled from icon_category_id.
 * Branding and text fields are read-only, while nested setting objects, policy texts, option lists
 * and links are var and can be replaced after parsing. Java serialization of an instance only
 * succeeds if every nested object type it holds is Serializable too.
 */
package com.privivia.base.models

import com.privivia.base.models.banner.HomepageOption
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * id and drawerBackground have no defaults, so Kotlin emits no parameterless constructor and Gson
 * allocates instances without running this one. Keys missing from the JSON then leave fields null
 * or zero, including drawerBackground and both option lists, whose ArrayList defaults never apply.
 */
class TenantSettings(
        @SerializedName("id") @Expose val id: Int,
        @SerializedName("website_id") @Expose val websiteId: Int ?=null,
        @SerializedName("app_name") @Expose val appName: String ?=null,
        @SerializedName("tenant_name") @Expose val tenantName: String ?=null,
        @SerializedName("program_name") @Expose val programName: String ?=null,
        @SerializedName("welcome_string") @Expose val welcomeString: String ?=null,
        @SerializedName("client_tag_line") @Expose val clientTagLine: String ?=null,
        @SerializedName("sign_up_learn_more") @Expose val signUpLearnMore: String ?=null,
        @SerializedName("app_logo") @Expose val appLogo: String ?=null,
        @SerializedName("drawer_background") @Expose val drawerBackground: String,
        @SerializedName("login_logo") @Expose val loginLogo: String ?=null,
        @SerializedName("home_footer") @Expose val homeFooter: String ?=null,
        @SerializedName("created_at") @Expose val createdAt: String ?=null,
        @SerializedName("updated_at") @Expose val updatedAt: String ?=null,
        @SerializedName("update") @Expose var update: SettingUpdate? = null,
        @SerializedName("pusher") @Expose var pusher: SettingPusher? = null,
        @SerializedName("social_networks") @Expose var socialNetworks: SettingSocialNetworks? = null,
        @SerializedName("contact_us") @Expose var contactUs: SettingContactUs? = null,
        @SerializedName("tenant_id") @Expose var tenantId: String? = null,
        @SerializedName("messaging_number") @Expose var messagingNumber: String? = null,
        @SerializedName("privacy_policy") @Expose var privacyPolicy: String? = null,
        @SerializedName("terms") @Expose var terms: String? = null,
        @SerializedName("homepage_options") @Expose var homepageOptions: ArrayList<HomepageOption>? = ArrayList(),
        @SerializedName("guest_options") @Expose var guestOptions: ArrayList<HomepageOption>? = ArrayList(),
        @SerializedName("jobtimize_url") @Expose var jobtimizeUrl: String? = null,
        @SerializedName("jobtimize_token") @Expose var jobtimizeToken: String? = null,
        @SerializedName("ged_url") @Expose var gedUrl: String? = null,
        @SerializedName("jobs_now_url") @Expose var jobNowUrl: String? = null,
        @SerializedName("essential_ed_url") @Expose var essentialEdurl: String? = null,
        @SerializedName("essential_ed_token") @Expose var essentialEdToken: String? = null,
        @SerializedName("icon_category_id") @Expose var iconType: Int? = null

) : Serializable
