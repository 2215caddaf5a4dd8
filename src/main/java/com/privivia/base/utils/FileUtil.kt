/*
 * Resolves picker and document URIs to filesystem paths or cache copies, and hands files to other
 * apps through content URIs. It also places files in public Documents or Downloads folders, either
 * through DownloadManager or by a direct copy. The zip and PDF shrinking helpers return the
 * original file whenever their output is not smaller or a step throws. Base64, MIME and OkHttp
 * multipart helpers prepare file content for transfer. Mutable state lives on the object: three
 * cached directory paths stay empty until their set...FileDir call succeeds, and a prefix and
 * suffix name the upload form fields.
 */
package com.privivia.base.utils

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.LabeledIntent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Base64
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.graphics.createBitmap
import androidx.core.net.toUri
import com.privivia.base.R
import com.privivia.base.activities.SaveToGalleryActivity
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.graphics.image.JPEGFactory
import id.zelory.compressor.Compressor
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.Deflater
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * As a Kotlin object it is a process-wide singleton, so its var fields are shared by every caller;
 * a directory cached by one screen is seen by all.
 */
object FileUtil {


    /**
     * Turns a URI into an absolute path by the provider that owns it, and returns null on any
     * exception. Each branch returns directly from the function, so the outer try serves only to
     * catch failures such as a missing id part or a non-numeric download id.
     */
    @SuppressLint("NewApi")
    fun getPath(context: Context, uri: Uri?): String? {
        return try {
            // Provider-specific document URIs are checked first. Plain content and file URIs are
            // handled only when the URI is not a document URI.
            when {
                // DocumentProvider
                DocumentsContract.isDocumentUri(context, uri) -> {
                    when {
                        // ExternalStorageProvider
                        isExternalStorageDocument(uri) -> {
                            val docId = DocumentsContract.getDocumentId(uri)
                            // A docId of "primary:Download/a.pdf" splits into ["primary",
                            // "Download/a.pdf"]. With more colons, as in "primary:a:b", only "a"
                            // is used as split[1]. An id of "primary:" leaves one element after
                            // trailing empties are dropped, so split[1] throws and the catch
                            // returns null.
                            val split = docId.split(Regex(":")).dropLastWhile { it.isEmpty() }.toTypedArray()
                            val type = split[0]
                            // Only the primary volume is mapped, to the external storage root plus
                            // the relative part; any other volume id yields null.
                            return if ("primary".equals(type, ignoreCase = true)) {
                                "${Environment.getExternalStorageDirectory()}/${split[1]}"
                            } else {
                                null
                            }
                        }

                        // DownloadsProvider
                        isDownloadsDocument(uri) -> {
                            // Below Android 11 the document id is parsed as a number and looked up
                            // under public_downloads. An id that is not numeric throws
                            // NumberFormatException, which the outer catch turns into null.
                            if (!AndroidVersionUtils.isAndroid11AndAbove())
                                return getDataColumn(
                                    context,
                                    ContentUris
                                        .withAppendedId(
                                            Uri.parse("content://downloads/public_downloads"),
                                            DocumentsContract.getDocumentId(uri).toLong()
                                        ),
                                    null,
                                    null
                                )
                            else {
                                // On Android 11 and above no path is queried. The bytes are read
                                // through the descriptor instead, and the returned path points to
                                // the copy in cacheDir.
                                val parcelFileDescriptor =
                                    context.contentResolver.openFileDescriptor(
                                        uri!!,
                                        "r",
                                        null
                                    ) ?: return null
                                // Path of a cache file named after the document
                                return parcelFileDescriptor.use {
                                    // The document is copied into this file; the descriptor is
                                    // closed by use before returning, and the file name comes from
                                    // getFileName under cacheDir.
                                    val cacheFile = File(
                                        context.cacheDir,
                                        context.getFileName(uri)
                                    )
                                    // A later document with the same name overwrites the same
                                    // cache file, because the name alone decides the target.
                                    FileInputStream(it.fileDescriptor).use { input ->
                                        FileOutputStream(cacheFile).use { output ->
                                            input.copyTo(output)
                                        }
                                    }
                                    cacheFile.path
                                }
                            }
                        }

                        // MediaProvider
                        isMediaDocument(uri) -> {
                            // A media docId such as "image:42" gives type "image" and row id "42".
                            // The id is passed as the bound argument of the "_id=?" selection.
                            val docId = DocumentsContract.getDocumentId(uri)
                            val split = docId.split(Regex(":")).dropLastWhile { it.isEmpty() }.toTypedArray()
                            val type = split[0]
                            // An unknown type leaves contentUri null. getDataColumn then fails on
                            // uri!!, and the outer catch returns null.
                            val contentUri: Uri? =
                                when (type) {
                                    "image" ->
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI

                                    "video" ->
                                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI

                                    "audio" ->
                                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI

                                    else ->
                                        null
                                }
                            val selection = "_id=?"
                            val selectionArgs = arrayOf(split[1])
                            return getDataColumn(context, contentUri, selection, selectionArgs)
                        }
                        else ->
                            return null
                    }
                }

                "content".equals(uri?.scheme, ignoreCase = true) ->
                    return getDataColumn(context, uri, null, null)

                "file".equals(uri?.scheme, ignoreCase = true) ->
                    return uri?.path

                else ->
                    return null
            }
        } catch (e: Exception) {
            // Every failure path ends here, so callers see only a null result and no error detail.
            e.printStackTrace()
            null
        }
    }


