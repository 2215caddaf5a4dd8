/*
 * Builds and shows MaterialDialog alerts that share one colour theme. themedDialog returns a
 * builder that already carries the title, content, button and background colours. Every show
 * method starts from that builder, adds its text, buttons and callbacks, and then calls show. The
 * class-membership and not-available dialogs fill string templates with lowercased labels from
 * AppTenantData, plus a class name where one is given. The dialogs differ mainly in which of the
 * button press and a cancel reach the caller.
 */
package com.privivia.base.utils

import android.content.Context
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.models.ClassModel
import java.util.Locale

object DialogUtil {

    /**
     * Returns the builder without showing it, so callers can chain more builder calls before show.
     * The accent colour comes from AppUtils.getColor, which is given AppTenantData.accentColor and
     * R.color.colorAccent and uses the context of an ImageView created only for this lookup. That
     * colour is applied to both the positive and negative buttons, and the content text is fixed
     * black.
     */
    fun themedDialog(context: Context): MaterialDialog.Builder {
        val view = ImageView(context)
        val accentColor = AppUtils.getColor(view.context, AppTenantData.accentColor, R.color.colorAccent)
        return MaterialDialog.Builder(context)
                .titleColorRes(R.color.colorTextDark)
                .positiveColor(accentColor)
                .contentColor(ContextCompat.getColor(context, android.R.color.black))
                .negativeColor(accentColor)
                .backgroundColorRes(R.color.colorBackground)
    }

    fun showOkDialog(context: Context, text: String) {
        themedDialog(context)
                .content(text)
                .positiveText(R.string.ok)
                .show()
    }

    fun showOneButtonDialog(context: Context, text: String, btnText: String) {
        themedDialog(context)
                .content(text)
                .positiveText(btnText)
                .show()
    }

    fun showOkDialogWithTitle(context: Context, title: String, text: String) {
        themedDialog(context)
                .title(title)
                .content(text)
                .positiveText(R.string.ok)
                .show()
    }

    /**
     * The negative button gets text but no callback here, so pressing it reports nothing to the
     * caller; the overload below adds a negative callback.
     */
    fun showDialogWithCallBack(context: Context, title: String, content: String, positiveText: String,
                               negativeText: String, positiveCallback: MaterialDialog.SingleButtonCallback) {
        themedDialog(context)
                .title(title)
                .content(content)
                .positiveText(positiveText)
                .negativeText(negativeText)
                .onPositive(positiveCallback)
                .show()
    }

    fun showDialogWithCallBack(context: Context, title: String, content: String, positiveText: String,
                               negativeText: String, positiveCallback: MaterialDialog.SingleButtonCallback,
                               negativeCallback: MaterialDialog.SingleButtonCallback) {
        themedDialog(context)
                .title(title)
                .content(content)
                .positiveText(positiveText)
                .negativeText(negativeText)
                .onPositive(positiveCallback)
                .onNegative(negativeCallback)
                .show()
    }

    fun showDialogWithCallBackNoTitle(context: Context, content: String, positiveText: String,
                                      negativeText: String, positiveCallback: MaterialDialog.SingleButtonCallback) {
        themedDialog(context)
                .content(content)
                .positiveText(positiveText)
                .negativeText(negativeText)
                .onPositive(positiveCallback)
                .show()
    }

    /**
     * The empty cancel listener means cancelling the dialog does not call positiveCallback, which
     * runs only when the button is pressed.
     */
    fun showOkDialogWithCallBack(context: Context, content: String, positiveText: String,
                                 positiveCallback: MaterialDialog.SingleButtonCallback) {
        themedDialog(context)
                .content(content)
                .positiveText(positiveText)
                .onPositive(positiveCallback)
                .cancelListener {}
                .show()
    }

    /**
     * Unlike the overload above, both the positive button and a cancel run onDismiss, so the
     * caller hears of a close through either path.
     */
    fun showOkDialogWithCallBack(context: Context, content: String, positiveText: String,
                                 onDismiss: () -> Unit) {
        themedDialog(context)
                .content(content)
                .positiveText(positiveText)
                .onPositive { _, _ -> onDismiss.invoke() }
                .cancelListener { onDismiss.invoke() }
                .show()
    }

    /**
     * The template receives the lowercased class label first and the class name second; for
     * example, a label "Class" and name "Biology" become "class" and "Biology". Here, as in the
     * two dialogs below, lowercase() ignores the locale, while the lock-attendance and program
     * dialogs lowercase the label with the device locale.
     */
    fun showClassArchiveDialog(context: Context, classObj: ClassModel, onDismiss: () -> Unit) {
        themedDialog(context)
                .content(String.format(context.getString(R.string.class_has_archive), AppTenantData.getClassLabel()?.lowercase(), classObj.name))
                .positiveText(context.getString(R.string.ok))
                .onPositive { _, _ -> onDismiss.invoke() }
                .cancelListener { onDismiss.invoke() }
                .show()
    }

    /**
     * Same button and cancel handling as the archive dialog, using the removed-from-class
     * template.
     */
    fun showUserRemovedDialog(context: Context, classObj: ClassModel, onDismiss: () -> Unit) {
        themedDialog(context)
                .content(String.format(context.getString(R.string.removed_from_class), AppTenantData.getClassLabel()?.lowercase(), classObj.name))
                .positiveText(context.getString(R.string.ok))
                .onPositive { _, _ -> onDismiss.invoke() }
                .cancelListener { onDismiss.invoke() }
                .show()
    }

    fun showUserAddedDialog(context: Context, classObj: ClassModel, onDismiss: () -> Unit) {
        themedDialog(context)
                .content(String.format(context.getString(R.string.added_to_class), AppTenantData.getClassLabel()?.lowercase(), classObj.name))
                .positiveText(context.getString(R.string.ok))
                .onPositive { _, _ -> onDismiss.invoke() }
                .cancelListener { onDismiss.invoke() }
                .show()
    }

    /**
     * title is a string resource id, not text. The yes button runs positiveCallback, and the no
     * button has no callback.
     */
    fun showLockAttendanceDialog(context: Context, title: Int, positiveCallback: MaterialDialog.SingleButtonCallback) {
        themedDialog(context)
                .title(title)
                .content(String.format(context.getString(R.string.do_you_want_lock_attendance), AppTenantData.getStudentLabel(false)?.lowercase(Locale.getDefault())))
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .onPositive(positiveCallback)
                .show()
    }

    fun showSchoolNotAvailableDialog(context: Context) {
        showOkDialog(context, context.getString(R.string.school_not_available))
    }

    /**
     * Goes through showOkDialog, so it gets the shared theme, an OK button and no callback.
     */
    fun showProgramNotAvailableDialog(context: Context) {
        showOkDialog(context, String.format(context.getString(R.string.program_not_available), AppTenantData.getProgramLabel()?.lowercase(Locale.getDefault())))
    }

}
