/*
 * Gathers app-wide helpers in one singleton object: snackbars and dialogs, dp-to-pixel sizes,
 * keyboard and popup handling, opening external apps and links, color tinting, name initials, icon
 * catalogs and small string, time and file conversions. Most helpers take the Context, Activity or
 * View they act on and keep no state. Two pieces of state are shared. isSnackBarShowing is set by
 * showError and cleared by its callback. The dpN sizes must be filled by setGlobalData before
 * showReactionPopup reads dp60 and dp8. The link openers share one fallback, openWebApp, which
 * reports failures through showError, and tenant color strings go through getColor, which falls
 * back to a resource color when parsing fails.
 */
package com.privivia.base.utils

import android.animation.Animator
import android.app.Activity
import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.CompoundButtonCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.privivia.base.App
import com.privivia.base.R
import com.privivia.base.activities.MainActivity
import com.privivia.base.apis.AppTenantData
import com.privivia.base.apis.UserSession
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.chatInterfaces.OnReactionsClickListener
import com.privivia.base.customViews.PoppinsRegularTextView
import com.privivia.base.enums.DayName
import com.privivia.base.enums.IconType
import com.privivia.base.extensions.showView
import com.privivia.base.models.ClassIcons
import com.privivia.base.models.Document
import com.privivia.base.models.User
import com.privivia.base.models.availability.Schedule
import com.privivia.base.models.messagehistory.ConversationWith
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import org.jsoup.Jsoup
import java.io.File
import java.io.IOException
import java.lang.reflect.Field
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * All members live on one process-wide object, so every var below is shared by all callers and all
 * activities.
 */
object AppUtils {
    /** The Google Docs viewer's address for [url]. WebActivity encodes an address ending in .pdf itself, so only others are encoded here. */
    fun viewerUrl(url: String?) = AppConstants.GOOGLE_DOC_URL + if (url?.endsWith(".pdf") == true) url else Uri.encode(url)

    /**
     * Shows a long snackbar on the activity's content root with an undo action, and tapping the
     * action runs undo. It does not check or set isSnackBarShowing, so it can appear while an
     * error from showError is still visible.
     */
    fun showActionSnackBar(context: Activity, text: String, undo: () -> Unit) {
        val snackBar = Snackbar.make(
            context.findViewById(android.R.id.content),
            text, Snackbar.LENGTH_LONG
        )// Don't forget to show!
        with(snackBar) {
            view.setBackgroundColor(
                ResourcesCompat.getColor(context.resources, R.color.colorTextDark, null)
            )
            addCallback(ShowActionSnackBarCallback())
            setAction(context.getString(R.string.undo)) { undo() }.setActionTextColor(
                ResourcesCompat.getColor(context.resources, R.color.colorWhite, null)
            )
            show()
        }
    }

    private class ShowActionSnackBarCallback : Snackbar.Callback() {
        override fun onDismissed(
            transientBottomBar: Snackbar,
            @DismissEvent event: Int
        ) {
            super.onDismissed(transientBottomBar, event)
        }

        override fun onShown(sb: Snackbar) {
            super.onShown(sb)
        }
    }

    /**
     * True from the moment showError shows a snackbar until ShowErrorCallback sees it dismissed.
     * While it is true, further showError calls are dropped, not queued.
     */
    var isSnackBarShowing = false
    /**
     * Shows a short error snackbar unless one from this method is already up. For example, two
     * failures in quick succession display only the first message, and the second text is lost.
     */
    fun showError(context: Activity, text: String) {
        if (!isSnackBarShowing) {
            val snackBar = Snackbar.make(
                context.findViewById(android.R.id.content),
                text, Snackbar.LENGTH_SHORT
            )// Don't forget to show!
            with(snackBar) {
                view.setBackgroundColor(
                    ResourcesCompat.getColor(context.resources, R.color.colorTextDark, null)
                )
                addCallback(ShowErrorCallback())
                show()
            }
            // Setting the flag closes the gate for the lifetime of this snackbar; only onDismissed
            // opens it again.
            isSnackBarShowing = true
        }
    }

    private class ShowErrorCallback : Snackbar.Callback() {
        override fun onDismissed(
            transientBottomBar: Snackbar,
            @DismissEvent event: Int
        ) {
            super.onDismissed(transientBottomBar, event)
            // Runs for every dismissal cause, whether timeout, swipe or replacement by another
            // snackbar, so the gate cannot stay closed once this snackbar is gone.
            isSnackBarShowing = false
        }
    }

    /**
     * Loads with a null theme, so theme attribute references inside the drawable are not resolved
     * against the caller's theme.
     */
    fun getDrawable(context: Context, drawableId: Int): Drawable? {
        return ResourcesCompat.getDrawable(context.resources, drawableId, null)
    }

    /**
     * A null drawableId clears the background instead of leaving the current one in place.
     */
    fun setBackgroundDrawable(context: Context, view: View, drawableId: Int?) {
        view.background =
            drawableId?.let { ResourcesCompat.getDrawable(context.resources, it, null) }
    }

    fun setTextColor(context: Context, view: TextView, colorId: Int) {
        view.setTextColor(ResourcesCompat.getColor(context.resources, colorId, null))
    }

    //Convert dp to pixels
    fun getPixelsFromDp(context: Context, dp: Number) =
        (dp.toFloat() * context.resources.displayMetrics.density + 0.5f).toInt()

    var appPrimaryColor: Int = 0

    var dp4: Int = 0
    var dp8: Int = 0
    var dp12: Int = 0
    var dp48: Int = 0
    var dp60: Int = 0
    var dp72: Int = 0
    var dp100: Int = 0
    var dp128: Int = 0
    var dp150: Int = 0
    var dp200: Int = 0
    var dp256: Int = 0
    var dp512: Int = 0

    /**
     * Must run before any use of the dpN fields, which stay 0 until then. The reaction popup
     * offsets depend on them. Every size except dp150 is a multiple of the rounded dp4, so at
     * density 2.625 dp4 is 11 and dp8 is 22, while rounding 8dp directly would give 21. dp150 is
     * converted directly, since 150 is not a multiple of 4.
     */
    fun setGlobalData(context: Context) {
        dp4 = getPixelsFromDp(context, 4f)
        dp8 = dp4 * 2
        dp12 = dp4 * 3
        dp48 = dp4 * 12
        dp60 = dp4 * 15
        dp72 = dp4 * 18
        dp100 = dp4 * 25
        dp128 = dp4 * 32
        dp150 = getPixelsFromDp(context, 150f)
        dp200 = dp4 * 50
        dp256 = dp4 * 64
        dp512 = dp4 * 128
    }

