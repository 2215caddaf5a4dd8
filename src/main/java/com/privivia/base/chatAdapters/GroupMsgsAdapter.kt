/*
 * Shows a group chat's messages in a RecyclerView. Each row gets a sent or received layout
 * depending on whether the message's sender is the active user, and a nested grid under the
 * message shows its attached documents. The list comes from updateData, which takes either a
 * messages source or a replies source and doesn't notify, so callers refresh after it. Binding
 * rebuilds the shared documentList and sentMessageAttachmentAdapter fields for each row, so they
 * only reflect the row bound last.
 */
package com.privivia.base.chatAdapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.chatDataSources.MessagesDataSource
import com.privivia.base.chatDataSources.RepliesDataSource
import com.privivia.base.chatInterfaces.OnAnnouncementClickListener
import com.privivia.base.chatModels.Message
import com.privivia.base.chatViewHolders.ReceivedGroupMsgViewHolder
import com.privivia.base.chatViewHolders.SentGroupMsgViewHolder
import com.privivia.base.databinding.ItemReceivedGroupMsgBinding
import com.privivia.base.databinding.ItemSentGroupMsgBinding
import com.privivia.base.genericMultipleAttachments.SentMessageAttachmentAdapter
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.models.Document
import com.privivia.base.models.Program
import com.privivia.base.models.School
import com.privivia.base.utils.AppConstants

