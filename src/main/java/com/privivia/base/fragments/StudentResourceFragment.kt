/*
 * Builds a student resources menu: a list of buttons, each of which opens another screen. Tenant
 * settings from AppTenantData and the inherited activeUser decide which buttons are visible when
 * the view is created. A badge on the assigned-forms button shows a count kept in shared
 * preferences, and onResume refreshes it. One click handler serves every button and logs an
 * analytics event before it navigates. The one button that can open a web page for the logged-in
 * user makes an asynchronous API call, and essentialEdListener handles the result.
 */
package com.privivia.base.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.privivia.base.R
import com.privivia.base.activities.AdditionalResourcesWithFoldersActivity
import com.privivia.base.activities.AssignedFormsActivity
import com.privivia.base.activities.BookAppointmentActivity
import com.privivia.base.activities.CornerStoneActivity
import com.privivia.base.activities.DocumentListActivity
import com.privivia.base.activities.SettingsProfileActivity
import com.privivia.base.activities.WebActivity
import com.privivia.base.activities.assessment.GroupAssessmentListingActivity
import com.privivia.base.activities.docusign.TemplateListingActivity
import com.privivia.base.activities.reports.attendanceReport.AttendanceReport
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.baseClasses.BaseFragment
import com.privivia.base.databinding.FragmentStudentResourceBinding
import com.privivia.base.enums.UserType
import com.privivia.base.extensions.showViewIf
import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.essentialEd.EssentialEdResponse
import com.privivia.base.retrofitClients.MiscApiClient
import com.privivia.base.utils.AppSharedPreference
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DialogUtil
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Fragment that acts as the click listener for all of its own buttons, so onClick tells them apart
 * by comparing the clicked view with the binding's views.
 */
class StudentResourceFragment : BaseFragment(), View.OnClickListener {

    companion object {
        fun newInstance() = StudentResourceFragment()
    }

