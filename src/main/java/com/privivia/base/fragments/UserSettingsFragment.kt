/*
 * Shows a settings menu of six entries, each of which opens a settings screen when tapped. Four of
 * them log an analytics event first, while blocked users and download records do not. The profile
 * entry is started through the host MainActivity, and the others start their activity directly.
 * The organize-classes entry is visible only to users whose type matches the student type, and its
 * label is built from a string resource filled with the tenant's class label.
 */
package com.privivia.base.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.privivia.base.R
import com.privivia.base.activities.MainActivity
import com.privivia.base.activities.SettingsAlertsActivity
import com.privivia.base.activities.SettingsBlockedUsersActivity
import com.privivia.base.activities.SettingsNotificationActivity
import com.privivia.base.activities.SettingsOrganizeClassesActivity
import com.privivia.base.activities.reports.teachertools.SettingsRecordsActivity
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseFragment
import com.privivia.base.databinding.FragmentUserSettingsBinding
import com.privivia.base.enums.UserType
import com.google.firebase.analytics.FirebaseAnalytics

class UserSettingsFragment : BaseFragment(), View.OnClickListener {
    private lateinit var binding: FragmentUserSettingsBinding

    companion object {
        fun newInstance() = UserSettingsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        binding = FragmentUserSettingsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
        setViews()
    }

    private fun setViews() {
        // A null active user fails the comparison, so the entry is hidden.
        binding.organizedClassesBtn?.visibility = if (activeUser?.type == UserType.STUDENT.type) View.VISIBLE else View.GONE
        // The label is filled in even when the entry is hidden. The class label is inserted into
        // the format placeholders of the organize_classes string.
        binding.organizedClassesBtn?.text = String.format(getString(R.string.organize_classes), AppTenantData.getClassLabel(false))
    }

    private fun setListeners() {
        binding.profileSettingBtn.setOnClickListener(this)
        binding.notificationSettingsBtn.setOnClickListener(this)
        binding.alertsSettingsBtn.setOnClickListener(this)
        binding.blockedUserBtn.setOnClickListener(this)
        binding.organizedClassesBtn.setOnClickListener(this)
        binding.downloadRecordBtn.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // Each branch matches one bound button view. A click from an unmatched view does nothing.
        if (view == binding.profileSettingBtn) {
            // Profile settings are opened by the host activity rather than by an Intent built
            // here.
            FirebaseAnalytics.getInstance(requireContext()).logEvent("menu_profile", Bundle())
            (activity as MainActivity).startSettingProfileActivity()
        } else if (view == binding.notificationSettingsBtn) {
            FirebaseAnalytics.getInstance(requireContext()).logEvent("menu_notifications", Bundle())
            startActivity(Intent(activity, SettingsNotificationActivity::class.java))
        } else if (view == binding.alertsSettingsBtn) {
            FirebaseAnalytics.getInstance(requireContext()).logEvent("menu_alerts", Bundle())
            startActivity(Intent(activity, SettingsAlertsActivity::class.java))
        } else if (view == binding.blockedUserBtn) {
            // Unlike most entries, this one starts its activity without logging an analytics
            // event.
            startActivity(Intent(activity, SettingsBlockedUsersActivity::class.java))
        } else if (view == binding.organizedClassesBtn) {
            FirebaseAnalytics.getInstance(requireContext()).logEvent("menu_organize_classes", Bundle())
            startActivity(Intent(activity, SettingsOrganizeClassesActivity::class.java))
        } else if (view == binding.downloadRecordBtn) {
            // Opens the same records activity that the teacher tools menu uses, and logs no event.
            startActivity(Intent(activity, SettingsRecordsActivity::class.java))
        }
    }
}
