/*
 * Feeds a RecyclerView of chat threads. Up to two pinned rows come first: an announcement thread,
 * then a program thread. An optional heading row follows, then the threads of dataList.
 * getItemViewType picks each row's kind from its position and from which pinned threads are set,
 * and onCreateViewHolder inflates the matching holder. onBindViewHolder subtracts the rows above
 * the list to index dataList, and getItemCount and resetThreadCount use the same row arithmetic,
 * so all four must change together.
 */
package com.privivia.base.chatAdapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.privivia.base.R
import com.privivia.base.chatDataSources.ClassThreadDataSource
import com.privivia.base.chatModels.Thread
import com.privivia.base.chatViewHolders.AnnouncementThreadViewHolder
import com.privivia.base.chatViewHolders.ProgramThreadViewHolder
import com.privivia.base.chatViewHolders.ThreadViewHolder
import com.privivia.base.databinding.ItemAnnouncementBinding
import com.privivia.base.databinding.ItemHeaderBinding
import com.privivia.base.databinding.ItemThreadBinding
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.ClassModel
import com.privivia.base.viewHolders.HeadingViewHolder

import java.util.Locale

/**
 * showHeader is fixed for the adapter's life and adds a heading row above the threads, but
 * getItemCount counts it only while dataList is non-empty.
 */
