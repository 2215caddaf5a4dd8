/*
 * Hosts a tabbed reports screen in which a ViewPager2 fed by ReportsPagerAdapter is paired with
 * the sliding TabLayout, and both bars are tinted with the base activity's primary colour.
 * onCreate inflates the binding, sets the default student filter and then builds the tabs, so
 * setupTabView relies on binding already being set.
 */
package com.privivia.base.activities.reports.teachertools

import android.os.Bundle

import com.privivia.base.R
import com.privivia.base.adapters.ReportsPagerAdapter
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivitySettingsRecordsBinding
import com.privivia.base.enums.StudentAttendanceFilterType
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class SettingsRecordsActivity : BaseActivity(), TabLayout.OnTabSelectedListener {

    private lateinit var binding: ActivitySettingsRecordsBinding
    private var reportsPagerAdapter: ReportsPagerAdapter? = null
    private var studentAppliedFilter: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsRecordsBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)
        binding.slidingTabs.setBackgroundColor(primaryColor)
        binding.appBar.setBackgroundColor(primaryColor)
        setActivityTitle(getString(R.string.reports))
        studentAppliedFilter = StudentAttendanceFilterType.ALL_STUDENT.type
        setupTabView()
    }

    private fun setupTabView() {
        // The adapter gets the fragment manager and the activity lifecycle so it can manage the
        // page fragments itself.
        reportsPagerAdapter = ReportsPagerAdapter(this, this.supportFragmentManager, lifecycle)
        binding.viewPager.adapter = reportsPagerAdapter
        // Swiping is turned off, so the page changes only when a tab is tapped.
        binding.viewPager.isUserInputEnabled = false
        // The mediator is attached after the adapter is set, and each tab takes its title from
        // getPageTitle for the same position.
        TabLayoutMediator(binding.slidingTabs, binding.viewPager)
        { tab, position ->
            tab.text = reportsPagerAdapter?.getPageTitle(position)
        }.attach()
        // This activity receives tab select, unselect and reselect events as well.
        binding.slidingTabs.addOnTabSelectedListener(this)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

}