    /**
     * Assigned in onCreateView; any method that touches it before then throws because it is
     * lateinit.
     */
    private lateinit var binding: FragmentStudentResourceBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentStudentResourceBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Listeners are attached before visibility is decided, so a button that becomes visible later
     * is already clickable.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
        setViews()
    }

    /**
     * Reloads the user from preferences and redraws the badge each time the screen returns, for
     * example after a form is completed elsewhere. When the fragment is detached, activity is null
     * and nothing runs.
     */
    override fun onResume() {
        super.onResume()
        activity?.let {
            activeUser = AppSharedPreference.getUser(it)
            setAssignedCount()
        }
    }

    /**
     * Reads tenant flags and the current activeUser once, at view creation, so visibility does not
     * follow a user reloaded later in onResume.
     */
    private fun setViews() {
        // If the tenant has no label, the safe call gives null and the button text is empty.
        binding.cornerstoneBtn.text =
            AppTenantData.getCornerStone()?.capitalize()
        // The tenant's label is placed into the student_forms string template.
        binding.studentFormBtn.text =
            String.format(
                getString(R.string.student_forms),
                AppTenantData.getStudentFormLabel()
            )

        binding.studentAssignedFormsBtn.text = AppTenantData.getStudentAssignedFormLabel(false)
        setAssignedCount()

        // The arguments are left, top, right and bottom drawables; 0 means none, so each row gets
        // a leading icon and a trailing arrow.
        binding.assessmentBtn.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.assignment_icon,
            0,
            R.drawable.ic_navigate_right_dark,
            0
        )
        binding.documentBtn.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.drawer_documents,
            0,
            R.drawable.ic_navigate_right_dark,
            0
        )
        binding.bookAppointmentBtn.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.drawer_book,
            0,
            R.drawable.ic_navigate_right_dark,
            0
        )
        binding.gedBtn.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_ged,
            0,
            R.drawable.ic_navigate_right_dark,
            0
        )
        binding.essentialBtn.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_essential_ed,
            0,
            R.drawable.ic_navigate_right_dark,
            0
        )
        binding.additionalResBtn.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.additional_res_menu,
            0,
            R.drawable.ic_navigate_right_dark,
            0
        )
        binding.attendanceReportBtn.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.attendance_report_icon,
            0,
            R.drawable.ic_navigate_right_dark,
            0
        )
        binding.studentFormBtn.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.assignment_icon,
            0,
            R.drawable.ic_navigate_right_dark,
            0
        )

        if (!AppTenantData.gedUrl.isNullOrBlank()) binding.gedBtn.visibility = View.VISIBLE

        // A null, empty or whitespace-only URL hides the button; any other value shows it.
        binding.gedBtn.visibility = if (AppTenantData.gedUrl.isNullOrBlank()) View.GONE
        else View.VISIBLE

        binding.essentialBtn.visibility =
            if (AppTenantData.essentialEdUrl.isNullOrBlank()) View.GONE
            else View.VISIBLE

        // Only the exact value 1 shows the button; 0, 2 or any other value hides it. The flag
        // checks below use the same rule.
        binding.assessmentBtn.visibility =
            if (AppTenantData.assessment == 1) View.VISIBLE else View.GONE

        binding.attendanceReportBtn.visibility =
            if (AppTenantData.canShowAttendanceListing() == 1) View.VISIBLE else View.GONE

        binding.studentFormBtn.visibility =
            if (AppTenantData.canShowDocusign() == 1) View.VISIBLE else View.GONE

        var showCornerStone = (AppTenantData.canShowCornerStone() == 1)
        // Both the tenant flag and the per-user-type check must pass. Comparing with true makes a
        // null result count as false.
        showCornerStone = showCornerStone && AppTenantData.canShowCornerStoneToCurrentUser(
            activeUser?.type
        ) == true
        binding.cornerstoneBtn.showViewIf(showCornerStone)

        // Requires the user's type to match the student type as well as the tenant flag; a null
        // activeUser hides the button.
        val shouldShowAssignedForms = activeUser?.type == UserType.STUDENT.type &&
                AppTenantData.canShowStudentForms() == 1

        binding.studentAssignedFormsBtn.showViewIf(shouldShowAssignedForms)


        // If settings or module is null, the chain gives null, which is not 1, so the button is
        // hidden.
        binding.bookAppointmentBtn.showViewIf(AppTenantData.getSettings()?.module?.allowBookAppointment == 1)

    }


    /**
     * requireContext throws if the fragment is not attached. A count of 3 shows "3"; a count of 0
     * or less hides the badge.
     */
    private fun setAssignedCount() {
        val count = AppSharedPreference.getAssignedFormCount(requireContext())

        binding.apply {
            tvAssignedFormsCount.apply {
                if (count > 0) {
                    setVisibility(View.VISIBLE)
                    text = "$count"
                } else {
                    setVisibility(View.GONE)
                }
            }
        }
    }

    /**
     * Ten buttons, each routed to onClick below.
     */
    private fun setListeners() {
        binding.assessmentBtn.setOnClickListener(this)
        binding.documentBtn.setOnClickListener(this)
        binding.gedBtn.setOnClickListener(this)
        binding.cornerstoneBtn.setOnClickListener(this)
        binding.essentialBtn.setOnClickListener(this)
        binding.bookAppointmentBtn.setOnClickListener(this)
        binding.additionalResBtn.setOnClickListener(this)
        binding.attendanceReportBtn.setOnClickListener(this)
        binding.studentFormBtn.setOnClickListener(this)
        binding.studentAssignedFormsBtn.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == binding.assessmentBtn) {
            FirebaseAnalytics.getInstance(requireContext())
                .logEvent("menu_assessments", Bundle())
            // This static flag is set before the activity starts so that the listing screen loads
            // assessments on open.
            GroupAssessmentListingActivity.shouldLoadAssessments = true
            val intent = Intent(
                activity,
                GroupAssessmentListingActivity::class.java
            )
            // The user id is sent as a String extra under the key student_id.
            intent.putExtra("student_id", activeUser?.id.toString())
            startActivity(intent)
        } else if (v == binding.documentBtn) {
            FirebaseAnalytics.getInstance(requireContext())
                .logEvent("menu_documents", Bundle())
            startActivity(Intent(activity, DocumentListActivity::class.java))
        } else if (v == binding.cornerstoneBtn) {
            // Two events with different names are logged for the same click.
            activity?.let { _activity ->
                FirebaseAnalytics.getInstance(requireContext())
                    .logEvent("menu_cornor_stone", Bundle())
                FirebaseAnalytics.getInstance(_activity)
                    .logEvent("menu_corner_stone", Bundle())
                startActivity(Intent(_activity, CornerStoneActivity::class.java))
            }
        } else if (v == binding.gedBtn) {
            activity?.let {
                FirebaseAnalytics.getInstance(requireContext())
                    .logEvent("menu_ged", Bundle())
                // WebActivity receives the page to load under pageUrl and its title under
                // pageName, the same keys used in the other web launches.
                val intent = Intent(it, WebActivity::class.java)
                intent.putExtra("pageUrl", AppTenantData.gedUrl)
                intent.putExtra("pageName", getString(R.string.ged))
                startActivity(intent)
            }
        } else if (v == binding.essentialBtn) {
            activity?.let { actvt ->
                FirebaseAnalytics.getInstance(requireContext())
                    .logEvent("menu_essential_ed", Bundle())
                // Whether a per-user id is present decides the path: without it a dialog is shown;
                // with it an API call fetches a personalised URL.
                val userId = activeUser?.essentialEdId
                if (userId.isNullOrEmpty()) {
                    // The positive button opens profile settings so the user can add the id. The
                    // negative button opens a fixed general course page in WebActivity instead.
                    DialogUtil.showDialogWithCallBack(
                        actvt, getString(R.string.alert_title),
                        getString(R.string.essential_ed_pop_content),
                        getString(R.string.settings), getString(R.string.no),
                        { _, _ ->
                            startActivity(
                                Intent(
                                    context,
                                    SettingsProfileActivity::class.java
                                )
                            )
                        }) { _, _ ->
                        val intent = Intent(
                            actvt,
                            WebActivity::class.java
                        )
                        intent.putExtra("pageUrl", "https://www.essentialed.com/students/courses")
                        intent.putExtra("pageName", getString(R.string.essential_ed_title))
                        startActivity(intent)
                    }
                } else {
                    // The progress dialog shown here is hidden by the essentialEdListener
                    // callbacks on both success and failure.
                    userId?.let {
                        (actvt as BaseActivity).progressDialog.show()
                        // Sends the tenant token and the user's id; the outcome arrives
                        // asynchronously in essentialEdListener.
                        MiscApiClient.essentialEdApi(
                            AppTenantData.essentialEdToken,
                            it, essentialEdListener
                        )
                    }
                }

            }
        } else if (v == binding.bookAppointmentBtn) {
            FirebaseAnalytics.getInstance(requireContext())
                .logEvent("menu_book_appointment", Bundle())
            startActivity(Intent(activity, BookAppointmentActivity::class.java))
        } else if (v == binding.additionalResBtn) {
            FirebaseAnalytics.getInstance(requireContext())
                .logEvent("menu_additional_resources", Bundle())
            startActivity(
                Intent(
                    activity,
                    AdditionalResourcesWithFoldersActivity::class.java
                )
            )
        } else if (v == binding.attendanceReportBtn) {
            FirebaseAnalytics.getInstance(requireContext())
                .logEvent("menu_attendance_report", Bundle())
            startActivity(Intent(requireContext(), AttendanceReport::class.java))
        } else if (v == binding.studentFormBtn) {
            FirebaseAnalytics.getInstance(requireContext())
                .logEvent("menu_student_form", Bundle())

            startActivity(Intent(requireContext(), TemplateListingActivity::class.java))
        } else if (v == binding.studentAssignedFormsBtn) {
            FirebaseAnalytics.getInstance(requireContext())
                .logEvent("menu_assigned_forms", Bundle())
            startActivity(Intent(requireContext(), AssignedFormsActivity::class.java))
        }
    }

    /**
     * Callback for the API call started in onClick. Each branch first checks that the fragment
     * still has an activity, because the response can arrive after the fragment is detached; if it
     * has none, the callback does nothing.
     */
    private val essentialEdListener = object : IResponse<EssentialEdResponse, String> {
        override fun onSuccess(result: EssentialEdResponse) {
            this@StudentResourceFragment.activity?.let {
                (activity as BaseActivity).progressDialog.hide()
                // A response can succeed at the network level and still report a failed login;
                // this case shows an alert rather than opening a page.
                if (result.isLoginFailed) {
                    DialogUtil.showOkDialogWithTitle(
                        it, getString(R.string.alert),
                        getString(R.string.essential_login_failed_content)
                    )
                } else {
                    // Opens the URL returned by the server, not the fixed page used when the user
                    // has no id.
                    val intent = Intent(it, WebActivity::class.java)
                    intent.putExtra("pageUrl", result.url)
                    intent.putExtra("pageName", getString(R.string.essential_ed_title))
                    startActivity(intent)
                }
            }
        }

        // Receives the error message as a String and passes it to AppUtils.showError for display.
        override fun onFailure(error: String) {
            this@StudentResourceFragment.activity?.let {
                (activity as BaseActivity).progressDialog.hide()
                AppUtils.showError(it, error)
            }
        }
    }

}
