/*
 * Feeds a RecyclerView with chat messages, choosing a sent, received or group-header row for each
 * message and filling in any document attachments. Callers load messages with updateData, and the
 * RecyclerView then calls getItemViewType, onCreateViewHolder and onBindViewHolder for each
 * position. Each bind works out its date, grouping and sender flags from the message at the same
 * index and its neighbours at position-1 and position+1. Tapping an attachment in any row goes
 * through one shared listener that opens WebActivity.
 */
package com.privivia.base.chatAdapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.activities.WebActivity
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.chatDataSources.MessagesDataSource
import com.privivia.base.chatDataSources.RepliesDataSource
import com.privivia.base.chatInterfaces.OnAnnouncementClickListener
import com.privivia.base.chatInterfaces.OnMessageClickListener
import com.privivia.base.chatModels.Message
import com.privivia.base.chatViewHolders.ReceivedGroupMsgViewHolder
import com.privivia.base.chatViewHolders.ReceivedMsgViewHolder
import com.privivia.base.chatViewHolders.RepliesMsgViewHolder
import com.privivia.base.chatViewHolders.SentMsgViewHolder
import com.privivia.base.databinding.ItemReceivedGroupMsgBinding
import com.privivia.base.databinding.ItemReceivedMsgBinding
import com.privivia.base.databinding.ItemSentMsgBinding
import com.privivia.base.databinding.ThreadRepliesViewBinding
import com.privivia.base.genericMultipleAttachments.ReceivedMessageAttachmentAdapter
import com.privivia.base.genericMultipleAttachments.SentMessageAttachmentAdapter
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.models.Document
import com.privivia.base.models.Program
import com.privivia.base.models.School
import com.privivia.base.models.User
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.AppUtils

