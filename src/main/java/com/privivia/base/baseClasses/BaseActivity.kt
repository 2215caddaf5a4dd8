/*
 * Supplies a shared base for activities that applies the stored user's locale, tints a
 * non-cancelable progress dialog with the tenant accent color, and fits content around system bars
 * and the keyboard. Before calling super.onCreate it may relaunch the splash screen, and it then
 * posts inset work for the root view and floating action buttons. Subclasses call setLayout, which
 * sets the content view, pads the root and optionally installs a toolbar whose app bar is padded
 * and colored through inset listeners. The companion object holds process-wide state: the active
 * user, the school lists and the foreground flag, which getSchoolList fills through MiscApiClient
 * before the onSchoolListUpdated hook runs. A network receiver is registered in onResume and
 * unregistered in onPause, so those two calls must stay paired.
 */
package com.privivia.base.baseClasses

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

import com.privivia.base.R
import com.privivia.base.activities.MainActivity
import com.privivia.base.activities.SplashActivity
import com.privivia.base.apis.AppTenantData
import com.privivia.base.extensions.showView
import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.ClassIcons
import com.privivia.base.models.School
import com.privivia.base.models.User
import com.privivia.base.receivers.NetworkStateReceiver
import com.privivia.base.retrofitClients.MiscApiClient
import com.privivia.base.utils.AppPreference
import com.privivia.base.utils.AppSharedPreference
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.LocaleUtil
import com.google.android.material.floatingactionbutton.FloatingActionButton

import java.util.TimeZone

/**
 * Deprecation warnings are suppressed class-wide because the code uses ProgressDialog,
 * Resources.getColor(int) and Drawable.setColorFilter with PorterDuff modes.
 */
@Suppress("DEPRECATION", "KotlinConstantConditions")
open class BaseActivity : AppCompatActivity(), NetworkStateReceiver.NetworkStateReceiverListener {
    /**
     * Members here are static, so every BaseActivity instance and subclass reads and writes the
     * same user, school lists and foreground flag.
     */
    companion object {
        var activeUser: User? = null
        var schoolList = ArrayList<School>()
        var adminSchoolList = ArrayList<School>()
        /**
         * Starts true, is set true in onResume and false in onPause, so it reflects the most
         * recent lifecycle call across all activities.
         */
        var isInForeground = true

        /**
         * The JVM name avoids a signature clash with the getter Kotlin already generates for the
         * public activeUser property.
         */
        @JvmName("activeUserOrNull")
        fun getActiveUser(): User? = activeUser

        /**
         * Renamed on the JVM for the same reason, since activeUser's generated setter has the same
         * signature.
         */
        @JvmName("replaceActiveUser")
        fun setActiveUser(user: User?) {
            activeUser = user
        }

        /**
         * Returns false and changes nothing when user.id is null. Otherwise it stores the user in
         * memory and preferences, and applies the user's timezone to DateUtil only when one is
         * set. An unrecognized ID resolves to GMT through TimeZone.getTimeZone.
         */
        fun setUser(context: Context, user: User): Boolean {
            return if (user.id != null) {
                activeUser = user
                AppSharedPreference.setUser(context, user)
                activeUser?.timezone?.let { timezone ->
                    DateUtil.setUserTimeZone(TimeZone.getTimeZone(timezone))
                    DateUtil.updateDefaultTimezone()
                }
                true
            } else {
                false
            }
        }
    }

    /**
     * BaseActivity used as an expression is the companion object, so this resolves to the
     * companion class's canonical name, not the subclass's name.
     */
    val TAG: String? = BaseActivity.javaClass.canonicalName
    /**
     * Only setupToolbar reads this. When it is non-null the toolbar gets the background color and
     * light theme overlay instead of the tenant primary color.
     */
    private var mCurrentActivity: Activity? = null
    /**
     * The three colors stay 0 (transparent) until setColors runs inside onCreate.
     */
    var accentColor: Int = 0
    var primaryColor: Int = 0
    var primaryDarkColor: Int = 0
    var isActive: Boolean = false
    /**
     * Consumed once by the next onResume, which clears it before opening MainActivity.
     */
    var shouldOpenMainActivity: Boolean = false
    var isNetworkAvailable = false
    var networkStateReceiver: NetworkStateReceiver = NetworkStateReceiver()
    var isSchoolAdmin = false
    protected var toolbar: Toolbar? = null
    /**
     * Created in onCreate, so touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var progressDialog: ProgressDialog
    /**
     * Built when the activity object is constructed, from the icon type AppTenantData holds at
     * that moment. getIconName falls back to entry 0.
     */
    val iconList: ArrayList<ClassIcons> = AppUtils.getClassIcons(AppTenantData.iconType)

