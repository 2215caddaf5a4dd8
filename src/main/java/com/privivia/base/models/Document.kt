package com.privivia.base.models

import com.privivia.base.models.classFiles.ResourceCategory
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.File
import java.io.Serializable
import java.util.ArrayList

/**
 * A file or link: one read from the server (name, type, the stored copies' addresses, dates) or
 * one picked on the device and waiting to be uploaded. A picked file carries its content as Base64
 * text and its extension; the screens that pick files name these fields differently (document,
 * documentString, docData, base64, base64String for the content; extension, fileExtension,
 * docFormat, format, ext, extention for the extension), and each keeps its own field. The fields
 * without @Expose are screen state and are never sent.
 */
class Document(
    @Expose @SerializedName("id")
    var id: String? = null,
    @Expose @SerializedName("name")
    var name: String? = null,
    @Expose @SerializedName("type")
    var type: String? = null,
    @Expose @SerializedName("aws_url_original")
    var originalUrl: String? = null,
    @Expose @SerializedName("aws_url_medium")
    var awsUrlMedium: String? = null,
    @Expose @SerializedName("aws_url_thumb")
    var thumbUrl: String? = null,
    @Expose @SerializedName("size")
    var size: String? = null,
    @Expose @SerializedName("created_at")
    var createdAt: String? = null,
    @Expose @SerializedName("updated_at")
    var updatedAt: String? = null,
    @Expose @SerializedName("description")
    var description: String? = null,
    @Expose @SerializedName("document")
    var document: String? = null,
    @Expose @SerializedName("extension")
    var extension: String? = null,
    @Expose @SerializedName("resource_name")
    var resourceName: String? = null,
    @Expose @SerializedName("resource_id")
    var resourceId: Int? = null,
    @Expose @SerializedName("categories")
    var categories: ArrayList<ResourceCategory>? = null,
    @Expose @SerializedName("class_file_id")
    var classFileId: String? = null,
    @Expose @SerializedName("document_name")
    var documentName: String? = null,
    @Expose @SerializedName("document_string")
    var documentString: String? = null,
    @Expose @SerializedName("file_extension")
    var fileExtension: String? = null,
    @Expose @SerializedName("filename")
    var filename: String? = null,
    @Expose @SerializedName("doc_data")
    var docData: String? = null,
    @Expose @SerializedName("doc_format")
    var docFormat: String? = null,
    @Expose @SerializedName("base64")
    var base64: String? = null,
    @Expose @SerializedName("base64_string")
    var base64String: String? = null,
    @Expose @SerializedName("format")
    var format: String? = null,
    @Expose @SerializedName("ext")
    var ext: String? = null,
    @Expose @SerializedName("extention")
    var extention: String? = null,
    @Expose @SerializedName("file_type")
    var fileType: String? = null,
    @Expose @SerializedName("thumbnail")
    var thumbnail: String? = null,
    var file: File? = null,
    var localFile: File? = null,
    var uploadedFile: File? = null,
    var localPath: String? = null,
    isImage: Boolean = false,
    var isImageFile: Boolean = false,
    var isLocalImage: Boolean = false,
    var isLocalFile: Boolean = false,
    var fromLocal: Boolean = false,
    var isNewFile: Boolean = false,
    var isNewDoc: Boolean = false,
    var isAttached: Boolean = false,
    var isChecked: Boolean = false,
    var isFileAttachedWithMessage: Boolean = false,
    var isSelected: Boolean = false,
    var editingOrCreating: Boolean = false
) : Serializable {

    private var image: Boolean = isImage

    /**
     * True for a file picked as an image; a document from the server is an image when its type
     * says so.
     */
    fun isImage(): Boolean = image || type?.contains("image") == true

    fun isEditingOrCreating(): Boolean = editingOrCreating

    /**
     * True for a document that is already stored on the server (not picked on the device), so it
     * is not uploaded again.
     */
    fun isStoredOnServer(): Boolean = !isNewDoc

    fun originalUrl(): String? = originalUrl

    /**
     * The medium-sized copy of an image, or the original when there is none.
     */
    fun getMediumUrl(): String? = awsUrlMedium ?: originalUrl
}
