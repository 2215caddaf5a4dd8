/*
 * Shows a tools menu with user, notes and reports entries, each of which logs an analytics event
 * and opens its own activity when tapped. The fragment is the single click listener for all three
 * buttons, and onClick tells them apart by comparing the clicked view with the binding's views.
 * After the view is created, the row icons are set, the listeners are attached, and the notes
 * entry is shown only when the active user's type matches the teacher type.
 */
package com.privivia.base.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.privivia.base.R
import com.privivia.base.activities.classOwners.ClassOwnerListingActivity
import com.privivia.base.activities.reports.teachertools.SettingsRecordsActivity
import com.privivia.base.activities.teacherNotes.TeacherNotesActivity
import com.privivia.base.baseClasses.BaseFragment
import com.privivia.base.databinding.FragmentTeacherToolsBinding
import com.privivia.base.enums.UserType
import com.google.firebase.analytics.FirebaseAnalytics

class TeacherToolsFragment : BaseFragment(), View.OnClickListener {
    private lateinit var binding: FragmentTeacherToolsBinding

    companion object {
        fun newInstance() = TeacherToolsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        binding = FragmentTeacherToolsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets only a start-side icon. The zeros mean no drawable on the top, end or bottom.
        binding.tvUser.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_users, 0, 0, 0)
        binding.tvNotes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_teacher_notes, 0, 0, 0)
        binding.tvReports.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_reports, 0, 0, 0)
        setListeners()
        setViews()
    }

    private fun setViews() {
        // A null active user fails the comparison, so the notes entry stays hidden.
        binding.btnNotes?.visibility = if (activeUser?.type == UserType.TEACHER.type) View.VISIBLE else View.GONE
    }

    private fun setListeners() {
        binding.btnUser.setOnClickListener(this)
        binding.btnNotes.setOnClickListener(this)
        binding.btnReports.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // Compares against the bound button views. A click from any other view matches no branch
        // and does nothing.
        if (view == binding.btnUser) {
            FirebaseAnalytics.getInstance(requireContext()).logEvent("menu_users", Bundle())
            startActivity(Intent(activity, ClassOwnerListingActivity::class.java))
        } else if (view == binding.btnNotes) {
            FirebaseAnalytics.getInstance(requireContext()).logEvent("menu_notes", Bundle())
            startActivity(Intent(activity, TeacherNotesActivity::class.java))
        } else if (view == binding.btnReports) {
            FirebaseAnalytics.getInstance(requireContext()).logEvent("menu_reports", Bundle())
            startActivity(Intent(activity, SettingsRecordsActivity::class.java))
        }
    }
}
