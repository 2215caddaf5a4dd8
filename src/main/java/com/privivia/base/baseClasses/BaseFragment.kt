package com.privivia.base.baseClasses

import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.models.User
import com.privivia.base.utils.AppSharedPreference
import com.privivia.base.utils.AppUtils
import com.google.android.material.floatingactionbutton.FloatingActionButton

import kotlin.math.max

/**
 * Base for fragments that need the active user and tenant colors. Once the view exists, it also
 * pads the root view and FABs for edge-to-edge insets.
 */
open class BaseFragment : Fragment() {
    protected var activeUser: User? = null
    var primaryColor: Int = 0
    var primaryDarkColor: Int = 0
    var accentColor: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        // Both run before super.onCreate. When a context is present, the stored preference user
        // replaces the user taken from BaseActivity.
        getUser()
        setColors()
        context?.let {
            activeUser = AppSharedPreference.getUser(it)
        }

        super.onCreate(savedInstanceState)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Apply Android 15+ compatibility fixes
        applyAndroid15CompatibilityFixes(view)
    }

    private fun getUser() {
        activity?.let {
            activeUser = BaseActivity.Companion.getActiveUser()
        }
    }

    /**
     * Without a context, the three colors keep 0.
     */
    private fun setColors() {
        context?.also {
            primaryColor = AppUtils.getColor(it, AppTenantData.primaryColor, R.color.colorPrimary)
            primaryDarkColor = AppUtils.getColor(
                it,
                AppTenantData.primaryDarkColor,
                R.color.colorPrimaryDark
            )
            accentColor = AppUtils.getColor(it, AppTenantData.accentColor, R.color.colorAccent)
        }
    }


    /**
     * The view must have a background, or this throws. SRC_ATOP tints only the drawable's painted
     * pixels, so its shape is kept.
     */
    fun setDrawableBgColor(view: View, backgroundColor: Int = accentColor) {
        view.background.setColorFilter(backgroundColor, PorterDuff.Mode.SRC_ATOP)
    }

    fun setDrawableStrokeColor(view: View) {
        // bg_white must be a shape drawable, or the cast throws. The stroke width is 1 pixel.
        val drawable = ContextCompat.getDrawable(view.context, R.drawable.bg_white)?.mutate()
        val drawable2: GradientDrawable = drawable as GradientDrawable
        drawable2.setStroke(1, accentColor)
        view.background = drawable
    }

    fun setProgressBarColor(view: ProgressBar) {
        view.indeterminateDrawable.setColorFilter(accentColor, PorterDuff.Mode.MULTIPLY)
    }

    open fun schoolListAvailable() {

    }

    /**
     * Applies comprehensive fixes for Android 15+ edge-to-edge changes
     * Prevents content from being hidden behind the navigation bar and handles bottom action buttons and nested layout issues
     */
    private fun applyAndroid15CompatibilityFixes(rootView: View) {
        // Use post to ensure views are fully laid out before applying fixes
        rootView.post {
            // Posted so these run after the first layout pass. They act on the children that exist
            // at that point, so FABs added later get no margin.
            applyBottomInsetToRootView(rootView)
            applyBottomMarginToFABs(rootView)
        }
    }

    /**
     * Applies bottom inset padding to the root view
     */
    private fun applyBottomInsetToRootView(rootView: View) {
        // This uses the view's single tag slot, so any other tag on the root is replaced. A root
        // that is not a ViewGroup is left alone.
        if (rootView is ViewGroup && rootView.getTag() != "android15_compat_applied") {
            // Captured once so each insets dispatch adds to the original padding instead of
            // stacking. For example, bottom 8 with a nav bar of 48 gives 56; a keyboard of 300
            // then gives 308, not 356.
            val originalPaddingStart: Int = rootView.paddingStart
            val originalPaddingTop: Int = rootView.paddingTop
            val originalPaddingEnd: Int = rootView.paddingEnd
            val originalPaddingBottom: Int = rootView.paddingBottom

            // Apply window insets listener to the root view
            ViewCompat.setOnApplyWindowInsetsListener(rootView) { view: View?, windowInsets: WindowInsetsCompat ->
                // Get system bars insets
                val navigationBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
                // The largest bottom inset wins, so an open keyboard outweighs the navigation bar.
                val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
                val systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

                // Apply padding to prevent content from being hidden
                view!!.setPaddingRelative(
                    originalPaddingStart,
                    originalPaddingTop,
                    originalPaddingEnd,
                    originalPaddingBottom + max(
                        max(navigationBarInsets.bottom, imeInsets.bottom), systemBarsInsets.bottom
                    )
                )

                // Insets are passed on unconsumed, so descendant listeners such as the FAB one
                // still receive them.
                windowInsets
            }

            // Force apply insets
            ViewCompat.requestApplyInsets(rootView)

            // Mark as applied to avoid duplicate processing
            rootView.setTag("android15_compat_applied")
        }
    }

    /**
     * Applies bottom margin to FloatingActionButtons found in the view hierarchy
     */
    private fun applyBottomMarginToFABs(rootView: View) {
        if (rootView is ViewGroup) {
            findAndApplyFabMargin(rootView)
        }
    }

    /**
     * Recursively finds FloatingActionButtons in the view hierarchy and applies bottom margin
     */
    private fun findAndApplyFabMargin(viewGroup: ViewGroup) {
        // FloatingActionButton is not a ViewGroup, so the recursion only descends into containers.
        for (i in 0..<viewGroup.childCount) {
            val child = viewGroup.getChildAt(i)

            when (child) {
                is FloatingActionButton -> {
                    // Apply margin to FloatingActionButton
                    applyFabBottomMargin(child)
                }

                is ViewGroup -> {
                    // Recursively search in child ViewGroups (handles nested layouts)
                    findAndApplyFabMargin(child)
                }
            }
        }
    }

    /**
     * Applies bottom margin to a specific FloatingActionButton
     */
    private fun applyFabBottomMargin(fab: FloatingActionButton) {
        if (fab.getTag() != "android15_fab_compat_applied") {

            ViewCompat.setOnApplyWindowInsetsListener(fab) { view: View?, windowInsets: WindowInsetsCompat ->
                // Get system bars insets
                val navigationBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
                val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
                val systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

                val bottomInset = max(max(navigationBarInsets.bottom, imeInsets.bottom), systemBarsInsets.bottom)

                // Apply bottom margin to FloatingActionButton
                val layoutParams = view!!.layoutParams

                // A FAB whose parent gives no margin params stays where it is.
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    // 16 is in pixels, not dp, and it replaces any margin set in the layout. For
                    // example, a 48 inset gives a 64 px margin.
                    layoutParams.bottomMargin = bottomInset + 16
                    view.setLayoutParams(layoutParams)
                }

                windowInsets
            }

            // Force apply insets
            ViewCompat.requestApplyInsets(fab)

            // Mark as applied to avoid duplicate processing
            fab.setTag("android15_fab_compat_applied")
        }
    }
}