    /**
     * Resolves a drawable by its resource name at run time, such as the image names listed by
     * getClassIcons. getIdentifier returns 0 for an unknown name, which is mapped to null because
     * loading resource id 0 would throw.
     */
    fun getIconDrawable(mContext: Context, key: String): Drawable? {
        val packageName = mContext.packageName
        val resId = mContext.resources.getIdentifier(key, "drawable", packageName)
        return if (resId == 0) {
            null
        } else ResourcesCompat.getDrawable(mContext.resources, resId, null)
    }

    //Visibility Management
    fun setViewVisibility(
        view: View, viewAlpha: Float,
        visibility: Int,
        duration: Long = 300L,
    ) {
        // A fade-in needs a shown view that starts from zero alpha; without the reset a view
        // already at full alpha would appear at once instead of fading. For hiding, the view stays
        // visible during the fade and takes the target visibility only at the end, for example
        // GONE after the default 300 ms.
        if (visibility == View.VISIBLE) {
            view.showView()
            view.alpha = 0f
        }
        // viewAlpha is the end alpha and is independent of visibility, so VISIBLE with 0.5f leaves
        // a half-transparent visible view.
        view.animate().alpha(viewAlpha)
            .setDuration(duration)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    view.visibility = visibility
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
    }

    /**
     * Builds the reaction popup; the caller keeps the window and passes it to showReactionPopup
     * for each display. Each button reads its id from ChatUtil.reactionMap at click time, not when
     * the popup is built, so ids filled in later are still used, and a button whose id is null
     * does nothing. Clicks do not dismiss the popup here.
     */
    fun getReactionPopUpWindow(
        context: Context,
        listener: OnReactionsClickListener,
    ): PopupWindow {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without a parent because the PopupWindow hosts it; the window's WRAP_CONTENT
        // size then follows the inflated content.
        val popUpView = inflater.inflate(R.layout.reaction_popup_window, null)
        // Create the popup window
        val width = ViewGroup.LayoutParams.WRAP_CONTENT
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        val focusable = true // lets taps outside the popup also dismiss it
        val popupWindow = PopupWindow(popUpView, width, height, focusable)
        // Set an elevation value for popup window
        // Call requires API level 21
        popupWindow.elevation = getPixelsFromDp(context, 2f).toFloat()
        popUpView.apply {
            // Set a click listener for popup's button widget
            findViewById<View>(R.id.react_like).setOnClickListener {
                ChatUtil.reactionMap.likeId?.let { listener.onClickReaction(it) }
            }
            findViewById<View>(R.id.react_heart).setOnClickListener {
                ChatUtil.reactionMap.heartId?.let { listener.onClickReaction(it) }
            }
            findViewById<View>(R.id.react_happy).setOnClickListener {
                ChatUtil.reactionMap.happyId?.let { listener.onClickReaction(it) }
            }
            findViewById<View>(R.id.react_confused).setOnClickListener {
                ChatUtil.reactionMap.confusedId?.let { listener.onClickReaction(it) }
            }
            findViewById<View>(R.id.react_clap).setOnClickListener {
                ChatUtil.reactionMap.clapId?.let { listener.onClickReaction(it) }
            }
        }
        return popupWindow
    }

    /**
     * Places the popup above the message view using the view's visible rectangle on screen. It
     * reads dp60 and dp8 from setGlobalData; before that call they are 0, so the popup lands on
     * the view's own top and left edge. Example at density 2: dp60 is 120, so a visible top of 500
     * gives y 380, and a sent message whose right edge is 1000 gives x 1000 - 432 = 568.
     */
    fun showReactionPopup(
        context: Context, popupWindow: PopupWindow, view: View,
        isSentMsg: Boolean
    ) {
        // Initialize a new rectangle instance
        val windowRect = Rect()
        // Only the visible part counts, so a message partly scrolled off screen is anchored on
        // what remains visible.
        view.getGlobalVisibleRect(windowRect)

        // Get the anchor location on the screen
        val yPos = windowRect.top - dp60
        // For sent messages the popup's left side sits 216dp left of the view's right edge, and
        // for received ones 8dp left of the view's left edge. The animation style is chosen here
        // because it has to be set before showAtLocation to apply to this showing.
        val xPos = if (isSentMsg) {
            popupWindow.animationStyle = R.style.sent_msg_popup_animation
            windowRect.right - getPixelsFromDp(context, 216f)
        } else {
            popupWindow.animationStyle = R.style.received_msg_popup_animation
            windowRect.left - dp8
        }
        // One Animation instance is shared by all five buttons, so they rotate in step.
        val rotate = AnimationUtils.loadAnimation(context, R.anim.rotation_animation)
        popupWindow.apply {
            contentView.findViewById<View>(R.id.react_like).startAnimation(rotate)
            contentView.findViewById<View>(R.id.react_heart).startAnimation(rotate)
            contentView.findViewById<View>(R.id.react_happy).startAnimation(rotate)
            contentView.findViewById<View>(R.id.react_confused).startAnimation(rotate)
            contentView.findViewById<View>(R.id.react_clap).startAnimation(rotate)
            // With NO_GRAVITY, xPos and yPos are absolute offsets from the window's top-left
            // corner.
            showAtLocation(view, Gravity.NO_GRAVITY, xPos, yPos)
        }
    }