    /**
     * On success the shared schoolList is cleared and refilled, then the hook runs with a null
     * error. On failure the list keeps its previous contents and the hook receives the error.
     */
    private val schoolListListener = object : IResponse<List<School>, String> {
        override fun onSuccess(result: List<School>) {
            schoolList.clear()
            schoolList.addAll(result)
            onSchoolListUpdated()
        }

        override fun onFailure(error: String) {
            onSchoolListUpdated(error)
        }
    }

    open fun getCurrentActivity(): Activity? = mCurrentActivity

    open fun setCurrentActivity(mCurrentActivity: Activity?) {
        this.mCurrentActivity = mCurrentActivity
    }

    /**
     * Decor fitting is turned off before super.onCreate so content draws behind the system bars.
     * The insets are then added back as padding by the helpers below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // The splash screen is started with CLEAR_TASK and NEW_TASK only when both tenant settings
        // and tenant model are null and the stored "shouldRestart" flag is true.
        if (AppTenantData.getSettings() == null && AppTenantData.getTenantModel() == null && AppPreference.getInstance(
                this
            ).getBoolean("shouldRestart")
        ) {
            val intent = Intent(this, SplashActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
        // Reloads the user from preferences on every activity creation, replacing whatever was
        // held in memory, and picks the locale from that user's language when one exists.
        activeUser = AppSharedPreference.getUser(this)
        if (activeUser == null) {
            LocaleUtil.onAttach(this)
        } else {
            LocaleUtil.onAttach(this, activeUser?.language)
        }
        super.onCreate(savedInstanceState)
        // Only posts work, so it runs after this onCreate and the subclass's onCreate return, once
        // the content view has been set.
        applyAndroid15CompatibilityFixes()
        progressDialog = ProgressDialog(this)
        progressDialog.setMessage(getString(R.string.processing))
        progressDialog.setCancelable(false)
        setColors()
        // mutate() gives this drawable its own state, so the accent tint does not spread to other
        // spinners sharing the same drawable.
        val drawable: Drawable = ProgressBar(this).indeterminateDrawable.mutate()
        drawable.setColorFilter(accentColor, PorterDuff.Mode.SRC_IN)
        progressDialog.setIndeterminateDrawable(drawable)
        Log.d("ScreenTrack", "Opened Activity: ${javaClass.simpleName}")
    }

    override fun onResume() {
        super.onResume()
        isInForeground = true
        isActive = true
        if (shouldOpenMainActivity) {
            shouldOpenMainActivity = false
            openMainActivity()
        }
        // This registration must be matched by the unregister in onPause; unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        registerReceiver(networkStateReceiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
        networkStateReceiver.addListener(this)
    }

    override fun onPause() {
        super.onPause()
        isActive = false
        isInForeground = false
        networkStateReceiver.removeListener(this)
        unregisterReceiver(networkStateReceiver)
    }

    /**
     * setContentView must come first, because both the root padding and findViewById for the
     * toolbar need the inflated hierarchy.
     */
    protected fun setLayout(
        layoutId: Int,
        toolbarId: Int? = null,
        homeEnabled: Boolean = false,
        isCrossButton: Boolean = false
    ): Unit {
        setContentView(layoutId)
        applyRootBottomInsetPadding()
        if (toolbarId != null) {
            setupToolbar(toolbarId, homeEnabled, isCrossButton)
        }

    }

    protected fun setLayout(
        layoutView: View,
        toolbarId: Int? = null,
        homeEnabled: Boolean = false,
        isCrossButton: Boolean = false
    ): Unit {
        setContentView(layoutView)
        applyRootBottomInsetPadding()
        if (toolbarId != null) {
            setupToolbar(toolbarId, homeEnabled, isCrossButton)
        }
    }

