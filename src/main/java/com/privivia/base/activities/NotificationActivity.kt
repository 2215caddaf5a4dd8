/*
 * Shows alerts and messages in a tabbed pager. onCreate inflates the binding, sets up the toolbar,
 * colors the tab strip and app bar, and then connects the AlertsAdapter to the pager and the tabs.
 * Selecting the second tab asks the adapter to refresh message alerts. Counts reported through
 * seeNumberOfUnreadThread add up and are handed back to the caller when an options item closes the
 * screen.
 */
package com.privivia.base.activities

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.privivia.base.R
import com.privivia.base.adapters.AlertsAdapter
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityNotificationBinding
import com.google.android.material.tabs.TabLayout

/**
 * Use this class to show alert and messages list
 */
class NotificationActivity : BaseActivity() {

    ///For binding
    private lateinit var binding: ActivityNotificationBinding
    /**
     * Created in setupTabView and null until then, which is why the tab listener calls it with a
     * safe call.
     */
    private var alertTabAdapter: AlertsAdapter? = null

    // unread thread count
    private var unreadReadThreadsCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationBinding.inflate(layoutInflater)
        setLayout(
            binding.root,
            binding.toolbarContainer.toolbar,
            homeEnabled = true,
            isCrossButton = true
        )
        setToolbarElevation(0f, binding.toolbarContainer.root)
        setActivityTitle(getString(R.string.notifications))
        setViews()
        setupTabView()
    }

    private fun setViews() {
        binding.slidingTabs.setBackgroundColor(primaryColor)
        binding.appbarNotification.setBackgroundColor(primaryColor)
    }

    private fun setupTabView() {
        alertTabAdapter = AlertsAdapter(this, supportFragmentManager)
        if (null != binding.notificationViewPager) {
            binding.notificationViewPager.adapter = alertTabAdapter
        }
        if (null != binding.slidingTabs) {
            // setupWithViewPager builds the tabs from the pager's adapter, so the adapter has to
            // be assigned just above before this runs.
            binding.slidingTabs.setupWithViewPager(binding.notificationViewPager)
        }
        if (null != binding.slidingTabs) {
            binding.slidingTabs.addOnTabSelectedListener(onTabSelectedListener)
        }
    }

    // tab listener
    private val onTabSelectedListener: TabLayout.OnTabSelectedListener =
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // refresh the message alerts when the messages tab is selected
                if (tab.position == 1) {
                    alertTabAdapter?.updateMessageAlertList()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        }

    /**
     * Adds rather than replaces, so reports of 3 and then 2 give 5; a negative count lowers the
     * total.
     */
    fun seeNumberOfUnreadThread(count: Int) {
        unreadReadThreadsCount += count
    }

    /**
     * Any options item closes the screen. A result is set only when the total is above zero;
     * otherwise the caller gets RESULT_CANCELED with no data.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val resultIntent = Intent()

        if (unreadReadThreadsCount > 0) {
            resultIntent.putExtra("unread_read_thread_count", unreadReadThreadsCount)
            setResult(RESULT_OK, resultIntent)
        }
        // setResult has to come before finish for the caller to receive the count.
        finish()
        return super.onOptionsItemSelected(item)
    }
}
