/*
 * Supplies one titled section of class rows to a sectioned RecyclerView adapter, built from the
 * item and header layouts given to StatelessSection. The library asks it for a header holder and
 * one item holder per entry of classList. Each bound row receives its ClassModel along with the
 * shared click interface and this section's type string.
 */
package com.privivia.base.customClasses

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.databinding.ItemHeaderBinding
import com.privivia.base.databinding.ItemOrganizeClassBinding
import com.privivia.base.interfaces.OnClickItemWithTypeInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.viewHolders.HeadingViewHolder
import com.privivia.base.viewHolders.OrganizeClassViewHolder
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection
import java.util.ArrayList

class OrganizeClassSection(
    private val onClickInterface: OnClickItemWithTypeInterface,
    private val title: String,
    private val classList: ArrayList<ClassModel>,
    private val type: String
) : StatelessSection(
    SectionParameters.builder()
        .itemResourceId(R.layout.item_organize_class)
        .headerResourceId(R.layout.item_header)
        .build()
) {


    /**
     * Reads the list size on each call, so the section reports any change made to the same list.
     */
    override fun getContentItemsTotal() = classList.size

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        // Inflates a fresh binding with view as its layout parent but does not attach it.
        val binding: ItemOrganizeClassBinding =
            ItemOrganizeClassBinding.inflate(
                LayoutInflater.from(view.context), view as ViewGroup
                , false
            )
        return OrganizeClassViewHolder(binding)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because getItemViewHolder returns only OrganizeClassViewHolder; position
        // counts from 0 within this section.
        val itemHolder: OrganizeClassViewHolder = holder as OrganizeClassViewHolder
        itemHolder.onBind(onClickInterface, classList[position], type)
    }

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        val binding: ItemHeaderBinding =
            ItemHeaderBinding.inflate(LayoutInflater.from(view.context), view as ViewGroup, false)
        return HeadingViewHolder(binding)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {
        // The cast assumes a non-null HeadingViewHolder, which getHeaderViewHolder creates.
        val headerHolder: HeadingViewHolder = holder as HeadingViewHolder
        headerHolder.onBind(title)
    }
}