    /**
     * Queries only the "_data" column and returns the first row's value. It returns null when the
     * cursor is null or empty, and leaves exceptions to the caller; getPath catches them.
     */
    private fun getDataColumn(context: Context, uri: Uri?, selection: String?,
                              selectionArgs: Array<String>?): String? {

        var cursor: Cursor? = null
        val column = "_data"
        val projection = arrayOf(column)

        try {
            // A null uri throws here from the !!. The finally still runs, because cursor is
            // declared outside the try.
            cursor = context.contentResolver.query(uri!!, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(columnIndex)
            }
        } finally {
            // Closing in finally releases the cursor on the early return, the fall-through and a
            // throw alike.
            cursor?.close()
        }
        return null
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is ExternalStorageProvider.
     */
    private fun isExternalStorageDocument(uri: Uri?): Boolean {
        // These three checks compare only the URI authority. The path and id format are read later
        // in getPath.
        return "com.android.externalstorage.documents" == uri?.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is DownloadsProvider.
     */
    private fun isDownloadsDocument(uri: Uri?): Boolean {
        return "com.android.providers.downloads.documents" == uri?.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is MediaProvider.
     */
    private fun isMediaDocument(uri: Uri?): Boolean {
        return "com.android.providers.media.documents" == uri?.authority
    }


    /**
     * Opens a file in another app through a chooser, or shows a dialog when no app can view that
     * MIME type.
     */
    fun viewFile(context: Context, file: File, mime: String)
    {
        val path: Uri = try {
            FileProvider.getUriForFile(context, context.packageName, file)
        } catch (ex: Exception) {
            Uri.fromFile(file)
        }
        val extraIntent = Intent(Intent.ACTION_VIEW)
        extraIntent.setDataAndType(path, mime)
        // The grant flag lets the chosen app read the content URI. NO_HISTORY keeps the viewer out
        // of the back stack.
        extraIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NO_HISTORY
        // Checking resolveActivity first avoids ActivityNotFoundException when nothing handles the
        // type.
        if (context.packageManager.resolveActivity(extraIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            context.startActivity(Intent.createChooser(extraIntent, "Open File"))
        } else {
            DialogUtil.showOkDialog(context, "You don't have any app installed to open this file.")
        }
    }

    /**
     * Builds the same chooser intent as viewFile but returns it instead of starting it. It returns
     * null when no activity resolves, so the caller decides how to report that.
     */
    fun getFileOpenIntent(context: Context, file: File, mime: String): Intent?
    {
        val path: Uri = try {
            FileProvider.getUriForFile(context, context.packageName, file)
        } catch (ex: Exception) {
            Uri.fromFile(file)
        }
        val extraIntent = Intent(Intent.ACTION_VIEW)
        extraIntent.setDataAndType(path, mime)
        extraIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NO_HISTORY
        return if (context.packageManager.resolveActivity(extraIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            Intent.createChooser(extraIntent, "Open File")
        } else {
            null
        }
    }

    /**
     * Sends the file as an EXTRA_STREAM attachment through a chooser titled "Send email...", using
     * the same FileProvider-or-file URI choice as viewFile.
     */
    fun sendPdf(context: Context, pdfFile: File) {
        val path: Uri = try {
            FileProvider.getUriForFile(context, context.packageName, pdfFile)
        } catch (ex: Exception) {
            Uri.fromFile(pdfFile)
        }
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.type = "vnd.android.cursor.dir/email"
        emailIntent.putExtra(Intent.EXTRA_STREAM, path)
        context.startActivity(Intent.createChooser(emailIntent, "Send email..."))
    }

    /**
     * True only for MEDIA_MOUNTED. A read-only mount reports a different state and gives false.
     */
    val isExternalStorageWritable: Boolean
        get() {
            val state = Environment.getExternalStorageState()
            return Environment.MEDIA_MOUNTED == state
        }

    /**
     * The property's JVM getter is already named isExternalStorageWritable, so the function needs
     * another JVM name to avoid a signature clash. Both return the same value.
     */
    @JvmName("externalStorageWritable")
    fun isExternalStorageWritable(): Boolean = isExternalStorageWritable

    /**
     * Returns <public Downloads>/<appName>/<folderName>, creating the directories when absent.
     * Example: appName "App" and folderName "Goals" give .../Download/App/Goals.
     */
    @Throws(IOException::class)
    fun getPublicFolderDir(appName: String, folderName: String): File {
        // An existing path is returned as is, without checking that it is a directory.
        val external_storage_public_dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), appName + File.separator + folderName)
        /* Make sure the path directory exists. */
        if (!external_storage_public_dir.exists()) {
            /* Make it, if it doesn't exist */
            val success = external_storage_public_dir.mkdirs()
            // mkdirs returns false when creation fails. The IOException carries no message, and
            // the set...FileDir callers turn it into false.
            if (!success) {
                throw IOException()
            }
        }
        return external_storage_public_dir
    }

    /**
     * Queues a system download into Documents/WorkReady/<fileName>, shows a toast, and registers a
     * receiver that shows a dialog once this download completes.
     */
    fun downloadFilefromURL(context: Context, url: String?, fileName: String?) {
        val downloadManager: DownloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The download id returned by enqueue is later matched against each completion broadcast.
        val Download_Uri: Uri? = url?.let { Uri.parse(it) }
        val request = DownloadManager.Request(Download_Uri)
        request.setDescription(context.resources.getString(R.string.downloading_has_started))
        //Title of the Download Notification
        request.setTitle(fileName)
        //Visibility of the download Notification
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOCUMENTS,
            "WorkReady"+File.separator + fileName
        )

        // The reference identifies this request among all downloads the system reports.
        val downloadReference = downloadManager.enqueue(request)


        Toast.makeText(context, context.getString(R.string.downloading_has_started), Toast.LENGTH_SHORT).show()


        //Listen for the download to complete
        context.registerReceiver(object : BroadcastReceiver()
        {
            // Every completion broadcast from any download reaches this receiver; the id check
            // filters them.
            override fun onReceive(context: Context, intent: Intent)
            {
                //check if the broadcast message is for our enqueued download
                val referenceId=intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID,-1)
                // A missing extra defaults to -1, which never equals a real enqueue id.
                if(referenceId==downloadReference)
                {
                    // Unregistering on the first match means each call handles exactly one
                    // completion; the receiver stays registered until that broadcast arrives.
                    context.unregisterReceiver(this)
                    DialogUtil.showOkDialog(context,context.getString(R.string.attachment_file_download_success_toast))
                }
            }
        }, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),ContextCompat.RECEIVER_EXPORTED)

    }

