/*
 * Pages between two student class-list fragments, joined classes and requested classes, which are
 * both built once when the adapter is created. Only the joined page receives classId and the
 * deeplink flag. The page count comes from the tenant setting, so the requested tab exists only
 * when that setting returns 1.
 */
package com.privivia.base.adapters

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.fragments.BaseClassListFragmentForStudent

class StudentClassAdapter(
    private val mContext: Context?,
    fm: FragmentManager,
    private val classId: String? = null,
    private val isFromDeeplink: Boolean = false
) :
    FragmentPagerAdapter(fm) {

    private val studentJoinedClassFragment = BaseClassListFragmentForStudent.newInstance(true, classId, isFromDeeplink)
    private val studentRequestedClassFragment = BaseClassListFragmentForStudent.newInstance(false)

    override fun getItem(position: Int): Fragment {
        // Any position past 1 falls back to the joined page.
        return when (position) {
            0 -> studentJoinedClassFragment
            1 -> studentRequestedClassFragment
            else -> studentJoinedClassFragment
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> mContext?.getString(R.string.joined_cap)
            1 -> mContext?.getString(R.string.requested)
            else -> null
        }
    }

    override fun getCount() = FRAGMENTS_COUNT

    companion object {
        /**
         * Evaluated once, when the companion object is initialized, so later changes to the tenant
         * setting do not change the tab count.
         */
        val FRAGMENTS_COUNT = if (AppTenantData.canShowRequestedClassTab() == 1) 2 else 1
    }
}
