/*
 * Shows a detail screen for either an additional resource or a job board entry passed in the
 * launching Intent. The item's title, description, link, language and attached documents are
 * copied into shared fields, and the view helpers read those fields later. onCreate picks the
 * source by checking whether the "additionalResource" extra exists, fills the fields, shows or
 * hides sections, and finally calls setAdditionalResourceViews to bind text and listeners. Link
 * icons, the website button and the translation toggle all go through onClick. The toggle requests
 * a translation while none is cached, stores it in mTranslated, and afterwards flips between
 * cached and original text using isTranslated.
 */
package com.privivia.base.activities

import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Toast
import android.content.Intent
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.privivia.base.R
import com.privivia.base.adapters.ResourceCategoryFilterAdapter
import com.privivia.base.apis.TranslationApiClient
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.chatModels.TranslationResponse
import com.privivia.base.databinding.ActivityResourceBinding
import com.privivia.base.extensions.showView
import com.privivia.base.extensions.showViewIf
import com.privivia.base.genericMultipleAttachments.AttachmentLinksAdapter
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.interfaces.OnItemWithOptionClickInterface
import com.privivia.base.models.AdditionalResource
import com.privivia.base.models.Document
import com.privivia.base.models.JobBoard
import com.privivia.base.models.classFiles.ResourceCategory
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil
import com.privivia.base.utils.LocaleUtil

/**
 * Implements View.OnClickListener so the four clickable views bound in setAdditionalResourceViews
 * share the single onClick dispatcher.
 */
class ResourceActivity : BaseActivity(),View.OnClickListener {
    private lateinit var binding: ActivityResourceBinding

    var resource: AdditionalResource? = null
    var jobBoard: JobBoard? = null

    var mTitle: String? = null
    var mDescription: String? = null
    var mTranslated: String? = null
    var mLink: String? = null
    /**
     * Source language of the content. It falls back to "en" when the model gives none, is compared
     * with the device or app language to decide whether the translation toggle appears, and is
     * sent as the source language of translation requests.
     */
    var mLanguage: String = "en"
    /**
     * True while descriptionTv shows mTranslated instead of the HTML-rendered original; it is only
     * read once mTranslated is non-null.
     */
    var isTranslated = false
    var isImage = true
    private lateinit var attachmentLinksAdapter: AttachmentLinksAdapter
    /**
     * Filled in onCreate from whichever model was passed; the attachment adapter receives this
     * same list, and onAttachmentClick indexes into it by adapter position.
     */
    val attachmentDocuments = ArrayList<Document>()
    private var categoryFilterAdapter: ResourceCategoryFilterAdapter? = null
    private var jobCategoryList = ArrayList<ResourceCategory>()

    /**
     * Overrides none of the interface's members, so the category filter adapter gets a listener
     * that adds no behaviour of its own here.
     */
    private val onClickResourceFilterInterface = object : OnItemClickInterface {
    }

