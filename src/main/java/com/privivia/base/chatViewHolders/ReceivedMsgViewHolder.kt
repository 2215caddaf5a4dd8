/*
 * Binds one received chat message into a RecyclerView row. onBind renders the HTML text and the
 * optional translation toggle, flashes a highlight for search hits, and sets avatar and click
 * listeners. It then hands off to the attachment, reaction and link-preview helpers.
 * Adapter-computed flags about the date header, grouping and whether the neighbouring messages
 * come from the same sender decide which parts of the row appear. Listeners read
 * bindingAdapterPosition at click time and ignore clicks while the holder has no position.
 */
package com.privivia.base.chatViewHolders

import android.content.res.ColorStateList
import android.os.Build
import android.os.Handler
import android.text.Html
import android.view.View
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.chatInterfaces.OnMessageClickListener
import com.privivia.base.chatModels.Message
import com.privivia.base.databinding.ItemReceivedMsgBinding
import com.privivia.base.enums.StatusType
import com.privivia.base.enums.UserType
import com.privivia.base.extensions.hideView
import com.privivia.base.extensions.showView
import com.privivia.base.extensions.showViewIf
import com.privivia.base.models.User
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.ChatUtil
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.ImageUtil
import com.privivia.base.utils.LocaleUtil
import com.privivia.base.utils.TextUtil
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ReceivedMsgViewHolder(val binding: ItemReceivedMsgBinding) :
        RecyclerView.ViewHolder(binding.root) {
    /**
     * A Handler built without a Looper uses the Looper of the thread creating the holder; it
     * schedules the delayed reset of the search highlight.
     */
    private val mHandler = Handler()
    /**
     * Overwritten on every bind and read by setView to decide whether the sender name may be
     * shown.
     */
    var mIsReplies = false

    fun onBind(
            listener: OnMessageClickListener,
            dataItem: Message,
            showDateView: Boolean,
            nextMsgBySameUser: Boolean,
            prevMsgBySameUser: Boolean,
            showUserImage: Boolean,
            otherUser: User?,
            shouldGroup: Boolean,
            isReplies: Boolean,
            shouldShowName: Boolean
    ) {
        mIsReplies = isReplies
        binding.apply {

            // Search-hit flash: swap the normal bubble caps for blue ones and tint the text
            // background, then restore both after 500 ms.
            if (dataItem.isSearched) {
                receivedMsgBottomViewBlue.showView()
                receivedMsgTopViewBlue.showView()

                receivedMsgBottomView.hideView()
                receivedMsgTopView.hideView()
                msgTv.setBackgroundColor(root.resources.getColor(R.color.colorLinkBlue))
                mHandler.postDelayed({

                    receivedMsgBottomViewBlue.hideView()
                    receivedMsgTopViewBlue.hideView()

                    receivedMsgBottomView.showView()
                    receivedMsgTopView.showView()
                    msgTv.setBackgroundColor(root.resources.getColor(R.color.colorBackground))
                    // Clearing the flag on the model makes the flash one-shot, so rebinding the
                    // same message later skips the block above.
                    dataItem.isSearched = false
                }, 500)
            }

            // The tenant accent colour, with colorAccent as fallback, tints both the translation
            // label and its icon.
            val color = AppUtils.getColor(root.context, AppTenantData.accentColor, R.color.colorAccent)
            tvSeeTranslationSingle.setTextColor(color)
            ImageViewCompat.setImageTintList(ivSeeTranslation, ColorStateList.valueOf(color))


            // On API 24+ the text is parsed in compact HTML mode, otherwise with the legacy
            // single-argument call; a null text leaves the TextView untouched here.
            if (dataItem.text != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    msgTv.setText(Html.fromHtml(dataItem.text, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    msgTv.setText(Html.fromHtml(dataItem.text));
                }
            }



            // The toggle appears only when the message language is known and differs from the
            // device display language. isTranslated then picks both the label and the text: false
            // shows the original with "see translation", true shows translatedText with "see
            // original".
            if (dataItem.language != null) {
                if (LocaleUtil.getDeviceDisplayLanguage() != dataItem.language) {
                    seeTranslationContainer.showView()

                    if (!dataItem.isTranslated) {
                        tvSeeTranslationSingle.setText(root.context.getString(R.string.see_translation))

                        if (dataItem.text != null) {
                            msgTv.setText(Html.fromHtml(dataItem.text, Html.FROM_HTML_MODE_COMPACT));
                        }
                    } else {
                        tvSeeTranslationSingle.setText(root.context.getString(R.string.see_original))


                        // If translatedText is null the original text set above stays visible
                        // under the "see original" label.
                        if (dataItem.translatedText != null) {
                            msgTv.setText(Html.fromHtml(dataItem.translatedText, Html.FROM_HTML_MODE_COMPACT));
                        }
                    }
                } else {
                    seeTranslationContainer.visibility = View.GONE
                }
            } else {
                seeTranslationContainer.visibility = View.GONE
            }

            // Must run after mIsReplies is assigned at the top of onBind, because setView reads
            // it.
            setView(dataItem, showDateView, prevMsgBySameUser, shouldGroup, nextMsgBySameUser)

            // The avatar is hidden only when the caller disallows it and the next message has the
            // same sender. For a run of three messages from one user with showUserImage false, the
            // first two show the empty placeholder and the last shows the avatar.
            if (!showUserImage && nextMsgBySameUser) {
                personView.root.hideView()
                ivEmptyPersonView.showView()
            } else {
                // The !! throws if a message reaching this branch has no user.
                val receivedUser = dataItem.user!!
                setUserViews(receivedUser)
                personView.root.showView()
                ivEmptyPersonView.hideView()
            }

            // Listeners are replaced on each bind and report the adapter position, not the
            // Message, so the callback must look the item up itself.
            personView.root.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION)
                    listener.onClickAvatar(bindingAdapterPosition)
            }

            tvSeeTranslationSingle.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION)
                    listener.onClickSeeTranslation(bindingAdapterPosition)
            }

            msgTv.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION)
                    listener.onClickMessageView(bindingAdapterPosition)
            }
            // A long press goes to the same onClickMessageView callback as a tap; returning true
            // consumes the event.
            msgTv.setOnLongClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION)
                    listener.onClickMessageView(bindingAdapterPosition)
                true
            }
        }

        // These helpers run after the apply block and each sets both the shown and hidden states
        // it manages.
        setAttachmentView(dataItem, shouldGroup, prevMsgBySameUser, listener)
        setReactionView(dataItem, listener)
        setLinkView(dataItem, listener)

    }

    /*
    *
    * Set visibility of views on chat screen
    *
    * */
    private fun setView(
            dataItem: Message,
            showDateView: Boolean,
            prevMsgBySameUser: Boolean,
            shouldGroup: Boolean,
            nextMsgBySameUser: Boolean
    ) {
        binding.apply {
            // The name appears only in replies mode when a sender exists, and is hidden for
            // consecutive same-sender messages unless a date header breaks the run.
            if (mIsReplies && dataItem.user != null) {
                if (!showDateView && prevMsgBySameUser) {
                    tvName.visibility = View.GONE
                } else {
                    tvName.visibility = View.VISIBLE
                    tvName.text = TextUtil.capitalizeName(dataItem.user!!)
                }

            } else {
                tvName.visibility = View.GONE
            }

            // The date needs both showDateView and a non-null createdAt, but is formatted from
            // createdAtDate.
            if (showDateView) {
                if (dataItem.createdAt != null) {
                    dateTv.visibility = View.VISIBLE
                    dateTv.text = DateUtil.getDateTimeString(dataItem.createdAtDate)
                } else {
                    dateTv.visibility = View.GONE
                }
            } else {
                dateTv.visibility = View.GONE
            }
            // For a grouped follow-on message the spacer is removed and the lower-top background
            // joins the bubble to the previous one; otherwise the spacer and upper-top background
            // mark a new group.
            if (shouldGroup && prevMsgBySameUser) {
                groupingSpace.visibility = View.GONE
            } else {
                groupingSpace.visibility = View.VISIBLE
            }

            if (shouldGroup && prevMsgBySameUser) {
                AppUtils.setBackgroundDrawable(
                        root.context,
                        receivedMsgTopView,
                        R.drawable.bg_received_msg_lower_top
                )
            } else {
                AppUtils.setBackgroundDrawable(
                        root.context,
                        receivedMsgTopView,
                        R.drawable.bg_received_msg_upper_top
                )
            }
        }
    }

    /*
    *
    * Set user's information
    *
    * */
    private fun setUserViews(user: User) {
        binding.apply {
            // The initials placeholder is made visible first, and the load callback hides it, so
            // it stays on screen until that callback runs.
            personView.personInitialsTv.text = AppUtils.getInitials(user)
            personView.personPlaceholder.visibility = View.VISIBLE
            // The tag is shown for every type except STUDENT; the when below can still hide it for
            // an unrecognised status.
            personView.ivAvailabilityTag.showViewIf(user.type != UserType.STUDENT.type)

            ImageUtil.loadImageWithOnLoad(root.context, personView.personPic, user.thumbUrl) {
                personView.personPlaceholder.visibility = View.GONE
            }
            // Each known availabilityStatus loads a fixed drawable with no URL, passing the same
            // drawable twice; any other value hides the tag.
            when (user.availabilityStatus) {
                StatusType.AVAILABLE.type -> {
                    ImageUtil.loadImage(root.context, personView.ivAvailabilityTag, null, R.drawable.ic_status_available, R.drawable.ic_status_available)
                }
                StatusType.BUSY.type -> {
                    ImageUtil.loadImage(root.context, personView.ivAvailabilityTag, null, R.drawable.ic_status_busy_icon, R.drawable.ic_status_busy_icon)
                }
                StatusType.OFFLINE.type -> {
                    ImageUtil.loadImage(root.context, personView.ivAvailabilityTag, null, R.drawable.ic_appear_offline_icon, R.drawable.ic_appear_offline_icon)
                }
                else -> {
                    personView.ivAvailabilityTag.hideView()
                }
            }
        }
    }

    /*
    * Set attachment views on chat screen
    * */
    private fun setAttachmentView(
            dataItem: Message,
            shouldGroup: Boolean,
            prevMsgBySameUser: Boolean,
            listener: OnMessageClickListener
    ) {
        binding.apply {
            // A null or empty document list counts as no attachment and keeps the plain bubble;
            // otherwise the attachment layout replaces it.
            if (dataItem.messages_has_documents?.isNotEmpty() == true) {
                msgBodyLayout.setVisibility(View.GONE)
                attachMsgBodyLayout.setVisibility(View.VISIBLE)
                setAttachmentListener(listener)

                // The caption row and its top cap appear only when there is non-empty text to show
                // beside the attachment.
                if (dataItem.text.isNullOrEmpty()) {
                    attachedMsgTopView.setVisibility(View.GONE)
                    attachMsgTv.setVisibility(View.GONE)
                } else {
                    attachedMsgTopView.setVisibility(View.VISIBLE)
                    attachMsgTv.setVisibility(View.VISIBLE)
                    if (dataItem.text != null) {
                        attachMsgTv.setText(Html.fromHtml(dataItem.text, Html.FROM_HTML_MODE_COMPACT));
                    }

                }
            } else {
                msgBodyLayout.setVisibility(View.VISIBLE)
                attachMsgBodyLayout.setVisibility(View.GONE)
            }
        }
    }

    /*
    * Set attachment listener
    * */
    private fun setAttachmentListener(listener: OnMessageClickListener) {
        binding.apply {
            // A tap opens the attachment, while a long press goes to the same message callback as
            // the plain bubble. These listeners are only set when documents exist.
            attachMsgBodyLayout.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION)
                    listener.onClickAttachment(bindingAdapterPosition)
            }
            attachMsgBodyLayout.setOnLongClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION)
                    listener.onClickMessageView(bindingAdapterPosition)
                true
            }
        }
    }

    /*
    * Set reaction views on chat screen
    * */
    private fun setReactionView(item: Message, listener: OnMessageClickListener) {
        binding.apply {
            // The fade-in runs only when the container switches from hidden to visible, so rows
            // that already show reactions do not flicker on rebind. It starts at alpha 0 and jumps
            // to 1 after 200 ms on the main dispatcher.
            if (item.userReactionList.isNullOrEmpty()) {
                msgReactionLayout.root.setVisibility(View.GONE)
            } else {
                if (msgReactionLayout.root.getVisibility() != View.VISIBLE) {
                    msgReactionLayout.root.setVisibility(View.VISIBLE)
                    msgReactionLayout.root.alpha = 0f

                    GlobalScope.launch(Dispatchers.Main) {
                        delay(200)
                        msgReactionLayout.root.alpha = 1.0f
                    }
                }
                msgReactionLayout.addReactionLayout.setOnClickListener {
                    if (bindingAdapterPosition != RecyclerView.NO_POSITION)
                        // The clicked view is passed along with the position, and the third
                        // argument is false for this received-message row.
                        listener.onShowReactionList(it, bindingAdapterPosition, false)
                }

                // The position is passed as a lambda so the reaction handlers read the holder's
                // current position when clicked rather than the one at bind time.
                ChatUtil.setReactionsView(
                        item,
                        { bindingAdapterPosition },
                        msgReactionLayout.likeLayout,
                        msgReactionLayout.likeCount,
                        msgReactionLayout.heartLayout,
                        msgReactionLayout.heartCount,
                        msgReactionLayout.happyLayout,
                        msgReactionLayout.happyCount,
                        msgReactionLayout.confusedLayout,
                        msgReactionLayout.confusedCount,
                        msgReactionLayout.clapLayout,
                        msgReactionLayout.clapCount,
                        listener
                )
            }
        }
    }

    /*
    * Show Link thumbnail if message has a URL
    * */
    private fun setLinkView(item: Message, listener: OnMessageClickListener) {
        binding.apply {
            // The preview fields are filled only when linkDetail exists: Glide loads its image,
            // and its title and provider name fill the text views.
            if (item.linkDetail != null) {
                linkThumbnail.thumbnailContainer.visibility = View.VISIBLE
                Glide.with(root.context).load(item.linkDetail?.image).into(linkThumbnail.ivThumbnail)
                linkThumbnail.tvVideoTitle.text = item.linkDetail?.title
                linkThumbnail.tvVideoWebsite.text = item.linkDetail?.providerName
            } else {
                linkThumbnail.thumbnailContainer.visibility = View.GONE
            }

            // The click listener is set in both branches, but the container is gone when
            // linkDetail is null, so it receives no taps then.
            linkThumbnail.thumbnailContainer.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION)
                    listener.onThumbnailClick(bindingAdapterPosition)
            }
        }
    }

    private fun clearHighlight() {

    }
}
