/*
 * Reads content behind Uris through the ContentResolver, returning it as a base64 data URI, as a
 * MIME type, extension or display name, or as a copy in the cache directory. Most helpers catch
 * any exception, print it and return null or an empty string, so callers see failure only through
 * those values; readUriBytes instead lets FileNotFoundException reach the caller.
 */
package com.privivia.base.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream

/**
 * Produces "data:<mime>;base64,<payload>", e.g. data:image/png;base64,...; null when fileUri is
 * null or reading fails.
 */
fun Context.convertUriToBase64(fileUri: Uri?): String? {
    var result: String? = null
    try {
        result =
            fileUri?.convertUriToBase64(this)?.let { "data:${getFileMimeType(fileUri)};base64,$it" }
    } catch (e: Exception) {
        print(e)
    }
    return result
}

private fun Uri.convertUriToBase64(context: Context?): String? {
    var result: String? = null
    try {
        val inputStream: InputStream? = context?.contentResolver?.openInputStream(this)
        // use closes the stream; Base64.DEFAULT wraps output lines, and those line breaks stay in
        // the data URI.
        result = inputStream?.use { it.getBytes() }?.let { Base64.encodeToString(it, Base64.DEFAULT) }
    } catch (e: Exception) {
        print(e)
    }
    return result
}

private fun InputStream.getBytes(): ByteArray? {
    var result: ByteArray? = null
    try {
        val bos = ByteArrayOutputStream()
        val buffer = ByteArray(1024)
        var len: Int
        while (this.read(buffer).also { len = it } != -1) bos.write(buffer, 0, len)
        result = bos.toByteArray()
    } catch (e: Exception) {
        print(e)
    }
    return result
}

fun Context.getFileExtension(uri: Uri): String {
    var result = ""
    try {
        val mimeType: String? = contentResolver.getType(uri)
        val splitMimeType = mimeType?.split("/")
        // Takes the subtype after the slash, so image/png gives "png".
        result = splitMimeType?.get(1).toString()
    } catch (e: Exception) {
        print(e)
    }
    return result
}

fun Context.getFileMimeType(uri: Uri): String {
    var result = ""
    try {
        result = contentResolver.getType(uri).toString()
    } catch (e: Exception) {
        print(e)
    }
    return result
}

fun Context.getFileName(uri: Uri): String {
    var fileName: String = ""
    try {
        val returnCursor = contentResolver.query(uri, null, null, null, null)
        if (returnCursor != null) returnCursor.use {
            returnCursor.moveToFirst()
            val nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            // Reads DISPLAY_NAME from the first row only.
            fileName = returnCursor.getString(nameIndex)
            returnCursor.close()
        }
    } catch (e: Exception) {
        print(e)
    }
    return fileName
}

fun Context.getFileFromUri(uri: Uri): File? {
    try {
        val pdfFileBytes = this.contentResolver!!.readUriBytes(uri)
        pdfFileBytes?.apply {
            val baseDir = File(this@getFileFromUri.cacheDir.path)
            // Passing the display name through File(...).name keeps only its last path segment.
            val pdfFile = File(baseDir, File(this@getFileFromUri.getFileName(uri)).name)
            // Refuses any name whose canonical path is not strictly inside cacheDir; an empty name
            // resolves to cacheDir itself and so also yields null.
            if (!pdfFile.canonicalPath.startsWith(baseDir.canonicalPath + File.separator)) return null
            // Overwrites an existing cached file with the same name.
            pdfFile.writeBytes(this)
            return pdfFile
        } ?: return null
    } catch (e: Exception) {
        print(e)
        return null
    }
}

@Throws(FileNotFoundException::class)
fun ContentResolver.readUriBytes(uri: Uri): ByteArray? {
    return this.openInputStream(uri)?.let { inputStream ->
        inputStream.buffered().use { input ->
            input.readBytes()
        }
    }
}
