/*
 * Shows a calendar screen as a TabLayout over a ViewPager whose pages come from CalendarAdapter,
 * with both bars tinted in primaryColor. onViewCreated sets the colours, then builds the adapter
 * and tabs, then may switch to the second tab. Child pages report clicks through
 * calenderInterface, which passes them to the listener from newInstance when one exists.
 */
package com.privivia.base.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.privivia.base.adapters.CalendarAdapter
import com.privivia.base.baseClasses.BaseFragment
import com.privivia.base.databinding.FragmentCalendarParentBinding
import com.privivia.base.interfaces.OnCalendarItemClickInterface
import com.privivia.base.models.CalendarEvent
import com.privivia.base.models.classCalenderEvent.ClassEvent
import com.google.android.material.tabs.TabLayout
import java.util.Date

class CalendarParentFragment : BaseFragment() {

    /**
     * Set by newInstance. A fragment that the system re-creates from saved state has none.
     */
    private var calendarListener: OnCalendarItemClickInterface? = null
    private var calendarAdapter: CalendarAdapter? = null
    lateinit var binding: FragmentCalendarParentBinding

    /**
     * These flags live on the class, so every instance shares them and they outlast any one
     * fragment.
     */
    companion object{
        var shouldUpdateList: Boolean = false
        var lastUpdated: Date? = null
        var shouldSelectClassCalendarTab: Boolean = false
        fun newInstance(mCalendarListener: OnCalendarItemClickInterface) : CalendarParentFragment {
            // The listener is set on the new object only and is not put in arguments.
            return CalendarParentFragment().apply { calendarListener = mCalendarListener }
        }
    }

    private var onTabSelectedListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            // Only the tab at index 1 gets this call. Selecting index 0 does nothing extra.
            if (tab.position == 1) {
                calendarAdapter?.getItem(1)?.onResume()
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {

        }

        override fun onTabReselected(tab: TabLayout.Tab) {

        }
    }

    /**
     * Forwards callbacks from the child pages to the listener given to newInstance, if any.
     */
    private val calenderInterface = object : OnCalendarItemClickInterface {
        override fun onSetVisibility(classEvent: ClassEvent?, calenderEvent: CalendarEvent?) {
            calendarListener?.onSetVisibility(classEvent, calenderEvent)
        }

        override fun onClickMore() {
            calendarListener?.onClickMore()
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = FragmentCalendarParentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setViews()
        setupTabView()
        if (shouldSelectClassCalendarTab) {
            // The flag is cleared before use, so the switch happens once per request. Later view
            // creations open on the first tab.
            shouldSelectClassCalendarTab = false
            // Posting waits until the queued layout pass has run after setupWithViewPager.
            binding.root.post {
                // Guards getTabAt(1). With a single page, no tab is selected.
                if (binding.slidingTabsCalendar.tabCount > 1) {
                    binding.slidingTabsCalendar.getTabAt(1)?.select()
                }
            }
        }
    }

    private fun setViews() {
        binding.slidingTabsCalendar.setBackgroundColor(primaryColor)
        binding.appbarCalendar.setBackgroundColor(primaryColor)
    }

    private fun setupTabView() {
        // A new adapter is made on every view creation. It uses childFragmentManager, so its pages
        // belong to this fragment.
        calendarAdapter =
            CalendarAdapter(
                requireContext(),
                childFragmentManager,
                calenderInterface
            )
        binding.calendarViewPager?.adapter = calendarAdapter
        binding.slidingTabsCalendar?.setupWithViewPager(binding.calendarViewPager)
        // This listener is added alongside the one that setupWithViewPager installs.
        binding.slidingTabsCalendar?.addOnTabSelectedListener(onTabSelectedListener)

    }

}
