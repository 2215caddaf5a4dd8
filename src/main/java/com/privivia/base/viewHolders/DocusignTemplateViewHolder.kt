/*
 * Binds one DocuSign template row: the form name and creation date, a status label with a matching
 * rounded background, and a "more" icon. The status decides both the label text and the drawable
 * together in one when branch. Tapping the icon reports the holder's current adapter position, not
 * the template itself. The caller resolves the position back to its own data.
 */
package com.privivia.base.viewHolders

import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.databinding.DocusignTemplateLayoutItemBinding
import com.privivia.base.enums.TemplateStatusType
import com.privivia.base.extensions.showViewIf
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.docusign.templates.Template
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil

class DocusignTemplateViewHolder(val binding : DocusignTemplateLayoutItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Resolved once, when the holder is constructed, from the tenant's accent color, with
     * colorAccent as the fallback.
     */
    var accentColor = AppUtils.getColor(itemView.context, AppTenantData.accentColor, R.color.colorAccent)
    fun onBind(onClickInterface : OnItemClickInterface, template : Template){
        binding.apply {
            val rootView = root
            template.form?.let { form ->
                tvTemplateName.text = form.name
                // The leading space is part of the displayed text. The date is shown in the user's
                // time zone through DateUtil.
                tvTemplateDate.text = " ${DateUtil.dateOfUserDateTimeZone(form.createdAt)}"
            }
            // SENT and DELIVERED share the pending background but show different labels. Any
            // status that matches none of the four types, null included, shows the error string on
            // the decline background.
            tvTemplateStatus.text = when(template.status){
                TemplateStatusType.SENT.type -> {
                    AppUtils.setBackgroundDrawable(rootView.context, tvTemplateStatus, R.drawable.round_bg_template_status_pending)
                    rootView.context.getString(R.string.received_status)
                }
                TemplateStatusType.DELIVERED.type -> {
                    AppUtils.setBackgroundDrawable(rootView.context, tvTemplateStatus, R.drawable.round_bg_template_status_pending)
                    rootView.context.getString(R.string.viewed_status)
                }
                TemplateStatusType.COMPLETED.type -> {
                    AppUtils.setBackgroundDrawable(rootView.context, tvTemplateStatus, R.drawable.round_bg_template_status_complete)
                    rootView.context.getString(R.string.completed_status)
                }
                TemplateStatusType.DECLINED.type -> {
                    AppUtils.setBackgroundDrawable(rootView.context, tvTemplateStatus, R.drawable.round_bg_template_status_decline)
                    rootView.context.getString(R.string.declined_status)
                }
                else -> {
                    AppUtils.setBackgroundDrawable(rootView.context, tvTemplateStatus, R.drawable.round_bg_template_status_decline)
                    rootView.context.getString(R.string.error)
                }
            }
            // The "more" icon is hidden only for declined templates.
            ivMore.showViewIf(template.status != TemplateStatusType.DECLINED.type)
            ivMore.setOnClickListener {
                // The position is read at click time and skipped when the holder is detached
                // (NO_POSITION).
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    onClickInterface.onClickItem(adapterPosition)
                }
            }
        }
    }
}
