/*
 * Builds the tabbed pages for a class detail screen, pairing each page fragment with its title by
 * index in two parallel lists. The messages, resources, calendar and attendance pages are always
 * created; the people page is inserted as the second tab when setClassModel, run once from init,
 * decides it should be shown. The pager then reads both lists by position, so the two lists must
 * stay the same length and order.
 */
package com.privivia.base.adapters

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.privivia.base.R
import com.privivia.base.fragments.AttendanceFragment
import com.privivia.base.fragments.ClassCalenderEventListFragment
import com.privivia.base.fragments.ClassFileListFragment
import com.privivia.base.fragments.MessagesListFragment
import com.privivia.base.fragments.PeopleListFragment
import com.privivia.base.interfaces.OnCalendarItemClickInterface
import com.privivia.base.models.ClassModel
import java.util.Locale

class PeopleDetailAdapter(context: Context, fm: FragmentManager,
                          onEventClickListener: OnCalendarItemClickInterface,
                          mClassModel: ClassModel?, isStudent: Boolean) : FragmentStatePagerAdapter(fm) {

    private val mContext = context
    private val mIsStudent = isStudent
    private var classModel: ClassModel? = null
    val messageFragment = MessagesListFragment.newInstance()
    val peopleFragment = PeopleListFragment.newInstance()
    /**
     * Page order here defines tab order; people is slotted in at index 1, after messages.
     */
    private var listFragment: ArrayList<Fragment> = arrayListOf<Fragment>(
            messageFragment,
            ClassFileListFragment.newInstance(),
            ClassCalenderEventListFragment.newInstance(onEventClickListener),
            AttendanceFragment.newInstance())
    /**
     * Titles line up index for index with listFragment; any change to one list must be mirrored in
     * the other.
     */
    private var listTitle: ArrayList<String> = arrayListOf(context.getString(R.string.message),
            context.getString(R.string.resources),
            context.getString(R.string.calendar),
            context.getString(R.string.attendance))

    /**
     * Runs after the property initializers above, so both lists already exist when setClassModel
     * edits them.
     */
    init {
        this.setClassModel(mClassModel)
    }

    /**
     * @param mClassModel class model to set
     * Adds the PeopleListFragment when ClassModel showPeople is "1" or the user is not a student,
     * otherwise removes it for students
     * */
    private fun setClassModel(mClassModel: ClassModel?) {
        this.classModel = mClassModel
        // A null classModel or a null showPeople falls through to the else branch.
        when (classModel?.showPeople) {
            "1" -> {
                if (!listFragment.contains(peopleFragment)) {
                    // The contains check keeps the people page from being added twice. With
                    // showPeople "1", the tabs become message, people, resources, calendar,
                    // attendance: five pages.
                    listFragment.add(1, peopleFragment)
                    listTitle.add(1, mContext.getString(R.string.people).lowercase(Locale.getDefault()).capitalize())
                }
            }
            else -> {
                if (mIsStudent) {
                    // For a student with any other showPeople value, the tabs stay at four:
                    // message, resources, calendar, attendance.
                    listFragment.remove(peopleFragment)
                    // The title is removed by its formatted text, so it must be built exactly as
                    // when it was added.
                    listTitle.remove(mContext.getString(R.string.people).lowercase(Locale.getDefault()).capitalize())
                }
                else{
                    if (!listFragment.contains(peopleFragment)){
                        listFragment.add(1, peopleFragment)
                        listTitle.add(1, mContext.getString(R.string.people).lowercase(Locale.getDefault()).capitalize())
                    }
                }
            }
        }
    }

    /**
     * Returns the same fragment instances each time rather than creating new ones.
     */
    override fun getItem(position: Int): Fragment {
        return listFragment[position]
    }

    override fun getCount(): Int {
        return listFragment.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return listTitle[position]
    }
}
