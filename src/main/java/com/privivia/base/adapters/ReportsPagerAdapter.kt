package com.privivia.base.adapters

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.privivia.base.R
import com.privivia.base.fragments.ReportsFragment
import com.privivia.base.fragments.ScheduledReportsFragment

class ReportsPagerAdapter(
    private val context: Context?,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Any position other than 0 gives the scheduled page. If getItemCount grows without a new case
     * here, that page repeats. The order must match getPageTitle.
     */
    override fun createFragment(position: Int): Fragment {
        // Return the appropriate Fragment based on the position
        return when (position) {
            0 -> ReportsFragment()   // First fragment (Reports)
            else -> ScheduledReportsFragment() // Second fragment (Schedule Reports)
        }
    }

    override fun getItemCount(): Int {
        // Return the total number of fragments (2 fragments in this case)
        return 2
    }

    // Returns the tab title for the given position
    fun getPageTitle(position: Int): CharSequence? {
        // Returns null for both titles when the adapter was built without a context.
        return when (position) {
            0 -> context?.getString(R.string.reports) // Fragment 1 title
            else -> context?.getString(R.string.schedule_report) // Fragment 2 title
        }
    }
}
