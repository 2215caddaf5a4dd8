/*
 * Supplies the tab pages of a class detail screen as a FragmentStatePagerAdapter.
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT means only the visible page is resumed. All six page
 * fragments are created eagerly as properties. init then appends them in a fixed order to two
 * parallel lists, one for pages and one for titles, and adds the people, assignments and
 * attendance tabs only when their conditions hold. getItem and getCount read only listFragment, so
 * the pager shows between three and six pages.
 */
package com.privivia.base.adapters

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.enums.UserType
import com.privivia.base.fragments.AttendanceFragment
import com.privivia.base.fragments.ClassAssignmentListFragment
import com.privivia.base.fragments.ClassCalenderEventListFragment
import com.privivia.base.fragments.ClassFileListFragment
import com.privivia.base.fragments.MessagesListFragment
import com.privivia.base.fragments.PeopleListFragment
import com.privivia.base.interfaces.OnCalendarItemClickInterface
import com.privivia.base.models.ClassModel

import java.util.Locale

class ClassDetailAdapter(
    private val mContext: Context,
    fm: FragmentManager,
    onEventClickListener: OnCalendarItemClickInterface,
    mClassModel: ClassModel?,
    private val mIsStudent: Boolean,
    private val mIsOwned: Boolean
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val classModel = mClassModel
    /**
     * These two fragments are public, so outside code can reach them even when the people tab is
     * left out of the pager.
     */
    val messageFragment = MessagesListFragment.newInstance()
    val peopleFragment = PeopleListFragment.newInstance()
    private val assignmentFragment = ClassAssignmentListFragment.newInstance(mIsOwned)
    private val resourcesFragment = ClassFileListFragment.newInstance()
    private val classEventFragment = ClassCalenderEventListFragment.newInstance(onEventClickListener)
    private val attendanceFragment = AttendanceFragment.newInstance()

    /**
     * The two lists stay aligned by index only because addFragments appends to both together, so a
     * removal must also drop the matching title.
     */
    private val listFragment = ArrayList<Fragment>()
    private val listTitle = ArrayList<String>()

    /**
     * The order of these calls fixes the tab order, and a missing conditional tab just closes the
     * gap. The message, resources and calendar titles use their string resource unchanged.
     */
    init {
        addFragments(messageFragment, mContext.getString(R.string.message))
        setPeopleTab()
        setAssignmentTab()
        addFragments(resourcesFragment, mContext.getString(R.string.resources))
        addFragments(classEventFragment, mContext.getString(R.string.calendar))
        setAttendanceTab()
    }

    private fun setPeopleTab() {
        // The people tab is hidden only for students in a class whose showPeople isn't "1". A null
        // classModel makes this null != "1", which also hides the tab for students.
        if (classModel?.showPeople != "1" && mIsStudent) {
            listFragment.remove(peopleFragment)
            var peopleName = mContext.getString(R.string.people)
            // Titles are lowercased and then only their first character is titlecased, so "PEOPLE
            // LIST" becomes "People list". A removal must build the same text for listTitle.remove
            // to match.
            peopleName = peopleName.lowercase(Locale.getDefault()).replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(
                    Locale.getDefault()
                ) else it.toString()
            }
            listTitle.remove(peopleName)
        } else {
            if (!listFragment.contains(peopleFragment)) {
                var peopleName = mContext.getString(R.string.people)
                peopleName = peopleName.lowercase(Locale.getDefault()).replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(
                        Locale.getDefault()
                    ) else it.toString()
                }
                addFragments(peopleFragment, peopleName)
            }
        }
    }

    private fun setAssignmentTab() {
        // The tenant setting must return exactly 1, and any other value adds nothing.
        if (AppTenantData.canShowAssignmentListing() == 1) {
            if (!listFragment.contains(assignmentFragment)) {
                var assignmentName = mContext.getString(R.string.assignments)
                assignmentName = assignmentName.lowercase(Locale.getDefault()).replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(
                        Locale.ROOT
                    ) else it.toString()
                }
                addFragments(assignmentFragment, assignmentName)
            } else {
                listFragment.remove(assignmentFragment)
                var assignmentName = mContext.getString(R.string.assignments)
                assignmentName = assignmentName.lowercase(Locale.getDefault()).replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(
                        Locale.getDefault()
                    ) else it.toString()
                }
                listTitle.remove(assignmentName)
            }
        }
    }

    private fun setAttendanceTab() {
        if (AppTenantData.canShowAttendanceListing() == 1) {

            // Attendance goes to students, class owners and an activeUser whose type equals the
            // school admin type. A null activeUser fails that last check.
            if (mIsStudent || mIsOwned || BaseActivity.activeUser?.type == UserType.SCHOOL_ADMIN.type) {
                if (!listFragment.contains(attendanceFragment)) {
                    var attendanceName = mContext.getString(R.string.attendance)
                    attendanceName = attendanceName.lowercase(Locale.getDefault()).replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(
                            Locale.getDefault()
                        ) else it.toString()
                    }
                    addFragments(attendanceFragment, attendanceName)
                } else {
                    listFragment.remove(attendanceFragment)
                    var attendanceName = mContext.getString(R.string.attendance)
                    attendanceName = attendanceName.lowercase(Locale.getDefault()).replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(
                            Locale.getDefault()
                        ) else it.toString()
                    }
                    listTitle.remove(attendanceName)
                }
            }
        }
    }

    /**
     * position must lie between 0 and getCount() - 1, and each missing conditional tab shifts
     * every later index down by one.
     */
    override fun getItem(position: Int): Fragment {
        return listFragment[position]
    }

    override fun getCount(): Int {
        return listFragment.size
    }

    private fun addFragments(fragment: Fragment, title: String) {
        listFragment.add(fragment)
        listTitle.add(title)
    }
}
