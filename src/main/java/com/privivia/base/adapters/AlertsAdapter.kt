/*
 * Pager adapter with two fixed tabs: general alerts at position 0 and messages at position 1. Both
 * fragments are created once, when the adapter is built, and getItem returns these same instances
 * every time.
 */
package com.privivia.base.adapters

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.privivia.base.R
import com.privivia.base.fragments.AlertsListFragment
import com.privivia.base.fragments.AlertsMessageListFragment

class AlertsAdapter(context: Context, fm: FragmentManager): FragmentPagerAdapter(fm) {
    private val mContext = context
    private val alertFragment = AlertsListFragment.newInstance()
    private val messageFragment = AlertsMessageListFragment.newInstance()
    private val listFragment = listOf(alertFragment, messageFragment)
    /**
     * Titles are read from resources once and must stay in the same order as listFragment, because
     * both lists are indexed by the same position.
     */
    private val listTitle = listOf(mContext.getString(R.string.general), mContext.getString(R.string.messages))

    override fun getItem(position: Int): Fragment {
        return listFragment[position]
    }

    override fun getPageTitle(position: Int) = listTitle[position]

    override fun getCount(): Int {
        return listFragment.size
    }

    /**
     * Asks the messages tab to reload its list.
     */
    fun updateMessageAlertList(){
        messageFragment.getUpdatedList()
    }
}