class GroupMsgsAdapter(
    private val onClickInterface: OnAnnouncementClickListener,
    private val classObject: ClassModel?,
    private var schoolObject: School?,
    private var programObject: Program?,
    private val isThreadActivity: Boolean = false,
    private val msgDocumentsInterface: OnItemWithOptionClickInterface? = null,
    private val showClass: Boolean = true
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the chosen source's list object itself, since updateData casts it rather than copying
     * it, so later changes to that source's list show up here.
     */
    var dataList = ArrayList<Message>()
    /**
     * These are the view type codes returned by getItemViewType; onCreateViewHolder builds the
     * received layout for any value other than typeSent.
     */
    private val typeSent = 0
    private val typeReceived = 1
    private var sentMessageAttachmentAdapter: SentMessageAttachmentAdapter? = null
    private var documentList: ArrayList<Document> = ArrayList()

    /**
     * When repliesDataSource is given it wins and dataSource is ignored; otherwise the messages
     * source's list is used.
     */
    fun updateData(dataSource: MessagesDataSource? = null, repliesDataSource: RepliesDataSource? = null) {
        dataList = if (repliesDataSource == null) {
            dataSource?.list as ArrayList<Message>
        } else {
            repliesDataSource.list as ArrayList<Message>
        }
    }


    /**
     * The method inflates the layout and returns the Holder instance
     * which will be a [RecyclerView.ViewHolder].
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Sent rows get the class and school header data, while received rows below also get the
        // program.
        if (viewType == typeSent) {
            return SentGroupMsgViewHolder(
                ItemSentGroupMsgBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                isThreadActivity,
                showClass
            ).setTopView(classObject, schoolObject)
        }
        return ReceivedGroupMsgViewHolder(
            ItemReceivedGroupMsgBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            isThreadActivity,
            showClass
        ).setTopView(classObject, schoolObject, programObject)
    }

    /**
     * This method calls the onBind() method on the sent or received message holder,
     * sets up the view with the item at the specified position
     * and shows the message attachments
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SentGroupMsgViewHolder) {
            holder.onBind(onClickInterface, (dataList[position]), shouldShowDate(position))
            val rvMessageSentAttachments: RecyclerView = holder.binding.rvMessageSentAttachments

            // A message without documents clears the attachment list and returns.
            if (dataList[position].documents.isNullOrEmpty() && dataList[position].messages_has_documents.isNullOrEmpty()) {
                // Holders are recycled, so clearing the adapter keeps a reused row from still
                // showing the documents of the message it showed before.
                rvMessageSentAttachments.adapter = null
                return
            }
            // The documents list is preferred; only when it is null or empty are the documents
            // taken from each messages_has_documents entry.
            documentList = if (dataList[position].documents.isNullOrEmpty()) {
                dataList[position].messages_has_documents?.map { it.document } as ArrayList<Document>
            } else {
                dataList[position].documents as ArrayList<Document>
            }
            // Without msgDocumentsInterface no attachment adapter is made, so the grid gets a null
            // adapter and the safe call skips setData below.
            sentMessageAttachmentAdapter =
                if (msgDocumentsInterface == null) null else SentMessageAttachmentAdapter(
                    msgDocumentsInterface
                )

            // One document fills a single column; two or more go two per row, so three documents
            // give two rows. Returning true from isLayoutRTL makes the grid fill from the right
            // whatever the device's direction.
            rvMessageSentAttachments.layoutManager =
                object : GridLayoutManager(rvMessageSentAttachments.context, if (documentList.size == 1) 1 else 2) {
                    override fun isLayoutRTL(): Boolean {
                        // Customize RecyclerView to support RTL layout
                        return true
                    }
                }
            rvMessageSentAttachments.adapter = sentMessageAttachmentAdapter


            sentMessageAttachmentAdapter?.setData(documentList)
        } else {
            (holder as? ReceivedGroupMsgViewHolder)?.onBind(
                onClickInterface,
                (dataList[position]),
                shouldShowDate(position)
            )

            // This hard cast holds because getItemViewType yields only two types, so any holder
            // that isn't a sent one is a received one.
            val rvMessageSentAttachments: RecyclerView =
                (holder as ReceivedGroupMsgViewHolder).binding.rvMessageSentAttachments

            // This is the same attachment handling as the sent branch, applied to the received
            // layout's grid.
            if (dataList[position].documents.isNullOrEmpty() && dataList[position].messages_has_documents.isNullOrEmpty()) {
                rvMessageSentAttachments.adapter = null
                return
            }
            documentList = if (dataList[position].documents.isNullOrEmpty()) {
                dataList[position].messages_has_documents?.map { it.document } as ArrayList<Document>
            } else {
                dataList[position].documents as ArrayList<Document>
            }
            sentMessageAttachmentAdapter =
                if (msgDocumentsInterface == null) null else SentMessageAttachmentAdapter(
                    msgDocumentsInterface
                )

            rvMessageSentAttachments.layoutManager =
                object : GridLayoutManager(
                    rvMessageSentAttachments.context,
                    if (documentList.size == 1) 1 else 2
                ) {
                    override fun isLayoutRTL(): Boolean {
                        // Customize RecyclerView to support RTL layout
                        return true
                    }
                }
            rvMessageSentAttachments.adapter = sentMessageAttachmentAdapter

            sentMessageAttachmentAdapter?.setData(documentList)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A message counts as sent when its senderId equals the id of BaseActivity.activeUser;
        // every other message is received.
        return if (dataList[position].senderId == BaseActivity.activeUser?.id) {
            typeSent
        } else {
            typeReceived
        }
    }

    /**
     * This method just returns the size of the [RecyclerView.Adapter]
     */
    override fun getItemCount() = dataList.size

    /**
     * Returns the message id parsed as a Long; a null id or one that isn't a number gives -1, so
     * all such rows share that id.
     */
    override fun getItemId(position: Int): Long {
        return try {
            dataList[position].id!!.toLong()
        } catch (e: Exception) {
            -1
        }
    }

    /**
     * Compares each message with the next one in the list, and the date shows when this message's
     * time minus the next one's exceeds AppConstants.ONE_MINUTE_MILI_SEC. For example, times of
     * 200000 and 50000 ms differ by 150000 ms, which is tested against that constant. The last row
     * always shows its date, and so does any pair where either date is missing.
     */
    private fun shouldShowDate(position: Int): Boolean {
        if (position == dataList.lastIndex) {
            return true
        }
        val msg1 = dataList[position + 1]
        val msg2 = dataList[position]
        return if (msg1.createdAtDate != null && msg2.createdAtDate != null)
            (msg2.createdAtDate!!.time - msg1.createdAtDate!!.time) > AppConstants.ONE_MINUTE_MILI_SEC
        else
            true
    }
}
