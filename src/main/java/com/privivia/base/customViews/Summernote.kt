package com.privivia.base.customViews

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import com.privivia.base.interfaces.JSEditorInterface
import org.json.JSONObject

/**
 * A rich text editor for announcements: an HTML page in a WebView with an editable area and a
 * formatting toolbar (bold, italic, underline, numbered and bulleted lists, indent). The page
 * talks back through JSEditorInterface: on every change it reports the HTML and the length of
 * its plain text (getTextCount), getText() asks it for the HTML (getText), and toggleToolbar()
 * shows or hides the toolbar (toggleToolbar).
 */
open class Summernote : WebView {

    private var listener: JSEditorInterface? = null
    private var isPageLoaded = false

    /** Scripts asked for before the page has loaded; they run once it has. */
    private val pendingScripts = ArrayList<String>()

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    private fun init() {
        settings.javaScriptEnabled = true
        addJavascriptInterface(EditorBridge(), BRIDGE_NAME)
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                isPageLoaded = true
                pendingScripts.forEach { evaluateJavascript(it, null) }
                pendingScripts.clear()
            }
        }
        loadDataWithBaseURL(null, EDITOR_PAGE, "text/html", "UTF-8", null)
    }

    fun setListener(listener: JSEditorInterface) {
        this.listener = listener
    }

    /**
     * Asks the page for its HTML; it arrives later through JSEditorInterface.getText.
     */
    fun getText() {
        runScript("getText();")
    }

    fun toggleToolbar() {
        runScript("toggleToolbar();")
    }

    /**
     * Runs the script now, or after the page has loaded when it is still loading.
     */
    protected fun runScript(script: String) {
        if (isPageLoaded) {
            evaluateJavascript(script, null)
        } else {
            pendingScripts.add(script)
        }
    }

    /**
     * Called by the page's script on the WebView's own thread; each call is passed on to the
     * listener on the main thread, where it may touch views.
     */
    private inner class EditorBridge {
        @JavascriptInterface
        fun getText(text: String?) {
            post { listener?.getText(text) }
        }

        @JavascriptInterface
        fun getTextCount(textCount: String?) {
            post { listener?.getTextCount(textCount) }
        }

        @JavascriptInterface
        fun toggleToolbar() {
            post { listener?.toggleToolbar() }
        }
    }

    companion object {
        private const val BRIDGE_NAME = "Android"

        /**
         * Puts text into a script as a quoted JavaScript string.
         */
        fun quote(text: String?): String = JSONObject.quote(text ?: "")

        private val EDITOR_PAGE = """
            <!DOCTYPE html>
            <html>
            <head>
            <meta name="viewport" content="width=device-width, initial-scale=1">
            <style>
                body { margin: 0; font-family: sans-serif; font-size: 14px; }
                #toolbar { display: flex; border-bottom: 1px solid #dddddd; }
                #toolbar button { border: none; background: none; font-size: 14px; padding: 6px 10px; }
                #editor { min-height: 40px; padding: 8px; outline: none; }
            </style>
            </head>
            <body>
            <div id="toolbar">
                <button onmousedown="event.preventDefault(); format('bold');"><b>B</b></button>
                <button onmousedown="event.preventDefault(); format('italic');"><i>I</i></button>
                <button onmousedown="event.preventDefault(); format('underline');"><u>U</u></button>
                <button onmousedown="event.preventDefault(); format('insertOrderedList');">1.</button>
                <button onmousedown="event.preventDefault(); format('insertUnorderedList');">&bull;</button>
                <button onmousedown="event.preventDefault(); format('indent');">&rarr;</button>
            </div>
            <div id="editor" contenteditable="true"></div>
            <script>
                var editor = document.getElementById('editor');
                var toolbar = document.getElementById('toolbar');
                function report() {
                    $BRIDGE_NAME.getTextCount(editor.innerHTML + 'CKEDITOR' + editor.innerText.trim().length);
                }
                function format(command) {
                    document.execCommand(command, false, null);
                    report();
                }
                function getText() {
                    $BRIDGE_NAME.getText(editor.innerHTML);
                }
                function setText(html) {
                    editor.innerHTML = html;
                    report();
                }
                function toggleToolbar() {
                    toolbar.style.display = toolbar.style.display === 'none' ? 'flex' : 'none';
                    $BRIDGE_NAME.toggleToolbar();
                }
                editor.addEventListener('input', report);
            </script>
            </body>
            </html>
        """.trimIndent()
    }
}