class ThreadMsgsAdapter(private val onClickInterface: OnMessageClickListener,
                        private val listener: OnAnnouncementClickListener ?= null,
                        private var otherUser: User?,
                        private val classObject: ClassModel ?= null,
                        private var schoolObject: School ?= null,
                        private var programObject: Program?= null,
                        private val isReplyMessages: Boolean = false,
                        private var activityContext: Context ?= null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These two adapters and documentList are replaced on every bind that has attachments, so they
     * only ever hold the most recently bound message's values.
     */
    private lateinit var receivedMessageAttachmentAdapter: ReceivedMessageAttachmentAdapter
    private lateinit var sentMessageAttachmentAdapter: SentMessageAttachmentAdapter
    /**
     * View-type codes. getItemViewType yields typeSent, typeReceived or typeParent, and
     * onCreateViewHolder matches on the same values.
     */
    private var typeSent = 0
    private val typeReceived = 1
    private val typeParent = 3
    private val typeReplies = 4
    var dataList: ArrayList<Message> = arrayListOf()
    private var documentList : ArrayList<Document> = arrayListOf()


    /**
     * Used by both the sent and received attachment grids. It does nothing when no activityContext
     * was given.
     */
    private val onSentAttachmentClickListener = object :
        OnItemWithOptionClickInterface {

        override fun onMessageAttachmentClick(document: Document) {
            if (activityContext != null) {
                val intent = Intent(activityContext, WebActivity::class.java)
                // An image URL opens directly; any other type is passed through AppUtils.viewerUrl
                // first.
                if (document.type?.contains("image") == true) {
                    intent.putExtra("pageUrl", document.originalUrl())
                } else {
                    intent.putExtra("pageUrl", AppUtils.viewerUrl(document.originalUrl()))
                }
                intent.putExtra("pageName", document.name)
                activityContext?.startActivity(intent)
            }
        }


    }

    /**
     * Only replaces dataList and makes no notify call, so the list on screen changes only once the
     * RecyclerView is notified.
     */
    fun updateData(dataSource: MessagesDataSource? = null,
                   repliesDataSource: RepliesDataSource? = null,
                   message: Message? = null,
                   hasLoadedAllItems: Boolean = false
                           ) {
        if (dataSource?.list?.size != null) {}
        if (repliesDataSource?.list?.size != null) {}
        // When repliesDataSource is given, the plain dataSource is ignored. A list that is not an
        // ArrayList is replaced by an empty one.
        val dataList = if (repliesDataSource == null) { dataSource?.list as? ArrayList<Message> ?: arrayListOf() }
        else {
            // The `as?` cast does not copy, so adding message below also changes the
            // repliesDataSource's own list.
            val replies = repliesDataSource.list  as? ArrayList<Message> ?: arrayListOf()
            if (hasLoadedAllItems && message != null) {
                replies.add(replies.size, message)
            }
            try {
                // distinctBy keeps the first item with each id. If message is already among the
                // replies, the copy appended at the end is the one dropped.
                ArrayList(replies.distinctBy { it.id })
            }catch (e: Exception) {
                e.printStackTrace()
                replies
            }
        }
        this.dataList = dataList
    }

    /**
     * Only affects rows bound after this call; rows already on screen keep the old user until they
     * are rebound.
     */
    fun updateOtherUser(otherUser: User?) {
        this.otherUser = otherUser
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == typeSent) {
            val binding = ItemSentMsgBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            SentMsgViewHolder(binding)
        } else if (viewType == typeReceived) {
            val binding: ItemReceivedMsgBinding = ItemReceivedMsgBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_received_msg, parent, false))
            ReceivedMsgViewHolder(binding)
        } else if (viewType == typeReplies) {
            val binding = ThreadRepliesViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            RepliesMsgViewHolder(binding)
        }else {
            // This branch covers typeParent and any other unmatched code, and sets the header from
            // the class, school and program given to the constructor.
            ReceivedGroupMsgViewHolder(ItemReceivedGroupMsgBinding.inflate(LayoutInflater.from(parent.context), parent, false), false).setTopView(classObject, schoolObject, this.programObject)
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SentMsgViewHolder) {
            (holder).onBind(this.onClickInterface,
                this.dataList[position],
                shouldShowDate(position),
                previousMessageBySameUser(position),
                position == 0,
                shouldGroup(position),
                this.firstMessageReadByOtherUser(position))

            val rvMessageSentAttachments = (holder).binding.rvMessageSentAttachments
            val message = this.dataList[position]
            if (message.documents?.isNotEmpty() == true || message.messages_has_documents?.isNotEmpty() == true) {
                // A non-empty documents list wins; messages_has_documents is used only when
                // documents is empty or null.
                documentList = if (message.documents?.isNotEmpty() == true) {
                     message.documents as ArrayList<Document>
                } else {
                    this.dataList[position].messages_has_documents?.map { it.document } as ArrayList<Document>

                }
                sentMessageAttachmentAdapter = SentMessageAttachmentAdapter(
                    onSentAttachmentClickListener
                )

                // Sent attachments are laid out right-to-left
                rvMessageSentAttachments.layoutManager = object :
                    GridLayoutManager(
                        rvMessageSentAttachments.context,
                        if (documentList.size == 1) 1 else 2
                    ) {
                    override fun isLayoutRTL(): Boolean {
                        return true
                    }
                }

                rvMessageSentAttachments.adapter = sentMessageAttachmentAdapter
                sentMessageAttachmentAdapter.setData(documentList)
            }
        } else if (holder is ReceivedMsgViewHolder) {
            (holder).onBind(this.onClickInterface,
                dataList[position],
                shouldShowDate(position),
                nextMessageBySameUser(position),
                previousMessageBySameUser(position),
                shouldShowOtherUser(position),
                otherUser,
                shouldGroup(position),
                isReplyMessages,
                shouldShowSenderName(position))

            val rvMessageReceivedAttachments = (holder).binding.rvMessageReceivedAttachments
            // Received rows read only messages_has_documents and ignore message.documents.
            if (dataList[position].messages_has_documents?.isNotEmpty() == true) {

                documentList = dataList[position].messages_has_documents?.map { it.document } as ArrayList<Document>
                receivedMessageAttachmentAdapter = ReceivedMessageAttachmentAdapter(
                    onSentAttachmentClickListener
                )

                rvMessageReceivedAttachments.layoutManager = GridLayoutManager(
                    rvMessageReceivedAttachments.context,
                    if (documentList.size == 1) 1 else 2
                )

                rvMessageReceivedAttachments.adapter = receivedMessageAttachmentAdapter
                receivedMessageAttachmentAdapter.setData(documentList)
            }

        }  else {
            if (holder is ReceivedGroupMsgViewHolder) {
            val model = this.dataList[position]
            (holder).onBind(this.listener,
                model,
                shouldShowDate(position),
                true,
                this.dataList[this.dataList.size - 1].threadCount
            )
            }
        }
    }

    override fun getItemViewType(position: Int): Int {

        // The parent check runs first, so a parent message sent by the active user still gets the
        // group header.
        return if (dataList[position].isParentMessage) {
            typeParent
        } else if (dataList[position].senderId == BaseActivity.activeUser?.id) {
            typeSent
        } else {
            typeReceived
        }
    }

    override fun getItemCount(): Int {
        return this.dataList.size
    }

    /**
     * Any exception, such as a null id, gives -1 instead of failing the bind.
     */
    override fun getItemId(position: Int): Long {
        return try {
            this.dataList[position].id!!.toLong()
        } catch (e: Exception) {
            -1
        }
    }


    /**
     * Compares user ids with the item at position-1. Two messages whose user is null both count as
     * the same user.
     */
    private fun nextMessageBySameUser(position: Int): Boolean {
        if (position == 0) {
            return false
        }

        return this.dataList[position].user?.id == this.dataList[position - 1].user?.id
    }

    /**
     * Unlike nextMessageBySameUser, this compares senderId with the item at position+1, and the
     * last index has no neighbour.
     */
    private fun previousMessageBySameUser(position: Int): Boolean {
        if (position == this.dataList.lastIndex) {
            return false
        }
        return this.dataList[position].senderId == this.dataList[position + 1].senderId
    }

    /**
     * The last item always shows its date. Otherwise, if the difference from the item at
     * position+1 comes back as 360 seconds, 360 > 300 and the date shows; at exactly 300 it does
     * not.
     */
    private fun shouldShowDate(position: Int): Boolean {

        if (position == this.dataList.lastIndex) {
            return true
        }
        val nextMsg = this.dataList[position + 1]
        val currentMsg = this.dataList[position]
        val diff = DateUtil.getTimeDifferenceInSec(nextMsg.createdAtDate, currentMsg.createdAtDate)
        return diff > 60 * 5
    }

    /**
     * True for exactly one position, the one before the last. With 5 items, lastIndex is 4, so
     * only position 3 gets the name. With 1 item, lastIndex-1 is -1, so no row does.
     */
    private fun shouldShowSenderName(position: Int): Boolean {

        if (position == this.dataList.lastIndex - 1) {
            return true
        }
        return false
    }

    /**
     * Uses the same neighbour and time difference as shouldShowDate but a 60-second limit. A gap
     * of 45 seconds groups; a gap of 61 does not.
     */
    private fun shouldGroup(position: Int): Boolean {
        if (position == this.dataList.lastIndex) {
            return true
        }
        val nextMsg = this.dataList[position + 1]
        val currentMsg = this.dataList[position]
        val diff = DateUtil.getTimeDifferenceInSec(nextMsg.createdAtDate, currentMsg.createdAtDate)
        return diff <= 60
    }

    /**
     * Shows the other user on the first row, or when the row at position-1 shows its date.
     */
    private fun shouldShowOtherUser(position: Int): Boolean {
        if (position == 0) {
            return true
        }
        return shouldShowDate(position - 1)
    }

    /**
     * Only position 0 can be true: its createdAtDate is compared with the other user's parsed
     * lastSeen, and a positive difference counts as read.
     */
    private fun firstMessageReadByOtherUser(position: Int): Boolean {
        if (position != 0) {
            return false
        }
        val sentMessageDateTime = this.dataList[position].createdAtDate
        val lastSeen = DateUtil.dateFromString(otherUser?.lastSeen)
        return DateUtil.getTimeDifferenceInSec(sentMessageDateTime, lastSeen) > 0
    }
}
