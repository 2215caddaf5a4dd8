package com.privivia.base.interfaces

/**
 * Callbacks from the HTML editor page of Summernote and EditSummernote. They arrive on the main
 * thread.
 */
interface JSEditorInterface {
    /**
     * The editor's content as HTML, sent in answer to Summernote.getText().
     */
    fun getText(text: String?)

    /**
     * Sent on every change as the HTML, then "CKEDITOR", then the number of characters of plain
     * text, e.g. "<p>Hi there</p>CKEDITOR8".
     */
    fun getTextCount(textCount: String?)

    /**
     * Sent after the page has shown or hidden its formatting toolbar.
     */
    fun toggleToolbar()
}