    private val onAttachmentClick = object : OnItemWithOptionClickInterface {
        override fun onClickItem(selectedItem: Int) {
            val intent = Intent(this@ResourceActivity, WebActivity::class.java)
            // Documents whose type contains "image" open directly at their original URL. Any other
            // type, including a null type (the safe call yields null, not true), is wrapped by
            // AppUtils.viewerUrl.
            if (attachmentDocuments[selectedItem].type?.contains("image") == true) {
                intent.putExtra("pageUrl", attachmentDocuments[selectedItem].originalUrl)
            } else {
                intent.putExtra(
                    "pageUrl",
                    AppUtils.viewerUrl(attachmentDocuments[selectedItem].originalUrl)
                )
            }
            intent.putExtra("pageName", attachmentDocuments[selectedItem].name)
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityResourceBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)

        setDrawableBgColor(binding.websiteBtn)
        binding.descriptionTv.setLinkTextColor(accentColor)

        // The presence of this extra alone decides the mode; otherwise the item is read from
        // "jobObj", and if that is also absent every field stays at its default.
        if (intent.extras?.get("additionalResource") != null) {
            resource =
                intent.extras?.get("additionalResource") as AdditionalResource?
            resource?.let {
                it.resourcesHasDocuments?.forEach {
                    attachmentDocuments.add(it.document)
                }
                mTitle = it.title
                mDescription = it.description
                mLink = it.link
                mLanguage = it.language ?: "en"
                showHideAttachmentContainer()
                showHideLinkContainer()
            }
            setActivityTitle(getString(R.string.additional_resource))
        } else {
            jobBoard =
                intent.extras?.get("jobObj") as JobBoard?
            jobBoard?.let {
                it.jobBoardHasDocuments?.forEach {
                    attachmentDocuments.add(it.document)
                }
                mTitle = it.title
                mDescription = it.description
                mLink = it.link
                mLanguage = it.language ?: "en"
            }
            showHideAttachmentContainer()
            showHideLinkContainer()
            // Only the job board path shows the school, deadline and category views; for
            // additional resources they keep their layout defaults.
            setSchoolAndDeadlineView()
            setSchoolAndCategoryViewsForJobBoard()
            jobCategoryList.addAll(jobBoard?.categories ?: ArrayList())
            // Every category starts selected before the list is handed to the filter adapter.
            jobCategoryList.forEach ( { it.isSelected = true }
            )
            setClassFileFilterAdapter()
            setActivityTitle(getString(com.privivia.base.R.string.job))
        }
        setAdditionalResourceViews()
        showHideAttachmentContainer()
        showHideLinkContainer()
    }

    private fun setSchoolAndDeadlineView() {
        binding.schoolAndDeadlineContainer.showView()
        jobBoard?.apply {
            // Only the first linked school is displayed; with no schools the text is set to null.
            binding.tvSchoolName.text = this.jobBoardHasSchools?.firstOrNull()?.name
            // A null or empty deadline shows "-"; otherwise the string is reformatted through
            // DateUtil with the MMM_D_h_yyyy_mm_a pattern.
            binding.tvDeadline.text = if (!this.deadline.isNullOrEmpty())
                DateUtil.getDateInDetailFormat(this.deadline, DateUtil.MMM_D_h_yyyy_mm_a) else "-"
        }
    }

    private fun setClassFileFilterAdapter() {
        categoryFilterAdapter = ResourceCategoryFilterAdapter(onClickResourceFilterInterface)
        binding.rvCategoryFilters.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvCategoryFilters.adapter = categoryFilterAdapter
        this.categoryFilterAdapter?.setData(jobCategoryList)
    }

    private fun setSchoolAndCategoryViewsForJobBoard() {
        binding.schoolAndDeadlineContainer.showView()
        binding.categoryTv.showView()
        binding.rvCategoryFilters.showView()
    }

    private fun showHideLinkContainer() {
        // A null link and an empty link both count as no link, hiding both the link row and the
        // website button.
        val hasLink = mLink?.isNotEmpty() ?: false
        binding.linkContainer.showViewIf(hasLink)
        binding.websiteBtn.showViewIf(hasLink)
    }

    private fun showHideAttachmentContainer() {
        // With no attachments nothing is changed, so the containers keep whatever visibility the
        // layout gives them.
        if (attachmentDocuments.isNotEmpty()) {
            binding.attachmentContainer.showView()
            binding.tvAttachments.showView()
            binding.rvAttachmentList.showView()
            setAttachmentAdapter()
        }
    }

    private fun setAttachmentAdapter() {
        attachmentLinksAdapter = AttachmentLinksAdapter(onAttachmentClick, attachmentDocuments)
        // Attachments are laid out as a two-column grid.
        binding.rvAttachmentList.layoutManager = GridLayoutManager(this, 2)
        binding.rvAttachmentList.adapter = attachmentLinksAdapter
    }

