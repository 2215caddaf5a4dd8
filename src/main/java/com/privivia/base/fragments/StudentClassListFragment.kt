/*
 * Shows the student class lists as tabs in a ViewPager, built by StudentClassAdapter from the
 * classID and is_from_deeplink arguments. Once the pager is set up, those arguments are reset, so
 * a later rebuild of the view starts without them. A tab change notifies MainActivity and logs an
 * analytics event for that tab; any tab after the second hides the add button. Public helpers let
 * the activity ask which tab is showing or switch to the second one.
 */
package com.privivia.base.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.privivia.base.activities.MainActivity
import com.privivia.base.adapters.StudentClassAdapter
import com.privivia.base.baseClasses.BaseFragment
import com.privivia.base.databinding.FragmentStudentClassListBinding
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics

class StudentClassListFragment : BaseFragment(), TabLayout.OnTabSelectedListener {

    companion object {
        fun newInstance(): StudentClassListFragment {

            return StudentClassListFragment()
        }
    }
    private var binding: FragmentStudentClassListBinding? = null
    private var studentPagerAdapter: StudentClassAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The first tab's event is logged each time the view is created, before any tab listener
        // is attached.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("classes_owned_tab", Bundle())
        binding = FragmentStudentClassListBinding.inflate(inflater,container,false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.slidingTabsStudent?.setBackgroundColor(primaryColor)
        setupTabView()
        setUpListeners()

    }

    private fun setupTabView() {
        binding?.let {
            val classID  = arguments?.getString("classID")
            val isFromDeeplink = arguments?.getBoolean("is_from_deeplink", false) ?: false
            studentPagerAdapter =
                StudentClassAdapter(context, childFragmentManager, classID, isFromDeeplink)
            it.viewPagerStudent.adapter = studentPagerAdapter

            // Keeps every page of the adapter alive off screen, and uses 1 if there is no adapter.
            it.viewPagerStudent.offscreenPageLimit = studentPagerAdapter?.count ?: 1
            it.slidingTabsStudent.setupWithViewPager(it.viewPagerStudent)
            it.slidingTabsStudent?.addOnTabSelectedListener(this)
            // The deeplink flag and class id are cleared after use, so they apply to this setup
            // only.
            arguments?.putBoolean("is_from_deeplink", false)
            arguments?.putString("classID", null)
        }
    }


 
    /**
     * True only when the view exists and the first tab is selected; with no binding the position
     * falls back to -1, which gives false.
     */
    fun isCurrentJoinFragment() = (binding?.slidingTabsStudent != null) && ((binding?.slidingTabsStudent?.selectedTabPosition ?: -1)  == 0)

    /**
     * Checks whether the second tab is the selected one
     **/
    fun isCurrentRequestedFragment() =(binding?.slidingTabsStudent != null) && ((binding?.slidingTabsStudent?.selectedTabPosition ?: -1) == 1)

    fun selectRequestedTab() {
        // Switches only when a second tab exists, so an adapter with a single page is left alone.
        if (binding?.slidingTabsStudent != null && (studentPagerAdapter?.count ?: 0) > 1) {
            binding?.slidingTabsStudent?.getTabAt(1)?.select()
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        val parentActivity = activity as MainActivity?
        parentActivity?.updateSearchFilterBtnsVisibilityStudent()
        parentActivity?.setVisibilityAddButton(View.VISIBLE)

        // Tabs 0 and 1 each log their own event and return with the add button visible.
        if (tab!=null && tab.isSelected && tab.position == 0)
        {
            FirebaseAnalytics.getInstance(requireContext()).logEvent("classes_owned_tab", Bundle())
            return
        }

        if (tab!=null && tab.isSelected && tab.position == 1)
        {
            FirebaseAnalytics.getInstance(requireContext()).logEvent("classes_joined_tab", Bundle())
            return
        }

        // Reached for any position other than 0 or 1, and for a null tab; this logs the archived
        // event and hides the add button.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("classes_archived_tab", Bundle())
        parentActivity?.setVisibilityAddButton(View.GONE)
    }

    private fun setUpListeners(){

    }


}
