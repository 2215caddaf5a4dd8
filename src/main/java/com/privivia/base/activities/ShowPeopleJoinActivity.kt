/*
 * Shows how to join a class by text message, using the tenant messaging number and a "join @code"
 * keyword, and offers a join-instructions PDF through the email instruction text. Tapping that
 * text opens a language picker. Choosing a language shows the progress dialog and asks
 * FileApiClient for a PDF link for the user, class and locale. On success, PRDownloader saves the
 * file under filesDir/temp as joinClassPdf.pdf, and FileUtil.sendPdf is then called on that path.
 * Both failure paths dismiss the progress dialog and show an error. The EventBus handlers for
 * class archiving and user removal act as on the share-link screen.
 */
package com.privivia.base.activities

import android.os.Bundle
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import androidx.core.content.ContextCompat
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityShowPeopleJoinBinding
import com.privivia.base.events.ClassArchivedEvent
import com.privivia.base.events.UserRemoveEvent
import com.privivia.base.interfaces.IResponse
import com.privivia.base.models.ClassModel
import com.privivia.base.models.language.Language
import com.privivia.base.retrofitClients.FileApiClient
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.FileUtil
import com.privivia.base.utils.LocaleUtil
import com.privivia.base.utils.TextUtil
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

class ShowPeopleJoinActivity : BaseActivity() {
    private lateinit var binding: ActivityShowPeopleJoinBinding
    private var classObject: ClassModel? = null
    private var selectedLanguage: Language? = null
    private val fileName = "joinClassPdf.pdf"
    private var fileDir = ""
    /**
     * The dialog items are built from this list in the same order, so the picked index maps
     * straight back to a Language.
     */
    private val languageList: ArrayList<Language> = LocaleUtil.getLanguageList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShowPeopleJoinBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)
        setActivityTitle(getString(R.string.text_message_instructions))
        binding.serverNumberTv.setTextColor(accentColor)
        binding.classCodeTv.setTextColor(accentColor)
        TextUtil.setEmailInstructionText(binding.emailInstructionTv) {
            MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .titleColor(accentColor)
                .contentColor(ContextCompat.getColor(this, android.R.color.black))
                .title(getString(R.string.select_language))
                .items(languageList.map { it.name })
                .itemsCallback { _: MaterialDialog?, _: View?, which: Int, _: CharSequence? ->
                    selectedLanguage = languageList[which]
                    // If the token, user id or class id is null, the pick does nothing and no
                    // progress dialog appears. Otherwise the non-null assertions below hold.
                    if (activeUser?.apiToken != null) {
                        if (activeUser?.id != null) {
                            if (classObject?.id != null) {
                                progressDialog.show()
                                FileApiClient.getJoinClassPdfLink(
                                    activeUser?.apiToken!!, activeUser?.id!!,
                                    classObject?.id!!, selectedLanguage?.locale, joinPdfLinkListener,
                                )
                            }
                        }
                    }
                }.show()
        }
        // This is assigned after the dialog callback is set up, but the callback reads it only
        // when a language is tapped.
        classObject = intent.extras?.get("classObject") as ClassModel
        binding.classCodeTv.text = getString(R.string.join) + " @" + classObject?.code
        binding.serverNumberTv.text = AppTenantData.messagingNumber
        // Both the download and the later send use this folder together with fileName, so each
        // request writes to and reads from one fixed path.
        fileDir = filesDir.absolutePath + "/temp"
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private val downloadListener: OnDownloadListener = object : OnDownloadListener {
        // The progress dialog shown before the link request stays up through the download and is
        // closed here.
        override fun onDownloadComplete() {
            progressDialog.dismiss()
            // The path is built from the same fileDir and fileName that the download was given.
            FileUtil.sendPdf(this@ShowPeopleJoinActivity, File(fileDir + File.separator + fileName))
        }

        override fun onError(error: com.downloader.Error?) {
            progressDialog.dismiss()
            AppUtils.showError(
                this@ShowPeopleJoinActivity,
                "Unable to connect to server, Try Again",
            )
        }
    }
    private val joinPdfLinkListener: IResponse<String, String> = object : IResponse<String, String> {
        override fun onSuccess(result: String) {
            // The success result is used directly as the URL to download.
            PRDownloader.download(result, fileDir, fileName)
                .build()
                .start(downloadListener)
        }

        // The progress dialog is dismissed here as well, so a failed link request does not leave
        // it showing.
        override fun onFailure(error: String) {
            progressDialog.dismiss()
            AppUtils.showError(this@ShowPeopleJoinActivity, error)
        }
    }

    /**
     * Event bus callBack method
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClassArchivedEvent(event: ClassArchivedEvent) {
        // Events for any other class are ignored.
        if (classObject?.id != event.classObj.id) return
        if (isActive) {
            DialogUtil.showClassArchiveDialog(this, event.classObj) {
                openMainActivity()
            }
        } else {
            shouldOpenMainActivity = true
        }
    }

    /**
     * Event bus callBack method
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserRemoveEvent(event: UserRemoveEvent) {
        // Continue only if the current user was removed from this class.
        if (classObject?.id != event.classObj.id || event.userId != activeUser?.id) {
            return
        }
        if (isActive) {
            DialogUtil.showUserRemovedDialog(this, event.classObj) {
                openMainActivity()
            }
        } else {
            // When the screen is not active, the flag is set instead of showing the dialog.
            shouldOpenMainActivity = true
        }
    }
}
