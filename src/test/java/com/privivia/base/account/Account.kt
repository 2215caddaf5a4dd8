package com.privivia.base.account

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.navigation.NavigationView
import com.privivia.base.AppDriver
import com.privivia.base.R
import com.privivia.base.customViews.CustomLoadingListItemCreator
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URI
import java.net.URLEncoder

/** Helpers of the account-area tests: the drawer, lists, dialogs, and the server as another user sees it. */
object Account {
    /** Waits until [done] holds; on a time-out tells what [activity] shows. */
    fun until(activity: Activity, done: () -> Boolean) {
        try {
            AppDriver.waitUntil(done = done)
        } catch (e: IllegalStateException) {
            throw AssertionError("timed out; the screen shows: " + screen(activity), e)
        }
    }

    /** Picks the drawer item titled [title] on the main screen, as a tap on it does. */
    fun drawer(main: Activity, title: String) {
        val nav = AppDriver.view<NavigationView>(main, R.id.navigationView)
        val item = (0 until nav.menu.size()).map { nav.menu.getItem(it) }.first { it.title.toString() == title }
        check(nav.menu.performIdentifierAction(item.itemId, 0))
        AppDriver.waitUntil { true }
    }

    /** Lays out [activity]'s window, so lists and pagers make their rows. */
    fun layout(activity: Activity) {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
    }

    /** The rows [list] shows, once laid out. */
    fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Waits until [list] shows [n] rows and returns them. */
    fun rows(list: RecyclerView, n: Int): List<View> {
        val items = { rows(list).filter { list.getChildViewHolder(it) !is CustomLoadingListItemCreator.LoadingViewHolder } }
        AppDriver.waitUntil { items().size == n }
        return items()
    }

    /** The first view of type [T] in [v]'s tree. */
    inline fun <reified T : View> find(v: View): T? = all(v).filterIsInstance<T>().firstOrNull()

    fun all(v: View): List<View> =
        listOf(v) + if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    fun text(v: View): List<String> = AppDriver.texts(v)

    /** Everything [activity]'s window shows, snack bars included. */
    fun screen(activity: Activity): List<String> = AppDriver.texts(activity.window.decorView)

    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()

    /** Waits for a new dialog (one other than [before]) and returns it. */
    fun dialogAfter(before: Dialog?): Dialog {
        // The app's progress dialog comes and goes around each call; it is not the dialog waited for.
        AppDriver.waitUntil { latestDialog().let { it != null && it !== before && it.isShowing && it !is android.app.ProgressDialog } }
        return latestDialog()!!
    }

    /**
     * Taps [button] on [screen], chooses "file" among the types offered, and picks [uri], holding [text], from the
     * device. Returns the dialog of types.
     */
    fun pickFile(screen: Activity, button: Int, uri: String, text: String): Dialog {
        val before = latestDialog()
        AppDriver.click(screen, button)
        val types = dialogAfter(before) as MaterialDialog
        rows(find<RecyclerView>(types.window!!.decorView)!!)[1].performClick() // "file"
        AppDriver.waitUntil { true }
        val request = org.robolectric.Shadows.shadowOf(screen).nextStartedActivityForResult
        val picked = android.net.Uri.parse(uri)
        org.robolectric.Shadows.shadowOf(screen.contentResolver).registerInputStream(picked, text.byteInputStream())
        org.robolectric.Shadows.shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, android.content.Intent().setData(picked))
        return types
    }

    /** Taps the positive button of a message dialog. */
    fun positive(d: Dialog) {
        check((d as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick())
        AppDriver.waitUntil { true }
    }

    /** Hands the result that the finished [from] set back to [to], which started it for a result. */
    fun returnResult(from: Activity, to: Activity) {
        val s = org.robolectric.Shadows.shadowOf(from)
        org.robolectric.Shadows.shadowOf(to).receiveResult(from.intent, s.resultCode, s.resultIntent)
        AppDriver.waitUntil { true }
    }

    /** A call to the stand-in server as [user] would make it from another device: the JSON text of the answer. */
    fun api(user: String, password: String, method: String, path: String, vararg params: Pair<String, String>): String {
        val token = Regex("\"api_token\"\\s*:\\s*\"([^\"]+)\"").find(
            call("POST", "/api/login-user-v1", "user_name" to user, "password" to password))!!.groupValues[1]
        return call(method, path, *params, "api_token" to token)
    }

    private fun call(method: String, path: String, vararg params: Pair<String, String>): String {
        val q = params.joinToString("&") { URLEncoder.encode(it.first, "UTF-8") + "=" + URLEncoder.encode(it.second, "UTF-8") }
        val c = URI("https://demo.portal.example$path?$q").toURL().openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Accept", "application/json")
        val stream = if (c.responseCode < 400) c.inputStream else c.errorStream
        return stream.bufferedReader().readText()
    }
}
