/*
 * Copies a File passed in the launching intent into a directory named by a string extra, then
 * offers to open the copy. The copy runs synchronously inside onCreate. On success a dialog can
 * pass the new file to FileUtil.viewFile, and any exception shows an error dialog instead. Each
 * dialog finishes the activity only after the user taps a button, because touching outside is
 * disabled.
 */
package com.privivia.base.activities

import android.app.Activity
import android.os.Bundle
import com.privivia.base.R
import com.privivia.base.utils.DialogUtil
import com.privivia.base.utils.FileUtil
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.channels.FileChannel

class SaveToGalleryActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // A missing extra makes this cast of null to a non-null File throw, which the catch
            // below turns into the error dialog.
            val sourceFile = intent.extras?.get("extraKeyContent") as File
            val saveDestination = intent.extras?.get("saveDestination") as String
            // Keeps the source name, so a same-named file already in the destination is truncated
            // and overwritten.
            val destinationFile = File(saveDestination, "${sourceFile.name}")
            // Both channels are closed by use even if the transfer throws.
            FileInputStream(sourceFile).channel.use { src: FileChannel ->
                FileOutputStream(destinationFile).channel.use { dst: FileChannel ->
                    src.transferTo(0, src.size(), dst)
                }
            }
            DialogUtil.themedDialog(this@SaveToGalleryActivity)
                .content("File saved successfully. Open file?")
                .positiveText(R.string.yes)
                .negativeText(R.string.cancel)
                .canceledOnTouchOutside(false)
                .onPositive { dialog, which ->
                    FileUtil.viewFile(this@SaveToGalleryActivity, destinationFile, FileUtil.getMimeType(destinationFile.extension))
                    finish()
                }
                .onNegative { dialog, which ->
                    finish()
                }.show()

        } catch (exception: Exception) {
            DialogUtil.themedDialog(this)
                .content("Unable to save file locally.")
                .positiveText(R.string.ok)
                .onPositive { dialog, which ->
                    finish()
                }
                .canceledOnTouchOutside(false)
                .show()
        }
    }
}
