/*
 * Binds one history log entry to a row showing its date, the acting user, the step title, the
 * user's avatar, and an accepted or rejected label taken from the entry's status.
 */
package com.privivia.base.viewHolders

import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.databinding.AssignedFormHistoryLogItemBinding
import com.privivia.base.enums.Status
import com.privivia.base.models.HistoryLog
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.ImageUtil
import com.privivia.base.utils.beGone
import com.privivia.base.utils.beVisible

class StepHistoryViewHolder(
    val binding: AssignedFormHistoryLogItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun onBind(
        historyLog: HistoryLog
    ) {
        binding.apply {
            tvDate.text =
                DateUtil.formatDateTimeFromStringToStringInCustomFormat(historyLog.createdAt)
            tvName.text = historyLog.user?.name
            tvStepName.text = "Step (${historyLog.step?.title})"

            binding.personAvatar.apply {
                // The placeholder is shown before each load so a recycled row starts from it
                // again, and the callback passed to ImageUtil hides it when invoked.
                personPlaceholder.beVisible()
                ImageUtil.loadImageWithOnLoad(
                    root.context,
                    personPic,
                    historyLog.user?.thumbUrl
                ) {
                    personPlaceholder.beGone()
                }
                personInitialsTv.text = historyLog.user?.initials
            }

            // status 3: accepted, status 4: rejected
            if(historyLog.status == Status.THREE.type){
                tvRejected.beGone()
                tvAccepted.beVisible()
            }
            // Each status check hides the other label, so a status-3 or status-4 entry never shows
            // both labels.
            if(historyLog.status == Status.FOUR.type){
                tvAccepted.beGone()
                tvRejected.beVisible()
            }
        }
    }

}
