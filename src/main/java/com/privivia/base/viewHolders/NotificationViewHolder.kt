/*
 * Renders one notification row from a NotificationParent and reports every tap to an
 * OnCheckinClickInterface by adapter position. onBind resets each view from the item on every
 * call, because RecyclerView reuses holders. The background tint and unread dot follow the read
 * flag, the title and body follow the translation flag, and the check-in area follows the expanded
 * flag. The holder itself changes only isTranslated, in the translation tap, so any other change
 * to the row must come from the callback's owner rebinding it.
 */
package com.privivia.base.viewHolders

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.databinding.ItemNotificationBinding
import com.privivia.base.enums.AttendanceType
import com.privivia.base.extensions.showViewIf
import com.privivia.base.interfaces.OnCheckinClickInterface
import com.privivia.base.models.notifications.NotificationParent
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.LocaleUtil
import com.privivia.base.utils.ViewAnimationUtils

class NotificationViewHolder(val binding: ItemNotificationBinding) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(onClickInterface: OnCheckinClickInterface, dataItem: NotificationParent) {
        val color = AppUtils.getColor(binding.root.context, AppTenantData.accentColor, R.color.colorAccent)
        // Both branches set a filter, so a recycled row never keeps the previous item's tint.
        if (dataItem.isReadNotification)
            binding.notificationView.background.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        else
            binding.notificationView.background.setColorFilter(
                ContextCompat.getColor(binding.root.context, R.color.colorBackground),
                PorterDuff.Mode.SRC_ATOP
            )

        binding.ivUnreadDot.background.setColorFilter(
            color,
            PorterDuff.Mode.SRC_ATOP
        )
        // All three texts switch on the same isTranslated flag, so the title, body and toggle
        // label stay in step: when false the label offers the translation, and when true it offers
        // the original.
        binding.tvNotificationTitle.text =
            if (dataItem.isTranslated) dataItem.translatedTitle else dataItem.title
        binding.tvContent.text =
            if (dataItem.isTranslated) dataItem.translatedDescription else dataItem.message
        binding.tvSeeTranslation.text =
            binding.root.resources.getString(if (dataItem.isTranslated) R.string.see_original else R.string.see_translation)
        binding.tvTimeAgo.text = DateUtil.getLastMessageAgo(binding.root.context, dataItem.getCreatedAtDate())

        if (dataItem.isReadNotification) {
            binding.ivUnreadDot.visibility = View.GONE
        } else {
            binding.ivUnreadDot.visibility = View.VISIBLE
        }
        // The icon is looked up by a name built from the type, so type "event" gives "ic_event"; a
        // null notification gives "ic_null" through Kotlin string concatenation.
        binding.notificationIcon.setImageDrawable(
            AppUtils.getIconDrawable(
                binding.root.context,
                "ic_" + dataItem.notification?.type
            )
        )

        // Only a checkType of exactly 1 shows the check-in label; null or any other value falls to
        // check-out.
        if (dataItem.checkType != null && dataItem.checkType == 1) {
            binding.checkinBtn.text = binding.root.context.getString(R.string.check_in_btn)
        } else {
            binding.checkinBtn.text = binding.root.context.getString(R.string.check_out_btn)
        }

        // The attendance choice buttons appear only when canUpdate is 1; null or any other value
        // hides them.
        binding.attendanceTypeBtns.visibility = if (dataItem.canUpdate != null && dataItem.canUpdate == 1) View.VISIBLE else View.GONE

        // Both branches animate all three views, so a reused holder always settles into the
        // current item's state rather than the one it showed before.
        if (dataItem.isExpanded) {
            ViewAnimationUtils.expandOrCollapse(binding.checkinBtn, 0, 1f, 350)
            ViewAnimationUtils.expandOrCollapse(binding.btnCancel, 1, 1f, 50)
            ViewAnimationUtils.expandOrCollapse(binding.attendanceTypeContainer, 1, 1f, 350)
        } else {
            ViewAnimationUtils.expandOrCollapse(binding.checkinBtn, 1, 0.75f, 50)
            ViewAnimationUtils.expandOrCollapse(binding.btnCancel, 0, 0.5f, 100)
            ViewAnimationUtils.expandOrCollapse(binding.attendanceTypeContainer, 0, 0.5f, 100)
        }
        // adapterPosition is read at click time, not captured at bind, and NO_POSITION (-1) is
        // skipped so callbacks never receive it.
        binding.root.setOnClickListener {
            if (adapterPosition != RecyclerView.NO_POSITION)
                onClickInterface.onClickItem(adapterPosition)
        }

        //See translation button
        binding.seeTranslationContainer.showViewIf(dataItem.mLanguage != LocaleUtil.getLanguage(binding.seeTranslationContainer.context))
        // The flip runs after the callback, so the callback sees the old isTranslated; the texts
        // change only when the row is bound again.
        binding.seeTranslationContainer.setOnClickListener {
            if (adapterPosition != RecyclerView.NO_POSITION) {
                onClickInterface.onClickTranslationButton(adapterPosition)
                dataItem.isTranslated = !dataItem.isTranslated
            }
        }
        // Check-in and cancel send the same plain onClickMoreOption call, so the receiver cannot
        // tell which button was pressed, only which item.
        binding.checkinBtn.setOnClickListener {
            if (adapterPosition != RecyclerView.NO_POSITION)
                onClickInterface.onClickMoreOption(adapterPosition)
        }

        binding.btnCancel.setOnClickListener {
            if (adapterPosition != RecyclerView.NO_POSITION)
                onClickInterface.onClickMoreOption(adapterPosition)
        }

        // In-person and virtual taps pass the matching AttendanceType code through the same
        // callback.
        binding.btnInPerson.setOnClickListener {
            if (adapterPosition != RecyclerView.NO_POSITION)
                onClickInterface.onClickMoreOption(adapterPosition, AttendanceType.PHYSICAL.type)
        }

        binding.btnVirtual.setOnClickListener {
            if (adapterPosition != RecyclerView.NO_POSITION)
                onClickInterface.onClickMoreOption(adapterPosition, AttendanceType.VIRTUAL.type)
        }
    }
}
