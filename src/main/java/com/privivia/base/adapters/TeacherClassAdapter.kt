/*
 * Supplies three class-list pages to a pager: owned, joined and archived classes, each a
 * BaseClassListFragment. The fragments are built once in init, and getItem returns those same
 * instances every time, which lets OpenFilterBottomSheet call getClasses on the live pages. Page
 * titles come from string resources through the optional context.
 */
package com.privivia.base.adapters

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.privivia.base.R
import com.privivia.base.fragments.BaseClassListFragment
import java.util.Locale

/**
 * classId and isFromDeeplink reach only the owned-classes page.
 */
class TeacherClassAdapter(context: Context?, fm: FragmentManager, private val classId: String? = null, private val isFromDeeplink: Boolean = false) :
    FragmentPagerAdapter(fm) {
    private val mContext: Context? = context
    private val teacherOwnedClassFragment: BaseClassListFragment
    private val teacherJoinedClassFragment: BaseClassListFragment
    private val teacherArchivedClassFragment: BaseClassListFragment

    init {
        teacherOwnedClassFragment =
            BaseClassListFragment.newInstance(true, isArchivedClasses = false, isArchiveable = true, classId, isFromDeeplink)
        teacherJoinedClassFragment =
            BaseClassListFragment.newInstance(false, isArchivedClasses = false)
        teacherArchivedClassFragment =
            BaseClassListFragment.newInstance(true, isArchivedClasses = true)

    }

    override fun getItem(position: Int): Fragment {
        // Position 0 gives the owned page and 1 the joined page; every other position, including
        // 2, gives the archived page.
        when (position) {
            0 -> {
                return teacherOwnedClassFragment
            }
            1 -> {
                return teacherJoinedClassFragment
            }
            else -> return teacherArchivedClassFragment
        }
    }

    override fun getCount(): Int {
        return FRAGMENTS_COUNT
    }

    companion object {
        const val FRAGMENTS_COUNT = 3
    }

    override fun getPageTitle(position: Int): CharSequence? {
        when (position) {
            0 -> {
                return mContext?.getString(R.string.owned_cap)
            }
            1 -> {
                return mContext?.getString(R.string.joined_cap)
            }
            2 -> {
                // The archived title is upper-cased with the default locale. With a null context,
                // the titles for 0 to 2 are null as well.
                return mContext?.getString(R.string.archived)?.uppercase(Locale.getDefault())
            }
            else -> return null
        }
    }

    /**
     * Position 0 reloads owned classes with true. Any other position, the archived page included,
     * reloads the joined page with false.
     */
    fun OpenFilterBottomSheet(mPosition: Int) {
        if(mPosition == 0){
            teacherOwnedClassFragment.getClasses(true)
        }else{
            teacherJoinedClassFragment.getClasses(false)
        }
    }
}
