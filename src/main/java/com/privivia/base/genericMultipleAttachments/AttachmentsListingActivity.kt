/*
 * Shows the documents carried in the launching intent as a vertical list and opens a tapped one in
 * WebActivity. onCreate has to run its steps in order: inflate the binding, read the intent extra,
 * fill documentList, then build the adapter. The adapter gets documentList, and linkClickListener
 * reads from that same list, so a clicked row index points to the Document that row shows. The
 * list is filled once and is not refreshed afterwards.
 */
package com.privivia.base.genericMultipleAttachments

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.privivia.base.R
import com.privivia.base.activities.WebActivity
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityAttachmentsListingBinding
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.Document
import com.privivia.base.models.MutipleDocumentModel
import com.privivia.base.utils.AppUtils

class AttachmentsListingActivity : BaseActivity() {
    private lateinit var binding: ActivityAttachmentsListingBinding
    /**
     * Null when the intent has no extras, or when the "attachment_document" extra is missing or is
     * not a MutipleDocumentModel. In those cases documentList stays empty.
     */
    private var multipleDocumentObject: MutipleDocumentModel? = null
    /**
     * The adapter and linkClickListener share this one list instance, so the index the adapter
     * reports lines up with the Document it displays.
     */
    private var documentList: ArrayList<Document> = arrayListOf()
    private lateinit var attachmentLinksAdapter: AttachmentLinksAdapter

    private val linkClickListener = object : OnItemWithOptionClickInterface {
        override fun onClickItem(index: Int) {
            // Indexes straight into documentList, so the index must be a valid position in the
            // list the adapter was built with.
            viewDocument(documentList[index])
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAttachmentsListingBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)
        setActivityTitle(getString(R.string.attachments_small))
        getIntentData()
        initializeDocumentList()
        setAdapter()
    }

    private fun initializeDocumentList() {
        multipleDocumentObject.let {
            // Each entry in resource_has_documents adds its nested document, keeping the entry
            // order. A null model or a null collection adds nothing.
            val documents = it?.resource_has_documents
            if (documents != null) {
                for (document in documents) {
                    documentList.add(document.document)
                }
            }
        }
    }

    private fun setAdapter() {
        val rvAttachmentLinks = binding.rvAttachmentLinks
        // The adapter keeps a reference to documentList, which is already filled at this point
        // because initializeDocumentList runs first in onCreate.
        attachmentLinksAdapter = AttachmentLinksAdapter(linkClickListener, documentList)
        rvAttachmentLinks.layoutManager = LinearLayoutManager(this)
        rvAttachmentLinks.adapter = attachmentLinksAdapter
    }

    /**
     * The as? cast gives null for a missing or mismatched extra instead of throwing. The rest of
     * the screen then shows an empty list.
     */
    private fun getIntentData() {
        intent?.extras?.let { bundle ->
            multipleDocumentObject =
                bundle.getSerializable("attachment_document") as? MutipleDocumentModel
        }
    }

    private fun viewDocument(document: Document?) {
        if (document == null) return
        val intent = Intent(this@AttachmentsListingActivity, WebActivity::class.java).apply {
            putExtra(
                "pageUrl",
                if (document.type?.contains("image") == true) {
                    document.originalUrl
                } else {
                    AppUtils.viewerUrl(document.originalUrl)
                }
            )
            putExtra("pageName", document.name)
        }
        startActivity(intent)
    }
}
