/*
 * Builds the help screen from tenant settings in AppTenantData and handles its taps. setViews
 * hides the phone row when no number is set, and hides each social link that is blank. It hides
 * the whole social section only when all four are blank. One onClick dispatcher serves every
 * tappable view: each branch logs a Firebase Analytics event and hands the matching number or link
 * to AppUtils. The general help row first shows a confirmation dialog.
 */
package com.privivia.base.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.baseClasses.BaseFragment
import com.privivia.base.databinding.FragmentHelpBinding
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DialogUtil
import com.google.firebase.analytics.FirebaseAnalytics

class HelpFragment : BaseFragment(), View.OnClickListener {
    private lateinit var binding: FragmentHelpBinding

    companion object {
        fun newInstance(): HelpFragment {
            return HelpFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHelpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setViews()
        setListeners()
    }

    private fun setViews() {
        // A blank number hides both the contact heading and the phone row, so that row cannot be
        // tapped.
        if (AppTenantData.contactUsNumber.isBlank()) {
            binding.contactUsInfoTv.visibility = View.GONE
            binding.contactUsPhoneLayout.visibility = View.GONE
        } else
            binding.contactUsPhoneTv.text = AppTenantData.contactUsNumber

        // When at least one link is set, each blank link hides only its own icon, so onClick is
        // reached only for links with a value.
        if (AppTenantData.facebookLink.isBlank() && AppTenantData.twitterLink.isBlank() && AppTenantData.instagramLink.isBlank() && AppTenantData.linkedInLink.isBlank()) {
            binding.socialMediaTv.visibility = View.GONE
            binding.socialMediaLayout.visibility = View.GONE
        } else {
            if (AppTenantData.facebookLink.isBlank())
                binding.facebookView.visibility = View.GONE

            if (AppTenantData.twitterLink.isBlank())
                binding.twitterView.visibility = View.GONE

            if (AppTenantData.instagramLink.isBlank())
                binding.instagramView.visibility = View.GONE

            if (AppTenantData.linkedInLink.isBlank())
                binding.linkedInView.visibility = View.GONE
        }
    }

    private fun setListeners() {
        binding.contactUsHelpLayout.setOnClickListener(this)
        binding.contactUsPhoneLayout.setOnClickListener(this)
        binding.facebookView.setOnClickListener(this)
        binding.twitterView.setOnClickListener(this)
        binding.instagramView.setOnClickListener(this)
        binding.linkedInView.setOnClickListener(this)
    }

    /**
     * Views are matched against the binding's views. Each branch logs an event with an empty
     * Bundle before acting, and the casts require the host activity to be a BaseActivity.
     */
    override fun onClick(v: View?) {
        if (v == binding.contactUsHelpLayout) {
            // This branch logs and opens nothing itself. It shows a dialog with Go and Cancel
            // labels and passes a lambda that logs the event and opens the help portal URL for the
            // selected language.
            DialogUtil.showDialogWithCallBack(
                activity!!, getString(R.string.help),
                getString(R.string.help_dialog_content),
                getString(R.string.go),
                getString(R.string.cancel),
                { _, _ ->
                    FirebaseAnalytics.getInstance(requireContext()).logEvent("help_mobile_support", Bundle())
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(AppUtils.getHelpPortalUrlForSelectedLanguage())))
                })
        } else if (v == binding.contactUsPhoneLayout) {
            FirebaseAnalytics.getInstance(requireContext()).logEvent("help_phone", Bundle())
            AppUtils.phoneTo(activity as BaseActivity, AppTenantData.contactUsNumber)
        } else if (v == binding.facebookView) {
            FirebaseAnalytics.getInstance(requireContext()).logEvent("help_social_facebook", Bundle())
            AppUtils.openFacebookPage(activity as BaseActivity, AppTenantData.facebookLink)
        } else if (v == binding.twitterView) {
            FirebaseAnalytics.getInstance(requireContext()).logEvent("help_social_twitter", Bundle())
            AppUtils.openTwitterPage(activity as BaseActivity, AppTenantData.twitterLink)
        } else if (v == binding.instagramView) {
            FirebaseAnalytics.getInstance(requireContext()).logEvent("help_social_instagram", Bundle())
            AppUtils.openInstagramPage(activity as BaseActivity, AppTenantData.instagramLink)
        } else if (v == binding.linkedInView) {
            FirebaseAnalytics.getInstance(requireContext()).logEvent("help_social_linked_in", Bundle())
            // LinkedIn goes through openWebApp, while the other three networks use their own
            // AppUtils helpers.
            AppUtils.openWebApp(activity as BaseActivity, AppTenantData.linkedInLink)
        }
    }

}
