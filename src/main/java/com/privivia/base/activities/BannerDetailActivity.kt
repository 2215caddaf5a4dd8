/*
 * Shows one banner announcement that arrives in the launching intent: its title, its HTML
 * description with tappable links, and a list of attached documents. onCreate builds the
 * attachment list adapter before it reads the banner, so the adapter and the click handler both
 * work from the same attachmentDocuments field. The attachment heading and list are hidden when
 * the banner has no documents. Tapping an attachment opens WebActivity with a URL chosen by the
 * document's type.
 */
package com.privivia.base.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod

import androidx.recyclerview.widget.LinearLayoutManager

import com.privivia.base.R
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityBannerDetailBinding
import com.privivia.base.extensions.showViewIf
import com.privivia.base.genericMultipleAttachments.AttachmentLinksAdapter
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.Document
import com.privivia.base.models.banner.BannerAnnouncement
import com.privivia.base.utils.TextUtil
import com.privivia.base.utils.AppUtils

class BannerDetailActivity : BaseActivity() {
    private lateinit var binding: ActivityBannerDetailBinding
    private lateinit var attachmentLinksAdapter: AttachmentLinksAdapter
    /**
     * Filled once in onCreate; the click handler reads it by adapter position, so it must stay in
     * the order the rows are shown.
     */
    val attachmentDocuments = arrayListOf<Document>()
    private var banner: BannerAnnouncement?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBannerDetailBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)
        setActivityTitle(TextUtil.run { getString(R.string.announcement_).capitalizeFirstChar() })
        setAttachmentsAdapter()
        // A missing extra leaves banner null, so no attachments are added and the title and
        // description are not set.
        banner=intent?.extras?.get("banner_obj") as BannerAnnouncement?
        banner?.announcement_documents?.forEach {announcementDocument->
            announcementDocument.documents?.let { attachmentDocuments.add(it) }
        }
        binding.tvBannerAttachmentTitle.showViewIf(attachmentDocuments.isNotEmpty())
        binding.rvAttachmentList.showViewIf(attachmentDocuments.isNotEmpty())
        banner?.let {
            binding.tvBannerTitle.text=it.title
            binding.tvBannerInfo.apply {
                isClickable = true
                movementMethod = LinkMovementMethod.getInstance()
                setLinkTextColor(accentColor)
                // API 24 and later takes the explicit COMPACT flag; older versions only have the
                // single-argument form.
                text =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    Html.fromHtml(it.description, Html.FROM_HTML_MODE_COMPACT);
                } else {
                    Html.fromHtml(it.description);
                }
            }
        }

    }

    private fun setAttachmentsAdapter(){
        binding.rvAttachmentList.apply {
            attachmentLinksAdapter= AttachmentLinksAdapter(onClickInterface = onAttachmentClick, attachementsList = attachmentDocuments)
            layoutManager = LinearLayoutManager(this@BannerDetailActivity)
            adapter= attachmentLinksAdapter
        }
    }

    /**
     * Example: type "image/png" sends originalUrl as it is, while "application/pdf" or a null type
     * sends the result of AppUtils.viewerUrl(originalUrl).
     */
    private val onAttachmentClick= object : OnItemWithOptionClickInterface {
        override fun onClickItem(position: Int) {
            val intent = Intent(this@BannerDetailActivity, WebActivity::class.java)
            val document: Document = attachmentDocuments[position]
            if (document.type != null && document.type!!.contains("image")) {
                intent.putExtra("pageUrl", document.originalUrl)
            } else {
                intent.putExtra(
                    "pageUrl",
                    AppUtils.viewerUrl(document.originalUrl)
                )
            }
            intent.putExtra("pageName", document.name)
            startActivity(intent)
        }
    }



}