    private fun setAdditionalResourceViews() {
        val title: String? = mTitle
        val description: String? = mDescription
        binding.recordTitleTv.text = title
        binding.linkTv.text = mLink
        // The description heading, body and translation toggle are shown only when a description
        // exists; with a null description the toggle keeps its layout default.
        if (description != null) {
            binding.tvDescriptionTitle.visibility = View.VISIBLE

            // With a logged-in user the content language is compared with the device display
            // language, otherwise with LocaleUtil.getLanguage for this context. For example,
            // content in "en" on a device showing "es" makes the toggle visible.
            activeUser?.let {
                if (mLanguage != LocaleUtil.getDeviceDisplayLanguage())
                    binding.seeTranslationContainer.visibility = View.VISIBLE

            } ?: run {
                if (mLanguage != LocaleUtil.getLanguage(this@ResourceActivity)) binding.seeTranslationContainer.visibility =
                    View.VISIBLE
            }
            binding.descriptionTv.visibility = View.VISIBLE

            // FROM_HTML_MODE_COMPACT needs API 24 (N); older versions use the single-argument
            // fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) binding.descriptionTv.text = Html.fromHtml(
                description,
                Html.FROM_HTML_MODE_COMPACT
            )
            else binding.descriptionTv.text = Html.fromHtml(description)
            binding.tvSeeTranslation.setTextColor(this.accentColor)
            ImageViewCompat.setImageTintList(binding.ivSeeTranslation, ColorStateList.valueOf(this.accentColor))
        }
        binding.openUrlIv.setOnClickListener(this)
        binding.copyUrlIv.setOnClickListener(this)
        binding.websiteBtn.setOnClickListener(this)
        binding.seeTranslationContainer.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            // Both views open mLink through AppUtils.openWebApp.
            binding.openUrlIv, binding.websiteBtn -> AppUtils.openWebApp(this, mLink)
            binding.copyUrlIv -> {
                // Copies the resource's title and link when a resource was passed, otherwise the
                // job board's. The title is force-unwrapped, so this branch requires a non-null
                // title.
                resource?.let {
                    AppUtils.copyTextToClipboard(
                        this,
                        it.title!!,
                        it.link
                    )
                }
                    ?: AppUtils.copyTextToClipboard(this, jobBoard?.title!!, jobBoard?.link)

                // The confirmation toast is shown after either copy branch.
                Toast.makeText(this, getString(R.string.link_copied), Toast.LENGTH_SHORT).show()
            }
            binding.seeTranslationContainer -> {
                // A null cache means no translation has arrived yet, so a request is made. This
                // includes the case where an earlier request failed, so the next tap retries.
                if (mTranslated == null) {
                    getTranslatedText(mDescription)
                } else {
                    if (isTranslated) {
                        isTranslated = false
                        // The original is re-rendered from the stored HTML source each time it is
                        // restored.
                        binding.descriptionTv.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                            mDescription,
                            Html.FROM_HTML_MODE_COMPACT
                        ) else Html.fromHtml(mDescription)
                        binding.tvSeeTranslation.text = getString(R.string.see_translation)
                    } else {
                        isTranslated = true
                        // The translation is shown as plain text, not parsed as HTML.
                        binding.descriptionTv.text = mTranslated
                        binding.tvSeeTranslation.text = getString(R.string.see_original)
                    }
                }
            }
        }
    }

    private fun getTranslatedText(text: String?) {
        // The dialog stays up until translateListener hides it in onSuccess or onFailure.
        progressDialog.show()
        // A null description is sent as an empty string. The source language is mLanguage and the
        // target is the device display language.
        TranslationApiClient.getTranslatedText(
            null,
            text ?: "", mLanguage, LocaleUtil.getDeviceDisplayLanguage(), translateListener
        )
    }

    private val translateListener = object : IResponse<TranslationResponse, String> {
        override fun onSuccess(translationResponse: TranslationResponse) {
            binding.apply {
                progressDialog.hide()
                translationResponse.let {
                    // Caching the result here means later toggles in onClick switch text without
                    // another request.
                    mTranslated = it.translatedText
                    descriptionTv.text = mTranslated
                    tvSeeTranslation.text = getString(R.string.see_original)
                    isTranslated = true
                }
            }
        }

        override fun onFailure(error: String) {
            // mTranslated is left untouched, so the next tap on the toggle sends the request
            // again.
            AppUtils.showError(this@ResourceActivity, error)
            progressDialog.hide()
        }
    }
}
