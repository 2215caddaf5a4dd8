/*
 * Shows a full-screen onboarding screen and logs an analytics event when it opens. The
 * "shouldRestart" preference is set to true on creation and set back to false only when the user
 * taps next, which then opens organization search.
 */
package com.privivia.base.activities.introduction

import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView

import com.privivia.base.activities.organization.SearchOrganizationActivity
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityCautionBinding
import com.privivia.base.utils.AppPreference
import com.google.firebase.analytics.FirebaseAnalytics

class IntroductionActivity : BaseActivity() {

    private lateinit var binding: ActivityCautionBinding

    private val dots = ArrayList<ImageView>()
    private var index = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This flag stays true until the next button is tapped, so leaving the screen any other
        // way keeps it set.
        AppPreference.getInstance(this@IntroductionActivity).setBoolean("shouldRestart", true)
        binding = ActivityCautionBinding.inflate(layoutInflater);

        initUi()
        binding.btnNext.setOnClickListener {
            AppPreference.getInstance(this@IntroductionActivity)
                .setBoolean("shouldRestart", false)
            startActivity(Intent(this@IntroductionActivity, SearchOrganizationActivity::class.java))
        }


    }


    private fun initUi() {
        FirebaseAnalytics.getInstance(this).logEvent("onboarding_view", Bundle())
        // Android accepts window feature requests only before content is added, so this has to run
        // ahead of setLayout.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setLayout(binding.root, null, homeEnabled = false)
    }

}
