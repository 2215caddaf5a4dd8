/*
 * Binds one received message in a group or announcement chat list to its row layout, held in
 * binding. setTopView fills the header with a class, school or program and returns the holder, so
 * it can be chained before onBind. onBind then sets the text, translation label, date, sender,
 * click handlers, attachments, reactions, reply counts and link preview, in that order, and later
 * steps can overwrite visibility and padding set by earlier ones. Taps go to
 * OnAnnouncementClickListener as the holder's adapter position, and several handlers skip the call
 * when that position is -1. Labels are read through mContext, built in the active user's language,
 * while colours and images use the view's own context.
 */
package com.privivia.base.chatViewHolders

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.os.Handler
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.chatEnums.MessageStatus
import com.privivia.base.chatInterfaces.OnAnnouncementClickListener
import com.privivia.base.chatModels.Message
import com.privivia.base.databinding.ItemReceivedGroupMsgBinding
import com.privivia.base.enums.StatusType
import com.privivia.base.enums.UserType
import com.privivia.base.extensions.hideView
import com.privivia.base.extensions.showView
import com.privivia.base.extensions.showViewIf
import com.privivia.base.models.ClassModel
import com.privivia.base.models.Program
import com.privivia.base.models.School
import com.privivia.base.models.User
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.ChatUtil
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.ImageUtil
import com.privivia.base.utils.LocaleUtil
import com.privivia.base.utils.TextUtil
import java.util.Date

/**
 * isThreadActivity hides the reply bar in onBind, and showClass only toggles the header row in
 * setTopView.
 */
