/*
 * Backs a view pager with a fixed list of fragments, returning the fragment at each page index and
 * the list size as the page count.
 */
package com.privivia.base.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import java.util.ArrayList

class AssignedFormsAdapter(
    fm: FragmentManager,
    val fragmentList: ArrayList<Fragment>,
) : FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int) = fragmentList[position]

    override fun getCount() = fragmentList.size

}
