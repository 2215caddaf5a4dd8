/*
 * Binds a notification email row. The active flag picks the verified or not-verified icon and sets
 * the address opacity. The confirmed flag hides or shows a resend link tinted with the tenant
 * accent color. Two tap targets report the adapter position to the callback.
 */
package com.privivia.base.viewHolders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.databinding.ItemNotificationEmailBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.NotificationEmail
import com.privivia.base.utils.AppUtils

class NotificationEmailViewHolder(val binding: ItemNotificationEmailBinding) :
        RecyclerView.ViewHolder(binding.root) {

    fun onBind(onClickInterface: OnItemWithOptionClickInterface, item: NotificationEmail) {
        // R.color.colorAccent is passed along with the tenant accent color, and the result is used
        // only to tint the resend text.
        val color = AppUtils.getColor(binding.root.context, AppTenantData.accentColor,
                R.color.colorAccent)
        // The flag is a string: only "1" or "true" count as active, so "0", "TRUE" or null show
        // the not-verified icon at half opacity.
        if (item.isActive == "1" || item.isActive == "true") {
            binding.ivEmailNotificationType.setImageDrawable(
                    AppUtils.getDrawable(itemView.context, R.drawable.ic_verified)
            )
            binding.emailTv.alpha = 1.0f
        } else {
            binding.ivEmailNotificationType.setImageDrawable(
                    AppUtils.getDrawable(itemView.context, R.drawable.ic_not_verified)
            )
            binding.emailTv.alpha = .5f
        }

        if (item.isConfirmed == "1" || item.isConfirmed == "true") {
            binding.resendContainer.visibility = View.GONE
        } else {
            binding.tvResend.setTextColor(color)
            binding.resendContainer.visibility = View.VISIBLE
        }
        binding.emailTv.text = item.email

        binding.actionBtn.setOnClickListener {
            if (adapterPosition != RecyclerView.NO_POSITION) onClickInterface.onClickMoreOption(adapterPosition)
        }

        // The resend row maps to onClickTextLinkOption, while the action button maps to
        // onClickMoreOption.
        binding.resendContainer.setOnClickListener {
            if (adapterPosition != RecyclerView.NO_POSITION) onClickInterface.onClickTextLinkOption(adapterPosition)
        }
    }
}
