/*
 * Shows a shareable join link for one class and lets the user send it through the system share
 * sheet or copy it to the clipboard. The class arrives as the "classObject" extra, and its code is
 * appended to the tenant base URL to build the link. Both buttons read the same url field when
 * clicked. While the screen exists it listens on EventBus for the class being archived or the
 * current user being removed. A match either shows a dialog that leads to the main screen or sets
 * a flag for later.
 */
package com.privivia.base.activities

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityShareClassLinkBinding
import com.privivia.base.events.ClassArchivedEvent
import com.privivia.base.events.UserRemoveEvent
import com.privivia.base.models.ClassModel
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DialogUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

class ShareClassLinkActivity : BaseActivity() {
    private lateinit var binding: ActivityShareClassLinkBinding
    private var classObject: ClassModel? = null
    private var url = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShareClassLinkBinding.inflate(layoutInflater)
        setLayout(binding.root, binding.toolbarContainer.toolbar, true)
        setActivityTitle(getString(R.string.share_a_link))
        setDrawableBgColor(binding.shareBtn)
        setDrawableBgColor(binding.copyBtn)
        // The caller must pass a ClassModel under "classObject"; the non-null cast fails when the
        // extra is absent.
        classObject = intent.extras?.get("classObject") as ClassModel
        setListeners()
        binding.tvShareLink.text = String.format(getString(R.string.this_link_includes_your_class_code_so_anyone_who_has_it_can_join_your_class_instantly), AppTenantData.getClassLabel(), AppTenantData.getClassLabel())
        // For a class with code ABC, this yields the tenant base URL followed by
        // join-link?code=ABC, which is shown on screen and used by both buttons.
        url = AppTenantData.url + "join-link?code=" + classObject?.code
        binding.classUrlTv.text = url
    }

    override fun onStart() {
        super.onStart()
        // onStart can run many times while onDestroy unregisters only once, and EventBus rejects
        // registering the same subscriber twice, hence the guard.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here rather than in onStop means events still arrive while the screen is
        // in the background, which is why the handlers check isActive.
        EventBus.getDefault().unregister(this)
    }

    private fun setListeners() {
        // The subject carries the lowercased class label, and the body carries only the link.
        binding.shareBtn.setOnClickListener {
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.type = "text/plain"
            sendIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                getString(R.string.join_class_link, AppTenantData.getClassLabel()?.lowercase(Locale.getDefault())),
            )
            sendIntent.putExtra(Intent.EXTRA_TEXT, url)
            startActivity(
                Intent.createChooser(
                    sendIntent,
                    String.format(getString(R.string.share_join_class_link), AppTenantData.getClassLabel()?.lowercase(Locale.getDefault())),
                ),
            )
        }
        binding.copyBtn.setOnClickListener {
            AppUtils.copyTextToClipboard(this, "Join class url", url)
            Toast.makeText(this, getString(R.string.join_class_link_copied_to_clipboard), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Event bus callBack method
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClassArchivedEvent(event: ClassArchivedEvent) {
        // Events for any other class are ignored.
        if (classObject?.id != event.classObj.id) return
        // If the screen is not active, no dialog is shown; the shouldOpenMainActivity flag is set
        // instead.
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
            shouldOpenMainActivity = true
        }
    }
}