    /**
     * Posts to the main looper after delay milliseconds, so it can be called from any thread; the
     * view should hold focus by the time the post runs.
     */
    fun showKeyboard(view: View, delay: Long) {
        Handler(Looper.getMainLooper()).postDelayed({
            val imm = view.context
                .getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, 0)
        }, delay)
    }

    //KeyBoard visibilty management
    fun hideKeyboard(view: View) {
        // Any attached view in the window works here, since only its window token is used.
        val imm = view.context.getSystemService(
            Activity.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun getDisplayHeight(context: Activity): Int {
        val display = context.windowManager.defaultDisplay
        val point: Point = Point()
        display.getSize(point)
        return point.y
    }

    /**
     * The package URI opens this app's own details page in system settings, where the user can
     * change its permissions.
     */
    private fun openSettingScreen(context: Context) {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", context.packageName, null)
        )
        context.startActivity(intent)
    }

    /**
     * Shows a two-button dialog. The positive button, tinted with the tenant accent color, opens
     * the app details settings, and either button dismisses the dialog.
     */
    fun openSettingDialog(title: String, detail: String, context: Context) {
        MaterialDialog.Builder(context)
            .title(title)
            .content(detail)
            .positiveColor(getColor(context, AppTenantData.accentColor, R.color.colorAccent))
            .negativeColor(ContextCompat.getColor(context, R.color.colorTextRed))
            .positiveText(context.getString(R.string.settings))
            .negativeText(context.getString(R.string.cancel))
            .onPositive { dialog, _ ->
                openSettingScreen(context)
                dialog.dismiss()
            }
            .onNegative { dialog, _ ->
                dialog.dismiss()
            }.show()
    }

    /**
     * Location.distanceBetween writes the distance in meters into the first array slot, and
     * dividing by 1609.34 turns it into miles. The pattern keeps two decimals, groups thousands
     * and prints no leading zero, so 3218.68 m gives "2.00 mi", 804.67 m gives ".50 mi" and
     * 3,218,680 m gives "2,000.00 mi".
     */
    fun getDistanceInMile(
        startLatitude: Double,
        startLongitude: Double,
        endLatitude: Double,
        endLongitude: Double,
    ): String {
        val distanceResult = FloatArray(1)
        Location.distanceBetween(startLatitude, startLongitude, endLatitude, endLongitude, distanceResult)
        return "${DecimalFormat("#,###.00").format(distanceResult[0] / 1609.34f)} mi"
    }

    /**
     * Builds up to two letters from the first character of each name, turning a lowercase first
     * letter to title case. Example: "ann" and "lee" give "AL", a missing or empty last name gives
     * just "A", and both missing give an empty string. A name made only of spaces still counts as
     * present and contributes its space.
     */
    fun getInitials(person: User): String {
        val fName = person.firstName
        val lName = person.lastName
        val initials = if (fName.isNullOrEmpty().not() && lName.isNullOrEmpty().not()) {
            val fText = fName?.substring(0, 1) ?: ""
            val f = if (fText.isNotEmpty()) {
                "${
                    if (fText[0].isLowerCase()) fText[0].titlecase(Locale.getDefault())
                    else fText[0]
                }${fText.substring(1)}"
            } else fText
            val lText = lName?.substring(0, 1) ?: ""
            val l = if (lText.isNotEmpty()) {
                "${
                    if (lText[0].isLowerCase()) lText[0].titlecase(Locale.getDefault())
                    else lText[0]
                }${lText.substring(1)}"
            } else lText
            "$f$l"
        } else if (fName.isNullOrEmpty().not() && lName.isNullOrEmpty()) {
            val fText = fName?.substring(0, 1) ?: ""
            val f = if (fText.isNotEmpty()) {
                "${
                    if (fText[0].isLowerCase()) fText[0].titlecase(Locale.getDefault())
                    else fText[0]
                }${fText.substring(1)}"
            } else fText
            f
        } else if (fName.isNullOrEmpty() && lName.isNullOrEmpty().not()) {
            val lText = lName?.substring(0, 1) ?: ""
            val l = if (lText.isNotEmpty()) {
                "${
                    if (lText[0].isLowerCase()) lText[0].titlecase(Locale.getDefault())
                    else lText[0]
                }${lText.substring(1)}"
            } else lText
            l
        } else ""
        return initials
    }

    /**
     * Applies the same rules as the User overload to a conversation partner's names; keep both
     * overloads in step when changing them.
     */
    fun getInitials(person: ConversationWith): String {
        val fName = person.firstName
        val lName = person.lastName
        val initials = if (fName.isNullOrEmpty().not() && lName.isNullOrEmpty().not()) {
            val fText = fName?.substring(0, 1) ?: ""
            val f =
                if (fText.isNotEmpty())
                    "${if (fText[0].isLowerCase()) fText[0].titlecase(Locale.getDefault()) else fText[0]}${fText.substring(1)}"
                else fText
            val lText = lName?.substring(0, 1) ?: ""
            val l =
                if (lText.isNotEmpty())
                    "${if (lText[0].isLowerCase()) lText[0].titlecase(Locale.getDefault()) else lText[0]}${lText.substring(1)}"
                else lText
            "$f$l"
        } else if (fName.isNullOrEmpty().not() && lName.isNullOrEmpty()) {
            val fText = fName?.substring(0, 1) ?: ""
            val f =
                if (fText.isNotEmpty())
                    "${if (fText[0].isLowerCase()) fText[0].titlecase(Locale.getDefault()) else fText[0]}${fText.substring(1)}"
                else fText
            f
        } else if (fName.isNullOrEmpty() && lName.isNullOrEmpty().not()) {
            val lText = lName?.substring(0, 1) ?: ""
            val l =
                if (lText.isNotEmpty())
                    "${if (lText[0].isLowerCase()) lText[0].titlecase(Locale.getDefault()) else lText[0]}${lText.substring(1)}"
                else lText
            l
        } else ""
        return initials
    }

    /**
     * Base parameters for authenticated calls. The returned map is mutable, so further request
     * fields can be added to it.
     */
    fun getRequestMap(apiToken: String, userId: String): HashMap<String, String> {
        val map: HashMap<String, String> = HashMap()
        map["api_token"] = apiToken
        map["user_id"] = userId
        return map
    }

    /**
     * Same two keys as getRequestMap, typed Any so values that are not strings can be added.
     */
    fun getRequestMapAny(apiToken: String, userId: String): HashMap<String, Any> {
        val map: HashMap<String, Any> = HashMap()
        map["api_token"] = apiToken
        map["user_id"] = userId
        return map
    }

    /**
     * A null context or a missing location service gives false. Only the GPS provider is checked,
     * so a device with network location alone counts as off.
     */
    fun isGpsTurnOn(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * Picks the greeting by local hour: 0 to 9 morning, 10 to 15 afternoon, 16 to 23 evening. At
     * 15:59 the hour is still 15, so afternoon; at 16:00 it turns to evening.
     */
    fun getGreetingString(context: Context): String {
        return when (Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) {
            in 0..9 -> {
                context.getString(R.string.good_morning)
            }
            in 10..15 -> {
                context.getString(R.string.good_after_noon)
            }
            else -> {
                context.getString(R.string.good_evening)
            }
        }
    }

    /**
     * Clears login state in this order: the stored user, the in-memory active user and the
     * session, then it starts MainActivity on a cleared task. The intent carries shouldInvalidate
     * under "invalidate_user", true by default.
     */
    fun invalidateUser(context: Context, shouldInvalidate: Boolean = true) {
        AppSharedPreference.setUser(context, null)
        BaseActivity.setActiveUser(null)
        UserSession.logOut()
        val i = Intent(context, MainActivity::class.java)
        i.putExtra("invalidate_user", shouldInvalidate)
        // CLEAR_TASK together with NEW_TASK removes every activity of the task, so back cannot
        // return to a logged-in screen; NEW_TASK also allows starting from a context that is not
        // an activity.
        i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        (context as? MainActivity)?.finish()
        context.startActivity(i)
    }

    /**
     * ACTION_SENDTO with a mailto URI matches only email apps. resolveActivity is checked first,
     * so a device without one shows a dialog instead of throwing; a null activity returns
     * silently.
     */
    fun sendEmailTo(activity: Activity?, emailAddress: String) {
        if (activity == null) {
            return
        }
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:$emailAddress")
        }
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        } else {
            DialogUtil.showOkDialog(activity, "No Email App found.")
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but places no call, so no call
     * permission is needed. A missing dialer shows a dialog, and a null activity returns silently.
     */
    fun phoneTo(activity: Activity?, phoneNum: String) {
        if (activity == null) {
            return
        }
        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:$phoneNum")
        }
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        } else {
            DialogUtil.showOkDialog(activity, "No Phone App found.")
        }
    }

    /**
     * If the package checked below is installed and enabled, the page opens inside that app
     * through its facewebmodal link. If it is installed but disabled, the plain page URL goes to
     * any VIEW handler. If it is not installed, getApplicationInfo throws and openWebApp takes
     * over.
     */
    fun openFacebookPage(activity: Activity?, pageUrl: String) {
        if (activity == null) {
            return
        }
        val packageManager = activity.packageManager
        val facebookUrl = Uri.parse(pageUrl)
        try {
            val applicationInfo = packageManager.getApplicationInfo("com.facebook.katana", 0)
            val uri = if (applicationInfo.enabled) {
                Uri.parse("fb://facewebmodal/f?href=$pageUrl")
            } else facebookUrl
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (ignored: PackageManager.NameNotFoundException) {
            openWebApp(activity, pageUrl)
        }
    }

    /**
     * getPackageInfo serves only as an installed check: it throws for a missing package, and the
     * catch sends the URL to openWebApp. The view intent is not bound to that package, so the
     * system picks the handler. Any other exception, including a failed start, also falls back to
     * openWebApp.
     */
    fun openYoutube(activity: Activity?, pageUrl: String) {
        if (activity == null) {
            return
        }
        try {
            activity.packageManager.getPackageInfo("com.google.android.youtube", 0)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(pageUrl))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        } catch (ignored: Exception) {
            openWebApp(activity, pageUrl)
        }
    }

    /**
     * Same installed check and fallback as openYoutube, for a different package.
     */
    fun openTwitterPage(activity: Activity?, pageUrl: String) {
        if (activity == null) {
            return
        }
        try {
            activity.packageManager.getPackageInfo("com.twitter.android", 0)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(pageUrl))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        } catch (ignored: Exception) {
            openWebApp(activity, pageUrl)
        }
    }

    /**
     * setPackage limits the intent to that single app, so when the app is missing startActivity
     * throws and the catch falls back to openWebApp.
     */
    fun openInstagramPage(activity: Activity?, pageUrl: String) {
        if (activity == null) {
            return
        }
        val uri = Uri.parse(pageUrl)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        try {
            intent.setPackage("com.instagram.android")
            activity.startActivity(intent)
        } catch (ex: Exception) {
            openWebApp(activity, pageUrl)
        }
    }

    /**
     * Tries the store app's market scheme first and, if no activity handles it, the web listing.
     * The finally block finishes the calling activity in every case, including when the second
     * start throws too.
     */
    fun openPlayStoreToUdateApp(activity: Activity) {
        with(activity) {
            val appPackageName = packageName
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$appPackageName")
                    )
                )
            } catch (ignored: ActivityNotFoundException) {
                val playStoreLink = "https://play.google.com/store/apps/details?id=$appPackageName"
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(playStoreLink)
                    )
                )
            } finally {
                finish()
            }
        }
    }

    fun openWebApp(activity: Activity?, url: String?) {
        if (activity == null) {
            return
        }
        if (url == null) {
            showError(activity, "Unable to open Link.")
            return
        }

        try {
            var fUrl: String = url
            if (!fUrl.startsWith("http://") && !fUrl.startsWith("https://")) {
                fUrl = "http://$fUrl"
            }
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(fUrl)
                )
            )
        } catch (ex: Exception) {
            showError(activity, "Unable to open Link.")
        }
    }

    /**
     * Null, zero and negative counts hide the badge with GONE, which also frees its space.
     * Positive counts are shown as they are, so 120 shows "120".
     */
    fun setUnreadCount(unReadCountTV: TextView, unreadCount: Int?) {
        if (unreadCount != null && unreadCount > 0) {
            unReadCountTV.visibility = View.VISIBLE
            unReadCountTV.text = unreadCount.toString()
        } else {
            unReadCountTV.visibility = View.GONE
        }
    }

    /**
     * Weights red, green and blue by 299, 587 and 114 per thousand with integer division, and
     * alpha is ignored. Example: pure red gives 255*299/1000 = 76, not above 130, so white. Yellow
     * gives (76245 + 149685)/1000 = 225, so black.
     */
    fun getComplementColor(colorInt: Int): Int {
        // Perceived brightness of the color decides black or white
        val avg = (Color.red(colorInt) * 299
                + Color.green(colorInt) * 587
                + Color.blue(colorInt) * 114) / 1000
        return if (avg > 130) Color.BLACK else Color.WHITE
    }

    /**
     * Tints a switch for its state and, when a text view is given, sets the matching schedule
     * text. Checked gives an accent thumb on a semi-transparent gray track, and unchecked gives a
     * white thumb on a gray track.
     */
    fun setSwitchColor(
        isChecked: Boolean,
        compat: SwitchCompat,
        action_btn: AppCompatTextView? = null,
        toggleStatusTv: PoppinsRegularTextView? = null,
    ) {
        // The text comes from the application context's resources, not the switch's, so it follows
        // that context's locale.
        val resources = App.appContext.resources
        toggleStatusTv?.text = resources.getString(
            if (isChecked) R.string.turn_off_availability_schedule
            else R.string.turn_on_availability_schedule
        )
        // The tenant accent string is parsed on every call, and an invalid value falls back to
        // colorAccent.
        val color = getColor(compat.context, AppTenantData.accentColor, R.color.colorAccent)
        if (isChecked) {
            compat.thumbTintList = ColorStateList.valueOf(color)
            compat.trackTintList =
                ColorStateList.valueOf(ContextCompat.getColor(compat.context, R.color.semi_trans_gray))
        } else {
            compat.thumbTintList =
                ColorStateList.valueOf(ContextCompat.getColor(compat.context, R.color.colorWhite))
            compat.trackTintList =
                ColorStateList.valueOf(ContextCompat.getColor(compat.context, R.color.switch_gray))
        }
    }

    /**
     * Tints the text cursor by reading private TextView and editor fields through reflection. It
     * reads the cursor drawable resource id, loads two copies, colors them and writes them into
     * the editor's cursor drawable array. Any Throwable, such as a field that does not exist, is
     * printed and swallowed, leaving the default cursor.
     */
    fun setCursorDrawableColor(editText: EditText) {
        try {
            val context: Context = editText.context

            val color = getColor(context, AppTenantData.accentColor, R.color.colorAccent)

            //Get the cursor resource id
            var field: Field = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            field.isAccessible = true
            val drawableResId: Int = field.getInt(editText)

            //Get the editor
            field = TextView::class.java.getDeclaredField("mEditor")
            field.isAccessible = true
            val editor: Any = field.get(editText)

            field = editor.javaClass.getDeclaredField("mCursorDrawable")
            field.isAccessible = true

            //Get the drawables and set a color filter
            val drawables = arrayOf(
                ContextCompat.getDrawable(editText.context, drawableResId),
                ContextCompat.getDrawable(editText.context, drawableResId)
            )
            // SRC_IN keeps the drawable's shape and replaces its pixels with the accent color.
            drawables[0]?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            drawables[1]?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            field.set(editor, drawables)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Parses strings such as "#FF0000", "#80FF0000" or a named color such as "red". Any exception
     * from parsing, for example for "xyz", returns the color resource defaultColor instead.
     */
    fun getColor(context: Context, color: String?, defaultColor: Int): Int {
        return try {
            Color.parseColor(color)
        } catch (e: Exception) {
            ContextCompat.getColor(context, defaultColor)
        }
    }

    /**
     * Returns the device default time zone id, for example "Europe/Paris", wrapped in parentheses
     * unless withoutBrackets is true.
     */
    fun getCurrentTimeZone(withoutBrackets: Boolean = false): String {
        return if (withoutBrackets) {
            GregorianCalendar().timeZone.id
        } else
            "(${GregorianCalendar().timeZone.id})"
    }

    /**
     * When selected, the background is tinted with accentColor using SRC_ATOP and the text turns
     * white; otherwise it gets a white tint and black text. The view must already have a
     * background drawable.
     */
    fun changeStateColor(accentColor: Int = 0, view: TextView, isSelected: Boolean) {
        if (isSelected) {
            view.background.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP)
            view.setTextColor(view.context.resources.getColor(R.color.colorWhite))
        } else {
            view.background.setColorFilter(
                ContextCompat.getColor(view.context, R.color.colorWhite),
                PorterDuff.Mode.SRC_ATOP
            )
            view.setTextColor(ContextCompat.getColor(view.context, R.color.colorTextBlack))
        }
    }

    /**
     * One color list covers every state, so the box shows checkedColor whether it is checked or
     * not.
     */
    fun setCheckBoxColor(checkBox: CheckBox, checkedColor: Int) {
        CompoundButtonCompat.setButtonTintList(
            checkBox, ColorStateList.valueOf(checkedColor)
        )
    }

    /**
     * Adds one to the zero-based day index before comparing it with DayName types, matching
     * Schedule.day, which getOccurenceOfAWeekDay treats as the type minus one. The strings come
     * from the context LocaleUtil returns for the active user's language, or "en" when there is no
     * user. A value matching no type gives an empty string.
     */
    fun getScheduleName(schdule: Int): String {
        val resources = LocaleUtil.setLocale(
            App.appContext, BaseActivity.getActiveUser()?.language ?: "en"
        ).resources
        return when (schdule + 1) {
            DayName.Mon.type -> resources.getString(R.string.monday_text)
            DayName.Tue.type -> resources.getString(R.string.tuesday_text)
            DayName.Wed.type -> resources.getString(R.string.wednesday_text)
            DayName.Thu.type -> resources.getString(R.string.thursday_text)
            DayName.Fri.type -> resources.getString(R.string.friday_text)
            DayName.Sat.type -> resources.getString(R.string.saturday_text)
            DayName.Sun.type -> resources.getString(R.string.sunday_text)
            DayName.WEEKLY.type -> resources.getString(R.string.set_time)
            else -> {
                ""
            }
        }
    }

    /**
     * Enables the component at visibilityIndex and disables every other entry of the list, without
     * killing the app. The default of -1 matches no index and so disables all of them, and an
     * empty list changes nothing.
     */
    fun IconAliasVisibility(
        context: Context,
        visibilityIndex: Int = -1,
        list: ArrayList<Class<*>>,
    ) {
        val size = list.size - 1
        for (i in 0..size) {
            if (visibilityIndex.equals(i)) {
                context.packageManager.setComponentEnabledSetting(
                    ComponentName(context, list[i]),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP
                )
            } else {
                context.packageManager.setComponentEnabledSetting(
                    ComponentName(context, list[i]),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP
                )
            }
        }
    }


    fun changeFloatingBtnColor(floatBtn: FloatingActionButton, accentColor: Int) {
        floatBtn.backgroundTintList = ColorStateList.valueOf(accentColor)
    }

    /**
     * Does nothing below Android O, where notification channels do not exist. The channel id is a
     * fixed string, so notifications meant for this channel must use the same id.
     */
    fun createNotificationChannel(context: Context) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val name = context.getString(R.string.app_name)
            val descriptionText = context.getString(R.string.missing_check_in_content)
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel = NotificationChannel("PRIVIVIA_ATTENDANCE_CHANNEL_ID", name, importance)
            mChannel.description = descriptionText
            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(mChannel)
        }
    }


    /**
     * Switches the background between the formatter button color and transparent.
     */
    fun changeIvBgColor(imageView: ImageView, isSelectedColor: Boolean) {
        if (isSelectedColor) {
            imageView.setBackgroundColor(
                ContextCompat.getColor(
                    imageView.context, R.color.formatter_btns_color
                )
            )
        } else {
            imageView.setBackgroundColor(
                ContextCompat.getColor(
                    imageView.context, R.color.colorTransparent
                )
            )
        }
    }

    fun setDrawableBgColor(view: View, accentColor: Int, overrideColor: Int? = null) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            // A non-null overrideColor overrides accentColor. Q and above use BlendModeColorFilter,
            // and older versions use PorterDuff, both with SRC_ATOP. The view must already have a
            // background.
            if (overrideColor == null) {
                view.background.colorFilter =
                    BlendModeColorFilter(accentColor, BlendMode.SRC_ATOP)
            } else {
                view.background.colorFilter =
                    BlendModeColorFilter(overrideColor, BlendMode.SRC_ATOP)
            }
        } else {
            if (overrideColor == null) {
                view.background.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP)
            } else {
                view.background.setColorFilter(overrideColor, PorterDuff.Mode.SRC_ATOP)
            }
        }
    }

    /**
     * The margins are raw pixels (2 px, not 2dp), so their visual size varies with screen density.
     * The cast requires MarginLayoutParams and throws ClassCastException otherwise, and
     * reassigning layoutParams makes the view lay out again.
     */
    fun setMargin(view: View, isSet: Boolean = true) {
        val params =
            view.layoutParams as ViewGroup.MarginLayoutParams
        if (isSet) {
            params.setMargins(2, 2, 2, 2)
        } else {
            params.setMargins(0, 0, 0, 0)
        }
        view.layoutParams = params
    }

    /**
     * Builds a new list on each call. The EDUCATION type gets icons with ids 1 to 7 and 13 to 71,
     * and every other value, not only COMMUNITY, gets ids 72 to 136. Ids are unique across both
     * lists, so getIcon's lookup is unambiguous, while some image names repeat; ids 2 and 15 share
     * one.
     */
    fun getClassIcons(iconsType: Int): ArrayList<ClassIcons> {
        val icons = arrayListOf<ClassIcons>()
        if (iconsType == IconType.EDUCATION.type)
            icons.apply {
                add(ClassIcons(1, "group_7560", IconType.EDUCATION.type))
                add(ClassIcons(2, "group_7561", IconType.EDUCATION.type))
                add(ClassIcons(3, "group_7556", IconType.EDUCATION.type))
                add(ClassIcons(4, "group_7547", IconType.EDUCATION.type))
                add(ClassIcons(5, "group_7539", IconType.EDUCATION.type))
                add(ClassIcons(6, "group_7549", IconType.EDUCATION.type))
                add(ClassIcons(7, "group_7553", IconType.EDUCATION.type))
                add(ClassIcons(13, "group_7559", IconType.EDUCATION.type))
                add(ClassIcons(14, "group_7545", IconType.EDUCATION.type))
                add(ClassIcons(15, "group_7561", IconType.EDUCATION.type))
                add(ClassIcons(16, "group_7551", IconType.EDUCATION.type))
                add(ClassIcons(17, "group_7540", IconType.EDUCATION.type))
                add(ClassIcons(18, "group_7554", IconType.EDUCATION.type))
                add(ClassIcons(19, "group_7542", IconType.EDUCATION.type))
                add(ClassIcons(20, "group_7557", IconType.EDUCATION.type))
                add(ClassIcons(21, "group_7541", IconType.EDUCATION.type))
                add(ClassIcons(22, "group_7546", IconType.EDUCATION.type))
                add(ClassIcons(23, "group_7548", IconType.EDUCATION.type))
                add(ClassIcons(24, "group_7550", IconType.EDUCATION.type))
                add(ClassIcons(25, "group_7544", IconType.EDUCATION.type))
                add(ClassIcons(26, "group_7538", IconType.EDUCATION.type))
                add(ClassIcons(27, "group_7558", IconType.EDUCATION.type))
                add(ClassIcons(28, "group_7543", IconType.EDUCATION.type))
                add(ClassIcons(29, "group_7552", IconType.EDUCATION.type))
                add(ClassIcons(30, "group_7555", IconType.EDUCATION.type))
                add(ClassIcons(31, "group_7497", IconType.EDUCATION.type))
                add(ClassIcons(32, "group_7498", IconType.EDUCATION.type))
                add(ClassIcons(33, "group_7499", IconType.EDUCATION.type))
                add(ClassIcons(34, "group_7500", IconType.EDUCATION.type))
                add(ClassIcons(35, "group_7501", IconType.EDUCATION.type))
                add(ClassIcons(36, "group_7502", IconType.EDUCATION.type))
                add(ClassIcons(37, "group_7503", IconType.EDUCATION.type))
                add(ClassIcons(38, "group_7504", IconType.EDUCATION.type))
                add(ClassIcons(39, "group_7505", IconType.EDUCATION.type))
                add(ClassIcons(40, "group_7506", IconType.EDUCATION.type))
                add(ClassIcons(41, "group_7507", IconType.EDUCATION.type))
                add(ClassIcons(42, "group_7508", IconType.EDUCATION.type))
                add(ClassIcons(43, "group_7509", IconType.EDUCATION.type))
                add(ClassIcons(44, "group_7510", IconType.EDUCATION.type))
                add(ClassIcons(45, "group_7511", IconType.EDUCATION.type))
                add(ClassIcons(46, "group_7512", IconType.EDUCATION.type))
                add(ClassIcons(47, "group_7513", IconType.EDUCATION.type))
                add(ClassIcons(48, "group_7514", IconType.EDUCATION.type))
                add(ClassIcons(49, "group_7515", IconType.EDUCATION.type))
                add(ClassIcons(50, "group_7516", IconType.EDUCATION.type))
                add(ClassIcons(51, "group_7517", IconType.EDUCATION.type))
                add(ClassIcons(52, "group_7518", IconType.EDUCATION.type))
                add(ClassIcons(53, "group_7519", IconType.EDUCATION.type))
                add(ClassIcons(54, "group_7520", IconType.EDUCATION.type))
                add(ClassIcons(55, "group_7521", IconType.EDUCATION.type))
                add(ClassIcons(56, "group_7522", IconType.EDUCATION.type))
                add(ClassIcons(57, "group_7523", IconType.EDUCATION.type))
                add(ClassIcons(58, "group_7524", IconType.EDUCATION.type))
                add(ClassIcons(59, "group_7525", IconType.EDUCATION.type))
                add(ClassIcons(60, "group_7526", IconType.EDUCATION.type))
                add(ClassIcons(61, "group_7527", IconType.EDUCATION.type))
                add(ClassIcons(62, "group_7528", IconType.EDUCATION.type))
                add(ClassIcons(63, "group_7529", IconType.EDUCATION.type))
                add(ClassIcons(64, "group_7530", IconType.EDUCATION.type))
                add(ClassIcons(65, "group_7531", IconType.EDUCATION.type))
                add(ClassIcons(66, "group_7532", IconType.EDUCATION.type))
                add(ClassIcons(67, "group_7533", IconType.EDUCATION.type))
                add(ClassIcons(68, "group_7534", IconType.EDUCATION.type))
                add(ClassIcons(69, "group_7535", IconType.EDUCATION.type))
                add(ClassIcons(70, "group_7536", IconType.EDUCATION.type))
                add(ClassIcons(71, "group_7537", IconType.EDUCATION.type))
            }
        else
            icons.apply {
                add(ClassIcons(72, "layer_x_1", IconType.COMMUNITY.type))
                add(ClassIcons(73, "layer_x_2", IconType.COMMUNITY.type))
                add(ClassIcons(74, "layer_x_3", IconType.COMMUNITY.type))
                add(ClassIcons(75, "layer_x_4", IconType.COMMUNITY.type))
                add(ClassIcons(76, "layer_x_5", IconType.COMMUNITY.type))
                add(ClassIcons(77, "layer_x_6", IconType.COMMUNITY.type))
                add(ClassIcons(78, "layer_x_7", IconType.COMMUNITY.type))
                add(ClassIcons(79, "layer_x_8", IconType.COMMUNITY.type))
                add(ClassIcons(80, "layer_x_9", IconType.COMMUNITY.type))
                add(ClassIcons(81, "layer_x_10", IconType.COMMUNITY.type))
                add(ClassIcons(82, "layer_x_11", IconType.COMMUNITY.type))
                add(ClassIcons(83, "layer_x_12", IconType.COMMUNITY.type))
                add(ClassIcons(84, "layer_x_13", IconType.COMMUNITY.type))
                add(ClassIcons(85, "layer_x_14", IconType.COMMUNITY.type))
                add(ClassIcons(86, "layer_x_15", IconType.COMMUNITY.type))
                add(ClassIcons(87, "layer_x_16", IconType.COMMUNITY.type))
                add(ClassIcons(88, "layer_x_17", IconType.COMMUNITY.type))
                add(ClassIcons(89, "layer_x_18", IconType.COMMUNITY.type))
                add(ClassIcons(90, "layer_x_19", IconType.COMMUNITY.type))
                add(ClassIcons(91, "layer_x_20", IconType.COMMUNITY.type))
                add(ClassIcons(92, "layer_x_21", IconType.COMMUNITY.type))
                add(ClassIcons(93, "layer_x_22", IconType.COMMUNITY.type))
                add(ClassIcons(94, "layer_x_23", IconType.COMMUNITY.type))
                add(ClassIcons(95, "layer_x_24", IconType.COMMUNITY.type))
                add(ClassIcons(96, "layer_x_25", IconType.COMMUNITY.type))
                add(ClassIcons(97, "layer_x_26", IconType.COMMUNITY.type))
                add(ClassIcons(98, "layer_x_27", IconType.COMMUNITY.type))
                add(ClassIcons(99, "layer_x_28", IconType.COMMUNITY.type))
                add(ClassIcons(100, "layer_x_29", IconType.COMMUNITY.type))
                add(ClassIcons(101, "layer_x_30", IconType.COMMUNITY.type))
                add(ClassIcons(102, "layer_x_31", IconType.COMMUNITY.type))
                add(ClassIcons(103, "layer_x_32", IconType.COMMUNITY.type))
                add(ClassIcons(104, "layer_x_33", IconType.COMMUNITY.type))
                add(ClassIcons(105, "layer_x_34", IconType.COMMUNITY.type))
                add(ClassIcons(106, "layer_x_35", IconType.COMMUNITY.type))
                add(ClassIcons(107, "layer_x_36", IconType.COMMUNITY.type))
                add(ClassIcons(108, "layer_x_37", IconType.COMMUNITY.type))
                add(ClassIcons(109, "layer_x_38", IconType.COMMUNITY.type))
                add(ClassIcons(110, "layer_x_39", IconType.COMMUNITY.type))
                add(ClassIcons(111, "layer_x_40", IconType.COMMUNITY.type))
                add(ClassIcons(112, "layer_x_41", IconType.COMMUNITY.type))
                add(ClassIcons(113, "layer_x_42", IconType.COMMUNITY.type))
                add(ClassIcons(114, "layer_x_43", IconType.COMMUNITY.type))
                add(ClassIcons(115, "layer_x_44", IconType.COMMUNITY.type))
                add(ClassIcons(116, "layer_x_45", IconType.COMMUNITY.type))
                add(ClassIcons(117, "layer_x_46", IconType.COMMUNITY.type))
                add(ClassIcons(118, "layer_x_47", IconType.COMMUNITY.type))
                add(ClassIcons(119, "layer_x_48", IconType.COMMUNITY.type))
                add(ClassIcons(120, "layer_x_49", IconType.COMMUNITY.type))
                add(ClassIcons(121, "layer_x_50", IconType.COMMUNITY.type))
                add(ClassIcons(122, "layer_x_51", IconType.COMMUNITY.type))
                add(ClassIcons(123, "layer_x_52", IconType.COMMUNITY.type))
                add(ClassIcons(124, "layer_x_53", IconType.COMMUNITY.type))
                add(ClassIcons(125, "layer_x_54", IconType.COMMUNITY.type))
                add(ClassIcons(126, "layer_x_55", IconType.COMMUNITY.type))
                add(ClassIcons(127, "layer_x_56", IconType.COMMUNITY.type))
                add(ClassIcons(128, "layer_x_57", IconType.COMMUNITY.type))
                add(ClassIcons(129, "layer_x_58", IconType.COMMUNITY.type))
                add(ClassIcons(130, "layer_x_59", IconType.COMMUNITY.type))
                add(ClassIcons(131, "layer_x_60", IconType.COMMUNITY.type))
                add(ClassIcons(132, "layer_x_61", IconType.COMMUNITY.type))
                add(ClassIcons(133, "layer_x_62", IconType.COMMUNITY.type))
                add(ClassIcons(134, "layer_x_63", IconType.COMMUNITY.type))
                add(ClassIcons(135, "layer_x_64", IconType.COMMUNITY.type))
                add(ClassIcons(136, "layer_x0020_1", IconType.COMMUNITY.type))
            }
        return icons
    }

    /**
     * Searches both lists for an id whose decimal text equals the given string, so "15" finds id
     * 15. A null, unknown or non-numeric id gets the image of the first education icon instead of
     * an error.
     */
    fun getIcon(id: String?): String {
        val iconsList = getClassIcons(IconType.EDUCATION.type)
        iconsList.addAll(getClassIcons(IconType.COMMUNITY.type))
        iconsList.forEach {
            if (id == it.id.toString())
                return it.image
        }
        return iconsList[0].image
    }

    /**
     * A plain-text send intent with no chooser around it. NEW_TASK lets it start from a context
     * that is not an activity, and a null content puts a null text extra.
     */
    fun getShareIntent(content: String?): Intent {

        val share = Intent()
        share.action = Intent.ACTION_SEND
        share.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        share.putExtra(Intent.EXTRA_TEXT, content)
        share.type = "text/plain"
        return share
    }

    /**
     * Takes the characters after "youtu.be/", "watch?v=", "/videos/" or "embed/" up to the first
     * '#', '&' or '?'. Example: ".../watch?v=abc123&t=10" gives "abc123". With no match it returns
     * the literal "error", so callers must compare against that string instead of checking for
     * empty.
     */
    fun getYouTubeId(youTubeUrl: String?): String {
        val pattern = "(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*"
        val compiledPattern: Pattern = Pattern.compile(pattern)
        val matcher: Matcher = compiledPattern.matcher(youTubeUrl)
        return if (matcher.find()) {
            matcher.group()
        } else {
            "error"
        }
    }

    /**
     * Returns the text after the last '/', so "a/b/123456" gives "123456". A trailing slash gives
     * an empty string, and a null url gives null.
     */
    fun getViemoId(viemoUrl: String?): String? {
        val arr = viemoUrl?.split("/")
        return arr?.get(arr.size - 1)
    }

    /**
     * Unlike setMargin, the values are used as given, and a view without MarginLayoutParams is
     * skipped without error. requestLayout is needed because changing the existing params object
     * does not start a layout pass.
     */
    fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        if (view.layoutParams is ViewGroup.MarginLayoutParams) {
            val p = view.layoutParams as ViewGroup.MarginLayoutParams
            p.setMargins(left, top, right, bottom)
            view.requestLayout()
        }
    }

    /**
     * Creates an empty file on disk whose name starts with "JPEG_" and the local time as
     * yyyyMMdd_HHmmss. createTempFile adds generated characters between prefix and suffix, so two
     * calls in the same second still get distinct files. If getExternalFilesDir returns null,
     * createTempFile uses the default temporary directory, and storage failures reach the caller
     * as IOException.
     */
    @Throws(IOException::class)
    fun createImageFile(activity: Activity): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val storageDir: File? = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(
            "JPEG_${timeStamp}_", /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
        )
    }

    /**
     * Copies the HTML-stripped text under the label key. The conversion runs first, even when a
     * null activity makes the method return without copying.
     */
    fun copyTextToClipboard(activity: Activity?, key: String, text: String?) {
        val data = convertHtmlToText(text)
        val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        val clip: ClipData = ClipData.newPlainText(key, data)
        clipboard.setPrimaryClip(clip)
    }

    fun convertHtmlToText(html: String?): String {
        // Jsoup decodes entities and collapses whitespace, so "<b>Hi</b>&amp;  bye" becomes "Hi&
        // bye".
        val document = Jsoup.parse(html.orEmpty())
        // A null input is parsed as an empty document and yields an empty string.
        return document.text()
    }

    /**
     * Compares only the simple class name, the part after the last dot, so "SyncService" matches
     * "a.b.SyncService", and same-named services in different packages match too. A null name
     * never matches.
     */
    fun isServiceRunning(serviceClassName: String?): Boolean {

        val appContext = App.appContext
        val manager = appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        manager.getRunningServices(Integer.MAX_VALUE).forEach {
            val split = it.service.className.split(".")
            if (split[split.size - 1] == serviceClassName) {
                return true
            }
        }
        return false
    }

    /**
     * mins * 60 is computed as an Int before widening to Long at the multiplication by 1000L. For
     * example, 5 gives 300000.
     */
    fun getMillis(mins: Int): Long {
        return mins * 60 * 1000L
    }

    /**
     * An extension on Activity, so the error snackbar appears on the caller. Only documents that
     * have a file and are marked new count toward the total. Over the limit it shows the error and
     * returns true; at or under the limit it returns false without showing anything.
     */
    public fun Activity.areAttachmentsLargerThanLimit(document: ArrayList<Document>): Boolean {
        var totalSize = 0L
        document.forEach {
            if (it.file != null && it.isNewDoc) totalSize += it.file!!.length()
        }

        // The fraction is kept, so any total above 6 MiB counts as over the limit. For example,
        // 7,235,174 bytes (6.9 MiB) is rejected.
        val fileSizeInMB: Double = totalSize / (1024.0 * 1024.0)
        if (fileSizeInMB > AppConstants.FILE_SIZE_MB) {
            showError(this, getString(R.string.file_size_limit))
            return true
        }
        return false
    }

    /**
     * Maps status codes 1 to 4 to a text, a color and a badge background; null or any other code
     * leaves the view unchanged. Code 1 reads New, or Not Submitted when isSubmittedAssignment is
     * true.
     */
    fun setAssignmentStatus(
        view_assignment_status: TextView,
        status: Int?,
        isSubmittedAssignment: Boolean = false,
    ) {
        when (status) {
            1 -> {
                val passedText: String = if (isSubmittedAssignment.not())
                    view_assignment_status.resources.getString(R.string.New)
                else view_assignment_status.resources
                    .getString(R.string.Not_Submitted)

                setTextColorBackground(
                    view_assignment_status, passedText,
                    R.color.dark_grey, R.drawable.ic_assignment_status_new
                )
            }

            2 -> {
                val passedText = view_assignment_status.resources.getString(R.string.Overdue)
                setTextColorBackground(
                    view_assignment_status, passedText,
                    R.color.light_red, R.drawable.ic_assignment_status_overdue
                )
            }

            3 -> {
                val passedText = view_assignment_status.resources.getString(R.string.Submitted)
                setTextColorBackground(
                    view_assignment_status, passedText, R.color.light_orange,
                    R.drawable.ic_assignment_status_submitted
                )
            }

            4 -> {
                val passedText = view_assignment_status.resources.getString(R.string.Reviewed)
                setTextColorBackground(
                    view_assignment_status, passedText, R.color.light_green,
                    R.drawable.ic_assignment_status_reviwed
                )
            }
        }
    }

    /**
     * The text color resolves through the view's context, while the background drawable loads
     * through the application context with no theme.
     */
    private fun setTextColorBackground(
        tvAssignmentStatus: TextView,
        passedText: String,
        textColor: Int,
        iconId: Int,
    ) {
        tvAssignmentStatus.text = passedText
        // The icon drawable becomes the background.
        setTextColor(
            tvAssignmentStatus.context, tvAssignmentStatus, textColor
        )
        tvAssignmentStatus.background = getDrawable(App.appContext, iconId)
    }

    /**
     * Chooses by the device default language, not the active user's setting: "es" gets the Spanish
     * portal path, and every other language gets the default one.
     */
    public fun getHelpPortalUrlForSelectedLanguage(): String {
        val lang = LocaleUtil.getDeviceDefaultLanguage()
        return if (lang == "es")
            "https://support.helpdesk.example/es-LA/support/home"
        else "https://support.helpdesk.example/support/home"
    }

    /**
     * Counts the entries for one weekday. Schedule.day is compared with the DayName type minus
     * one, so for Mon the filter keeps entries whose day equals Mon.type - 1. Any dayType outside
     * the seven days returns -1, which callers can tell apart from a count of 0.
     */
    public fun ArrayList<Schedule>.getOccurenceOfAWeekDay(dayType: Int): Int {

        return when (dayType) {
            DayName.Mon.type -> {
                filter { it.day == DayName.Mon.type - 1 }.size
            }
            DayName.Tue.type -> {
                filter { it.day == DayName.Tue.type - 1 }.size
            }
            DayName.Wed.type -> {
                filter { it.day == DayName.Wed.type - 1 }.size
            }
            DayName.Thu.type -> {
                filter { it.day == DayName.Thu.type - 1 }.size
            }
            DayName.Fri.type -> {
                filter { it.day == DayName.Fri.type - 1 }.size
            }
            DayName.Sat.type -> {
                filter { it.day == DayName.Sat.type - 1 }.size
            }
            DayName.Sun.type -> {
                filter { it.day == DayName.Sun.type - 1 }.size
            }
            else -> {
                -1
            }
        }
    }

    /**
     * Shows a light-themed list dialog, and the callback receives the tapped position and its text
     * as a String.
     */
    public fun showListDialog(
        context: Context,
        title: String,
        items: List<String>,
        onItemSelected: (index: Int, text: String) -> Unit
    ) {
        MaterialDialog.Builder(context).theme(Theme.LIGHT)
            .titleColor(ContextCompat.getColor(context, R.color.colorAccent))
            .contentColor(ContextCompat.getColor(context, android.R.color.black))
            .title(title)
            .items(items).itemsCallback { dialog, itemView, i, text ->
                onItemSelected(i, text.toString())
            }.show()
    }

}