    /**
     * This overload always installs the given toolbar, since it takes the Toolbar object rather
     * than an optional id.
     */
    protected fun setLayout(
        layoutView: View,
        toolbar: Toolbar,
        homeEnabled: Boolean = false,
        isCrossButton: Boolean = false
    ): Unit {
        setContentView(layoutView)
        applyRootBottomInsetPadding()
        setupToolbar(toolbar, homeEnabled, isCrossButton)

    }

    /**
     * Helper function to apply bottom inset padding to the root view
     */
    private fun applyRootBottomInsetPadding() {
        val contentView = findViewById<ViewGroup>(android.R.id.content)
        val rootView = contentView?.getChildAt(0)

        // The original padding is captured once, and each inset pass adds to it, so repeated
        // passes do not accumulate. For example, bottom 8 with a 48 navigation bar gives 56, and
        // an open 300 keyboard gives 308.
        if (rootView != null && rootView.tag != "android15_compat_applied") {
            val initialLeft = rootView.paddingStart
            val initialTop = rootView.paddingTop
            val initialRight = rootView.paddingEnd
            val initialBottom = rootView.paddingBottom

            ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
                val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                val imeBars = insets.getInsets(WindowInsetsCompat.Type.ime())
                val sysBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

                val maxBottomInset = maxOf(
                    navigationBars.bottom,
                    imeBars.bottom,
                    sysBars.bottom
                )

                view.setPaddingRelative(
                    initialLeft,
                    initialTop,
                    initialRight,
                    initialBottom + maxBottomInset
                )

                insets
            }
            ViewCompat.requestApplyInsets(rootView)
            // The shared tag makes the posted applyBottomInsetToRootView skip this root, so a root
            // set through setLayout never gets the extra status-bar top padding.
            rootView.tag = "android15_compat_applied"
        }
    }

    /**
     * The background is chosen by whether a current activity has been set. Setting isCrossButton
     * swaps the up arrow for a close icon but does not enable it on its own.
     */
    private fun setupToolbar(newToolbar: Toolbar, enabled: Boolean, isCrossButton: Boolean) {
        toolbar = newToolbar
        if (getCurrentActivity() != null) {
            toolbar?.setBackgroundColor(toolbar?.resources!!.getColor(R.color.colorBackground))

            toolbar?.context?.setTheme(R.style.ThemeOverlay_AppCompat_Light2)
        } else {
            toolbar?.setBackgroundColor(primaryColor)
        }
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(enabled)
        if (isCrossButton) {
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_white)
        }
        // Both helpers set an inset listener on the same AppBarLayout, and a view keeps only one
        // such listener, so the one from applyAccentToStatusBarArea is the one that stays.
        applyAppBarTopInsetPaddingFromToolbar()
        applyAccentToStatusBarArea()
    }

    private fun setupToolbar(toolbarId: Int, enabled: Boolean, isCrossButton: Boolean) {
        toolbar = findViewById<View>(toolbarId) as Toolbar
        if (getCurrentActivity() != null) {
            toolbar?.setBackgroundColor(toolbar?.resources!!.getColor(R.color.colorBackground))

            toolbar?.context?.setTheme(R.style.ThemeOverlay_AppCompat_Light2)
        } else {
            toolbar?.setBackgroundColor(primaryColor)
        }
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(enabled)
        if (isCrossButton) {
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_white)
        }
        applyAppBarTopInsetPaddingFromToolbar()
        applyAccentToStatusBarArea()
    }

    private fun applyAppBarTopInsetPaddingFromToolbar() {
        // Returns silently when the toolbar's parent is not an AppBarLayout, leaving insets
        // unhandled for that toolbar.
        val appBar = toolbar?.parent as? com.google.android.material.appbar.AppBarLayout ?: return
        val left = appBar.paddingStart
        val top = appBar.paddingTop
        val right = appBar.paddingEnd
        val bottom = appBar.paddingBottom

        ViewCompat.setOnApplyWindowInsetsListener(appBar) { v, insets ->
            val statusTop = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            v.setPaddingRelative(left, top + statusTop, right, bottom)
            insets
        }
        ViewCompat.requestApplyInsets(appBar)
    }

    private fun applyAccentToStatusBarArea() {
        val appBar = toolbar?.parent as? com.google.android.material.appbar.AppBarLayout ?: return
        ViewCompat.setOnApplyWindowInsetsListener(appBar) { v, insets ->
            val statusTop = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            // The top padding is replaced rather than added, so a 24 status bar always gives top
            // 24 however often insets are dispatched.
            v.setPadding(v.paddingLeft, statusTop, v.paddingRight, v.paddingBottom)
            v.setBackgroundColor(primaryColor)
            insets
        }
        ViewCompat.requestApplyInsets(appBar)
        // A luminance above 0.5 means a light primary color behind the status bar, which asks for
        // dark status bar icons. White has a luminance of 1.0.
        val isLightPrimaryColor = androidx.core.graphics.ColorUtils.calculateLuminance(primaryColor) > 0.5
        WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightStatusBars = isLightPrimaryColor
    }

    /**
     * The single state with an empty state set matches every view state, so the app bar stays at
     * this elevation whether or not it is lifted.
     */
    protected fun setToolbarElevation(elevation: Float, appBarLayout: com.google.android.material.appbar.AppBarLayout) {
        val stateListAnimator = android.animation.StateListAnimator()
        stateListAnimator.addState(
            IntArray(0),
            android.animation.ObjectAnimator.ofFloat(appBarLayout, "elevation", elevation)
        )
        appBarLayout.stateListAnimator = stateListAnimator
    }

    protected fun setActivityTitle(title: String?) {
        // Does nothing when there is no toolbar or the toolbar lacks activity_title_tv; the same
        // holds for setToolbarButtonText with action_btn.
        toolbar?.findViewById<TextView>(R.id.activity_title_tv)?.text = title
    }

    /**
     * Defers inset handling for the root view and FABs until the decor view has run its posted work
     */
    private fun applyAndroid15CompatibilityFixes() {
        // The posted runnable sees only the views present when it runs; views added later get no
        // inset handling from it.
        window.decorView.post {
            applyBottomInsetToRootView()
            applyBottomMarginToFABs()
        }
    }

    /**
     * Apply top and bottom inset padding to the root content view
     */
    private fun applyBottomInsetToRootView() {
        val contentView = findViewById<ViewGroup>(android.R.id.content)
        val rootView = contentView?.getChildAt(0)

        // Skipped when setLayout already tagged this root, so the two handlers never both apply to
        // one root view.
        if (rootView != null && rootView.tag != "android15_compat_applied") {
            val initialLeft = rootView.paddingStart
            val initialTop = rootView.paddingTop
            val initialRight = rootView.paddingEnd
            val initialBottom = rootView.paddingBottom

            ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
                val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                val imeBars = insets.getInsets(WindowInsetsCompat.Type.ime())
                val sysBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                val maxBottomInset = maxOf(
                    navigationBars.bottom,    // Gesture navigation
                    imeBars.bottom,           // Keyboard/IME
                    sysBars.bottom      // System bars
                )
                view.setPaddingRelative(
                    initialLeft,                           // Keep original left
                    initialTop + statusBars.top,                             // Original top plus status bar inset
                    initialRight,                          // Keep original right
                    initialBottom + maxBottomInset // Add dynamic bottom inset
                )

                insets
            }

            ViewCompat.requestApplyInsets(rootView)
            rootView.tag = "android15_compat_applied"
        }
    }

    /**
     * Recursively find FABs and apply bottom margin
     */
    private fun applyBottomMarginToFABs() {
        val contentView = findViewById<ViewGroup>(android.R.id.content)
        contentView?.let { findAndApplyFabMargin(it) }
    }

    /**
     * Descends depth-first through every ViewGroup and handles each FloatingActionButton it
     * reaches, however deeply it is nested.
     */
    private fun findAndApplyFabMargin(viewGroup: ViewGroup) {
        for (i in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(i)

            when (child) {
                is FloatingActionButton -> applyFabBottomMargin(child)
                is ViewGroup -> findAndApplyFabMargin(child)
            }
        }
    }

    private fun applyFabBottomMargin(fab: FloatingActionButton) {
        // The tag guard makes repeated calls harmless, but it overwrites any tag the FAB already
        // carried.
        if (fab.tag == "android15_fab_compat_applied") return

        ViewCompat.setOnApplyWindowInsetsListener(fab) { view, insets ->
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val imeBars = insets.getInsets(WindowInsetsCompat.Type.ime())
            val sysBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            val maxBottomInset = maxOf(
                navigationBars.bottom,
                imeBars.bottom,
                sysBars.bottom
            )

            val layoutParams = view.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                // The 16 is added straight to pixel insets, so it is in pixels. A 48 navigation
                // bar gives bottomMargin 64, replacing the layout's own bottom margin.
                val extraMargin = 16
                layoutParams.bottomMargin = maxBottomInset + extraMargin
                view.layoutParams = layoutParams
            }

            insets
        }

        ViewCompat.requestApplyInsets(fab)
        fab.tag = "android15_fab_compat_applied"
    }

    protected fun setToolbarButtonText(text: String) {
        toolbar?.findViewById<TextView>(R.id.action_btn)?.text = text
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task, finishing activities
     * above it, instead of stacking a new copy.
     */
    protected fun openMainActivity() {
        val mainIntent = Intent(this, MainActivity::class.java)
        mainIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(mainIntent)
    }

    /**
     * isSchoolAdmin is true exactly when an admin id is given. The result arrives asynchronously
     * through schoolListListener, and adminSchoolList is not touched here.
     */
    fun getSchoolList(schoolAdminId: String? = null) {
        isSchoolAdmin = schoolAdminId != null
        MiscApiClient.getSchoolList(schoolAdminId, schoolListListener)
    }

    protected open fun onSchoolListUpdated(error: String? = null) {
    }

    open fun schoolListAvailable() {
    }

    protected open fun onCalendarEventDateListUpdated(error: String? = null) {
    }

    private fun setColors() {
        // The ImageView is created only for its context, which is this activity. Each color comes
        // from AppUtils.getColor given the tenant value and a default resource.
        val iv = ImageView(this)
        primaryColor = AppUtils.getColor(iv.context, AppTenantData.primaryColor, R.color.colorPrimary)
        primaryDarkColor =
            AppUtils.getColor(iv.context, AppTenantData.primaryDarkColor, R.color.colorPrimaryDark)
        accentColor = AppUtils.getColor(iv.context, AppTenantData.accentColor, R.color.colorAccent)
    }

    override fun networkAvailable() {
        isNetworkAvailable = true
    }

    override fun networkUnavailable() {
        isNetworkAvailable = false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home/up finishes this activity rather than navigating to a parent.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * A null color falls back to accentColor. SRC_ATOP tints only where the background already has
     * pixels, so its shape is kept. The view must have a background, or this throws.
     */
    fun setDrawableBgColor(view: View, color: Int? = null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (color != null) {
                view.background.colorFilter =
                    BlendModeColorFilter(color, BlendMode.SRC_ATOP)
            } else {
                view.background.colorFilter =
                    BlendModeColorFilter(accentColor, BlendMode.SRC_ATOP)
            }
        } else {
            if (color != null) {
                view.background.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            } else {
                view.background.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP)
            }
        }
    }

    /**
     * mutate() keeps the stroke from altering other views that share the same drawable. The cast
     * throws if the resource is missing or is not a GradientDrawable, and the default width of 2
     * is in pixels.
     */
    fun setDrawableStrokeColor(view: View, stroke: Int = 2, drawableId: Int = R.drawable.bg_white) {
        val gradientDrawable = ContextCompat.getDrawable(
            this, drawableId
        )?.mutate()
                as GradientDrawable
        gradientDrawable.setStroke(stroke, accentColor)
        view.background = gradientDrawable
    }

    fun setProgressBarColor(view: ProgressBar) {
        view.indeterminateDrawable.setColorFilter(
            accentColor, PorterDuff.Mode.SRC_IN
        )
    }

    /**
     * Compares each icon's id as a string with iconId and returns the first match. A null or
     * unknown id returns the first icon's image, and an empty list throws
     * IndexOutOfBoundsException.
     */
    fun getIconName(iconId: String?) : String {
        iconList.forEach {
            if (it.id.toString() == iconId) {
                return it.image
            }
        }
        return iconList[0].image
    }

    /**
     * The view is shown only while a user is held in activeUser; otherwise it is left as it is.
     */
    fun showView(view: View) {
        if(activeUser != null) {
            view.showView()
        }
    }
}
