/*
 * Shows a tabbed pager of classes, where a TeacherClassAdapter supplies the pages and the
 * TabLayout is bound to the ViewPager, so each tab index equals a page index. Setup runs once the
 * view exists. It reads an optional class id and deeplink flag from the arguments, passes them to
 * the adapter, and then clears them. Tab selection refreshes the hosting MainActivity's buttons
 * and logs one analytics event per tab. The host can ask which tab is showing, jump to the second
 * tab, or open a filter sheet for the current tab.
 */
package com.privivia.base.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.privivia.base.activities.MainActivity
import com.privivia.base.adapters.TeacherClassAdapter
import com.privivia.base.baseClasses.BaseFragment
import com.privivia.base.databinding.FragmentTeacherClassListBinding
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics

class TeacherClassListFragment : BaseFragment(), TabLayout.OnTabSelectedListener {
    private lateinit var binding: FragmentTeacherClassListBinding
    private var teacherPagerAdapter: TeacherClassAdapter? = null

    companion object {
        fun newInstance() = TeacherClassListFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The tab listener is attached only later, in setupTabView, so the first tab's event for
        // this view is logged here.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("classes_owned_tab", Bundle())

        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        binding = FragmentTeacherClassListBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.slidingTabs.setBackgroundColor(primaryColor)
        setupTabView()
    }

    /**
     * setting up tab view
     */
    private fun setupTabView() {
        // Both arguments are optional, and a missing deeplink flag or null arguments yields false.
        val classId = arguments?.getString("classID")
        val isFromDeeplink = arguments?.getBoolean("is_from_deeplink", false) ?: false
        teacherPagerAdapter = TeacherClassAdapter(
            context,
            childFragmentManager,
            classId,
            isFromDeeplink
        )
        binding.viewPager.adapter = teacherPagerAdapter
        // Keeps up to three pages on each side alive, so the pages are not rebuilt when switching
        // tabs.
        binding.viewPager.offscreenPageLimit = 3
        // Builds the tabs from the adapter's pages, which keeps tab positions and pager positions
        // aligned.
        binding.slidingTabs.setupWithViewPager(binding.viewPager)
        binding.slidingTabs?.addOnTabSelectedListener(this)
        // The adapter already holds both values. Clearing them means a later setup with the same
        // arguments does not repeat the class or deeplink handling.
        arguments?.putBoolean("is_from_deeplink",false)
        arguments?.putString("classID",null)
    }

    /**
     * checking own list
     */
    fun isCurrentOwnFragment(): Boolean {
        // Returns false before onCreateView runs, because reading an unset lateinit binding would
        // throw.
        if (!this::binding.isInitialized) return false;
        // True for positions 0 and 2. For example, the joined tab at position 1 gives false.
        return binding.slidingTabs == null || binding.slidingTabs?.selectedTabPosition == 0 || binding.slidingTabs?.selectedTabPosition == 2
    }

    fun isCurrentArchiveFragment(): Boolean {
        if (!this::binding.isInitialized) return false;
        return binding.slidingTabs == null || binding.slidingTabs?.selectedTabPosition == 2
    }

    /**
     * select joined tab if available
     */
    fun selectJoinedTab() {
        binding.slidingTabs?.let {
            // Selects only when the adapter has at least two pages. A null adapter counts as 0, so
            // nothing happens.
            if ((teacherPagerAdapter?.count ?: 0) > 1) {
                it.getTabAt(1)?.select()
            }
        }
    }

    fun onClickFilter() {
        /*
         open the filter bottom sheet for the selected tab
         */
        if (this::binding.isInitialized) {
            // The adapter picks the filter sheet from the currently selected tab position.
            teacherPagerAdapter?.OpenFilterBottomSheet(
                binding.slidingTabs.selectedTabPosition!!
            )
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        (activity as MainActivity?)?.updateSearchFilterBtnsVisibility()
        (activity as MainActivity?)?.setVisibilityAddButton(View.VISIBLE)
        // Position 0 logs owned and position 1 logs joined. Any other case logs archived and hides
        // the add button that was just shown.
        if (tab?.isSelected == true && tab?.position == 0) {
            FirebaseAnalytics.getInstance(requireContext()).logEvent("classes_owned_tab", Bundle())
        } else if (tab?.isSelected == true && tab?.position == 1) {
            FirebaseAnalytics.getInstance(requireContext()).logEvent("classes_joined_tab", Bundle())
        }else{
            FirebaseAnalytics.getInstance(requireContext()).logEvent("classes_archived_tab", Bundle())
            (activity as MainActivity?)?.setVisibilityAddButton(View.GONE)
        }
    }

    /**
     * No action is needed when a tab is reselected or left.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }
}
