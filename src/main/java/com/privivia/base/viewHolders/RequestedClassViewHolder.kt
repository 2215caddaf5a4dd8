/*
 * Binds a class entry to a list row that either opens the class or shows the state of a request
 * for it. onBind branches on whether the ClassModel carries a classRequest. With a request, the
 * row itself is not clickable, the date comes from the request, and its status code sets the
 * status label, its colour and the options icon. Without one, the status views and options icon
 * are hidden and a tap on the row calls onClickItem. Name, code, date caption and icon are bound
 * the same way in both cases.
 */
package com.privivia.base.viewHolders

import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.databinding.ItemClassRequestTypeBinding
import com.privivia.base.extensions.hideView
import com.privivia.base.extensions.showView
import com.privivia.base.interfaces.OnClassItemClickInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil

class RequestedClassViewHolder(val binding: ItemClassRequestTypeBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun onBind(onClickInterface: OnClassItemClickInterface, classItem: ClassModel) {

        binding.root.apply {

            if (classItem.classRequest != null) {

                // Removes a row listener that a previous bind without a request may have left on
                // this recycled root.
                setOnClickListener(null)

                with(binding.tvClassDateValue) {
                    this.text =
                        classItem.classRequest?.createdAt?.let { DateUtil.formatDateFullMonth(it) }
                }

                classItem.classRequest.apply {

                    // Status 2 shows the declined text in light_red, and status 0 shows the
                    // pending text in colorTextClassDate; any other code hides both the status
                    // value and its caption.
                    when (this?.status) {

                        2 -> {
                            with(binding.tvClassStatusValue) {
                                this.text = context.getString(R.string.declined_status)
                                this.showView()
                                binding.tvClassStatus.showView()
                            }

                            with(binding.ivOptions) {
                                this.setImageResource(R.drawable.ic_options_request)
                                this.showView()
                            }

                            with(binding.tvClassStatusValue) {
                                this.setTextColor(resources.getColor(R.color.light_red))
                            }
                        }

                        0 -> {
                            with(binding.tvClassStatusValue) {
                                this.text = context.getString(R.string.pending_status)
                                this.showView()
                                binding.tvClassStatus.showView()
                            }

                            with(binding.ivOptions) {
                                this.setImageResource(R.drawable.ic_options_request_dark)
                                this.showView()
                            }

                            with(binding.tvClassStatusValue) {
                                this.setTextColor(resources.getColor(R.color.colorTextClassDate))
                                // Only the pending branch strips compound drawables from the
                                // status label.
                                setCompoundDrawables(null, null, null, null)
                            }

                        }

                        else -> {
                            with(binding.tvClassStatusValue) {
                                this.hideView()
                            }
                            with(binding.tvClassStatus) {
                                this.hideView()
                            }
                        }

                    }
                }


                with(binding.ivOptions) {

                    // The status is read again at tap time, and only a pending request (status 0)
                    // reports absoluteAdapterPosition to onClickMoreItem; taps in any other status
                    // do nothing.
                    setOnClickListener {
                        when (classItem.classRequest?.status) {
                            0 -> {
                                onClickInterface.onClickMoreItem(absoluteAdapterPosition)
                            }
                            else -> {

                            }
                        }
                    }

                }

            } else {

                with(binding.tvClassStatusValue) {
                    this.hideView()
                }

                with(binding.tvClassStatus) {
                    this.hideView()
                }

                with(binding.ivOptions) {
                    this.hideView()
                }

                with(binding.tvClassDateValue) {
                    this.text = classItem.createdAt?.let { DateUtil.formatDateFullMonth(it) }
                }

                // Rows without a request pass the model itself rather than a position.
                setOnClickListener {
                    onClickInterface.onClickItem(classItem)
                }

            }

            with(binding.classNameTv) {
                this.text = classItem.name
            }

            with(binding.tvClassDate) {
                this.showView()
            }

            with(binding.classCodeTv) {

                // The class code is inserted into the R.string._class_code format string.
                this.text = String.format(context.getString(R.string._class_code), classItem.code)
            }
            val icon = AppUtils.getIcon(classItem.iconId)
            // With no drawable on the model, the icon is looked up from iconId and rendered
            // through AppUtils.getIconDrawable. When drawable is set, the fixed ic_all_classes
            // image is shown instead of that drawable.
            if(classItem.drawable == null) {

                binding.classIcon.setImageDrawable(
                    AppUtils.getIconDrawable(
                        context,
                        icon
                    )
                )
            }else{
                binding.classIcon.setImageDrawable(AppUtils.getDrawable(context,R.drawable.ic_all_classes))
            }



        }
    }

}