    /**
     * Copies an existing local file to Documents/WorkReady/<fileName> on the calling thread. It
     * reports the outcome by toast or dialog instead of returning it.
     */
    fun downloadFileFromPath(context: Context, filePath: String?, fileName: String?) {
        // Null inputs are rejected before any File is built, so the copy below can use both values
        // as non-null.
        if (filePath == null || fileName == null) {
            Toast.makeText(context, "Invalid file path or file name", Toast.LENGTH_SHORT).show()
            return
        }

        try {
            val downloadedFile = File(filePath)
            // A missing source stops here with a toast, before the "started" toast or any folder
            // creation.
            if (!downloadedFile.exists()) {
                Toast.makeText(context, "Source file does not exist", Toast.LENGTH_SHORT).show()
                return
            }

            Toast.makeText(context, context.getString(R.string.downloading_has_started), Toast.LENGTH_SHORT).show()

            // The destination file Documents/WorkReady/<fileName>; an existing file of that name
            // is overwritten.
            val destinationFile = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
                "WorkReady" + File.separator + fileName
            )

            // Ensure the directory exists
            destinationFile.parentFile?.mkdirs()

            // Copy the file
            FileInputStream(downloadedFile).use { inStream ->
                FileOutputStream(destinationFile).use { outStream ->
                    val buffer = ByteArray(1024)
                    // length holds the byte count of each read; read returns -1 only at end of
                    // stream.
                    var length: Int
                    // `also` assigns the read count to length before the comparison. Each chunk of
                    // up to 1024 bytes is written with its real length, so a short final read
                    // writes no stale bytes.
                    while (inStream.read(buffer).also { length = it } != -1) {
                        outStream.write(buffer, 0, length)
                    }
                    outStream.flush()
                }
            }

            // Reached only after both streams have closed without an exception.
            DialogUtil.showOkDialog(context, context.getString(R.string.attachment_file_download_success_toast))
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, "Failed to download file", Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * Delegates to the Compressor library with its default settings and returns the file it
     * produces.
     */
    suspend fun compressImage(context: Context, file: File): File {
        return Compressor.compress(context, file)
    }
    /**
     * Writes <name>.zip beside the file, holding one entry named after the original, at the
     * highest deflate level. It returns whichever of the two files is smaller, and runs on the IO
     * dispatcher.
     */
    suspend fun compressFile(file: File): File = withContext(Dispatchers.IO) {
        // An existing zip with that name in the same folder is overwritten.
        val compressedFile = File(file.parent, "${file.nameWithoutExtension}.zip")
        // On any failure the original file is returned.
        try {
            ZipOutputStream(BufferedOutputStream(FileOutputStream(compressedFile))).use { zipOut ->
                zipOut.setLevel(Deflater.BEST_COMPRESSION)
                BufferedInputStream(FileInputStream(file)).use { input ->
                    val entry = ZipEntry(file.name)
                    // Each entry is opened, filled and closed in order; use then closes the zip
                    // stream, which writes the central directory.
                    zipOut.putNextEntry(entry)
                    input.copyTo(zipOut)
                    zipOut.closeEntry()
                }
            }

            // Keep the original if the zip isn't smaller
            if (compressedFile.length() >= file.length()) {
                // Example: a 100 KB text file zipped to 20 KB returns the zip. A 500 KB JPEG that
                // zips to 501 KB deletes the zip and returns the JPEG.
                compressedFile.delete()
                file
            } else {
                compressedFile
            }
        } catch (e: Exception) {
            e.printStackTrace()
            file
        }
    }

    /**
     * Rebuilds the PDF as one JPEG image per page and writes it to <name>_compressed.pdf beside
     * the input. The new file is returned only if it is smaller; otherwise, or on any exception,
     * the input is returned.
     */
    suspend fun compressPdfAndroid(inputFile: File): File = withContext(Dispatchers.IO) {
        val outputFile = File(inputFile.parent, "${inputFile.nameWithoutExtension}_compressed.pdf")
        try {
            // Once constructed, the renderer owns this descriptor and closes it in
            // renderer.close(). The catch below closes it only when construction fails.
            val fileDescriptor = ParcelFileDescriptor.open(inputFile, ParcelFileDescriptor.MODE_READ_ONLY)
            val renderer = try {
                PdfRenderer(fileDescriptor)
            } catch (e: Throwable) {
                fileDescriptor.close()
                throw e
            }
            // PdfRenderer reads the source pages, while the PDFBox document collects the rebuilt
            // ones.
            val document = PDDocument()

            try {
                for (pageIndex in 0 until renderer.pageCount) {
                    // PdfRenderer allows only one open page at a time. The finally closes each
                    // page before the next one opens, even when rendering throws.
                    val page = renderer.openPage(pageIndex)

                    val bitmap = try {
                        // Render at a higher resolution than the page size
                        val scale = 2.0833333f
                        // toInt truncates, so a fractional pixel count is dropped, never rounded
                        // up.
                        val width = (page.width * scale).toInt()
                        val height = (page.height * scale).toInt()

                        val pageBitmap = createBitmap(width, height)
                        // JPEG has no alpha channel, so filling with white first gives transparent
                        // areas of the page a white background.
                        Canvas(pageBitmap).drawColor(Color.WHITE)

                        page.render(pageBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        pageBitmap
                    } finally {
                        page.close()
                    }

                    // Compress bitmap to a lower quality JPEG
                    val imageStream = ByteArrayOutputStream()
                    // Quality 70 is where most of the size reduction comes from; the rendered
                    // pixels are re-encoded lossily.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, imageStream)
                    val imageBytes = imageStream.toByteArray()

                    val pageWidth = 595f
                    // Height keeps the bitmap's aspect ratio at a fixed width. Example: a
                    // 1000x1414 bitmap has ratio 0.7072, giving a page height of about 841.3 for
                    // width 595.
                    val pageHeight = pageWidth / (bitmap.width.toFloat() / bitmap.height)

                    val pdPage = PDPage(PDRectangle(pageWidth, pageHeight))
                    document.addPage(pdPage)

                    // The JPEG bytes are embedded as an image object, then drawn to fill the whole
                    // page from the origin.
                    val pdImage = JPEGFactory.createFromStream(document, ByteArrayInputStream(imageBytes))
                    val contentStream = PDPageContentStream(document, pdPage)
                    contentStream.drawImage(pdImage, 0f, 0f, pageWidth, pageHeight)
                    // The content stream must be closed before save, or the page's drawing would
                    // not be written.
                    contentStream.close()
                }

                document.save(outputFile)
            } finally {
                // Both are closed in the finally, so a failure on any page still releases the
                // PDFBox document and the source descriptor.
                document.close()
                renderer.close()
            }

            // The comparison is on byte length. Output that is not smaller, including equal size,
            // is deleted.
            if (outputFile.length() < inputFile.length()) {
                outputFile
            } else {
                outputFile.delete()
                inputFile
            }
        } catch (e: Exception) {
            e.printStackTrace()
            inputFile
        }
    }


    /**
     * Reads the whole file into memory and encodes it with Base64.DEFAULT, which keeps '=' padding
     * and wraps lines. It returns null on any exception.
     */
    fun getBase64String(file: File): String? {
        return try {
            val fileBytes = file.readBytes()
            Base64.encodeToString(fileBytes, Base64.DEFAULT)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Decodes the string and writes it to outputPath plus ".pdf". Example: "/x/report" becomes
     * "/x/report.pdf", and "/x/a.pdf" becomes "/x/a.pdf.pdf". Malformed Base64 throws
     * IllegalArgumentException and gives false.
     */
    fun getFileFromBase64(base64String: String, outputPath: String): Boolean {
        return try {
            val decodedBytes = Base64.decode(base64String, Base64.DEFAULT)
            FileOutputStream("$outputPath.pdf").use { fos ->
                fos.write(decodedBytes)
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Reads the file into a buffer sized to its length and encodes it through convertToBase64.
     * Only IOException is caught; that case returns null.
     */
    fun readPdfFromStorage(filePath: String): String? {
        try {
            val file = File(filePath)
            val inputStream = FileInputStream(file)
            val buffer = ByteArray(file.length().toInt())
            inputStream.read(buffer)
            inputStream.close()
            return convertToBase64(buffer)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * NO_PADDING drops the trailing '=' but still wraps lines. Example: 4 bytes give 6 characters
     * here, against 8 with "==" from getBase64String.
     */
    fun convertToBase64(byteArray: ByteArray): String {
        return Base64.encodeToString(byteArray, Base64.NO_PADDING)
    }

    /**
     * Takes the extension without a leading dot, as in "png" giving "image/png". An unknown
     * extension gives "" instead of null.
     */
    fun getMimeType(fileExtension: String): String {
        val map: MimeTypeMap = MimeTypeMap.getSingleton()
        var type: String? = map.getMimeTypeFromExtension(fileExtension)
        if (type == null) {
            type = ""
        }
        return type
    }

    /**
     * Maps a few extensions to short category names and falls back to the MIME type for the rest.
     * Example: "xlsx" gives "excel", "docx" gives "doc", "png" gives "image/png", and an unknown
     * extension gives "".
     */
    fun getType(fileExtension: String): String
    {
        // The keys have no leading dot, so a value from urlExtension such as ".pdf" reaches
        // getMimeType instead of matching "pdf".
        return when (fileExtension) {
            "pdf" -> return "pdf"
            "xlsx" -> return "excel"
            "doc" -> return "doc"
            "docx" -> return "doc"
            "txt" -> return "text"
            else -> getMimeType(fileExtension)
        }
    }

    /**
     * Chooses the URI by API level, not by catching a failure. On Android N and above FileProvider
     * is always used, so a file outside its paths throws to the caller.
     */
    fun getUriFromFile(context: Context, file: File): Uri {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Uri.fromFile(file)
        } else {
            FileProvider.getUriForFile(context, context.packageName, file)
        }
    }

    /**
     * Shows a chooser with one labeled intent per app that handles ACTION_SEND for the file's MIME
     * type, plus a save-to-gallery entry for this app's activity.
     */
    fun shareFile(context: Context, file: File, fileDir: String) {
        val path: Uri = try {
            FileProvider.getUriForFile(context, context.packageName, file)
        } catch (ex: Exception) {
            // If FileProvider rejects the file, a file URI is used.
            file.toUri()
        }
        val pm = context.packageManager
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.putExtra(Intent.EXTRA_STREAM, path)
        // With no extension the probe intent carries no type, so the activity query matches
        // handlers of an untyped send.
        if (file.extension.isNotBlank()) {
            shareIntent.type = getMimeType(file.extension)
        }
        // Build a labeled intent for every app that can handle the share
        val activities = pm.queryIntentActivities(shareIntent, 0)

        // The list always ends with the save-to-gallery entry, so it is never empty when
        // removeAt(0) runs.
        val intents = mutableListOf<LabeledIntent>()
        for (resolvedIntent in activities) {
            val packageName = resolvedIntent.activityInfo.packageName
            // Each intent is pinned to one resolved activity by component and package, so choosing
            // it goes straight to that app.
            val shareIntent = with(Intent()) {
                component = ComponentName(packageName, resolvedIntent.activityInfo.name)
                setPackage(packageName)
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_STREAM, path)
                type = getMimeType(file.extension)
                LabeledIntent(this, packageName, resolvedIntent.loadLabel(pm), resolvedIntent.iconResource)
            }
            intents.add(shareIntent)
        }
        val saveToGalleryIntent = getSaveToGalleryIntent(context, file, fileDir)
        intents.add(saveToGalleryIntent)

        // The first entry becomes the chooser's main target and the rest are added as initial
        // intents in reverse order. Example: apps A and B plus gallery G give A as the target and
        // [G, B] as extras.
        val chooserIntent = Intent.createChooser(intents.removeAt(0), context.getString(R.string.share))
        chooserIntent.putExtra(
            Intent.EXTRA_INITIAL_INTENTS, intents.reversed().toTypedArray())
        context.startActivity(chooserIntent)
    }

    /**
     * Targets SaveToGalleryActivity with the file and destination folder as extras, labeled and
     * iconed so it appears in the chooser like another app.
     */
    private fun getSaveToGalleryIntent(context: Context, file: File, fileDir: String): LabeledIntent
    {
        val intent = Intent(context, SaveToGalleryActivity::class.java)
        // File is Serializable, so this resolves to the Serializable putExtra overload; the
        // activity must read it back the same way.
        intent.putExtra("extraKeyContent",file)
        intent.putExtra("saveDestination",fileDir)

        return LabeledIntent(intent, context.packageName, "Save to gallery", com.privivia.base.R.drawable.ic_folder)
    }

    /**
     * An empty string means the folder has not been resolved yet. The set...FileDir methods fill
     * these fields with absolute paths.
     */
    var goalsFileDir = ""
    var attendanceReportFileDir = ""
    var recordsFileDir = ""

    /**
     * Idempotent: once the field is non-empty it returns true without checking the disk again. On
     * failure the field stays empty, so a later call retries.
     */
    fun setGoalFileDir(appName: String): Boolean
    {
        if (goalsFileDir != "")
            return true
        return try {
            goalsFileDir = getPublicFolderDir(appName,"Goals").absolutePath
            true
        }catch (e: java.lang.Exception)
        {
            false
        }
    }

    /**
     * Same caching rule as setGoalFileDir, for the AttendanceReport subfolder.
     */
    fun setAttendanceReportFileDir(appName: String): Boolean
    {
        if (attendanceReportFileDir != "")
            return true
        return try {
            attendanceReportFileDir = getPublicFolderDir(appName,"AttendanceReport").absolutePath
            true
        }catch (e: java.lang.Exception)
        {
            false
        }
    }

    /**
     * Same caching rule, with the folder named "Reports" while the field is recordsFileDir.
     */
    fun setRecordFileDir(appName: String): Boolean
    {
        if (recordsFileDir != "")
            return true
        return try {
            recordsFileDir = getPublicFolderDir(appName,"Reports").absolutePath
            true
        }catch (e: java.lang.Exception)
        {
            false
        }
    }
    /**
     * Used by prepareFilePart to name each form field; index 2 gives "upload_files[2]". They are
     * vars, so changing them renames every later part.
     */
    var uploadFileStart = "upload_files["
    var uploadFileEnd = "]"


    /**
     * Wraps a file as one multipart form part. The field name carries the index and the filename
     * is the file's own name.
     */
    fun prepareFilePart(index: Int, file: File): MultipartBody.Part {
        val fileField = uploadFileStart + index + uploadFileEnd

        val mediaType = getMediaTypeForFile(file)
        // The body streams from the file when the request is written, so the file must still exist
        // at send time.
        val requestBody = RequestBody.create(mediaType, file)

        return MultipartBody.Part.createFormData(fileField, file.name, requestBody)
    }

    private fun getMediaTypeForFile(file: File): MediaType {
        val extension = file.extension.lowercase()
        val mimeType = when (extension) {
            "pdf" -> "application/pdf"
            "doc" -> "application/msword"
            "docx" -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
            "txt" -> "text/plain"
            "jpg", "jpeg" -> "image/jpeg"
            "png" -> "image/png"
            "gif" -> "image/gif"
            "bmp" -> "image/bmp"
            "webp" -> "image/webp"
            "mp3" -> "audio/mpeg"
            "mp4" -> "video/mp4"
            "zip" -> "application/zip"
            "xls" -> "application/vnd.ms-excel"
            "xlsx" -> "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            "ppt" -> "application/vnd.ms-powerpoint"
            "pptx" -> "application/vnd.openxmlformats-officedocument.presentationml.presentation"
            else -> "*/*"
        }
        // The !! turns a failed parse into a NullPointerException instead of a nullable type.
        return mimeType.toMediaTypeOrNull()!!
    }

    /**
     * Converts a picked file URI (from file picker) to a File object
     * @param context Application context
     * @param uri URI from file picker
     * @return File object or null if conversion fails
     */
    fun getFileFromPickerUri(context: Context, uri: Uri): File? {
        return try {
            val contentResolver = context.contentResolver
            
            // Get the file extension from MIME type
            val mimeType = contentResolver.getType(uri)
            // Example: a MIME type of "application/pdf" gives "pdf". A type with no known
            // extension gives "tmp", so the name becomes picked_file_<millis>.tmp.
            val extension = MimeTypeMap.getSingleton()
                .getExtensionFromMimeType(mimeType) ?: "tmp"
            
            // Create a temporary file in cache directory
            val tempFile = File(context.cacheDir, "picked_file_${System.currentTimeMillis()}.$extension")
            
            // Copy the content from URI to temporary file
            contentResolver.openInputStream(uri)?.use { inputStream ->
                FileOutputStream(tempFile).use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
            
            // Each call makes a new timestamped file in cacheDir; nothing here deletes earlier
            // copies.
            tempFile
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Only spaces are encoded; every other character is left as is. Example: "a b.pdf" becomes
     * "a%20b.pdf".
     */
    fun replaceSpaceInUrl(url: String): String {
        return url.replace(" ", "%20")
    }

    /** The text from the last dot of [url]'s file name, such as ".pdf" for ".../notes.pdf?v=2", or "" when it has none. */
    fun urlExtension(url: String?): String {
        // The query is cut before the fragment, and only the last path segment is searched.
        // Example: ".../v1.2/file?x=1" gives "", ".../archive.tar.gz" gives ".gz", and a URL
        // ending in "/" has an empty name and gives "".
        val fileName = url?.substringBefore("?")?.substringBefore("#")?.substringAfterLast("/") ?: return ""
        return if (fileName.contains(".")) fileName.substring(fileName.lastIndexOf(".")) else ""
    }


}
