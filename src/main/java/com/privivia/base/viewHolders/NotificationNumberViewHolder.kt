/*
 * Binds a notification phone number row. The active flag picks the verified or not-verified icon
 * and the number's opacity, and the action button reports the adapter position to
 * onClickMoreOption.
 */
package com.privivia.base.viewHolders

import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.databinding.ItemNotificationNumberBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.NotificationNumber
import com.privivia.base.utils.AppUtils

class NotificationNumberViewHolder(val binding: ItemNotificationNumberBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBind(onClickInterface: OnItemWithOptionClickInterface, item: NotificationNumber) {
        // Only the exact strings "1" or "true" count as active; any other value, including null,
        // dims the number to half opacity.
        if (item.isActive == "1" || item.isActive == "true") {
            binding.ivPhoneNotificationType.setImageDrawable(
                AppUtils.getDrawable(binding.root.context, R.drawable.ic_verified)
            )
            binding.phoneNumberTv.alpha = 1.0f
        } else {
            binding.ivPhoneNotificationType.setImageDrawable(
                AppUtils.getDrawable(binding.root.context, R.drawable.ic_not_verified)
            )
            binding.phoneNumberTv.alpha = .5f
        }
        binding.phoneNumberTv.text = item.phoneNumber

        // A new listener is set on each bind, and it reads adapterPosition at tap time, so a
        // recycled holder reports its current position.
        binding.actionBtn.setOnClickListener {
            if (adapterPosition != RecyclerView.NO_POSITION) onClickInterface.onClickMoreOption(adapterPosition)
        }
    }
}