class ThreadsAdapter(
    private val onClickInterface: OnItemClickInterface,
    private val showHeader: Boolean = false
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var dataList = ArrayList<Thread>()

    /**
     * The view type ids must stay distinct, because onCreateViewHolder tells rows apart only by
     * comparing viewType against them.
     */
    private val typeHeader = 1
    private val typeItem = 2
    private var typeAnnouncement = 0
    private val typeProgram = 3
    /**
     * Each non-null pinned thread adds one row above the list, and classObject must be set
     * whenever either is, since binding them dereferences it with !!.
     */
    private var announcementThread: Thread? = null
    private var programThread: Thread? = null
    private var isOwned = false
    private var classObject: ClassModel? = null


    /**
     * Calls no notify method, so the pinned row shows only after the caller refreshes the adapter.
     * classObject and isOwned are shared with the program row, so the later setter's values apply
     * to both.
     */
    fun setAnnouncementThread(
        announcementThread: Thread,
        classObject: ClassModel,
        isOwned: Boolean
    ) {
        this.announcementThread = announcementThread
        this.classObject = classObject
        this.isOwned = isOwned
    }

    fun setProgramThread(programThread: Thread, classObject: ClassModel, isOwned: Boolean) {
        this.programThread = programThread
        this.classObject = classObject
        this.isOwned = isOwned
    }


    fun setData(dataSource: ClassThreadDataSource) {
        // The cast keeps the data source's own list object rather than a copy, and throws
        // ClassCastException if that list is not an ArrayList.
        dataList = dataSource.list as ArrayList<Thread>
    }

    fun setClassObject(classObject: ClassModel) {
        this.classObject = classObject
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == typeHeader && showHeader) {
            val binding = ItemHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return HeadingViewHolder(binding)
        } else if (viewType == typeAnnouncement) {
            val binding = ItemAnnouncementBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AnnouncementThreadViewHolder(binding)
        } else if (viewType == typeProgram) {
            // The program row reuses the announcement layout and differs only in its holder class.
            val binding = ItemAnnouncementBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ProgramThreadViewHolder(binding)
        } else {
            val binding = ItemThreadBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ThreadViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is AnnouncementThreadViewHolder) {
            holder.onBind(onClickInterface, announcementThread!!, classObject!!, isOwned)
            return
        } else if (holder is ProgramThreadViewHolder) {
            holder.onBind(onClickInterface, programThread!!, classObject!!, isOwned)
            return
        }
        if (holder is ThreadViewHolder) {
            // With both pinned rows and a heading, positions 0, 1 and 2 are announcement, program
            // and heading, so position 3 binds dataList[0]. With one pinned row and no heading,
            // position 1 binds dataList[0].
            if (announcementThread != null || programThread != null) {
                if (announcementThread != null && programThread != null) {
                    if (showHeader)
                        holder.onBind(
                            onClickInterface,
                            dataList[position - 3],
                            showHeader,
                            announcementThread != null,
                            programThread != null
                        )
                    else
                        holder.onBind(
                            onClickInterface,
                            dataList[position - 2],
                            showHeader,
                            announcementThread != null,
                            programThread != null
                        )
                } else {
                    if (showHeader)
                        holder.onBind(
                            onClickInterface,
                            dataList[position - 2], showHeader,
                            announcementThread != null,
                            programThread != null
                        )
                    else
                        holder.onBind(
                            onClickInterface,
                            dataList[position - 1], showHeader,
                            announcementThread != null,
                            programThread != null
                        )
                }
            } else {

                if (showHeader) holder.onBind(
                    onClickInterface,
                    dataList[position - 1],
                    showHeader,
                    announcementThread != null,
                    programThread != null
                )
                else holder.onBind(
                    onClickInterface,
                    dataList[position],
                    showHeader,
                    announcementThread != null,
                    programThread != null
                )
            }
        } else {
            // Only a HeadingViewHolder reaches here. Its title is the conversation string
            // lowercased, with the first character then title-cased in the default locale, so "MY
            // CHATS" would read "My chats".
            val viewHolder = if (holder is HeadingViewHolder) holder else null
            if (viewHolder != null) {
                viewHolder.onBind(
                    holder.itemView.context.getString(R.string.conversation)
                        .lowercase(Locale.getDefault()).replaceFirstChar {
                            if (it.isLowerCase()) it.titlecase(
                                Locale.getDefault()
                            ) else it.toString()
                        })
            }
        }
    }

    override fun getItemViewType(position: Int): Int {

        if (position == 0 && announcementThread != null) {
            return typeAnnouncement
        } else if (position == (if (announcementThread != null) 1 else 0) && programThread != null) {
            return typeProgram
        } else if (showHeader && position == 0 && announcementThread == null && programThread == null)
            return typeHeader
        else if (showHeader && position == 1 && (announcementThread == null) != (programThread == null))
            return typeHeader
        else if (showHeader && position == 2 && announcementThread != null && programThread != null)
            return typeHeader
        return typeItem
    }

    override fun getItemCount(): Int {
        // Example: both pinned threads, a heading and 5 threads give 8 rows. With an empty
        // dataList no heading is counted, so its positions are never requested.
        if (showHeader && dataList.isNotEmpty()) {
            return if (announcementThread != null || programThread != null) {
                if (announcementThread != null && programThread != null)
                    dataList.size + 3
                else dataList.size + 2
            } else dataList.size + 1
        } else {
            return if (announcementThread != null || programThread != null) {
                if (announcementThread != null && programThread != null)
                    dataList.size + 2
                else dataList.size + 1
            } else dataList.size
        }
    }

    fun resetThreadCount(threadId: String?) {

        // The announcement row is refreshed at 0, the program row just below it and list threads at
        // index plus the rows above the list. A null threadId with no announcement thread matches the first branch.
        if (announcementThread?.id == threadId) {
            announcementThread?.unreadCount = 0
            notifyItemChanged(0)
        } else if (programThread?.id == threadId) {
            programThread?.unreadCount = 0
            notifyItemChanged(if (announcementThread != null) 1 else 0)
        } else dataList.forEachIndexed { index, thread ->
            if (threadId == dataList[index].id) {
                dataList[index].unreadCount = 0
                // Example: with an announcement only and a heading shown, a match at index 4
                // refreshes row 4 + 1 + 1 = 6, which onBindViewHolder maps back to dataList[4].
                notifyItemChanged(index + listOf(announcementThread, programThread).count { it != null } + (if (showHeader) 1 else 0))
                // This return exits resetThreadCount itself, not just the lambda, so only the
                // first thread with a matching id is reset.
                return
            }
        }
    }
}
