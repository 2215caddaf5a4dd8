/*
 * Feeds an expandable drawer menu: groups come from listDataHeader, and each group's children come
 * from listDataChild, looked up with the group's MenuModel as the key. Each view call inflates a
 * new row and writes the item's menuName into its label, with bold text for groups.
 */
package com.privivia.base.adapters

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView

import com.privivia.base.R
import com.privivia.base.models.drawer.MenuModel

class ExpandableListAdapter(
    private val context: Context,
    private val listDataHeader: List<MenuModel>?,
    private val listDataChild: HashMap<MenuModel, List<MenuModel>>
) :
    BaseExpandableListAdapter() {
    private var inflater: LayoutInflater
    /**
     * Holds only the most recently inflated row; every getChildView and getGroupView call
     * overwrites it.
     */
    private var mConvertView: View? = null

    init {
        inflater = LayoutInflater.from(context)
    }

    /**
     * Returns null when the header list is null or the group has no entry in the map; the map
     * lookup relies on MenuModel's equals and hashCode, and an index outside either list throws.
     */
    override fun getChild(groupPosition: Int, childPosititon: Int): MenuModel? {
        return listDataHeader?.get(groupPosition)?.let {
            this.listDataChild[it]?.get(childPosititon)
        }
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // convertView is not reused; a new drawer_child_item row is inflated on every call.
        mConvertView = inflater.inflate(R.layout.drawer_child_item, parent, false)
        val childText = getChild(groupPosition, childPosition)
        val lblListItem = mConvertView?.findViewById<TextView>(R.id.lblListItem)
        lblListItem?.text = childText?.menuName
        return mConvertView!!
    }

    /**
     * A null header list, or a group missing from the map, both give 0 children.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        return listDataHeader?.get(groupPosition)?.let {
            this.listDataChild[it]?.size ?: 0
        }?:0
    }

    override fun getGroup(groupPosition: Int): MenuModel? {
        return listDataHeader?.get(groupPosition)
    }

    override fun getGroupCount(): Int {
        return listDataHeader?.size ?: 0
    }

    /**
     * Ids are plain positions, so they do not stay with an item if the lists change; hasStableIds
     * reports false.
     */
    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        mConvertView = inflater.inflate(R.layout.drawer_group_item, parent, false)
        val headerTitle = getGroup(groupPosition)
        val lblListHeader = mConvertView?.findViewById<TextView>(R.id.lblListHeader)
        lblListHeader?.setTypeface(null, Typeface.BOLD)
        lblListHeader?.text = headerTitle?.menuName
        return mConvertView!!
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
