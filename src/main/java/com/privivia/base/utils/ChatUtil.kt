/*
 * Binds chat message rows: it shows or hides five reaction badges with their counts and tap
 * handlers, and it fills the image and file attachment views. setReactionsView reads the shared
 * reactionMap each time it runs and passes one reaction id and count per badge to setReactionView.
 * A map set through setReactionList therefore affects only rows bound after that call. Image
 * loading uses a copy already on the device when there is one, and otherwise a remote medium-size
 * URL.
 */
package com.privivia.base.utils

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.privivia.base.R
import com.privivia.base.chatInterfaces.OnAnnouncementClickListener
import com.privivia.base.chatInterfaces.OnMessageClickListener
import com.privivia.base.chatModels.Message
import com.privivia.base.chatModels.ReactionMap
import com.privivia.base.models.Document
import com.bumptech.glide.Glide
import java.io.File

object ChatUtil {

    /**
     * Every caller of this object shares this map. Its ids are read at bind time and captured in
     * each badge's listeners, so replacing the map does not change listeners that are already set.
     */
    var reactionMap = ReactionMap("5", "4", "3", "2", "1")

    /**
     * A count above zero shows the badge with its count and tap handlers; for example, 3 gives a
     * visible badge reading "3". Zero or a negative count hides the badge with GONE, so it takes
     * no space. Either listener may be null, and when both are given, both are told of each tap.
     */
    private fun setReactionView(reactionId: String, count: Int, position: () -> Int,
                                reactionView: View, countView: TextView,
                                singleListener: OnMessageClickListener? = null,
                                groupListener: OnAnnouncementClickListener? = null) {
        if (count > 0) {
            reactionView.visibility = View.VISIBLE
            // The row's position is read at tap time, as rows above it may have come or gone since
            // the bind; -1 (RecyclerView.NO_POSITION, the row is being removed) drops the tap.
            reactionView.setOnClickListener {
                val index = position()
                if (index == -1) return@setOnClickListener
                singleListener?.onClickReaction(reactionId, index)
                groupListener?.onClickReaction(reactionId, index)
            }
            // Returns true even when the tap is dropped, so the long press is always consumed and
            // no ordinary click follows it.
            reactionView.setOnLongClickListener {
                val index = position()
                if (index == -1) return@setOnLongClickListener true
                singleListener?.onLongClickReaction(reactionId, index)
                groupListener?.onLongClickReaction(reactionId, index)
                true
            }
            countView.text = count.toString()
        } else {
            reactionView.visibility = View.GONE
        }
    }

    fun setReactionList(reactionMap: ReactionMap) {
        this.reactionMap = reactionMap
    }

    fun setReactionsView(message: Message, position: () -> Int,
                         likeView: View, likeCountView: TextView,
                         heartView: View, heartCountView: TextView,
                         happyView: View, happyCountView: TextView,
                         confusedView: View, confusedCountView: TextView,
                         clapView: View, clapCountView: TextView,
                         singleListener: OnMessageClickListener? = null,
                         groupListener: OnAnnouncementClickListener? = null) {
        // A null id is passed on as empty text rather than skipping the badge, so whether the
        // badge shows depends only on the count.
        setReactionView(reactionMap.likeId.orEmpty(), message.likeCount, position, likeView, likeCountView, singleListener, groupListener)
        setReactionView(reactionMap.heartId.orEmpty(), message.heartCount, position, heartView, heartCountView, singleListener, groupListener)
        setReactionView(reactionMap.happyId.orEmpty(), message.happyCount, position, happyView, happyCountView, singleListener, groupListener)
        setReactionView(reactionMap.confusedId.orEmpty(), message.confusedCount, position, confusedView, confusedCountView, singleListener, groupListener)
        setReactionView(reactionMap.clapId.orEmpty(), message.clapCount, position, clapView, clapCountView, singleListener, groupListener)
    }

    /**
     * Makes the view visible first. It then loads the local copy if the path is set and the file
     * exists on disk. Otherwise, including when file is null, it passes the medium URL (null for a
     * null file) to ImageUtil along with the attachment placeholder.
     */
    fun loadMessageImage(context: Context, file: Document?, imageView: ImageView) {
        imageView.visibility = View.VISIBLE
        val localPicturePath = file?.localPath
        val pictureFile = if (localPicturePath != null) File(localPicturePath) else null
        if (pictureFile != null && pictureFile.exists()) {
            Glide.with(context)
                    .load(pictureFile)
                    .into(imageView)
        } else {
            val pictureUrl = file?.getMediumUrl()
            ImageUtil.loadImage(context, imageView, pictureUrl, null, R.drawable.attachment_image_placeholder)
        }
    }

    fun loadMessageFileView(context: Context,
                            file: Document?,
                            fileLayout: View,
                            fileNameTv: TextView,
                            fileSizeTv: TextView,
                            fileTypeIv: ImageView) {
        fileLayout.visibility = View.VISIBLE
        // With a null file, both text views are set to null, which TextView shows as empty, and
        // ImageUtil receives a null type.
        fileNameTv.text = file?.name
        fileSizeTv.text = file?.size
        ImageUtil.setAttachmentTypeImage(context, file?.type, fileTypeIv)
    }

}