class ReceivedGroupMsgViewHolder(
    val binding: ItemReceivedGroupMsgBinding, private val isThreadActivity: Boolean,
    private val showClass: Boolean = true
) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Strings read through this context follow the active user's language instead of the device
     * locale. It is computed once, when the holder is created.
     */
    var mContext: Context =
        LocaleUtil.setLocale(itemView.context, BaseActivity.getActiveUser()?.language)
    /**
     * The no-argument Handler posts to the looper of the thread that created the holder; it runs
     * the delayed reset of the search highlight.
     */
    private var mHandler: Handler = Handler()

    /**
     * The header is chosen by which arguments are set. A class is shown only when program is null,
     * and a school only when there is no class and program is null; every other case runs the
     * program branch. For example, passing both a class and a program shows the program's name and
     * icon, and passing all three as null reaches that branch too and leaves the heading null.
     */
    fun setTopView(
        classObject: ClassModel?,
        schoolObject: School?, program: Program? = null
    ): ReceivedGroupMsgViewHolder {
        binding.apply {
            groupMsgHeader.showViewIf(showClass)
            if (classObject != null && program == null) {
                classIcon.showView()
                schoolIcon.hideView()
                groupMsgHeadingTv.text = classObject.name
                val icon = AppUtils.getIcon(classObject.iconId)
                classIcon.setImageDrawable(
                    AppUtils.getIconDrawable(
                        root.context, icon
                    )
                )
            } else if (schoolObject != null && program == null) {
                classIcon.hideView()
                schoolIcon.showView()
                groupMsgHeadingTv.text = schoolObject.name

                schoolIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        root.context, R.drawable.placeholder_marker
                    )
                )

                ImageUtil.loadImage(
                    root.context, schoolIcon, schoolObject.thumbUrl, null,
                    R.drawable.placeholder_marker
                )
            } else {
                classIcon.showView()
                schoolIcon.hideView()
                groupMsgHeadingTv.text = program?.name
                // A missing program or iconId passes null to AppUtils.getIcon.
                val icon = AppUtils.getIcon(program?.iconId?.toString())
                classIcon.setImageDrawable(
                    AppUtils.getIconDrawable(
                        root.context, icon
                    )
                )
            }
            // The accent colour comes from tenant data, and R.color.colorAccent is the fallback
            // resource handed to AppUtils.getColor.
            val color = AppUtils.getColor(
                root.context, AppTenantData.accentColor, R.color.colorAccent
            )
            tvSeeSummary.setTextColor(color)
            tvSeeTranslation.setTextColor(color)
        }
        return this
    }

    @SuppressLint("WrongConstant")
    fun onBind(
        listener: OnAnnouncementClickListener?, dataItem: Message,
        showDateView: Boolean = false, isRepliesHeader: Boolean = false, repliesCount: Int? = null
    ) {

        binding.apply {
            // Set on every bind, so a recycled row shows the label in the active user's language.
            tvTapToReply.text = mContext.getString(R.string.tap_to_reply)
            // A row matched by search flashes the link colour for 500 ms. Clearing isSearched
            // inside the callback keeps a later rebind of the same message from flashing again.
            if (dataItem.isSearched) {
                groupMsgTv.setBackgroundColor(root.resources.getColor(R.color.colorLinkBlue))
                mHandler.postDelayed({
                    groupMsgTv.setBackgroundColor(root.resources.getColor(R.color.colorBackground))
                    dataItem.isSearched = false
                }, 500)
            }

            val color = AppUtils.getColor(
                root.context, AppTenantData.accentColor, R.color.colorAccent
            )
            tvSeeTranslation.setTextColor(color)
            tvStartThreadCount.setTextColor(color)

            // The translation icon is tinted with the same accent colour as its label.
            ImageViewCompat.setImageTintList(ivSeeTranslationGroup, ColorStateList.valueOf(color))
            val text = dataItem.text


            if (text != null) {
                // LinkMovementMethod makes links in the parsed HTML tappable. The view also gets
                // its own click and long-click handlers further down.
                groupMsgTv.isClickable = true
                groupMsgTv.movementMethod = LinkMovementMethod.getInstance()

                // FROM_HTML_MODE_COMPACT needs API 24 (N), so older devices use the
                // single-argument fromHtml.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    groupMsgTv.text =
                        Html.fromHtml(
                            text,
                            Html.FROM_HTML_MODE_COMPACT
                        )
                } else {
                    groupMsgTv.text = Html.fromHtml(text)
                }

                // The translation toggle appears only when the message has a language that differs
                // from the device display language. A null language always hides it.
                if (dataItem.language != null && LocaleUtil.getDeviceDisplayLanguage() != dataItem.language) {
                    seeTranslationContainerGroup.visibility = View.VISIBLE
                    // isTranslated picks the label: see_translation while not translated,
                    // see_original once translated. In both cases the body is set again from
                    // dataItem.text.
                    if (!dataItem.isTranslated) {
                        tvSeeTranslation.text = mContext.getString(R.string.see_translation)
                        groupMsgTv.text = Html.fromHtml(text)
                    } else {
                        tvSeeTranslation.text = mContext.getString(R.string.see_original)
                        groupMsgTv.text = Html.fromHtml(text)
                    }
                } else {
                    seeTranslationContainerGroup.visibility = View.GONE
                }
            } else {
                // Clearing the text and hiding the toggle keeps a recycled row from showing the
                // previous message.
                groupMsgTv.text = ""
                seeTranslationContainerGroup.visibility = View.GONE
            }

            // The date needs both the caller's request and a createdAt value. Otherwise it is
            // hidden, so a recycled row drops an old date.
            if (showDateView && dataItem.createdAt != null) {
                setAndShowDateView(dataItem.createdAtDate)
            } else {
                dateTv.visibility = View.GONE
            }

            // With no user, the sender views keep whatever an earlier bind put there.
            dataItem.user?.let { user ->
                setUserViews(user)
            }

            personAvatar.avatarRoot.setOnClickListener {
                listener?.onClickAvatar(adapterPosition)
            }

            this.groupMsgTv.setOnClickListener {
                listener?.onClickSummary(adapterPosition)

            }

            this.groupMsgHeader.setOnClickListener {
                listener?.onClickSummary(adapterPosition)

            }

            // Returning true consumes the long press, so it is not also delivered as a click. -1
            // is RecyclerView.NO_POSITION, which the holder reports when it is not bound to an
            // adapter item.
            groupMsgTv.setOnLongClickListener {
                if (adapterPosition != -1) {
                    listener?.onClickSummary(adapterPosition)
                }
                true
            }

            groupMsgHeader.setOnLongClickListener {
                if (adapterPosition != -1) {
                    listener?.onClickSummary(adapterPosition)
                }
                true
            }

            tvSeeTranslation.setOnClickListener {
                if (adapterPosition != -1) {
                    listener?.onClickTranslaionMsgMenu(adapterPosition)
                }
            }

            repliesReceivedMsgBottomView.setOnClickListener {
                if (adapterPosition != -1) {
                    listener?.onClickStartThreadCountMsgMenu(adapterPosition)
                }
            }

            linkThumbnail1.thumbnailContainer.setOnClickListener {
                if (adapterPosition != -1) {
                    listener?.onClickThumbnail(adapterPosition)
                }
            }

            // setAttachmentView runs before the thread section below, which can override the
            // groupMsgTv padding and groupMsgBottomView visibility it sets.
            setAttachmentView(dataItem, listener)
            setReactionView(dataItem, listener)

            // repliesCount picks the label. 0 gives no_reply, 1 gives one_reply, and any other
            // value, such as 5, gives replies with the number formatted in. Null hides the replies
            // line.
            if (repliesCount != null) {
                val context = itemView.context
                threadRepliesView.tvReplies.setTextColor(
                    AppUtils.getColor(
                        context, AppTenantData.accentColor, R.color.colorAccent
                    )
                )

                if (repliesCount == 0) {
                    threadRepliesView.tvReplies.text = mContext.getString(R.string.no_reply)
                } else if (repliesCount == 1) {
                    threadRepliesView.tvReplies.text =
                        String.format(mContext.getString(R.string.one_reply), repliesCount)
                } else {
                    threadRepliesView.tvReplies.text =
                        String.format(mContext.getString(R.string.replies), repliesCount)
                }
                threadRepliesView.repliesLineView.visibility = View.VISIBLE
            } else {
                threadRepliesView.repliesLineView.visibility = View.GONE
            }
            // The reply bar is considered only in the main list. In a thread screen or on the
            // replies header it is hidden.
            if (!isThreadActivity && !isRepliesHeader) {

                // With discussion enabled the bar always shows and groupMsgBottomView is hidden.
                // threadCount is unwrapped with !!, so it must be non-null here. For example, 3
                // gives the replies label with tap_to_reply, 1 gives one_reply, and 0 gives
                // start_thread without tap_to_reply.
                if (dataItem.isDiscussionEnabled == 1) {

                    repliesReceivedMsgBottomView.visibility = View.VISIBLE
                    groupMsgBottomView.visibility = View.GONE
                    if (dataItem.threadCount!! > 1) {
                        tvStartThreadCount.text =
                            String.format(
                                mContext.getString(R.string.replies),
                                dataItem.threadCount.toString()
                            )
                        tvTapToReply.visibility = View.VISIBLE
                    } else if (dataItem.threadCount!! == 1) {
                        tvStartThreadCount.text =
                            String.format(
                                mContext.getString(R.string.one_reply),
                                dataItem.threadCount.toString()
                            )
                        tvTapToReply.visibility = View.VISIBLE
                    } else {
                        tvTapToReply.visibility = View.GONE
                        tvStartThreadCount.text =
                            mContext.getString(R.string.start_thread)
                    }
                    // Even 12 dp padding replaces the bottom padding of 0 that setAttachmentView
                    // may have applied.
                    groupMsgTv.setPadding(
                        AppUtils.dp12,
                        AppUtils.dp12,
                        AppUtils.dp12,
                        AppUtils.dp12
                    )
                } else {
                    // With discussion off, the bar shows only when threadCount is above 0, as a
                    // count without tap_to_reply. groupMsgBottomView then shows only for messages
                    // without a file, replacing what setAttachmentView chose.
                    if (dataItem.threadCount!! > 0) {
                        repliesReceivedMsgBottomView.visibility = View.VISIBLE
                        tvStartThreadCount.text =
                            String.format(
                                mContext.getString(R.string.replies),
                                dataItem.threadCount.toString()
                            )
                        tvTapToReply.visibility = View.GONE
                    } else {
                        repliesReceivedMsgBottomView.visibility = View.GONE
                    }
                    if (dataItem.file == null) {
                        groupMsgBottomView.visibility = View.VISIBLE
                    } else {
                        groupMsgBottomView.visibility = View.GONE
                    }
                }
            } else {
                repliesReceivedMsgBottomView.visibility = View.GONE
            }
            // setLinkView runs last. Its click handler on thumbnailContainer replaces the one
            // assigned earlier in onBind, since a view holds one click listener.
            setLinkView(dataItem, listener)
        }
    }

    /**
     * Fills in the name, initials and avatar. The initials placeholder stays visible until
     * ImageUtil's load callback hides it.
     */
    private fun setUserViews(user: User) {
        binding.apply {
            senderNameTv.text = TextUtil.capitalizeName(user)

            personAvatar.apply {
                personInitialsTv.text = AppUtils.getInitials(user)
                personPlaceholder.visibility = View.VISIBLE
                // The availability badge is hidden for students. For other users it shows the
                // AVAILABLE, BUSY or OFFLINE icon below, and it is hidden for any other status.
                ivAvailabilityTag.showViewIf(user.type != UserType.STUDENT.type)
                ImageUtil.loadImageWithOnLoad(root.context, personPic, user.thumbUrl) {
                    personPlaceholder.visibility = View.GONE
                }

                if (user.availabilityStatus == StatusType.AVAILABLE.type) {
                    ImageUtil.loadImage(
                        root.context, ivAvailabilityTag, null,
                        R.drawable.ic_status_available, R.drawable.ic_status_available
                    )
                } else if (user.availabilityStatus == StatusType.BUSY.type) {
                    ImageUtil.loadImage(
                        root.context, ivAvailabilityTag, null,
                        R.drawable.ic_status_busy_icon, R.drawable.ic_status_busy_icon
                    )
                } else if (user.availabilityStatus == StatusType.OFFLINE.type) {
                    ImageUtil.loadImage(
                        root.context, ivAvailabilityTag, null,
                        R.drawable.ic_appear_offline_icon, R.drawable.ic_appear_offline_icon
                    )

                } else {
                    ivAvailabilityTag.hideView()
                }
            }
        }

    }

    /**
     * Shows the date row and fills it with DateUtil's formatted string; the date is passed through
     * as given, null included.
     */
    private fun setAndShowDateView(date: Date?) {
        binding.apply {
            dateTv.visibility = View.VISIBLE
            dateTv.text = DateUtil.getDateTimeString(date)
        }
    }

    private fun setAttachmentView(
        dataItem: Message, onClickInterface: OnAnnouncementClickListener?
    ) {
        // This overload fixes shouldGroup to false and prevMsgBySameUser to true.
        setAttachmentView(dataItem, false, true, onClickInterface)
    }

    /**
     * When messages_has_documents has entries, the attachment layout is shown. It is drawn at half
     * opacity while sending or after a failed send, and fully opaque once sent; any other status
     * keeps the current alpha. Otherwise the layout shows only if documents has entries, the text
     * gets a bottom padding of 0, and the bottom bar is made visible.
     */
    fun setAttachmentView(
        dataItem: Message,
        shouldGroup: Boolean,
        prevMsgBySameUser: Boolean,
        listener: OnAnnouncementClickListener?
    ) {
        if (!dataItem.messages_has_documents.isNullOrEmpty()) {
            binding.attachMsgBodyLayout.visibility = View.VISIBLE
            if (dataItem.sendingStatus == MessageStatus.SENDING.status || dataItem.sendingStatus == MessageStatus.NOT_SENT.status) {
                binding.attachMsgBodyLayout.alpha = 0.5f
            } else if (dataItem.sendingStatus == MessageStatus.SENT.status) {
                binding.attachMsgBodyLayout.alpha = 1.0f
            }
        } else {
            binding.apply {
                attachMsgBodyLayout.showViewIf(!dataItem.documents.isNullOrEmpty())
                groupMsgTv.visibility = View.VISIBLE
                groupMsgTv.setPadding(AppUtils.dp12, AppUtils.dp12, AppUtils.dp12, 0)
                groupMsgBottomView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The add-reaction button passes false as the third argument. ChatUtil reads the position at
     * each tap.
     */
    private fun setReactionView(dataItem: Message, listener: OnAnnouncementClickListener?) {
        binding.apply {
            // The add-reaction button checks for NO_POSITION itself before calling the listener.
            reactionList.addReactionLayout.setOnClickListener {
                if (adapterPosition != -1) {
                    listener?.onShowReactionList(it, adapterPosition, false)
                }
            }

            // The message and five reaction types, each given as a layout and count view pair, are
            // handed to ChatUtil along with the listener.
            ChatUtil.setReactionsView(
                dataItem,
                { adapterPosition },
                reactionList.likeLayout,
                reactionList.likeCount,
                reactionList.heartLayout,
                reactionList.heartCount,
                reactionList.happyLayout,
                reactionList.happyCount,
                reactionList.confusedLayout,
                reactionList.confusedCount,
                reactionList.clapLayout,
                reactionList.clapCount,
                null,
                listener
            )
        }
    }

    private fun setLinkView(dataItem: Message, listener: OnAnnouncementClickListener?) {
        binding.apply {
            // A preview needs linkDetail. Its image falls back to the attachment placeholder, and
            // the title and provider name come from the same object. A null linkDetail hides the
            // container.
            if (dataItem.linkDetail != null) {
                linkThumbnail1.apply {
                    thumbnailContainer.visibility = View.VISIBLE
                    ImageUtil.loadImage(
                        binding.root.context, ivThumbnail, dataItem.linkDetail?.image, null,
                        R.drawable.attachment_image_placeholder
                    )
                    tvVideoTitle.text = dataItem.linkDetail?.title
                    tvVideoWebsite.text = dataItem.linkDetail?.providerName

                    thumbnailContainer.setOnClickListener {
                        if (adapterPosition != -1) {
                            listener?.onClickThumbnail(adapterPosition)
                        }
                    }
                }
            } else {
                linkThumbnail1.thumbnailContainer.visibility = View.GONE
            }
            linkThumbnail1.thumbnailContainer.setOnClickListener {
                if (adapterPosition != -1) {
                    listener?.onClickThumbnail(adapterPosition)
                }
            }
        }
    }
}
