/*
 * Supplies a two-page pager, a school calendar page and a class event list page, both built once
 * in the constructor from the same click callback. Page titles come from string resources filled
 * with the tenant name and the class label, each with its first letter capitalised.
 */
package com.privivia.base.adapters

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.fragments.CalendarFragment
import com.privivia.base.fragments.ClassCalenderEventListFragment
import com.privivia.base.interfaces.OnCalendarItemClickInterface

import java.util.Locale

class CalendarAdapter(
    private val mContext: Context,
    fm: FragmentManager,
    calenderInterface: OnCalendarItemClickInterface
) : FragmentPagerAdapter(fm) {

    private val schoolCalendarFragment = CalendarFragment.newInstance(calenderInterface)
    private val classCalendarFragment = ClassCalenderEventListFragment.newInstance(calenderInterface)

    /**
     * Position 0 is the school calendar and position 1 the class list, and listTitle must keep the
     * same order because both lists are read by the same position.
     */
    private val listFragment: List<Fragment> = listOf(
        schoolCalendarFragment,
        classCalendarFragment
    )

    // Titles longer than 32 characters are cut short with an ellipsis
    private var org = String.format(mContext.getString(R.string.campus_activity), AppTenantData.tenantName.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() })
        get() = if (field.length > 32) field.substring(0, 31) + "\u2026" else field

    /**
     * org is read through its getter here, so the first title is already shortened: a 40-character
     * name becomes its first 31 characters plus the ellipsis, 32 characters in all.
     */
    private val listTitle = listOf(
        org,
        String.format(mContext.getString(R.string.class_activity), AppTenantData.getClassLabel()?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() })
    )

    override fun getItem(position: Int): Fragment {
        return listFragment[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        return listTitle[position]
    }

    override fun getCount(): Int {
        return listFragment.size
    }
}
