/*
 * Binds one class row with its name, unread badge, icon and an optional selection tick. An item
 * with a non-null drawable is shown as the "all classes" entry with a class count, and any other
 * item shows its own icon. In selection mode the tick reports taps through onClickItemSelect,
 * while a tap anywhere on the row goes to onClickItem.
 */
package com.privivia.base.viewHolders

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.databinding.ItemClassBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.AppUtils.setUnreadCount

import java.util.Locale

/**
 * Suppressed because tvClassCount's text is built by string concatenation.
 */
@SuppressLint("SetTextI18n")
class ClassViewHolder(val binding: ItemClassBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBind(
        onClickInterface: OnItemClickInterface,
        classItem: ClassModel,
        isClassSelection: Boolean = false,
        isBottomSheet: Boolean = false
    ) {
        binding.run {
            root.run {
                classNameTv.text = classItem.name
                setUnreadCount(unreadCountTv, classItem.unreadCount)

                val icon = AppUtils.getIcon(classItem.iconId)
                val accentColor = AppUtils.getColor(context, AppTenantData.accentColor, R.color.colorAccent)

                // The unread badge background is tinted with the tenant accent color, or
                // colorAccent as the fallback.
                unreadCountTv.background.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP)

                if (classItem.drawable == null) {
                    tvClassCount.visibility = View.GONE
                    classIcon.setImageDrawable(AppUtils.getIconDrawable(context, icon))
                } else {
                    classIcon.setImageDrawable(AppUtils.getDrawable(context, R.drawable.ic_all_classes))
                    tvClassCount.visibility = View.VISIBLE
                    // A count below 1 uses getClassLabel() with its default argument, and any
                    // other count uses getClassLabel(false). Both are lower-cased in the default
                    // locale, e.g. "3 " plus the label. When count is null, the visible text keeps
                    // whatever was set before.
                    classItem.count?.let { count ->
                        tvClassCount.text = "$count ${if (count < 1) AppTenantData.getClassLabel()?.lowercase(Locale.getDefault()) else AppTenantData.getClassLabel(false)?.lowercase(
                            Locale.getDefault())}"
                    }
                }

                if (isClassSelection) {
                    unreadCountTv.visibility = View.GONE    // hide unread count in case of class selection
                    ivArchivedClass.visibility = View.GONE
                    ivSelectionTick.visibility = View.VISIBLE
                    ivSelectionTick.setImageResource(if (classItem.isSelected) R.drawable.bordered_tick else R.drawable.ic_hollow_circle_grey)
                    // The tick has its own listener, so tapping it selects the class rather than
                    // opening it.
                    ivSelectionTick.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) onClickInterface.onClickItemSelect(adapterPosition) }
                } else { ivSelectionTick.visibility = View.GONE }

                setOnClickListener {
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        onClickInterface.onClickItem(adapterPosition)
                    }
                }
            }
        }
    }
}
